/*
 * Binds PublishArticleActivity's back button, title, a link text, a copy-link button, an
 * application text box and an apply button to the activity's fields. The back, copy and apply
 * views get debouncing listeners that all call the activity's onClick(View). They are also stored
 * here so unbind() can strip their listeners. unbind() nulls the activity's fields and throws if
 * the bindings were already cleared.
 */
package com.vellevel.simulator.activity.uidynamic;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vellevel.simulator.R;

public class PublishArticleActivity_ViewBinding implements Unbinder {
  private PublishArticleActivity target;

  private View llBackView;

  /**
   * Held so unbind() can still reach the copy button after target.tv_copy_link is nulled.
   */
  private View tvCopyLinkView;

  private View tvApplyForView;

  /**
   * Searches the whole window from the decor view, so this constructor needs the layout already
   * inflated.
   */
  @UiThread
  public PublishArticleActivity_ViewBinding(PublishArticleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PublishArticleActivity_ViewBinding(final PublishArticleActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view that is not a LinearLayout makes this throw IllegalStateException,
    // quoting the field-and-method text.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'll_back' and method 'onClick'");
    target.ll_back = Utils.castView(view, R.id.ll_back, "field 'll_back'", LinearLayout.class);
    llBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // The link text is only looked up and gets no listener. Only the copy button beside it reacts
    // to taps.
    target.tv_edit_link = Utils.findRequiredViewAsType(source, R.id.tv_edit_link, "field 'tv_edit_link'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_copy_link, "field 'tv_copy_link' and method 'onClick'");
    target.tv_copy_link = Utils.castView(view, R.id.tv_copy_link, "field 'tv_copy_link'", TextView.class);
    tvCopyLinkView = view;
    // Every click handler here funnels into target.onClick, so the activity distinguishes copy,
    // apply and back by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The text box is bound without a listener. Its content is read by the activity, not pushed
    // through this object.
    target.edit_apply_for = Utils.findRequiredViewAsType(source, R.id.edit_apply_for, "field 'edit_apply_for'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_apply_for, "field 'tv_apply_for' and method 'onClick'");
    target.tv_apply_for = Utils.castView(view, R.id.tv_apply_for, "field 'tv_apply_for'", TextView.class);
    tvApplyForView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PublishArticleActivity target = this.target;
    // A second unbind() reaches this line with target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_back = null;
    target.tv_title = null;
    target.tv_edit_link = null;
    target.tv_copy_link = null;
    target.edit_apply_for = null;
    target.tv_apply_for = null;

    // Each listener captured target. Detaching them stops the views from keeping the activity
    // alive.
    llBackView.setOnClickListener(null);
    llBackView = null;
    tvCopyLinkView.setOnClickListener(null);
    tvCopyLinkView = null;
    tvApplyForView.setOnClickListener(null);
    tvApplyForView = null;
  }
}
