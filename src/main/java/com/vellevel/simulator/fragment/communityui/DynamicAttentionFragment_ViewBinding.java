/*
 * Attaches DynamicAttentionFragment to its layout. Ten views are found by id and stored in the
 * fragment's fields, and tv_check_more and ll_refresh get click listeners that forward to the
 * fragment's onClick(View). Those two clickable views are not stored in the fragment. The binding
 * keeps them in private fields so unbind can remove their listeners after nulling the ten fields.
 * unbind throws if it is called a second time.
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
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vellevel.simulator.R;

public class DynamicAttentionFragment_ViewBinding implements Unbinder {
  private DynamicAttentionFragment target;

  /**
   * Held only for unbind, which calls setOnClickListener(null) on it; view7f09046b below plays the
   * same role for ll_refresh.
   */
  private View view7f090896;

  private View view7f09046b;

  @UiThread
  public DynamicAttentionFragment_ViewBinding(final DynamicAttentionFragment target, View source) {
    this.target = target;

    View view;
    // Any id missing from the layout, or bound to a view that is not the declared type, throws
    // IllegalStateException here with the quoted field name.
    target.scroll_view = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scroll_view'", NestedScrollView.class);
    target.ll_top_view = Utils.findRequiredViewAsType(source, R.id.ll_top_view, "field 'll_top_view'", LinearLayout.class);
    target.rlv_topic_view = Utils.findRequiredViewAsType(source, R.id.rlv_topic_view, "field 'rlv_topic_view'", RecyclerView.class);
    target.rlv_attention_view = Utils.findRequiredViewAsType(source, R.id.rlv_attention_view, "field 'rlv_attention_view'", RecyclerView.class);
    target.rlv_dynamic_view = Utils.findRequiredViewAsType(source, R.id.rlv_dynamic_view, "field 'rlv_dynamic_view'", RecyclerView.class);
    target.ll_data_view = Utils.findRequiredViewAsType(source, R.id.ll_data_view, "field 'll_data_view'", LinearLayout.class);
    target.ll_no_data_view = Utils.findRequiredViewAsType(source, R.id.ll_no_data_view, "field 'll_no_data_view'", LinearLayout.class);
    target.iv_nodata_type = Utils.findRequiredViewAsType(source, R.id.iv_nodata_type, "field 'iv_nodata_type'", ImageView.class);
    target.tv_nodata_title = Utils.findRequiredViewAsType(source, R.id.tv_nodata_title, "field 'tv_nodata_title'", TextView.class);
    target.iv_line_data_end = Utils.findRequiredViewAsType(source, R.id.iv_line_data_end, "field 'iv_line_data_end'", ImageView.class);
    // The description mentions only the method because no fragment field receives this view.
    view = Utils.findRequiredView(source, R.id.tv_check_more, "method 'onClick'");
    view7f090896 = view;
    // After DebouncingOnClickListener filters rapid repeats, every click reaches target.onClick
    // with the tapped view, so the handler learns which of the two views fired.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_refresh, "method 'onClick'");
    view7f09046b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DynamicAttentionFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scroll_view = null;
    target.ll_top_view = null;
    target.rlv_topic_view = null;
    target.rlv_attention_view = null;
    target.rlv_dynamic_view = null;
    target.ll_data_view = null;
    target.ll_no_data_view = null;
    target.iv_nodata_type = null;
    target.tv_nodata_title = null;
    target.iv_line_data_end = null;

    // Detaching each listener removes the captured fragment reference from the view before the
    // binding's own reference is dropped.
    view7f090896.setOnClickListener(null);
    view7f090896 = null;
    view7f09046b.setOnClickListener(null);
    view7f09046b = null;
  }
}
