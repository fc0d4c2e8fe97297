/*
 * Looks up seven views in an inflated layout by id and stores them in an AttentionFragment's
 * fields, then sets those fields back to null on unbind. The constructor must run first with the
 * layout's root view, and unbind may run only once, after which the binder no longer holds the
 * fragment.
 */
package com.vellevel.simulator.fragment.playerui;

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

public class AttentionFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled; unbind sets it to null, and that null is how a second
   * unbind call is detected.
   */
  private AttentionFragment target;

  @UiThread
  public AttentionFragment_ViewBinding(AttentionFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent under source or its view is not of the given class,
    // and the quoted text names the field in that error. Fields assigned before a failing lookup
    // stay set.
    target.scroll_view = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scroll_view'", NestedScrollView.class);
    target.ll_data_view = Utils.findRequiredViewAsType(source, R.id.ll_data_view, "field 'll_data_view'", LinearLayout.class);
    target.ll_no_data_view = Utils.findRequiredViewAsType(source, R.id.ll_no_data_view, "field 'll_no_data_view'", LinearLayout.class);
    target.iv_nodata_type = Utils.findRequiredViewAsType(source, R.id.iv_nodata_type, "field 'iv_nodata_type'", ImageView.class);
    target.tv_nodata_title = Utils.findRequiredViewAsType(source, R.id.tv_nodata_title, "field 'tv_nodata_title'", TextView.class);
    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
    target.iv_line_data_end = Utils.findRequiredViewAsType(source, R.id.iv_line_data_end, "field 'iv_line_data_end'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AttentionFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scroll_view = null;
    target.ll_data_view = null;
    target.ll_no_data_view = null;
    target.iv_nodata_type = null;
    target.tv_nodata_title = null;
    target.recycler_view = null;
    target.iv_line_data_end = null;
  }
}
