/*
 * Binds an UpdateApkDialog to its layout, filling eight view fields that include a RecyclerView, a
 * progress bar and its start and end labels. Clicks on the update view and the close layout go to
 * onClickView. Only those two views get listeners; the progress views are fields only. unbind
 * clears all eight fields and both listeners, and throws on a second call.
 */
package com.vellevel.simulator.widget.dialog;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vellevel.simulator.R;

public class UpdateApkDialog_ViewBinding implements Unbinder {
  private UpdateApkDialog target;

  /**
   * Kept alongside the dialog fields so the listeners can still be detached after those fields are
   * nulled.
   */
  private View tvUpdateApkClick;

  private View rlCloseClick;

  @UiThread
  public UpdateApkDialog_ViewBinding(UpdateApkDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdateApkDialog_ViewBinding(final UpdateApkDialog target, View source) {
    this.target = target;

    View view;
    target.tv_version_code = Utils.findRequiredViewAsType(source, R.id.tv_version_code, "field 'tv_version_code'", TextView.class);
    // The RecyclerView is only located here; this binding attaches no adapter or layout manager.
    target.rlv_data_view = Utils.findRequiredViewAsType(source, R.id.rlv_data_view, "field 'rlv_data_view'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_update_apk, "field 'tv_update_apk' and method 'onClickView'");
    target.tv_update_apk = Utils.castView(view, R.id.tv_update_apk, "field 'tv_update_apk'", TextView.class);
    tvUpdateApkClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    // rl_close is a RelativeLayout used as a button, and its clicks reach onClickView with the
    // layout as the argument.
    view = Utils.findRequiredView(source, R.id.rl_close, "field 'rl_close' and method 'onClickView'");
    target.rl_close = Utils.castView(view, R.id.rl_close, "field 'rl_close'", RelativeLayout.class);
    rlCloseClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    // The progress container, bar and two labels are looked up last. If any of them is missing,
    // the constructor aborts with IllegalStateException after the two listeners above have already
    // been set.
    target.rl_pb = Utils.findRequiredViewAsType(source, R.id.rl_pb, "field 'rl_pb'", RelativeLayout.class);
    target.pb_update_bar = Utils.findRequiredViewAsType(source, R.id.pb_update_bar, "field 'pb_update_bar'", ProgressBar.class);
    target.tv_start_progress = Utils.findRequiredViewAsType(source, R.id.tv_start_progress, "field 'tv_start_progress'", TextView.class);
    target.tv_end_progress = Utils.findRequiredViewAsType(source, R.id.tv_end_progress, "field 'tv_end_progress'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdateApkDialog target = this.target;
    // Guards against clearing the same binding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_version_code = null;
    target.rlv_data_view = null;
    target.tv_update_apk = null;
    target.rl_close = null;
    target.rl_pb = null;
    target.pb_update_bar = null;
    target.tv_start_progress = null;
    target.tv_end_progress = null;

    tvUpdateApkClick.setOnClickListener(null);
    tvUpdateApkClick = null;
    rlCloseClick.setOnClickListener(null);
    rlCloseClick = null;
  }
}
