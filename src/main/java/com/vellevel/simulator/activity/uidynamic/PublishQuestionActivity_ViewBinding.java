/*
 * Connects a PublishQuestionActivity to the views in its layout. The constructor looks up each
 * required view under a root view, stores it in one of the activity's fields, and gives the back
 * and title-bar views debounced click listeners that forward to the activity's onClick. Those two
 * clickable views are also kept in this object's own fields so that unbind can remove their
 * listeners later. Call unbind only once, after the constructor has run: it nulls the activity's
 * view fields, then detaches the listeners, and a second call throws.
 */
package com.vellevel.simulator.activity.uidynamic;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vellevel.simulator.R;

public class PublishQuestionActivity_ViewBinding implements Unbinder {
  private PublishQuestionActivity target;

  private View view7f090410;

  private View view7f09087d;

  @UiThread
  public PublishQuestionActivity_ViewBinding(PublishQuestionActivity target) {
    // The window's decor view is used as the search root, so any view in the activity's content
    // can be found from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PublishQuestionActivity_ViewBinding(final PublishQuestionActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails at once if the id is missing, instead of leaving a null field for
    // later; the description string is only used in that failure message.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'll_back' and method 'onClick'");
    target.ll_back = Utils.castView(view, R.id.ll_back, "field 'll_back'", LinearLayout.class);
    view7f090410 = view;
    // ButterKnife's debouncing listener ignores repeat clicks that arrive before it re-enables
    // itself on the main thread, so a fast double tap calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_bg_right_view, "field 'tv_bg_right_view' and method 'onClick'");
    target.tv_bg_right_view = Utils.castView(view, R.id.tv_bg_right_view, "field 'tv_bg_right_view'", TextView.class);
    view7f09087d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.edit_publish_info = Utils.findRequiredViewAsType(source, R.id.edit_publish_info, "field 'edit_publish_info'", EditText.class);
    target.rlv_add_img = Utils.findRequiredViewAsType(source, R.id.rlv_add_img, "field 'rlv_add_img'", RecyclerView.class);
    target.rlv_classify_view = Utils.findRequiredViewAsType(source, R.id.rlv_classify_view, "field 'rlv_classify_view'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PublishQuestionActivity target = this.target;
    // Clearing target straight after this check means any later unbind call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_back = null;
    target.tv_title = null;
    target.tv_bg_right_view = null;
    target.edit_publish_info = null;
    target.rlv_add_img = null;
    target.rlv_classify_view = null;

    // Detaching the listener drops the anonymous class, which holds the activity through the
    // captured final target parameter.
    view7f090410.setOnClickListener(null);
    view7f090410 = null;
    view7f09087d.setOnClickListener(null);
    view7f09087d = null;
  }
}
