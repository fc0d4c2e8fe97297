/*
 * Wires the cancel and sure views of a VideoSaveDialog to its onClickView method without giving
 * the dialog any view fields. The two View references here exist only so unbind can remove the
 * listeners. unbind may run once and throws IllegalStateException on a repeat.
 */
package com.vellevel.simulator.widget.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vellevel.simulator.R;

public class VideoSaveDialog_ViewBinding implements Unbinder {
  private VideoSaveDialog target;

  private View tvCancelClick;

  private View tvSureClick;

  @UiThread
  public VideoSaveDialog_ViewBinding(VideoSaveDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoSaveDialog_ViewBinding(final VideoSaveDialog target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException if tv_cancel is missing from the layout, so the dialog cannot
    // be bound without it.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClickView'");
    tvCancelClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sure, "method 'onClickView'");
    tvSureClick = view;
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
    VideoSaveDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // With no dialog fields to clear, unbind only detaches the listeners.
    tvCancelClick.setOnClickListener(null);
    tvCancelClick = null;
    tvSureClick.setOnClickListener(null);
    tvSureClick = null;
  }
}
