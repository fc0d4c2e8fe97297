/*
 * Connects MatchLeaderboardDetailActivity to its layout. The constructor looks up each required
 * view by id, casts it and stores it in the activity's field. The back and right-icon views also
 * get debouncing listeners that both call the activity's single onClick, which must tell them
 * apart by view id. unbind reverses this, leaves the activity's fields null, and may run only
 * once.
 */
package com.vellevel.simulator.activity.uigame;

import android.view.View;
import android.widget.ImageView;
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

public class MatchLeaderboardDetailActivity_ViewBinding implements Unbinder {
  private MatchLeaderboardDetailActivity target;

  private View llBackView;

  private View ivRightViewView;

  @UiThread
  public MatchLeaderboardDetailActivity_ViewBinding(MatchLeaderboardDetailActivity target) {
    // Searching from the window's decor view means the activity's content view must already be
    // set, or the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MatchLeaderboardDetailActivity_ViewBinding(final MatchLeaderboardDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from the layout; the quoted description names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'll_back' and method 'onClick'");
    target.ll_back = Utils.castView(view, R.id.ll_back, "field 'll_back'", LinearLayout.class);
    // Kept separately so unbind can still remove the listener after the activity's field has been
    // nulled.
    llBackView = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_right_view, "field 'iv_right_view' and method 'onClick'");
    target.iv_right_view = Utils.castView(view, R.id.iv_right_view, "field 'iv_right_view'", ImageView.class);
    ivRightViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_match_name = Utils.findRequiredViewAsType(source, R.id.tv_match_name, "field 'tv_match_name'", TextView.class);
    target.tv_track_name = Utils.findRequiredViewAsType(source, R.id.tv_track_name, "field 'tv_track_name'", TextView.class);
    target.refreshFind = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshFind'", SmartRefreshLayout.class);
    target.rlv_game_data = Utils.findRequiredViewAsType(source, R.id.rlv_game_data, "field 'rlv_game_data'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MatchLeaderboardDetailActivity target = this.target;
    // A second unbind throws instead of silently doing nothing, because target was nulled by the
    // first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_back = null;
    target.tv_title = null;
    target.iv_right_view = null;
    target.tv_match_name = null;
    target.tv_track_name = null;
    target.refreshFind = null;
    target.rlv_game_data = null;

    // Removing the listener drops the anonymous class's reference to the activity from the view.
    llBackView.setOnClickListener(null);
    llBackView = null;
    ivRightViewView.setOnClickListener(null);
    ivRightViewView = null;
  }
}
