/*
 * Connects the article detail layout to PlayerArticleDetailsActivityTemp. The constructor looks up
 * each required view under a root view, casts it to the type of the matching activity field and
 * assigns it. For the eleven clickable views it also keeps the view in a private field and
 * attaches a debounced listener that forwards to the activity's single onClick. unbind undoes this
 * by nulling every activity field and detaching each stored listener, so one instance serves
 * exactly one bind and unbind cycle.
 */
package com.vellevel.simulator.activity.uiplayer;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vellevel.simulator.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import xyz.doikki.videoplayer.player.VideoView;

/**
 * Implements Butter Knife's Unbinder, so whoever holds this object can release the views and
 * listeners through unbind.
 */
public class PlayerArticleDetailsActivityTemp_ViewBinding implements Unbinder {
  /**
   * Stays set from construction until unbind; unbind nulls it and checks for null to detect a
   * second call.
   */
  private PlayerArticleDetailsActivityTemp target;

  /**
   * Kept only so unbind can detach the listener set in the constructor; the ten view fields that
   * follow serve the same purpose for their own clickable views.
   */
  private View llBackView;

  private View ivRightView;

  private View ivAuthorView;

  private View tvAuthorView;

  private View ivFollowView;

  private View llLikeView;

  private View tvCheckView;

  private View tvInputView;

  private View ivCommentView;

  private View ivCollectView;

  private View ivShareView;

