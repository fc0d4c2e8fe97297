/*
 * Binds the device scan screen's title, scan button and list into the activity, and sends scan
 * button clicks to the activity's no-argument onViewClicked. Unbind clears the fields and the
 * click listener, so the detached button no longer calls into the activity; a second unbind
 * throws.
 */
package com.vellevel.simulator.gtble.gtactivity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vellevel.simulator.R;

public class DeviceScanActivity_ViewBinding implements Unbinder {
  private DeviceScanActivity target;

  /**
   * Kept only so unbind can remove the listener set on the scan button.
   */
  private View mScanView;

  @UiThread
  public DeviceScanActivity_ViewBinding(DeviceScanActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeviceScanActivity_ViewBinding(final DeviceScanActivity target, View source) {
    this.target = target;

    target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_scan_title, "field 'mTitle'", TextView.class);
    View view;
    // The view is looked up once as a plain View, so the same instance becomes the mScan field
    // after the cast and also receives the listener.
    view = Utils.findRequiredView(source, R.id.tv_scan, "field 'mScan' and method 'onViewClicked'");
    target.mScan = Utils.castView(view, R.id.tv_scan, "field 'mScan'", TextView.class);
    mScanView = view;
    // The debouncing listener drops taps that arrive before the main thread re-enables clicks, so
    // a quick burst of taps calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked();
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_scan, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeviceScanActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mScan = null;
    target.mRecyclerView = null;

    mScanView.setOnClickListener(null);
    mScanView = null;
  }
}
