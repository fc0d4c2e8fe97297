/*
 * Binds three views of IMAllGroupFragment by id: a refresh layout and two lists. There are no
 * click handlers, so unbind only has to null those fields once.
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

public class IMAllGroupFragment_ViewBinding implements Unbinder {
  private IMAllGroupFragment target;

  @UiThread
  public IMAllGroupFragment_ViewBinding(IMAllGroupFragment target, View source) {
    this.target = target;

    // The field is named refreshFind but is looked up under refresh_layout. A layout with a
    // refresh_find id alone would make this lookup throw.
    target.refreshFind = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshFind'", SmartRefreshLayout.class);
    target.rlv_hot_group = Utils.findRequiredViewAsType(source, R.id.rlv_hot_group, "field 'rlv_hot_group'", RecyclerView.class);
    target.rlv_group_name = Utils.findRequiredViewAsType(source, R.id.rlv_group_name, "field 'rlv_group_name'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IMAllGroupFragment target = this.target;
    // Rejects a second unbind, since target was already nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshFind = null;
    target.rlv_hot_group = null;
    target.rlv_group_name = null;
  }
}
