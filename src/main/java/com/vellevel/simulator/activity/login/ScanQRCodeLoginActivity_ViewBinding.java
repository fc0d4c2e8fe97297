/*
 * Connects ScanQRCodeLoginActivity's views to its fields. The back row, tv_login and tv_cancel
 * send debounced clicks to the activity's single onClick, while the title and user-name TextViews
 * are plain fields. The constructor resolves each view under the given root and throws if an id is
 * absent or of the wrong type. unbind clears the four activity fields, then detaches and drops the
 * three stored listeners, and throws if run a second time.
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

public class ScanQRCodeLoginActivity_ViewBinding implements Unbinder {
  private ScanQRCodeLoginActivity target;

  private View view7f090410;

  private View view7f090950;

  private View view7f090887;

  @UiThread
  public ScanQRCodeLoginActivity_ViewBinding(ScanQRCodeLoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScanQRCodeLoginActivity_ViewBinding(final ScanQRCodeLoginActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'll_back' and method 'onClick'");
    target.ll_back = Utils.castView(view, R.id.ll_back, "field 'll_back'", LinearLayout.class);
    view7f090410 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Display-only views get no listener and no private reference, so unbind only nulls their
    // fields.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_user_name = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tv_user_name'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'tv_login' and method 'onClick'");
    target.tv_login = Utils.castView(view, R.id.tv_login, "field 'tv_login'", TextView.class);
    view7f090950 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tv_cancel is bound for clicks only, so unbind detaches its listener but has no activity
    // field for it to clear.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
    view7f090887 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @CallSuper
  public void unbind() {
    ScanQRCodeLoginActivity target = this.target;
    // A null target means unbind already ran. The field is nulled before any other step, so this
    // check catches every repeat call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_back = null;
    target.tv_title = null;
    target.tv_user_name = null;
    target.tv_login = null;

    view7f090410.setOnClickListener(null);
    view7f090410 = null;
    view7f090950.setOnClickListener(null);
    view7f090950 = null;
    view7f090887.setOnClickListener(null);
    view7f090887 = null;
  }
}
