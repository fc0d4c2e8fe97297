/*
 * Binds ActivitiesPracticeInfoActivity by finding the back row, title, a SmartRefreshLayout and a
 * RecyclerView and writing them into the activity. Only the back row gets a click listener, which
 * forwards to the activity's onClick. unbind clears those four fields and that listener, and
 * throws if called again.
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

public class ActivitiesPracticeInfoActivity_ViewBinding implements Unbinder {
  private ActivitiesPracticeInfoActivity target;

  /**
   * The sole listener view, held so unbind can detach it.
   */
  private View llBackClickView;

  @UiThread
  public ActivitiesPracticeInfoActivity_ViewBinding(ActivitiesPracticeInfoActivity target) {
    // Uses the decor view as root, so the content view must already be in place.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivitiesPracticeInfoActivity_ViewBinding(final ActivitiesPracticeInfoActivity target,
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
    // Throws if the refresh_layout view is missing or is not a SmartRefreshLayout; otherwise it is
    // stored in refreshFind.
    target.refreshFind = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshFind'", SmartRefreshLayout.class);
    target.rlv_practice_info = Utils.findRequiredViewAsType(source, R.id.rlv_practice_info, "field 'rlv_practice_info'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivitiesPracticeInfoActivity target = this.target;
    // A second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_back = null;
    target.tv_title = null;
    target.refreshFind = null;
    target.rlv_practice_info = null;

    llBackClickView.setOnClickListener(null);
    llBackClickView = null;
  }
}
