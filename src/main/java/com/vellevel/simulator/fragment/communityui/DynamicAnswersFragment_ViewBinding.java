/*
 * Connects DynamicAnswersFragment to its layout. Seventeen views are looked up by id and written
 * into the fragment's fields. Six views get click listeners that all forward to the fragment's
 * single onClick(View). Four of those clickable views are also fragment fields; rl_all_categories
 * and rl_filtrate_sort are kept only in this binding's private View references. unbind reverses
 * both steps, first nulling the fragment fields and then removing each listener, and it may run
 * only once.
 */
package com.vellevel.simulator.fragment.communityui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vellevel.simulator.R;

public class DynamicAnswersFragment_ViewBinding implements Unbinder {
  private DynamicAnswersFragment target;

  /**
   * Each of the six View fields below holds one view that received a click listener, solely so
   * unbind can remove that listener later.
   */
  private View view7f090923;

  private View view7f090389;

  private View view7f09031c;

  private View view7f0909d9;

  private View view7f090651;

  private View view7f090679;

  @UiThread
  public DynamicAnswersFragment_ViewBinding(final DynamicAnswersFragment target, View source) {
    this.target = target;

    // Scratch variable reused for each view that needs both a field and a listener, or only a
    // listener.
    View view;
    target.scroll_view = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scroll_view'", NestedScrollView.class);
    target.tv_all = Utils.findRequiredViewAsType(source, R.id.tv_all, "field 'tv_all'", TextView.class);
    target.tv_filtrate_sort = Utils.findRequiredViewAsType(source, R.id.tv_filtrate_sort, "field 'tv_filtrate_sort'", TextView.class);
    target.ll_search_view = Utils.findRequiredViewAsType(source, R.id.ll_search_view, "field 'll_search_view'", LinearLayout.class);
    // findRequiredView returns a plain View; castView then checks the type separately, so the same
    // instance can go into the fragment field and into view7f090923.
    view = Utils.findRequiredView(source, R.id.tv_item0, "field 'tv_item0' and method 'onClick'");
    target.tv_item0 = Utils.castView(view, R.id.tv_item0, "field 'tv_item0'", TextView.class);
    view7f090923 = view;
    // DebouncingOnClickListener filters rapid repeated clicks before calling doClick. The clicked
    // view is passed on, so the one onClick handler receives whichever of the six views fired.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.rl_search = Utils.findRequiredViewAsType(source, R.id.rl_search, "field 'rl_search'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_search, "field 'iv_search' and method 'onClick'");
    target.iv_search = Utils.castView(view, R.id.iv_search, "field 'iv_search'", ImageView.class);
    view7f090389 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.et_search_text = Utils.findRequiredViewAsType(source, R.id.et_search_text, "field 'et_search_text'", EditText.class);
    target.ll_delete_view = Utils.findRequiredViewAsType(source, R.id.ll_delete_view, "field 'll_delete_view'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_delete, "field 'iv_delete' and method 'onClick'");
    target.iv_delete = Utils.castView(view, R.id.iv_delete, "field 'iv_delete'", ImageView.class);
    view7f09031c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'tv_search' and method 'onClick'");
    target.tv_search = Utils.castView(view, R.id.tv_search, "field 'tv_search'", TextView.class);
    view7f0909d9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.ll_data_view = Utils.findRequiredViewAsType(source, R.id.ll_data_view, "field 'll_data_view'", LinearLayout.class);
    target.ll_no_data_view = Utils.findRequiredViewAsType(source, R.id.ll_no_data_view, "field 'll_no_data_view'", LinearLayout.class);
    target.iv_nodata_type = Utils.findRequiredViewAsType(source, R.id.iv_nodata_type, "field 'iv_nodata_type'", ImageView.class);
    target.tv_nodata_title = Utils.findRequiredViewAsType(source, R.id.tv_nodata_title, "field 'tv_nodata_title'", TextView.class);
    target.rlv_dynamic_answers = Utils.findRequiredViewAsType(source, R.id.rlv_dynamic_answers, "field 'rlv_dynamic_answers'", RecyclerView.class);
    target.iv_line_data_end = Utils.findRequiredViewAsType(source, R.id.iv_line_data_end, "field 'iv_line_data_end'", ImageView.class);
    // rl_all_categories has no fragment field; the quoted text names only the method, and
    // afterwards the view is reachable only through view7f090651.
    view = Utils.findRequiredView(source, R.id.rl_all_categories, "method 'onClick'");
    view7f090651 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // Same pattern as above: listener only, with the view kept in view7f090679 for unbind.
    view = Utils.findRequiredView(source, R.id.rl_filtrate_sort, "method 'onClick'");
    view7f090679 = view;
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
    DynamicAnswersFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a second unbind throws at the check above instead of repeating the
    // cleanup.
    this.target = null;

    target.scroll_view = null;
    target.tv_all = null;
    target.tv_filtrate_sort = null;
    target.ll_search_view = null;
    target.tv_item0 = null;
    target.rl_search = null;
    target.iv_search = null;
    target.et_search_text = null;
    target.ll_delete_view = null;
    target.iv_delete = null;
    target.tv_search = null;
    target.ll_data_view = null;
    target.ll_no_data_view = null;
    target.iv_nodata_type = null;
    target.tv_nodata_title = null;
    target.rlv_dynamic_answers = null;
    target.iv_line_data_end = null;

    // Listeners are removed after the fields are nulled, which works because this binding still
    // holds the views. Removing a listener drops the anonymous object and the fragment reference
    // it captured; nulling the View field then releases the view itself.
    view7f090923.setOnClickListener(null);
    view7f090923 = null;
    view7f090389.setOnClickListener(null);
    view7f090389 = null;
    view7f09031c.setOnClickListener(null);
    view7f09031c = null;
    view7f0909d9.setOnClickListener(null);
    view7f0909d9 = null;
    view7f090651.setOnClickListener(null);
    view7f090651 = null;
    view7f090679.setOnClickListener(null);
    view7f090679 = null;
  }
}
