/*
 * Binds a PublishLinkDialog. The link EditText becomes a dialog field, while the cancel, complete
 * and paste views only forward clicks to onClickView. Constructing from the dialog alone searches
 * the window's decor view. unbind clears the field and the three listeners, and it works only
 * once.
 */
package com.vellevel.simulator.widget.dialog;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vellevel.simulator.R;

public class PublishLinkDialog_ViewBinding implements Unbinder {
  private PublishLinkDialog target;

  /**
   * The three clickable views have no dialog field, so these references are the only way unbind
   * can reach them.
   */
  private View tvCancelClick;

  private View tvCompleteClick;

  private View tvPasteClick;

  @UiThread
  public PublishLinkDialog_ViewBinding(PublishLinkDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PublishLinkDialog_ViewBinding(final PublishLinkDialog target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException if et_link_ifno is absent or is not an EditText.
    target.et_link_ifno = Utils.findRequiredViewAsType(source, R.id.et_link_ifno, "field 'et_link_ifno'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClickView'");
    tvCancelClick = view;
    // Every listener calls the same onClickView with the tapped view, so cancel, complete and
    // paste share one handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_complete, "method 'onClickView'");
    tvCompleteClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_paste, "method 'onClickView'");
    tvPasteClick = view;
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
    PublishLinkDialog target = this.target;
    // A second unbind throws here because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_link_ifno = null;

    tvCancelClick.setOnClickListener(null);
    tvCancelClick = null;
    tvCompleteClick.setOnClickListener(null);
    tvCompleteClick = null;
    tvPasteClick.setOnClickListener(null);
    tvPasteClick = null;
  }
}
