/*
 * Binds ActivitiesOtherInfoActivity by finding its back row, title, right-hand text and list views
 * and assigning them to the activity's fields. Clicks on four views are sent to the activity's
 * onClick. Two of those clickable views, tv_add_img and tv_add_text, get no activity field, so
 * only this binding keeps them. unbind, callable once, nulls the four activity fields and detaches
 * all four listeners.
 */
package com.vellevel.simulator.activity.uiplayer.uiactivies;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vellevel.simulator.R;

public class ActivitiesOtherInfoActivity_ViewBinding implements Unbinder {
  private ActivitiesOtherInfoActivity target;

  private View llBackClickView;

  private View tvBgRightViewClickView;

  /**
   * This is the only reference to tv_add_img. unbind needs it to clear that view's listener,
   * because the activity holds no field for it.
   */
  private View tvAddImgClickView;

  private View tvAddTextClickView;

  @UiThread
  public ActivitiesOtherInfoActivity_ViewBinding(ActivitiesOtherInfoActivity target) {
    // The decor-view root means the activity's content must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivitiesOtherInfoActivity_ViewBinding(final ActivitiesOtherInfoActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'll_back' and method 'onClick'");
    target.ll_back = Utils.castView(view, R.id.ll_back, "field 'll_back'", LinearLayout.class);
    llBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_bg_right_view, "field 'tv_bg_right_view' and method 'onClick'");
    target.tv_bg_right_view = Utils.castView(view, R.id.tv_bg_right_view, "field 'tv_bg_right_view'", TextView.class);
    tvBgRightViewClickView = view;
    // Uses the same debounced forwarding as the others, so onClick receives the tapped view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rlv_add_view = Utils.findRequiredViewAsType(source, R.id.rlv_add_view, "field 'rlv_add_view'", RecyclerView.class);
    // Looked up only for its click handler, so no cast is done, but a missing view still throws.
    view = Utils.findRequiredView(source, R.id.tv_add_img, "method 'onClick'");
    tvAddImgClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_text, "method 'onClick'");
    tvAddTextClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivitiesOtherInfoActivity target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_back = null;
    target.tv_title = null;
    target.tv_bg_right_view = null;
    target.rlv_add_view = null;

    llBackClickView.setOnClickListener(null);
    llBackClickView = null;
    tvBgRightViewClickView.setOnClickListener(null);
    tvBgRightViewClickView = null;
    // Also clears the listeners of the two field-less views, so neither keeps calling the
    // activity.
    tvAddImgClickView.setOnClickListener(null);
    tvAddImgClickView = null;
    tvAddTextClickView.setOnClickListener(null);
    tvAddTextClickView = null;
  }
}
