/*
 * Binds a SmartRefreshLayout and the RecyclerView rlv_refunded from a ShopsOrderRefundedFragment's
 * layout into its fields, and sets both to null on unbind, which may be called only once.
 */
package com.vellevel.simulator.fragment.shopsui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vellevel.simulator.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ShopsOrderRefundedFragment_ViewBinding implements Unbinder {
  private ShopsOrderRefundedFragment target;

  @UiThread
  public ShopsOrderRefundedFragment_ViewBinding(ShopsOrderRefundedFragment target, View source) {
    this.target = target;

    // The field refreshFind is filled from the id refresh_layout, so renaming either one means
    // this lookup and the layout both need checking.
    target.refreshFind = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshFind'", SmartRefreshLayout.class);
    target.rlv_refunded = Utils.findRequiredViewAsType(source, R.id.rlv_refunded, "field 'rlv_refunded'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopsOrderRefundedFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshFind = null;
    target.rlv_refunded = null;
  }
}
