/*
 * Connects the seller-center menu screen to its activity. Nine clickable views (the back row and
 * rl_item0 through rl_item7) all send clicks to the activity's onClick(View), which has to
 * dispatch on the clicked view. Only the back row, the title, rl_item6 and rl_item7 are written
 * into activity fields. rl_item0 through rl_item5 are reached only through this binding's own
 * fields. The constructor runs once after the layout is set, and unbind runs at most once to
 * reverse it.
 */
package com.vellevel.simulator.activity.uimerchant;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vellevel.simulator.R;

public class SellerCenterActivity_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind; the null check at the start of unbind relies on it.
   */
  private SellerCenterActivity target;

  private View llBackClick;

  /**
   * Each of these holds a clicked view so that unbind can remove its listener; for rl_item0 to
   * rl_item5 they are the only references.
   */
  private View rlItem6Click;

  private View rlItem7Click;

  private View rlItem0Click;

  private View rlItem1Click;

  private View rlItem2Click;

  private View rlItem3Click;

  private View rlItem4Click;

  private View rlItem5Click;

  @UiThread
  public SellerCenterActivity_ViewBinding(SellerCenterActivity target) {
    // Binds against the decor view, so each id below must exist in the layout the activity has
    // already set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SellerCenterActivity_ViewBinding(final SellerCenterActivity target, View source) {
    this.target = target;

    View view;
    // If R.id.ll_back is absent or is not a LinearLayout, binding stops here with
    // IllegalStateException and later views stay unbound.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'll_back' and method 'onClick'");
    target.ll_back = Utils.castView(view, R.id.ll_back, "field 'll_back'", LinearLayout.class);
    llBackClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // rl_item6 and rl_item7 are both stored as RelativeLayout and made clickable; castView rejects
    // any other view type under these ids.
    view = Utils.findRequiredView(source, R.id.rl_item6, "field 'rl_item6' and method 'onClick'");
    target.rl_item6 = Utils.castView(view, R.id.rl_item6, "field 'rl_item6'", RelativeLayout.class);
    rlItem6Click = view;
    // Clicks are debounced: after one click passes, a repeat is ignored until a posted re-enable
    // runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_item7, "field 'rl_item7' and method 'onClick'");
    target.rl_item7 = Utils.castView(view, R.id.rl_item7, "field 'rl_item7'", RelativeLayout.class);
    rlItem7Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The menu rows from here on register only a click handler, and the activity keeps no field
    // for them.
    view = Utils.findRequiredView(source, R.id.rl_item0, "method 'onClick'");
    rlItem0Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_item1, "method 'onClick'");
    rlItem1Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_item2, "method 'onClick'");
    rlItem2Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_item3, "method 'onClick'");
    rlItem3Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_item4, "method 'onClick'");
    rlItem4Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_item5, "method 'onClick'");
    rlItem5Click = view;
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
    SellerCenterActivity target = this.target;
    // Throws on a repeated unbind, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only four activity fields were assigned, so only four are cleared.
    target.ll_back = null;
    target.tv_title = null;
    target.rl_item6 = null;
    target.rl_item7 = null;

    // Nine removals mirror the nine listeners set in the constructor. A clickable view added there
    // needs both a field and a removal here, or its listener keeps the activity referenced.
    llBackClick.setOnClickListener(null);
    llBackClick = null;
    rlItem6Click.setOnClickListener(null);
    rlItem6Click = null;
    rlItem7Click.setOnClickListener(null);
    rlItem7Click = null;
    rlItem0Click.setOnClickListener(null);
    rlItem0Click = null;
    rlItem1Click.setOnClickListener(null);
    rlItem1Click = null;
    rlItem2Click.setOnClickListener(null);
    rlItem2Click = null;
    rlItem3Click.setOnClickListener(null);
    rlItem3Click = null;
    rlItem4Click.setOnClickListener(null);
    rlItem4Click = null;
    rlItem5Click.setOnClickListener(null);
    rlItem5Click = null;
  }
}
