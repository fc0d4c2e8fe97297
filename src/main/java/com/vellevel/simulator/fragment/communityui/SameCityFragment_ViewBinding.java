/*
 * Binds five views of the SameCityFragment layout to the fragment's fields and wires two click
 * targets, rl_all_nakayo and tv_check_shop, to its onClick; unbind reverses both. Each lookup is
 * by id under the inflated root and throws if a view is missing or has the wrong type.
 */
package com.vellevel.simulator.fragment.communityui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vellevel.simulator.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SameCityFragment_ViewBinding implements Unbinder {
  private SameCityFragment target;

  private View view795;

  private View view744;

  @UiThread
  public SameCityFragment_ViewBinding(final SameCityFragment target, View source) {
    this.target = target;

    View view;
    // Field and id names differ here: the view with id refresh_layout lands in the field
    // refreshFind, so renaming one side means checking the other.
    target.refreshFind = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshFind'", SmartRefreshLayout.class);
    target.tv_nakayo_count = Utils.findRequiredViewAsType(source, R.id.tv_nakayo_count, "field 'tv_nakayo_count'", TextView.class);
    target.rlv_nakayo_more = Utils.findRequiredViewAsType(source, R.id.rlv_nakayo_more, "field 'rlv_nakayo_more'", RecyclerView.class);
    target.rlv_shop_info = Utils.findRequiredViewAsType(source, R.id.rlv_shop_info, "field 'rlv_shop_info'", RecyclerView.class);
    target.rlv_same_dynamic = Utils.findRequiredViewAsType(source, R.id.rlv_same_dynamic, "field 'rlv_same_dynamic'", RecyclerView.class);
    // rl_all_nakayo has no fragment field; view795 is the only reference kept, and it exists so
    // unbind can detach the listener.
    view = Utils.findRequiredView(source, R.id.rl_all_nakayo, "method 'onClick'");
    view795 = view;
    // The listener captures the final target parameter and hands the clicked view to onClick,
    // which can tell this tap from the tv_check_shop tap by that view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_check_shop, "method 'onClick'");
    view744 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SameCityFragment target = this.target;
    // Throws on a second call because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshFind = null;
    target.tv_nakayo_count = null;
    target.rlv_nakayo_more = null;
    target.rlv_shop_info = null;
    target.rlv_same_dynamic = null;

    // Removing the listeners drops the references from the views to the fragment that the
    // anonymous listener classes hold.
    view795.setOnClickListener(null);
    view795 = null;
    view744.setOnClickListener(null);
    view744 = null;
  }
}
