/*
 * Binds IMNearbyGroupFragment's refresh layout and list by id, with the same ids and field names
 * the hot-group binding uses. unbind nulls both fields and may be called once.
 */
package com.vellevel.simulator.fragment.messageui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vellevel.simulator.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class IMNearbyGroupFragment_ViewBinding implements Unbinder {
  private IMNearbyGroupFragment target;

  @UiThread
  public IMNearbyGroupFragment_ViewBinding(IMNearbyGroupFragment target, View source) {
    this.target = target;

    // The lookup throws at bind time if this id is missing from the layout, rather than leaving
    // the field null.
    target.refreshFind = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshFind'", SmartRefreshLayout.class);
    target.rlv_hot_group = Utils.findRequiredViewAsType(source, R.id.rlv_hot_group, "field 'rlv_hot_group'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IMNearbyGroupFragment target = this.target;
    // Guards against a double unbind by checking the target that the first call cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshFind = null;
    target.rlv_hot_group = null;
  }
}
