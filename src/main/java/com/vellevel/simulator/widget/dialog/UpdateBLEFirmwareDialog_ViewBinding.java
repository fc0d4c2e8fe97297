/*
 * Binds an UpdateBLEFirmwareDialog by exposing the version-number and link TextViews as dialog
 * fields. Clicks on the close, copy-link and check-course views are forwarded to onClickView.
 * Those three clickable views have no dialog fields, so this binding holds the only references
 * used to detach them. unbind reverses both steps once.
 */
package com.vellevel.simulator.widget.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vellevel.simulator.R;

public class UpdateBLEFirmwareDialog_ViewBinding implements Unbinder {
  private UpdateBLEFirmwareDialog target;

  private View rlCloseClick;

  private View tvCopyLinkClick;

  private View tvCheckCourseClick;

  @UiThread
  public UpdateBLEFirmwareDialog_ViewBinding(UpdateBLEFirmwareDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdateBLEFirmwareDialog_ViewBinding(final UpdateBLEFirmwareDialog target, View source) {
    this.target = target;

    View view;
    target.tv_version_number = Utils.findRequiredViewAsType(source, R.id.tv_version_number, "field 'tv_version_number'", TextView.class);
    // tv_link gets no listener here; of the link-related views, only tv_copy_link forwards clicks.
    target.tv_link = Utils.findRequiredViewAsType(source, R.id.tv_link, "field 'tv_link'", TextView.class);
    // rl_close forwards clicks but is not stored in a dialog field.
    view = Utils.findRequiredView(source, R.id.rl_close, "method 'onClickView'");
    rlCloseClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_copy_link, "method 'onClickView'");
    tvCopyLinkClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_check_course, "method 'onClickView'");
    tvCheckCourseClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdateBLEFirmwareDialog target = this.target;
    // A second unbind throws here because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_version_number = null;
    target.tv_link = null;

    // Each listener is removed through the reference saved during construction.
    rlCloseClick.setOnClickListener(null);
    rlCloseClick = null;
    tvCopyLinkClick.setOnClickListener(null);
    tvCopyLinkClick = null;
    tvCheckCourseClick.setOnClickListener(null);
    tvCheckCourseClick = null;
  }
}
