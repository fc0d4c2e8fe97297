/*
 * Connects a PrivacyPolicyDialog to the views of its window and sends clicks on six views to the
 * dialog's single onClickView method. The one-argument constructor searches from the window's
 * decor view, and the two-argument one accepts any root view. Binding fills three view fields of
 * the dialog. unbind reverses this by clearing those fields and the six listeners, and it may run
 * only once per binding. Every listener passes in the view that was clicked, and that view is the
 * dialog's only clue to which of the six fired.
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

public class PrivacyPolicyDialog_ViewBinding implements Unbinder {
  /**
   * The dialog being bound. unbind sets it to null, and that null is how a second unbind call is
   * detected.
   */
  private PrivacyPolicyDialog target;

  /**
   * Each ...Click field keeps a clickable view so unbind can detach its listener. For tv_text2,
   * tv_text5, cancel and sure, this binding holds the only reference, because the dialog has no
   * field for them.
   */
  private View tvText4Click;

  private View tvText6Click;

  private View tvText2Click;

  private View tvText5Click;

  private View tvCancelClick;

  private View tvSureClick;

  @UiThread
  public PrivacyPolicyDialog_ViewBinding(PrivacyPolicyDialog target) {
    // Lookups start at the decor view, so the dialog's content must already be set for the ids
    // below to be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PrivacyPolicyDialog_ViewBinding(final PrivacyPolicyDialog target, View source) {
    this.target = target;

    View view;
    // A required lookup throws IllegalStateException, naming the quoted field or method, when the
    // id is missing from the layout or the view has the wrong type. A layout change therefore
    // fails at construction rather than later.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // tv_text4 both fills a dialog field and gets a click listener, so the same view object is
    // also stored in tvText4Click for detaching later.
    view = Utils.findRequiredView(source, R.id.tv_text4, "field 'tv_text4' and method 'onClickView'");
    target.tv_text4 = Utils.castView(view, R.id.tv_text4, "field 'tv_text4'", TextView.class);
    tvText4Click = view;
    // DebouncingOnClickListener drops a click that arrives before the main thread re-enables
    // clicks after the previous one. That guard is shared across these listeners, so a tap on one
    // view briefly blocks the others too.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_text6, "field 'tv_text6' and method 'onClickView'");
    target.tv_text6 = Utils.castView(view, R.id.tv_text6, "field 'tv_text6'", TextView.class);
    tvText6Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    // tv_text2 only forwards clicks, so no dialog field is written for it.
    view = Utils.findRequiredView(source, R.id.tv_text2, "method 'onClickView'");
    tvText2Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_text5, "method 'onClickView'");
    tvText5Click = view;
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
    PrivacyPolicyDialog target = this.target;
    // target is nulled right after this check, so a repeated unbind throws here instead of
    // touching the dialog again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tv_text4 = null;
    target.tv_text6 = null;

    // Detaching the listeners stops the views from holding callbacks that reference the dialog.
    tvText4Click.setOnClickListener(null);
    tvText4Click = null;
    tvText6Click.setOnClickListener(null);
    tvText6Click = null;
    tvText2Click.setOnClickListener(null);
    tvText2Click = null;
    tvText5Click.setOnClickListener(null);
    tvText5Click = null;
    tvCancelClick.setOnClickListener(null);
    tvCancelClick = null;
    tvSureClick.setOnClickListener(null);
    tvSureClick = null;
  }
}
