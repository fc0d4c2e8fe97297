/*
 * Finds the player screen's views in the layout tree `source` and stores them in fields of the
 * given PlayerFragment. Clicks on the search and message icons are sent to the fragment's onClick.
 * The constructor does every lookup at once and keeps its own references to the two clickable
 * views, so that unbind can later remove their listeners and clear each field it set. Each
 * instance binds one fragment once: unbind may run only one time, and a second call throws.
 */
package com.vellevel.simulator.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vellevel.simulator.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.stx.xhb.androidx.XBanner;

public class PlayerFragment_ViewBinding implements Unbinder {
  /**
   * Fragment that receives the views; it is set to null by unbind, which is how a repeated unbind
   * is detected.
   */
  private PlayerFragment target;

  /**
   * Search icon, held here only so unbind can remove its click listener.
   */
  private View view7f090377;

  /**
   * Message icon, held here only so unbind can remove its click listener.
   */
  private View view7f090376;

  /**
   * Must run on the UI thread, after the fragment's layout has been inflated into source; a
   * missing id or a view of the wrong class makes the ButterKnife lookup throw
   * IllegalStateException, quoting the description string.
   */
  @UiThread
  public PlayerFragment_ViewBinding(final PlayerFragment target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the listener, so the icon stored on the fragment is the
    // same view that receives clicks.
    view = Utils.findRequiredView(source, R.id.iv_player_search, "field 'playerSearch' and method 'onClick'");
    target.playerSearch = Utils.castView(view, R.id.iv_player_search, "field 'playerSearch'", ImageView.class);
    view7f090377 = view;
    // The debouncing listener drops a tap that arrives before the previous one has been handled,
    // so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The fragment gets the tapped view as v and must tell the two icons apart itself, since
        // both share this one method.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_player_message, "field 'playerMessage' and method 'onClick'");
    target.playerMessage = Utils.castView(view, R.id.iv_player_message, "field 'playerMessage'", ImageView.class);
    view7f090376 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The remaining views are bound as fields only, with no click handling; each lookup also
    // checks the view's class.
    target.tv_msg_count = Utils.findRequiredViewAsType(source, R.id.tv_msg_count, "field 'tv_msg_count'", TextView.class);
    target.id_player_topview = Utils.findRequiredViewAsType(source, R.id.id_player_topview, "field 'id_player_topview'", RelativeLayout.class);
    target.xbanner_view = Utils.findRequiredViewAsType(source, R.id.xbanner_view, "field 'xbanner_view'", XBanner.class);
    target.rlv_menu_view = Utils.findRequiredViewAsType(source, R.id.rlv_menu_view, "field 'rlv_menu_view'", RecyclerView.class);
    target.id_title_player = Utils.findRequiredViewAsType(source, R.id.id_title_player, "field 'id_title_player'", RelativeLayout.class);
    target.rlvTabTitleView = Utils.findRequiredViewAsType(source, R.id.rlv_tabtitle_view, "field 'rlvTabTitleView'", RecyclerView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager_player, "field 'viewPager'", ViewPager.class);
    target.refreshFind = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshFind'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlayerFragment target = this.target;
    // A second unbind, or one on a binding whose fragment was already cleared, fails here instead
    // of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped first, so the guard above trips on any later call even if
    // clearing the fields below throws.
    this.target = null;

    target.playerSearch = null;
    target.playerMessage = null;
    target.tv_msg_count = null;
    target.id_player_topview = null;
    target.xbanner_view = null;
    target.rlv_menu_view = null;
    target.id_title_player = null;
    target.rlvTabTitleView = null;
    target.viewPager = null;
    target.refreshFind = null;

    // The anonymous listeners capture target, so they are detached here; otherwise views that
    // outlive the fragment would keep it reachable.
    view7f090377.setOnClickListener(null);
    view7f090377 = null;
    view7f090376.setOnClickListener(null);
    view7f090376 = null;
  }
}
