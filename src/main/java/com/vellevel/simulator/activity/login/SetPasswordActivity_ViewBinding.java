/*
 * Finds the password screen's views in a view tree, stores them in SetPasswordActivity's fields,
 * and sends clicks on the back row and the finish button to the activity's onClick. The
 * one-argument constructor searches the window's decor view, so the activity's layout must already
 * be set when it runs; unbind clears every assigned field and both listeners.
 */
package com.vellevel.simulator.activity.login;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vellevel.simulator.R;
import com.vellevel.simulator.widget.inputedittext.SuperEdittext;

public class SetPasswordActivity_ViewBinding implements Unbinder {
  private SetPasswordActivity target;

  private View view7f090410;

  private View view7f0905f9;

  @UiThread
  public SetPasswordActivity_ViewBinding(SetPasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetPasswordActivity_ViewBinding(final SetPasswordActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing from source, naming the field in the message; the view is also
    // kept so that unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'll_back' and method 'onClick'");
    target.ll_back = Utils.castView(view, R.id.ll_back, "field 'll_back'", LinearLayout.class);
    view7f090410 = view;
    // Rapid repeat clicks are filtered by the debouncing listener, so a double tap reaches onClick
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.mPwdSetEd = Utils.findRequiredViewAsType(source, R.id.pwd_set, "field 'mPwdSetEd'", SuperEdittext.class);
    target.mPwdSureSetEd = Utils.findRequiredViewAsType(source, R.id.pwd_sure_set, "field 'mPwdSureSetEd'", SuperEdittext.class);
    view = Utils.findRequiredView(source, R.id.pwd_finish, "field 'mFinishTv' and method 'onClick'");
    target.mFinishTv = Utils.castView(view, R.id.pwd_finish, "field 'mFinishTv'", TextView.class);
    view7f0905f9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SetPasswordActivity target = this.target;
    // target is cleared before the fields, so a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_back = null;
    target.tv_title = null;
    target.mPwdSetEd = null;
    target.mPwdSureSetEd = null;
    target.mFinishTv = null;

    // Detaching the listeners drops the anonymous classes that capture target, leaving the
    // activity unreachable from these views.
    view7f090410.setOnClickListener(null);
    view7f090410 = null;
    view7f0905f9.setOnClickListener(null);
    view7f0905f9 = null;
  }
}
