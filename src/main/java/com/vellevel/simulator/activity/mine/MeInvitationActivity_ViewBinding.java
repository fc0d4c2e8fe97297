/*
 * Binds MeInvitationActivity's header, the iv_img4 image and the rlv_data_view RelativeLayout into
 * its fields, and forwards clicks on four views to its onClick(View). The constructor performs the
 * lookups and wiring. unbind() clears them and can run only once.
 */
package com.vellevel.simulator.activity.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vellevel.simulator.R;

public class MeInvitationActivity_ViewBinding implements Unbinder {
  private MeInvitationActivity target;

  private View llBackView;

  private View ivRightViewView;

  /**
   * ivImg4View mirrors target.iv_img4 so its listener can still be removed after unbind() has
   * nulled the activity field.
   */
  private View ivImg4View;

  private View tvInvitationView;

  @UiThread
  public MeInvitationActivity_ViewBinding(MeInvitationActivity target) {
    // Uses the decor view, so the activity's content must be set before binding, or the lookups
    // throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MeInvitationActivity_ViewBinding(final MeInvitationActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'll_back' and method 'onClick'");
    target.ll_back = Utils.castView(view, R.id.ll_back, "field 'll_back'", LinearLayout.class);
    llBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_right_view, "field 'iv_right_view' and method 'onClick'");
    target.iv_right_view = Utils.castView(view, R.id.iv_right_view, "field 'iv_right_view'", ImageView.class);
    ivRightViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // One lookup both fills iv_img4 and attaches the debounced click listener. castView throws
    // unless the view is an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_img4, "field 'iv_img4' and method 'onClick'");
    target.iv_img4 = Utils.castView(view, R.id.iv_img4, "field 'iv_img4'", ImageView.class);
    ivImg4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The cast check throws unless this ID resolves to a RelativeLayout or a subclass of it.
    target.rlv_data_view = Utils.findRequiredViewAsType(source, R.id.rlv_data_view, "field 'rlv_data_view'", RelativeLayout.class);
    // tv_invitation is click-only and is referenced only through tvInvitationView.
    view = Utils.findRequiredView(source, R.id.tv_invitation, "method 'onClick'");
    tvInvitationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    MeInvitationActivity target = this.target;
    // A repeated unbind() throws here, because the first call left target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_back = null;
    target.tv_title = null;
    target.iv_right_view = null;
    target.iv_img4 = null;
    target.rlv_data_view = null;

    // Removes the listeners, which each capture the activity, before the binder drops its view
    // references.
    llBackView.setOnClickListener(null);
    llBackView = null;
    ivRightViewView.setOnClickListener(null);
    ivRightViewView = null;
    ivImg4View.setOnClickListener(null);
    ivImg4View = null;
    tvInvitationView.setOnClickListener(null);
    tvInvitationView = null;
  }
}