  @UiThread
  public PlayerArticleDetailsActivityTemp_ViewBinding(PlayerArticleDetailsActivityTemp target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PlayerArticleDetailsActivityTemp_ViewBinding(final PlayerArticleDetailsActivityTemp target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException, quoting the description string, if ll_back is
    // absent; castView then throws if the view is not a LinearLayout. Each clickable view below
    // follows the same find, cast, store and listen steps.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'll_back' and method 'onClick'");
    target.ll_back = Utils.castView(view, R.id.ll_back, "field 'll_back'", LinearLayout.class);
    llBackView = view;
    // The debouncing listener drops a click that arrives before the main thread has run the
    // re-enable step posted after the previous click, so a double tap calls onClick once. Every
    // listener in this class calls the same target.onClick with the clicked view, so that method
    // has to tell the views apart itself.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // A view with no click handler is found and cast in one step, and no reference is kept here
    // because there is no listener to remove later.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_right_view, "field 'iv_right_view' and method 'onClick'");
    target.iv_right_view = Utils.castView(view, R.id.iv_right_view, "field 'iv_right_view'", ImageView.class);
    ivRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", NestedScrollView.class);
    target.rl_pay_view = Utils.findRequiredViewAsType(source, R.id.rl_pay_view, "field 'rl_pay_view'", RelativeLayout.class);
    // The field name differs from the id: R.id.video_player is bound to playPlayer, so renaming
    // either side must keep this pairing.
    target.playPlayer = Utils.findRequiredViewAsType(source, R.id.video_player, "field 'playPlayer'", VideoView.class);
    target.tv_article_title = Utils.findRequiredViewAsType(source, R.id.tv_article_title, "field 'tv_article_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_author_icon, "field 'iv_author_icon' and method 'onClick'");
    target.iv_author_icon = Utils.castView(view, R.id.iv_author_icon, "field 'iv_author_icon'", ImageView.class);
    ivAuthorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_author_name, "field 'tv_author_name' and method 'onClick'");
    target.tv_author_name = Utils.castView(view, R.id.tv_author_name, "field 'tv_author_name'", TextView.class);
    tvAuthorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_follow, "field 'iv_follow' and method 'onClick'");
    target.iv_follow = Utils.castView(view, R.id.iv_follow, "field 'iv_follow'", ImageView.class);
    ivFollowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_publish_time = Utils.findRequiredViewAsType(source, R.id.tv_publish_time, "field 'tv_publish_time'", TextView.class);
    target.tv_read_count = Utils.findRequiredViewAsType(source, R.id.tv_read_count, "field 'tv_read_count'", TextView.class);
    target.iv_article_img = Utils.findRequiredViewAsType(source, R.id.iv_article_img, "field 'iv_article_img'", ImageView.class);
    target.tv_article_details = Utils.findRequiredViewAsType(source, R.id.tv_article_details, "field 'tv_article_details'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_like_view, "field 'll_like_view' and method 'onClick'");
    target.ll_like_view = Utils.castView(view, R.id.ll_like_view, "field 'll_like_view'", LinearLayout.class);
    llLikeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.iv_like_state = Utils.findRequiredViewAsType(source, R.id.iv_like_state, "field 'iv_like_state'", ImageView.class);
    target.tv_like_count = Utils.findRequiredViewAsType(source, R.id.tv_like_count, "field 'tv_like_count'", TextView.class);
    target.rlv_article_recommend = Utils.findRequiredViewAsType(source, R.id.rlv_article_recommend, "field 'rlv_article_recommend'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_check_more, "field 'tv_check_more' and method 'onClick'");
    target.tv_check_more = Utils.castView(view, R.id.tv_check_more, "field 'tv_check_more'", TextView.class);
    tvCheckView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_tag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'tv_tag'", TextView.class);
    target.tv_article_comment = Utils.findRequiredViewAsType(source, R.id.tv_article_comment, "field 'tv_article_comment'", TextView.class);
    target.tv_no_comment = Utils.findRequiredViewAsType(source, R.id.tv_no_comment, "field 'tv_no_comment'", TextView.class);
    target.ll_comment_info = Utils.findRequiredViewAsType(source, R.id.ll_comment_info, "field 'll_comment_info'", LinearLayout.class);
    // R.id.refresh_layout is bound to refreshFind, another place where the field name does not
    // follow the id.
    target.refreshFind = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshFind'", SmartRefreshLayout.class);
    target.rlv_article_comment = Utils.findRequiredViewAsType(source, R.id.rlv_article_comment, "field 'rlv_article_comment'", RecyclerView.class);
    // The ids tv_input_commnet and iv_comment_falg are spelled this way in the layout, in the
    // activity fields and in the description strings. Changing the spelling needs matching edits
    // in all three places.
    view = Utils.findRequiredView(source, R.id.tv_input_commnet, "field 'tv_input_commnet' and method 'onClick'");
    target.tv_input_commnet = Utils.castView(view, R.id.tv_input_commnet, "field 'tv_input_commnet'", TextView.class);
    tvInputView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_comment_falg, "field 'iv_comment_falg' and method 'onClick'");
    target.iv_comment_falg = Utils.castView(view, R.id.iv_comment_falg, "field 'iv_comment_falg'", ImageView.class);
    ivCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_collect, "field 'iv_collect' and method 'onClick'");
    target.iv_collect = Utils.castView(view, R.id.iv_collect, "field 'iv_collect'", ImageView.class);
    ivCollectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'iv_share' and method 'onClick'");
    target.iv_share = Utils.castView(view, R.id.iv_share, "field 'iv_share'", ImageView.class);
    ivShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_load_finish = Utils.findRequiredViewAsType(source, R.id.tv_load_finish, "field 'tv_load_finish'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies target into a local and clears the field first, so a second unbind finds null and
    // throws IllegalStateException instead of running the cleanup twice.
    PlayerArticleDetailsActivityTemp target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the activity's view fields so it no longer refers to the layout; any code in the
    // activity that reads them after unbind sees null.
    target.ll_back = null;
    target.tv_title = null;
    target.iv_right_view = null;
    target.scrollView = null;
    target.rl_pay_view = null;
    target.playPlayer = null;
    target.tv_article_title = null;
    target.iv_author_icon = null;
    target.tv_author_name = null;
    target.iv_follow = null;
    target.tv_publish_time = null;
    target.tv_read_count = null;
    target.iv_article_img = null;
    target.tv_article_details = null;
    target.ll_like_view = null;
    target.iv_like_state = null;
    target.tv_like_count = null;
    target.rlv_article_recommend = null;
    target.tv_check_more = null;
    target.tv_tag = null;
    target.tv_article_comment = null;
    target.tv_no_comment = null;
    target.ll_comment_info = null;
    target.refreshFind = null;
    target.rlv_article_comment = null;
    target.tv_input_commnet = null;
    target.iv_comment_falg = null;
    target.iv_collect = null;
    target.iv_share = null;
    target.tv_load_finish = null;

    // Each anonymous listener captured target, so removing them stops the views from keeping the
    // activity reachable and stops later clicks from reaching onClick on an unbound activity.
    llBackView.setOnClickListener(null);
    llBackView = null;
    ivRightView.setOnClickListener(null);
    ivRightView = null;
    ivAuthorView.setOnClickListener(null);
    ivAuthorView = null;
    tvAuthorView.setOnClickListener(null);
    tvAuthorView = null;
    ivFollowView.setOnClickListener(null);
    ivFollowView = null;
    llLikeView.setOnClickListener(null);
    llLikeView = null;
    tvCheckView.setOnClickListener(null);
    tvCheckView = null;
    tvInputView.setOnClickListener(null);
    tvInputView = null;
    ivCommentView.setOnClickListener(null);
    ivCommentView = null;
    ivCollectView.setOnClickListener(null);
    ivCollectView = null;
    ivShareView.setOnClickListener(null);
    ivShareView = null;
  }
}
