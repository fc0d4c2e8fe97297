/*
 * Looks up five views by id in an inflated layout and stores them in FeaturedDynamicFragment's
 * fields, then clears those fields again in unbind. The constructor must run on the UI thread once
 * the layout exists. unbind may be called only once, when the fragment's views are discarded, so
 * the fragment stops holding them.
 */
package com.vellevel.simulator.fragment.circlesui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vellevel.simulator.R;

public class FeaturedDynamicFragment_ViewBinding implements Unbinder {
  /**
   * Kept only so unbind can reach the fragment; unbind sets it to null, which also marks this
   * binding as used up.
   */
  private FeaturedDynamicFragment target;

  @UiThread
  public FeaturedDynamicFragment_ViewBinding(FeaturedDynamicFragment target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException quoting the field string if the id is absent or the
    // view has another type, so a layout mismatch fails here rather than as a later null.
    target.rlv_dynamic_view = Utils.findRequiredViewAsType(source, R.id.rlv_dynamic_view, "field 'rlv_dynamic_view'", RecyclerView.class);
    target.ll_data_view = Utils.findRequiredViewAsType(source, R.id.ll_data_view, "field 'll_data_view'", LinearLayout.class);
    target.ll_no_data_view = Utils.findRequiredViewAsType(source, R.id.ll_no_data_view, "field 'll_no_data_view'", LinearLayout.class);
    target.iv_nodata_type = Utils.findRequiredViewAsType(source, R.id.iv_nodata_type, "field 'iv_nodata_type'", ImageView.class);
    target.tv_nodata_title = Utils.findRequiredViewAsType(source, R.id.tv_nodata_title, "field 'tv_nodata_title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeaturedDynamicFragment target = this.target;
    // A null target means unbind already ran, so a repeat call throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlv_dynamic_view = null;
    target.ll_data_view = null;
    target.ll_no_data_view = null;
    target.iv_nodata_type = null;
    target.tv_nodata_title = null;
  }
}
