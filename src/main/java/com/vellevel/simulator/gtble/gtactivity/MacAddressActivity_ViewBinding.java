/*
 * Binds the MAC address entry screen. Ten views are looked up in a root view and written into the
 * activity's fields, and five clickable views (the floating button, the scan frame, the scan icon,
 * back and help) all forward to the activity's onViewClicked(View). Because the handler is shared,
 * the activity must branch on the clicked view's id. A missing id or a wrong view type makes the
 * constructor throw, and views later in the order are then left unbound. Unbind clears the fields,
 * then detaches the five listeners, and may run only once.
 */
package com.vellevel.simulator.gtble.gtactivity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vellevel.simulator.R;
import com.vellevel.simulator.gtble.ui.VerifyPwdCodeView;
import com.vellevel.simulator.widget.uiview.PinView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.lnyp.pswkeyboard.widget.VirtualKeyboardView;

/**
 * mac地址输入界面的视图绑定
 */
public class MacAddressActivity_ViewBinding implements Unbinder {
  private MacAddressActivity target;

  /**
   * There is one reference per clickable view, held only so unbind can call
   * setOnClickListener(null) on each. Back and help have no activity field at all.
   */
  private View mFabView;
  private View mScanBarcodeFlView;
  private View mScanButtonView;
  private View mBackView;
  private View mHelpView;

  @UiThread
  public MacAddressActivity_ViewBinding(MacAddressActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MacAddressActivity_ViewBinding(final MacAddressActivity target, View source) {
    this.target = target;

    View view;
    // The lookup and the cast are split so the same view is stored as mFab and also given the
    // listener. A view with this id that is not a FloatingActionButton makes castView throw.
    view = Utils.findRequiredView(source, R.id.fab_mac_address, "field 'mFab' and method 'onViewClicked'");
    target.mFab = Utils.castView(view, R.id.fab_mac_address, "field 'mFab'", FloatingActionButton.class);
    mFabView = view;
    // Each anonymous listener captures the final target, which is why unbind must remove it;
    // otherwise the view would keep the activity reachable.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mCl = Utils.findRequiredViewAsType(source, R.id.cl_mac_address, "field 'mCl'", LinearLayout.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitle'", TextView.class);
    // PinView, the password code view and the virtual keyboard are bound as fields only; no
    // listener is attached to them here, so unbind only nulls them.
    target.mPinView = Utils.findRequiredViewAsType(source, R.id.pv_mac_address, "field 'mPinView'", PinView.class);
    target.verifyPwdCodeView = Utils.findRequiredViewAsType(source, R.id.pv_mac_password, "field 'verifyPwdCodeView'", VerifyPwdCodeView.class);
    target.virtualKeyboardView = Utils.findRequiredViewAsType(source, R.id.pv_mac_keyboard, "field 'virtualKeyboardView'", VirtualKeyboardView.class);
    target.mTvHintDeviceId = Utils.findRequiredViewAsType(source, R.id.tv_hint_device_id, "field 'mTvHintDeviceId'", TextView.class);
    target.mTvPicHint = Utils.findRequiredViewAsType(source, R.id.tv_id_pic_hint, "field 'mTvPicHint'", TextView.class);
    // fl_scan_barcode and btn_scan_barcode are separate views with separate listeners, so a tap on
    // either the frame or the icon reaches onViewClicked, each carrying its own view id.
    view = Utils.findRequiredView(source, R.id.fl_scan_barcode, "field 'mFlScanCode' and method 'onViewClicked'");
    target.mFlScanCode = Utils.castView(view, R.id.fl_scan_barcode, "field 'mFlScanCode'", FrameLayout.class);
    mScanBarcodeFlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_scan_barcode, "field 'mIvScan' and method 'onViewClicked'");
    target.mIvScan = Utils.castView(view, R.id.btn_scan_barcode, "field 'mIvScan'", ImageView.class);
    mScanButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Back and help are click-only; the description omits a field, matching that nothing is
    // written into the activity.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    mBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_help, "method 'onViewClicked'");
    mHelpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MacAddressActivity target = this.target;
    // A null target means unbind already ran. Throwing here keeps the code below from calling
    // setOnClickListener on views that were already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFab = null;
    target.mCl = null;
    target.mTitle = null;
    target.mPinView = null;
    target.verifyPwdCodeView = null;
    target.virtualKeyboardView = null;
    target.mTvHintDeviceId = null;
    target.mTvPicHint = null;
    target.mFlScanCode = null;
    target.mIvScan = null;

    mFabView.setOnClickListener(null);
    mFabView = null;
    mScanBarcodeFlView.setOnClickListener(null);
    mScanBarcodeFlView = null;
    mScanButtonView.setOnClickListener(null);
    mScanButtonView = null;
    mBackView.setOnClickListener(null);
    mBackView = null;
    mHelpView.setOnClickListener(null);
    mHelpView = null;
  }
}
