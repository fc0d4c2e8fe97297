/*
 * Binds ScanResultErrorActivity's back row, title and result text to its fields. Debounced
 * back-row clicks go to the activity's onClick. unbind clears the three fields and the listener.
 * Every lookup is required, so if the layout lacks one of these ids, construction fails with an
 * IllegalStateException.
 */
package com.vellevel.simulator.activity.home;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vellevel.simulator.R;

public class ScanResultErrorActivity_ViewBinding implements Unbinder {
  private ScanResultErrorActivity target;

  private View viewLlBack;

  @UiThread
  public ScanResultErrorActivity_ViewBinding(ScanResultErrorActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScanResultErrorActivity_ViewBinding(final ScanResultErrorActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'll_back' and method 'onClick'");
    target.ll_back = Utils.castView(view, R.id.ll_back, "field 'll_back'", LinearLayout.class);
    viewLlBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_result = Utils.findRequiredViewAsType(source, R.id.tv_result, "field 'tv_result'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Taking target into a local and nulling the field first makes any later unbind throw instead
    // of touching cleared views.
    ScanResultErrorActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_back = null;
    target.tv_title = null;
    target.tv_result = null;

    viewLlBack.setOnClickListener(null);
    viewLlBack = null;
  }
}
