/*
 * Binds three views of HotCirclesFragment from its inflated layout, a SmartRefreshLayout and two
 * RecyclerViews, and releases them in unbind. Construction runs on the UI thread, and unbind works
 * only once.
 */
package com.vellevel.simulator.fragment.circlesui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vellevel.simulator.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HotCirclesFragment_ViewBinding implements Unbinder {
  private HotCirclesFragment target;

  @UiThread
  public HotCirclesFragment_ViewBinding(HotCirclesFragment target, View source) {
    this.target = target;

    // The field name refreshFind differs from the id refresh_layout; the id decides which view is
    // found, and the quoted name only appears in the failure message.
    target.refreshFind = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshFind'", SmartRefreshLayout.class);
    target.rlv_left_title = Utils.findRequiredViewAsType(source, R.id.rlv_left_title, "field 'rlv_left_title'", RecyclerView.class);
    target.rlv_data_view = Utils.findRequiredViewAsType(source, R.id.rlv_data_view, "field 'rlv_data_view'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HotCirclesFragment target = this.target;
    // A null target means unbind already ran; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshFind = null;
    target.rlv_left_title = null;
    target.rlv_data_view = null;
  }
}
