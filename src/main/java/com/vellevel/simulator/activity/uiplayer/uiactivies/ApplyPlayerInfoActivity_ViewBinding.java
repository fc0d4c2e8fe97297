/*
 * Binds ApplyPlayerInfoActivity by storing its title and end-time texts, a SmartRefreshLayout and
 * a RecyclerView in the activity's fields. The back row both becomes a field and forwards
 * debounced clicks to the activity's onClick. unbind, usable once, nulls the five fields and
 * removes the one listener.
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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ApplyPlayerInfoActivity_ViewBinding implements Unbinder {
  private ApplyPlayerInfoActivity target;

  /**
   * The only clickable view, kept so unbind can remove its listener.
   */
  private View llBackClickView;

  @UiThread
  public ApplyPlayerInfoActivity_ViewBinding(ApplyPlayerInfoActivity target) {
    // The decor view is the search root, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ApplyPlayerInfoActivity_ViewBinding(final ApplyPlayerInfoActivity target, View source) {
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
    // Fails with an exception if tv_end_time is absent or not a TextView.
    target.tv_end_time = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tv_end_time'", TextView.class);
    target.refreshFind = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshFind'", SmartRefreshLayout.class);
    target.rlv_apply_player = Utils.findRequiredViewAsType(source, R.id.rlv_apply_player, "field 'rlv_apply_player'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ApplyPlayerInfoActivity target = this.target;
    // Rejects a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_back = null;
    target.tv_title = null;
    target.tv_end_time = null;
    target.refreshFind = null;
    target.rlv_apply_player = null;

    // After this, the back row no longer calls into the activity.
    llBackClickView.setOnClickListener(null);
    llBackClickView = null;
  }
}
