/*
 * Binds the pricing-management screen: back row, title, an add-pricing RelativeLayout and two
 * RecyclerViews go into the activity's fields. Clicks on the back row and on tv_newly are
 * forwarded to the activity's onClick(View). tv_newly is never stored in the activity, so only
 * this binding can detach its listener during the single permitted unbind.
 */
package com.vellevel.simulator.activity.uimerchant;

import android.view.View;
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

public class PricingManagementActivity_ViewBinding implements Unbinder {
  private PricingManagementActivity target;

  private View llBackClick;

  /**
   * The sole reference to the tv_newly view, kept so that unbind can remove its listener.
   */
  private View tvNewlyClick;

  @UiThread
  public PricingManagementActivity_ViewBinding(PricingManagementActivity target) {
    // Searches the whole window, so the activity's content view must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PricingManagementActivity_ViewBinding(final PricingManagementActivity target,
      View source) {
    this.target = target;

    View view;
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
    // Stored without a listener, so unbind only clears the field.
    target.rl_add_pricing = Utils.findRequiredViewAsType(source, R.id.rl_add_pricing, "field 'rl_add_pricing'", RelativeLayout.class);
    target.rl_add_device_pricing = Utils.findRequiredViewAsType(source, R.id.rl_add_device_pricing, "field 'rl_add_device_pricing'", RecyclerView.class);
    target.rl_device_pricing_info = Utils.findRequiredViewAsType(source, R.id.rl_device_pricing_info, "field 'rl_device_pricing_info'", RecyclerView.class);
    // Method-only binding; if R.id.tv_newly is missing, the exception message quotes "method
    // 'onClick'".
    view = Utils.findRequiredView(source, R.id.tv_newly, "method 'onClick'");
    tvNewlyClick = view;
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
    PricingManagementActivity target = this.target;
    // A second unbind throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_back = null;
    target.tv_title = null;
    target.rl_add_pricing = null;
    target.rl_add_device_pricing = null;
    target.rl_device_pricing_info = null;

    // Removes both listeners attached in the constructor, so neither view keeps the activity
    // reachable through them.
    llBackClick.setOnClickListener(null);
    llBackClick = null;
    tvNewlyClick.setOnClickListener(null);
    tvNewlyClick = null;
  }
}
