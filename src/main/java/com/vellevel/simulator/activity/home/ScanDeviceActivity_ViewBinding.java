/*
 * Wires ScanDeviceActivity's layout to its fields and click handling. The constructor finds each
 * required view and stores it on the activity. It also gives the back row, the scan_rl_3 container
 * and the right-hand icon debounced listeners, and each one forwards to the same onClick. Those
 * three clicked views are kept in private fields so unbind can detach their listeners after
 * nulling the activity's fields. Bind only after the content view is set, and unbind only once.
 */
package com.vellevel.simulator.activity.home;

import android.view.View;
import android.widget.ImageView;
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

public class ScanDeviceActivity_ViewBinding implements Unbinder {
  private ScanDeviceActivity target;

  /**
   * Kept only so unbind can remove the listener; the activity also gets its own ll_back field.
   */
  private View viewLlBack;

  private View viewScanRl3;

  private View viewIvRightView;

  @UiThread
  public ScanDeviceActivity_ViewBinding(ScanDeviceActivity target) {
    // Uses the window's decor view as the lookup root, so the layout must already be set on the
    // activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScanDeviceActivity_ViewBinding(final ScanDeviceActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'll_back' and method 'onClick'");
    target.ll_back = Utils.castView(view, R.id.ll_back, "field 'll_back'", LinearLayout.class);
    viewLlBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.scan_rl_2 = Utils.findRequiredViewAsType(source, R.id.scan_rl_2, "field 'scan_rl_2'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.scan_rl_3, "field 'scan_rl_3' and method 'onClick'");
    target.scan_rl_3 = Utils.castView(view, R.id.scan_rl_3, "field 'scan_rl_3'", RelativeLayout.class);
    viewScanRl3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.scanImg = Utils.findRequiredViewAsType(source, R.id.scan_img, "field 'scanImg'", ImageView.class);
    target.scan_rl_4 = Utils.findRequiredViewAsType(source, R.id.scan_rl_4, "field 'scan_rl_4'", RelativeLayout.class);
    target.scanRcvDevice = Utils.findRequiredViewAsType(source, R.id.scan_rcv_device, "field 'scanRcvDevice'", RecyclerView.class);
    target.scanRcvType = Utils.findRequiredViewAsType(source, R.id.scan_rcv_type, "field 'scanRcvType'", RecyclerView.class);
    // This view has no field on the activity, only the click handler, so viewIvRightView is its
    // only reference here.
    view = Utils.findRequiredView(source, R.id.iv_right_view, "method 'onClick'");
    viewIvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ScanDeviceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_back = null;
    target.tv_title = null;
    target.scan_rl_2 = null;
    target.scan_rl_3 = null;
    target.scanImg = null;
    target.scan_rl_4 = null;
    target.scanRcvDevice = null;
    target.scanRcvType = null;

    // Each anonymous listener holds the activity through the captured target, so removing the
    // listeners breaks the views' link back to it.
    viewLlBack.setOnClickListener(null);
    viewLlBack = null;
    viewScanRl3.setOnClickListener(null);
    viewScanRl3 = null;
    viewIvRightView.setOnClickListener(null);
    viewIvRightView = null;
  }
}
