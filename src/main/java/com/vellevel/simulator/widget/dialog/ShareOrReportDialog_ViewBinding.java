/*
 * Binds a ShareOrReportDialog by exposing the tv_item1 view as the dialog's textView field and
 * routing clicks on tv_item1, tv_cancel and tv_item0 to onClickView. unbind clears that field and
 * the three listeners, and it refuses a second call.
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

public class ShareOrReportDialog_ViewBinding implements Unbinder {
  private ShareOrReportDialog target;

  private View tvItem1Click;

  private View tvCancelClick;

  private View tvItem0Click;

  @UiThread
  public ShareOrReportDialog_ViewBinding(ShareOrReportDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShareOrReportDialog_ViewBinding(final ShareOrReportDialog target, View source) {
    this.target = target;

    View view;
    // The id tv_item1 is bound to a field named textView. The quoted description uses the field
    // name, so an error for a missing view mentions textView.
    view = Utils.findRequiredView(source, R.id.tv_item1, "field 'textView' and method 'onClickView'");
    target.textView = Utils.castView(view, R.id.tv_item1, "field 'textView'", TextView.class);
    tvItem1Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClickView'");
    tvCancelClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    // tv_item0 only forwards clicks; unlike tv_item1, it is not exposed to the dialog as a field.
    view = Utils.findRequiredView(source, R.id.tv_item0, "method 'onClickView'");
    tvItem0Click = view;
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
    ShareOrReportDialog target = this.target;
    // A repeated unbind fails here with IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textView = null;

    // Listeners are removed so the views no longer call into the unbound dialog.
    tvItem1Click.setOnClickListener(null);
    tvItem1Click = null;
    tvCancelClick.setOnClickListener(null);
    tvCancelClick = null;
    tvItem0Click.setOnClickListener(null);
    tvItem0Click = null;
  }
}
