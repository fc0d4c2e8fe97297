/*
 * Binds ParticipateActivitiesActivity by putting its back row, title and a RecyclerView into the
 * activity's fields. Clicks on the back row and the submit text are forwarded, debounced, to the
 * activity's onClick. The submit view has no activity field, so this binding's own reference is
 * the only handle unbind can use to detach it. unbind runs once and throws on a repeat.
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

public class ParticipateActivitiesActivity_ViewBinding implements Unbinder {
  private ParticipateActivitiesActivity target;

  private View llBackClickView;

  /**
   * The only reference to tv_submit, needed to clear its listener.
   */
  private View tvSubmitClickView;

  @UiThread
  public ParticipateActivitiesActivity_ViewBinding(ParticipateActivitiesActivity target) {
    // Lookups start at the decor view, so set the content view first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ParticipateActivitiesActivity_ViewBinding(final ParticipateActivitiesActivity target,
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
    target.rlv_add_view = Utils.findRequiredViewAsType(source, R.id.rlv_add_view, "field 'rlv_add_view'", RecyclerView.class);
    // Found only for its click, so no cast is applied, but it still throws if absent.
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onClick'");
    tvSubmitClickView = view;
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
    ParticipateActivitiesActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_back = null;
    target.tv_title = null;
    target.rlv_add_view = null;

    llBackClickView.setOnClickListener(null);
    llBackClickView = null;
    // Removes the submit listener so it no longer calls onClick after unbind.
    tvSubmitClickView.setOnClickListener(null);
    tvSubmitClickView = null;
  }
}
