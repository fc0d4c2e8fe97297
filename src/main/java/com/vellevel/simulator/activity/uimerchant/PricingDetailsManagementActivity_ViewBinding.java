/*
 * Wires the pricing-details editing screen. It stores ten views in the activity's fields and sends
 * clicks from six of them to the activity's onClick(View): the back row, right-hand text,
 * add-image icon, add-all text, select-all icon and add-pricing row. The text input and the two
 * RecyclerViews are stored without listeners. Construction must follow setContentView. unbind,
 * allowed once, nulls the ten fields and removes the six listeners.
 */
package com.vellevel.simulator.activity.uimerchant;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vellevel.simulator.R;

public class PricingDetailsManagementActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind clears it; a null value means the bindings are already
   * released.
   */
  private PricingDetailsManagementActivity target;

  private View llBackClick;

  private View tvRightClick;

  /**
   * These click fields duplicate the activity's own view fields so that unbind can still reach
   * each view after it has nulled the activity's copy.
   */
  private View ivAddImgClick;

  private View tvAddAllClick;

  private View ivSelectAllClick;

  private View llAddPricingClick;

  @UiThread
  public PricingDetailsManagementActivity_ViewBinding(PricingDetailsManagementActivity target) {
    // Uses the window's decor view as the search root, so every id below must exist in the layout
    // set on this activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PricingDetailsManagementActivity_ViewBinding(
      final PricingDetailsManagementActivity target, View source) {
    this.target = target;

    View view;
    // castView throws IllegalStateException if the view found under R.id.ll_back is not a
    // LinearLayout.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'll_back' and method 'onClick'");
    target.ll_back = Utils.castView(view, R.id.ll_back, "field 'll_back'", LinearLayout.class);
    llBackClick = view;
    // The debouncing listener drops a repeat click until its posted re-enable runs, so a quick
    // double tap triggers onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_right_view, "field 'tv_right_view' and method 'onClick'");
    target.tv_right_view = Utils.castView(view, R.id.tv_right_view, "field 'tv_right_view'", TextView.class);
    tvRightClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Only the reference is stored; no text listener is added, so edits are seen only when the
    // activity reads the field.
    target.et_title_explain = Utils.findRequiredViewAsType(source, R.id.et_title_explain, "field 'et_title_explain'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_add_img, "field 'iv_add_img' and method 'onClick'");
    target.iv_add_img = Utils.castView(view, R.id.iv_add_img, "field 'iv_add_img'", ImageView.class);
    ivAddImgClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_all, "field 'tv_add_all' and method 'onClick'");
    target.tv_add_all = Utils.castView(view, R.id.tv_add_all, "field 'tv_add_all'", TextView.class);
    tvAddAllClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // iv_select_all shares onClick with every other clickable view here, so the handler must
    // branch on the passed view's id.
    view = Utils.findRequiredView(source, R.id.iv_select_all, "field 'iv_select_all' and method 'onClick'");
    target.iv_select_all = Utils.castView(view, R.id.iv_select_all, "field 'iv_select_all'", ImageView.class);
    ivSelectAllClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Bound as a plain RecyclerView with no listener; any item click handling is not wired here.
    target.rl_select_device = Utils.findRequiredViewAsType(source, R.id.rl_select_device, "field 'rl_select_device'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_add_pricing, "field 'll_add_pricing' and method 'onClick'");
    target.ll_add_pricing = Utils.castView(view, R.id.ll_add_pricing, "field 'll_add_pricing'", LinearLayout.class);
    llAddPricingClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rl_edit_view = Utils.findRequiredViewAsType(source, R.id.rl_edit_view, "field 'rl_edit_view'", RecyclerView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    PricingDetailsManagementActivity target = this.target;
    // Calling unbind twice throws instead of repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the same ten fields the constructor assigned, so any later use of them in the activity
    // gets null.
    target.ll_back = null;
    target.tv_title = null;
    target.tv_right_view = null;
    target.et_title_explain = null;
    target.iv_add_img = null;
    target.tv_add_all = null;
    target.iv_select_all = null;
    target.rl_select_device = null;
    target.ll_add_pricing = null;
    target.rl_edit_view = null;

    // Six removals match the six listeners attached in the constructor, and each one drops a
    // listener that captured the activity.
    llBackClick.setOnClickListener(null);
    llBackClick = null;
    tvRightClick.setOnClickListener(null);
    tvRightClick = null;
    ivAddImgClick.setOnClickListener(null);
    ivAddImgClick = null;
    tvAddAllClick.setOnClickListener(null);
    tvAddAllClick = null;
    ivSelectAllClick.setOnClickListener(null);
    ivSelectAllClick = null;
    llAddPricingClick.setOnClickListener(null);
    llAddPricingClick = null;
  }
}
