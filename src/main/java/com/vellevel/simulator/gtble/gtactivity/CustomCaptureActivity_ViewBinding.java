/*
 * Looks up the capture screen's five views in a root view, stores them in the activity's fields,
 * and clears them again on unbind. The constructor must run after the activity's content view is
 * set, because each lookup throws if its id is missing or the view has the wrong type. Unbind may
 * run only once.
 */
package com.vellevel.simulator.gtble.gtactivity;

import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vellevel.simulator.R;
import com.king.zxing.ViewfinderView;

/**
 * 自定义扫码页面的视图绑定
 */
public class CustomCaptureActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled first in unbind, so a second unbind finds null and throws
   * instead of clearing the fields twice.
   */
  private CustomCaptureActivity target;

  @UiThread
  public CustomCaptureActivity_ViewBinding(CustomCaptureActivity target) {
    // Searches from the window's decor view, so any view in the activity's inflated layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CustomCaptureActivity_ViewBinding(CustomCaptureActivity target, View source) {
    this.target = target;

    target.surfaceView = Utils.findRequiredViewAsType(source, R.id.surfaceView, "field 'surfaceView'", SurfaceView.class);
    target.viewfinderView = Utils.findRequiredViewAsType(source, R.id.viewfinderView, "field 'viewfinderView'", ViewfinderView.class);
    target.mBtnCancel = Utils.findRequiredViewAsType(source, R.id.btn_cancel, "field 'mBtnCancel'", Button.class);
    target.mTitleBottom = Utils.findRequiredViewAsType(source, R.id.tv_scan_view_bottom, "field 'mTitleBottom'", TextView.class);
    target.mTitleTop = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTitleTop'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomCaptureActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.surfaceView = null;
    target.viewfinderView = null;
    target.mBtnCancel = null;
    target.mTitleBottom = null;
    target.mTitleTop = null;
  }
}
