/*
 * Finds a SmartRefreshLayout and the RecyclerView rlv_use in a ShopsOrderUseFragment's layout,
 * assigns them to its fields, and clears both again on unbind, which is a one-time call.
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

public class ShopsOrderUseFragment_ViewBinding implements Unbinder {
  private ShopsOrderUseFragment target;

  @UiThread
  public ShopsOrderUseFragment_ViewBinding(ShopsOrderUseFragment target, View source) {
    this.target = target;

    target.refreshFind = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshFind'", SmartRefreshLayout.class);
    target.rlv_use = Utils.findRequiredViewAsType(source, R.id.rlv_use, "field 'rlv_use'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopsOrderUseFragment target = this.target;
    // A second unbind finds target already null and throws, because the first call set it to null
    // before clearing the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshFind = null;
    target.rlv_use = null;
  }
}
