/*
 * Finds eight views in DynamicNewestFragment's layout, including the two RecyclerViews
 * rlv_topic_view and rlv_dynamic_view, and writes them into the fragment's fields. unbind sets the
 * same eight back to null. The binding attaches no listeners, so it refers to the fragment only
 * through target until unbind clears it. The constructor is marked for the UI thread, and unbind
 * works only once.
 */
package com.vellevel.simulator.fragment.communityui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vellevel.simulator.R;

public class DynamicNewestFragment_ViewBinding implements Unbinder {
  private DynamicNewestFragment target;

  @UiThread
  public DynamicNewestFragment_ViewBinding(DynamicNewestFragment target, View source) {
    this.target = target;

    // Each required lookup throws IllegalStateException quoting the field name if the id is absent
    // or the view has another class, so a layout change shows up as soon as the fragment binds.
    target.scroll_view = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scroll_view'", NestedScrollView.class);
    target.rlv_topic_view = Utils.findRequiredViewAsType(source, R.id.rlv_topic_view, "field 'rlv_topic_view'", RecyclerView.class);
    target.rlv_dynamic_view = Utils.findRequiredViewAsType(source, R.id.rlv_dynamic_view, "field 'rlv_dynamic_view'", RecyclerView.class);
    target.ll_data_view = Utils.findRequiredViewAsType(source, R.id.ll_data_view, "field 'll_data_view'", LinearLayout.class);
    target.ll_no_data_view = Utils.findRequiredViewAsType(source, R.id.ll_no_data_view, "field 'll_no_data_view'", LinearLayout.class);
    target.iv_nodata_type = Utils.findRequiredViewAsType(source, R.id.iv_nodata_type, "field 'iv_nodata_type'", ImageView.class);
    target.tv_nodata_title = Utils.findRequiredViewAsType(source, R.id.tv_nodata_title, "field 'tv_nodata_title'", TextView.class);
    target.iv_line_data_end = Utils.findRequiredViewAsType(source, R.id.iv_line_data_end, "field 'iv_line_data_end'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DynamicNewestFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the fields, so any later unbind hits the check above.
    this.target = null;

    // From here on these fields read null until a new binding is made, so the fragment must not
    // use them after unbind.
    target.scroll_view = null;
    target.rlv_topic_view = null;
    target.rlv_dynamic_view = null;
    target.ll_data_view = null;
    target.ll_no_data_view = null;
    target.iv_nodata_type = null;
    target.tv_nodata_title = null;
    target.iv_line_data_end = null;
  }
}
