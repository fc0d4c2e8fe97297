/*
 * Binds LocationActivity's back button, title, right-hand image button, a "not show location" row
 * with its check image, a city row with its name text and check image, a SmartRefreshLayout and a
 * RecyclerView to the activity's fields. Clicks on the four clickable views go to the activity's
 * one onClick(View) through debouncing listeners. The clickable views are also held in this
 * object's own fields so that unbind() can take their listeners off after it nulls the activity's
 * fields. unbind() may be called only once.
 */
package com.vellevel.simulator.activity.uidynamic;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vellevel.simulator.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class LocationActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind(). A later unbind() uses that null to refuse a second release.
   */
  private LocationActivity target;

  private View llBackView;

  /**
   * The image button's view, kept here only so that unbind() can remove its listener.
   */
  private View ivRightViewView;

  private View rlNotshowLocationView;

  private View rlCityItemView;

  /**
   * The root is the decor view, so setContentView must already have run. Otherwise the required
   * lookups fail and throw.
   */
  @UiThread
  public LocationActivity_ViewBinding(LocationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LocationActivity_ViewBinding(final LocationActivity target, View source) {
    this.target = target;

    View view;
    // If the id is missing, findRequiredView throws IllegalStateException quoting this text. If
    // the view is not a LinearLayout, castView throws instead.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'll_back' and method 'onClick'");
    target.ll_back = Utils.castView(view, R.id.ll_back, "field 'll_back'", LinearLayout.class);
    llBackView = view;
    // The debouncing listener ignores a click that arrives while a previous click is still being
    // handled on the main thread, so a double tap opens nothing twice.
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
    view = Utils.findRequiredView(source, R.id.rl_notshow_location, "field 'rl_notshow_location' and method 'onClick'");
    target.rl_notshow_location = Utils.castView(view, R.id.rl_notshow_location, "field 'rl_notshow_location'", RelativeLayout.class);
    rlNotshowLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The check image belongs to the row above but has no listener of its own. Taps on it go to
    // whichever clickable view contains it, if any.
    target.iv_select_state = Utils.findRequiredViewAsType(source, R.id.iv_select_state, "field 'iv_select_state'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_city_item, "field 'rl_city_item' and method 'onClick'");
    target.rl_city_item = Utils.castView(view, R.id.rl_city_item, "field 'rl_city_item'", RelativeLayout.class);
    rlCityItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_city_name = Utils.findRequiredViewAsType(source, R.id.tv_city_name, "field 'tv_city_name'", TextView.class);
    target.iv_select_state1 = Utils.findRequiredViewAsType(source, R.id.iv_select_state1, "field 'iv_select_state1'", ImageView.class);
    // The field name refreshFind differs from the id refresh_layout. The quoted text names the
    // field, so a lookup failure reports refreshFind.
    target.refreshFind = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshFind'", SmartRefreshLayout.class);
    target.rlv_location = Utils.findRequiredViewAsType(source, R.id.rlv_location, "field 'rlv_location'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LocationActivity target = this.target;
    // A repeat call throws here and leaves the already cleared state untouched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_back = null;
    target.tv_title = null;
    target.iv_right_view = null;
    target.rl_notshow_location = null;
    target.iv_select_state = null;
    target.rl_city_item = null;
    target.tv_city_name = null;
    target.iv_select_state1 = null;
    target.refreshFind = null;
    target.rlv_location = null;

    // Each removed listener captured target. Clearing them keeps the views from pinning the
    // activity after it is released.
    llBackView.setOnClickListener(null);
    llBackView = null;
    ivRightViewView.setOnClickListener(null);
    ivRightViewView = null;
    rlNotshowLocationView.setOnClickListener(null);
    rlNotshowLocationView = null;
    rlCityItemView.setOnClickListener(null);
    rlCityItemView = null;
  }
}
