/*
 * Binds CountryCodeActivity's back row, title and RecyclerView list (rl_item_view) to its fields
 * and forwards debounced back-row clicks to the activity's onClick. unbind may run only once after
 * construction. It clears the three fields, then detaches and forgets the back-row listener.
 */
package com.vellevel.simulator.activity.login;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vellevel.simulator.R;

public class CountryCodeActivity_ViewBinding implements Unbinder {
  private CountryCodeActivity target;

  /**
   * Holds the back row apart from target.ll_back, so its listener can still be removed after the
   * activity's fields are nulled.
   */
  private View viewLlBack;

  @UiThread
  public CountryCodeActivity_ViewBinding(CountryCodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CountryCodeActivity_ViewBinding(final CountryCodeActivity target, View source) {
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
    // The id must resolve to a RecyclerView, or binding throws an IllegalStateException that names
    // field 'rl_item_view'.
    target.rl_item_view = Utils.findRequiredViewAsType(source, R.id.rl_item_view, "field 'rl_item_view'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CountryCodeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_back = null;
    target.tv_title = null;
    target.rl_item_view = null;

    viewLlBack.setOnClickListener(null);
    viewLlBack = null;
  }
}
