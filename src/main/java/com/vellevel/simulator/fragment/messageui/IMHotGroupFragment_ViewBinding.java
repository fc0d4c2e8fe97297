/*
 * Binds IMHotGroupFragment's refresh layout and group list by id on the UI thread. unbind clears
 * both fields and can run only once. No click handling is attached here.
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

public class IMHotGroupFragment_ViewBinding implements Unbinder {
  private IMHotGroupFragment target;

  @UiThread
  public IMHotGroupFragment_ViewBinding(IMHotGroupFragment target, View source) {
    this.target = target;

    // Throws with the quoted field description if refresh_layout is missing or is not a
    // SmartRefreshLayout.
    target.refreshFind = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshFind'", SmartRefreshLayout.class);
    target.rlv_hot_group = Utils.findRequiredViewAsType(source, R.id.rlv_hot_group, "field 'rlv_hot_group'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IMHotGroupFragment target = this.target;
    // After the first unbind target is null, so any later call ends here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshFind = null;
    target.rlv_hot_group = null;
  }
}
