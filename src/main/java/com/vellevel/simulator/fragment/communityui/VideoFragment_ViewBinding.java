/*
 * Binds four views of the VideoFragment layout, among them a SmartRefreshLayout and a
 * RecyclerView, into the fragment's fields and clears them in unbind; no clicks are wired.
 */
package com.vellevel.simulator.fragment.communityui;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vellevel.simulator.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class VideoFragment_ViewBinding implements Unbinder {
  private VideoFragment target;

  @UiThread
  public VideoFragment_ViewBinding(VideoFragment target, View source) {
    this.target = target;

    target.scroll_view = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scroll_view'", NestedScrollView.class);
    // The view with id refresh_layout is stored in refreshFind, whose name differs from the id.
    target.refreshFind = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshFind'", SmartRefreshLayout.class);
    target.ll_no_data_view = Utils.findRequiredViewAsType(source, R.id.ll_no_data_view, "field 'll_no_data_view'", LinearLayout.class);
    target.rlv_video = Utils.findRequiredViewAsType(source, R.id.rlv_video, "field 'rlv_video'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoFragment target = this.target;
    // unbind works once; after target is nulled, any further call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields leaves the fragment holding no views after unbind.
    target.scroll_view = null;
    target.refreshFind = null;
    target.ll_no_data_view = null;
    target.rlv_video = null;
  }
}
