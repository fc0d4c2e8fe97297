/*
 * Ties a PublishCommentDialog to its layout. It fills four view fields and sends clicks on three
 * of them to onClickView. The background layout, tv_atfh and tv_publish are each both a field and
 * a click source, while the comment input is only a field. The decor-view constructor delegates to
 * the root-view constructor, and unbind undoes both steps once and throws on a repeated call.
 */
package com.vellevel.simulator.widget.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vellevel.simulator.R;

public class PublishCommentDialog_ViewBinding implements Unbinder {
  private PublishCommentDialog target;

  /**
   * These copies of the clickable views let unbind remove their listeners even after the dialog's
   * fields have been cleared.
   */
  private View rlBgViewClick;

  private View tvAtfhClick;

  private View tvPublishClick;

  @UiThread
  public PublishCommentDialog_ViewBinding(PublishCommentDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PublishCommentDialog_ViewBinding(final PublishCommentDialog target, View source) {
    this.target = target;

    View view;
    // The background RelativeLayout is clickable as well, so taps on it reach onClickView with
    // that layout as the argument.
    view = Utils.findRequiredView(source, R.id.rl_bg_view, "field 'rl_bg_view' and method 'onClickView'");
    target.rl_bg_view = Utils.castView(view, R.id.rl_bg_view, "field 'rl_bg_view'", RelativeLayout.class);
    rlBgViewClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    // The comment EditText gets no listener here and is exposed to the dialog only as a field.
    target.et_comment_ifno = Utils.findRequiredViewAsType(source, R.id.et_comment_ifno, "field 'et_comment_ifno'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_atfh, "field 'tv_atfh' and method 'onClickView'");
    target.tv_atfh = Utils.castView(view, R.id.tv_atfh, "field 'tv_atfh'", TextView.class);
    tvAtfhClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_publish, "field 'tv_publish' and method 'onClickView'");
    target.tv_publish = Utils.castView(view, R.id.tv_publish, "field 'tv_publish'", TextView.class);
    tvPublishClick = view;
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
    PublishCommentDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before anything else lets the null check above detect a second unbind.
    this.target = null;

    target.rl_bg_view = null;
    target.et_comment_ifno = null;
    target.tv_atfh = null;
    target.tv_publish = null;

    // Fields are nulled first and listeners removed second. Both steps assume the constructor
    // completed with every view present.
    rlBgViewClick.setOnClickListener(null);
    rlBgViewClick = null;
    tvAtfhClick.setOnClickListener(null);
    tvAtfhClick = null;
    tvPublishClick.setOnClickListener(null);
    tvPublishClick = null;
  }
}
