/*
 * Binds MessageDynamicFragment's refresh layout, sliding list, empty-state container and
 * empty-state title. Only the title gets a debounced click handler that calls the fragment's
 * onClick. The title view is kept here so unbind can detach that handler after clearing the
 * fragment fields.
 */
package com.vellevel.simulator.fragment.messageui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vellevel.simulator.R;
import com.vellevel.simulator.widget.uiview.SlideRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MessageDynamicFragment_ViewBinding implements Unbinder {
  private MessageDynamicFragment target;

  /**
   * Kept only for unbind, which needs the view to remove the listener after the fragment's own
   * field is nulled.
   */
  private View tvNodataTitleView;

  @UiThread
  public MessageDynamicFragment_ViewBinding(MessageDynamicFragment target, View source) {
    this.target = target;

    View view;
    target.refreshFind = Utils.findRequiredViewAsType(source, R.id.refresh_find, "field 'refreshFind'", SmartRefreshLayout.class);
    target.rlv_message_dynamic = Utils.findRequiredViewAsType(source, R.id.rlv_message_dynamic, "field 'rlv_message_dynamic'", SlideRecyclerView.class);
    target.ll_no_data_view = Utils.findRequiredViewAsType(source, R.id.ll_no_data_view, "field 'll_no_data_view'", LinearLayout.class);
    // Fetched untyped, then cast, so the same view serves both the typed field and listener
    // cleanup.
    view = Utils.findRequiredView(source, R.id.tv_nodata_title, "field 'tv_nodata_title' and method 'onClick'");
    target.tv_nodata_title = Utils.castView(view, R.id.tv_nodata_title, "field 'tv_nodata_title'", TextView.class);
    tvNodataTitleView = view;
    // Debouncing drops a repeat tap that comes in before the previous one is handled, so a fast
    // double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
        
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageDynamicFragment target = this.target;
    // A second unbind throws here, because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshFind = null;
    target.rlv_message_dynamic = null;
    target.ll_no_data_view = null;
    target.tv_nodata_title = null;

    // The listener captures the fragment; clearing it stops the old view from keeping the fragment
    // alive.
    tvNodataTitleView.setOnClickListener(null);
    tvNodataTitleView = null;
  }
}
