/*
 * Binds six views of the TopicNewsDynamicFragment layout to the fragment's fields, with no click
 * handling, and nulls them again in unbind. Each lookup throws if the id is absent under the root
 * or the view is not of the requested type.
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

public class TopicNewsDynamicFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind; once it is null, any further unbind throws.
   */
  private TopicNewsDynamicFragment target;

  @UiThread
  public TopicNewsDynamicFragment_ViewBinding(TopicNewsDynamicFragment target, View source) {
    this.target = target;

    target.scroll_view = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scroll_view'", NestedScrollView.class);
    // rlv_dynamic_view must be a RecyclerView, and the data and no-data containers bound next must
    // be LinearLayouts, or the typed lookup fails.
    target.rlv_dynamic_view = Utils.findRequiredViewAsType(source, R.id.rlv_dynamic_view, "field 'rlv_dynamic_view'", RecyclerView.class);
    target.ll_data_view = Utils.findRequiredViewAsType(source, R.id.ll_data_view, "field 'll_data_view'", LinearLayout.class);
    target.ll_no_data_view = Utils.findRequiredViewAsType(source, R.id.ll_no_data_view, "field 'll_no_data_view'", LinearLayout.class);
    target.tv_nodata_title = Utils.findRequiredViewAsType(source, R.id.tv_nodata_title, "field 'tv_nodata_title'", TextView.class);
    target.iv_nodata_type = Utils.findRequiredViewAsType(source, R.id.iv_nodata_type, "field 'iv_nodata_type'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TopicNewsDynamicFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // No listeners were attached, so unbind only has to clear the fields.
    target.scroll_view = null;
    target.rlv_dynamic_view = null;
    target.ll_data_view = null;
    target.ll_no_data_view = null;
    target.tv_nodata_title = null;
    target.iv_nodata_type = null;
  }
}
