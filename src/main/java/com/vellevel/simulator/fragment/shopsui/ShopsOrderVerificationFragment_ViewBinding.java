/*
 * Attaches a SmartRefreshLayout and the RecyclerView rlv_verification from a
 * ShopsOrderVerificationFragment's layout to its fields. It has the same lifecycle as the other
 * two shop order bindings: bind in the constructor, then unbind exactly once.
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

public class ShopsOrderVerificationFragment_ViewBinding implements Unbinder {
  private ShopsOrderVerificationFragment target;

  @UiThread
  public ShopsOrderVerificationFragment_ViewBinding(ShopsOrderVerificationFragment target,
      View source) {
    this.target = target;

    // Both lookups need the view to exist under source with the stated class; a missing id or a
    // different type throws before the fragment's fields are fully set.
    target.refreshFind = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshFind'", SmartRefreshLayout.class);
    target.rlv_verification = Utils.findRequiredViewAsType(source, R.id.rlv_verification, "field 'rlv_verification'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopsOrderVerificationFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshFind = null;
    target.rlv_verification = null;
  }
}
