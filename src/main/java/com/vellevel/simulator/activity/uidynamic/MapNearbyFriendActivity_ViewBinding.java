/*
 * Binds MapNearbyFriendActivity's back button, title and right-hand image button to the activity's
 * fields. Clicks on the back button and the image button are routed through debouncing listeners
 * to the activity's onClick(View). Those two views are also kept here so unbind() can detach their
 * listeners, and unbind() throws if it is called twice.
 */
package com.vellevel.simulator.activity.uidynamic;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vellevel.simulator.R;

public class MapNearbyFriendActivity_ViewBinding implements Unbinder {
  private MapNearbyFriendActivity target;

  private View llBackView;

  private View ivRightViewView;

  /**
   * Uses the decor view as the search root, so the content view must be set before this runs.
   */
  @UiThread
  public MapNearbyFriendActivity_ViewBinding(MapNearbyFriendActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MapNearbyFriendActivity_ViewBinding(final MapNearbyFriendActivity target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException, quoting this text, when the id is not found under source or
    // the view is not a LinearLayout.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'll_back' and method 'onClick'");
    target.ll_back = Utils.castView(view, R.id.ll_back, "field 'll_back'", LinearLayout.class);
    llBackView = view;
    // A repeat click that comes before the main thread re-enables clicks is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_right_view, "field 'iv_right_view' and method 'onClick'");
    target.iv_right_view = Utils.castView(view, R.id.iv_right_view, "field 'iv_right_view'", ImageView.class);
    ivRightViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MapNearbyFriendActivity target = this.target;
    // Clearing target just below makes any later call fail at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_back = null;
    target.tv_title = null;
    target.iv_right_view = null;

    // The listeners captured target, and removing them releases the views' hold on the activity.
    llBackView.setOnClickListener(null);
    llBackView = null;
    ivRightViewView.setOnClickListener(null);
    ivRightViewView = null;
  }
}
