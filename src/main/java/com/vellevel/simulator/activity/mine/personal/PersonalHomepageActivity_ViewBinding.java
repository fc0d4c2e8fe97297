/*
 * Binds the views of a profile homepage to fields of PersonalHomepageActivity and routes their
 * clicks to it, following the ButterKnife Unbinder contract. The constructor resolves every view
 * by resource id under a root view and assigns it to a field on the activity. For eleven views it
 * installs a DebouncingOnClickListener that forwards to target.onClick. Six of those are clickable
 * fields; the other five are click-only and are kept solely in this binding. unbind() may run
 * once: it nulls all activity fields, then detaches the eleven listeners and clears the binding's
 * view references.
 */
package com.vellevel.simulator.activity.mine.personal;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PersonalHomepageActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind(); a null value means the bindings are already
   * cleared.
   */
  private PersonalHomepageActivity target;

  /**
   * One field per view that got a click listener, including the five click-only views that have no
   * field on the activity, so unbind() can still reach them.
   */
  private View personEdView;
  private View ivAttentionView;
  private View ivMessageView;
  private View llLookView;
  private View tvCheckFlagView;
  private View personalBackView;
  private View llHomepageBackView;
  private View ivVisitingCardView;
  private View tvCopyAccountView;
  private View llPlayerAttentionView;
  private View llFansView;

  @UiThread
  public PersonalHomepageActivity_ViewBinding(PersonalHomepageActivity target) {
    // Convenience form that searches the window's decor view; it only works once the activity has
    // set its content view, otherwise the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonalHomepageActivity_ViewBinding(final PersonalHomepageActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType call throws, naming the field in the message, if the id is
    // absent or the view is not of the given class, so the layout must contain every one of these
    // ids.
    target.iv_share0 = Utils.findRequiredViewAsType(source, R.id.iv_share0, "field 'iv_share0'", ImageView.class);
    target.iv_share = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'iv_share'", ImageView.class);
    target.tv_come_num = Utils.findRequiredViewAsType(source, R.id.tv_come_num, "field 'tv_come_num'", TextView.class);
    target.iv_come_uicon = Utils.findRequiredViewAsType(source, R.id.iv_come_uicon, "field 'iv_come_uicon'", ImageView.class);
    target.iv_come_uicon1 = Utils.findRequiredViewAsType(source, R.id.iv_come_uicon1, "field 'iv_come_uicon1'", ImageView.class);
    target.iv_come_uicon2 = Utils.findRequiredViewAsType(source, R.id.iv_come_uicon2, "field 'iv_come_uicon2'", ImageView.class);
    target.iv_come_uicon3 = Utils.findRequiredViewAsType(source, R.id.iv_come_uicon3, "field 'iv_come_uicon3'", ImageView.class);
    target.iv_come_uicon4 = Utils.findRequiredViewAsType(source, R.id.iv_come_uicon4, "field 'iv_come_uicon4'", ImageView.class);
    target.personal_img = Utils.findRequiredViewAsType(source, R.id.personal_img, "field 'personal_img'", ImageView.class);
    target.personal_imgs = Utils.findRequiredViewAsType(source, R.id.personal_imgs, "field 'personal_imgs'", ImageView.class);
    target.tv_user_name = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tv_user_name'", TextView.class);
    target.tv_user_name1 = Utils.findRequiredViewAsType(source, R.id.tv_user_name1, "field 'tv_user_name1'", TextView.class);
    target.iv_img_tag0 = Utils.findRequiredViewAsType(source, R.id.iv_img_tag0, "field 'iv_img_tag0'", ImageView.class);
    target.iv_img_tag1 = Utils.findRequiredViewAsType(source, R.id.iv_img_tag1, "field 'iv_img_tag1'", ImageView.class);
    target.iv_img_tag2 = Utils.findRequiredViewAsType(source, R.id.iv_img_tag2, "field 'iv_img_tag2'", ImageView.class);
    target.tv_attention_count = Utils.findRequiredViewAsType(source, R.id.tv_attention_count, "field 'tv_attention_count'", TextView.class);
    target.tv_fans_count = Utils.findRequiredViewAsType(source, R.id.tv_fans_count, "field 'tv_fans_count'", TextView.class);
    target.tv_signature = Utils.findRequiredViewAsType(source, R.id.tv_signature, "field 'tv_signature'", TextView.class);
    target.tv_sex_flag = Utils.findRequiredViewAsType(source, R.id.tv_sex_flag, "field 'tv_sex_flag'", TextView.class);
    target.tv_city = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tv_city'", TextView.class);
    target.tv_has_perfect = Utils.findRequiredViewAsType(source, R.id.tv_has_perfect, "field 'tv_has_perfect'", TextView.class);
    // person_ed is both stored on the activity and made clickable, so it uses findRequiredView
    // plus castView instead of the single typed lookup.
    view = Utils.findRequiredView(source, R.id.person_ed, "field 'person_ed' and method 'onClick'");
    target.person_ed = Utils.castView(view, R.id.person_ed, "field 'person_ed'", TextView.class);
    personEdView = view;
    // All listeners in this class forward to the one onClick method with the clicked view as
    // argument; that method has to distinguish the sources itself. The debouncing base class
    // ignores rapid repeated clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Thirteen info text views, numbered 0 to 12, are bound in sequence with no click handling.
    target.tv_info_0 = Utils.findRequiredViewAsType(source, R.id.tv_info_0, "field 'tv_info_0'", TextView.class);
    target.tv_info_1 = Utils.findRequiredViewAsType(source, R.id.tv_info_1, "field 'tv_info_1'", TextView.class);
    target.tv_info_2 = Utils.findRequiredViewAsType(source, R.id.tv_info_2, "field 'tv_info_2'", TextView.class);
    target.tv_info_3 = Utils.findRequiredViewAsType(source, R.id.tv_info_3, "field 'tv_info_3'", TextView.class);
    target.tv_info_4 = Utils.findRequiredViewAsType(source, R.id.tv_info_4, "field 'tv_info_4'", TextView.class);
    target.tv_info_5 = Utils.findRequiredViewAsType(source, R.id.tv_info_5, "field 'tv_info_5'", TextView.class);
    target.tv_info_6 = Utils.findRequiredViewAsType(source, R.id.tv_info_6, "field 'tv_info_6'", TextView.class);
    target.tv_info_7 = Utils.findRequiredViewAsType(source, R.id.tv_info_7, "field 'tv_info_7'", TextView.class);
    target.tv_info_8 = Utils.findRequiredViewAsType(source, R.id.tv_info_8, "field 'tv_info_8'", TextView.class);
    target.tv_info_9 = Utils.findRequiredViewAsType(source, R.id.tv_info_9, "field 'tv_info_9'", TextView.class);
    target.tv_info_10 = Utils.findRequiredViewAsType(source, R.id.tv_info_10, "field 'tv_info_10'", TextView.class);
    target.tv_info_11 = Utils.findRequiredViewAsType(source, R.id.tv_info_11, "field 'tv_info_11'", TextView.class);
    target.tv_info_12 = Utils.findRequiredViewAsType(source, R.id.tv_info_12, "field 'tv_info_12'", TextView.class);
    // These two containers are stored for the activity to use and get no listeners here.
    target.ll_edit_view = Utils.findRequiredViewAsType(source, R.id.ll_edit_view, "field 'll_edit_view'", LinearLayout.class);
    target.rl_no_edit_view = Utils.findRequiredViewAsType(source, R.id.rl_no_edit_view, "field 'rl_no_edit_view'", RelativeLayout.class);
    // iv_attention, iv_message, ll_look_view and tv_check_flag follow the same pattern as
    // person_ed: typed field plus click forwarding.
    view = Utils.findRequiredView(source, R.id.iv_attention, "field 'iv_attention' and method 'onClick'");
    target.iv_attention = Utils.castView(view, R.id.iv_attention, "field 'iv_attention'", ImageView.class);
    ivAttentionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_message, "field 'iv_message' and method 'onClick'");
    target.iv_message = Utils.castView(view, R.id.iv_message, "field 'iv_message'", ImageView.class);
    ivMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_look_view, "field 'll_look_view' and method 'onClick'");
    target.ll_look_view = Utils.castView(view, R.id.ll_look_view, "field 'll_look_view'", LinearLayout.class);
    llLookView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_check_flag, "field 'tv_check_flag' and method 'onClick'");
    target.tv_check_flag = Utils.castView(view, R.id.tv_check_flag, "field 'tv_check_flag'", TextView.class);
    tvCheckFlagView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_birthday = Utils.findRequiredViewAsType(source, R.id.tv_birthday, "field 'tv_birthday'", TextView.class);
    target.tv_identity = Utils.findRequiredViewAsType(source, R.id.tv_identity, "field 'tv_identity'", TextView.class);
    target.ll_info_details = Utils.findRequiredViewAsType(source, R.id.ll_info_details, "field 'll_info_details'", LinearLayout.class);
    // The app bar, title bar, list, pager and refresh layout are library widget types; the lookup
    // fails if the layout declares a different class for these ids.
    target.app_bar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'app_bar'", AppBarLayout.class);
    target.rl_top_title_view = Utils.findRequiredViewAsType(source, R.id.rl_top_title_view, "field 'rl_top_title_view'", RelativeLayout.class);
    target.ll_more_view = Utils.findRequiredViewAsType(source, R.id.ll_more_view, "field 'll_more_view'", LinearLayout.class);
    target.rlv_more_info = Utils.findRequiredViewAsType(source, R.id.rlv_more_info, "field 'rlv_more_info'", RecyclerView.class);
    // line_more_info is stored as a plain View, so no type check is applied to it.
    target.line_more_info = Utils.findRequiredView(source, R.id.line_more_info, "field 'line_more_info'");
    // Field names differ from the ids here (rlv_tabtitle_view to rlvTabTitleView,
    // view_pager_dynamic to viewPager, refresh_layout to refreshFind); a layout id rename must
    // update these lookups.
    target.rlvTabTitleView = Utils.findRequiredViewAsType(source, R.id.rlv_tabtitle_view, "field 'rlvTabTitleView'", RecyclerView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager_dynamic, "field 'viewPager'", ViewPager.class);
    target.refreshFind = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshFind'", SmartRefreshLayout.class);
    // From here on, views are bound only for clicks: the description mentions just the method, no
    // activity field is assigned, and the binding's own field is the sole reference used to detach
    // the listener later.
    view = Utils.findRequiredView(source, R.id.personal_back, "method 'onClick'");
    personalBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // A second back control, separate from personal_back; both forward to the same onClick.
    view = Utils.findRequiredView(source, R.id.ll_homepage_back, "method 'onClick'");
    llHomepageBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_visiting_card, "method 'onClick'");
    ivVisitingCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_copy_account, "method 'onClick'");
    tvCopyAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_player_attention, "method 'onClick'");
    llPlayerAttentionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Last click-only view; all eleven listener views are now held by this binding for unbind().
    view = Utils.findRequiredView(source, R.id.ll_fans_view, "method 'onClick'");
    llFansView = view;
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
    PersonalHomepageActivity target = this.target;
    // A second call finds target null and throws, because the first call cleared it before doing
    // any other work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every view field the constructor assigned on the activity, including the six that
    // also have listeners, so the activity does not keep views after unbinding.
    target.iv_share0 = null;
    target.iv_share = null;
    target.tv_come_num = null;
    target.iv_come_uicon = null;
    target.iv_come_uicon1 = null;
    target.iv_come_uicon2 = null;
    target.iv_come_uicon3 = null;
    target.iv_come_uicon4 = null;
    target.personal_img = null;
    target.personal_imgs = null;
    target.tv_user_name = null;
    target.tv_user_name1 = null;
    target.iv_img_tag0 = null;
    target.iv_img_tag1 = null;
    target.iv_img_tag2 = null;
    target.tv_attention_count = null;
    target.tv_fans_count = null;
    target.tv_signature = null;
    target.tv_sex_flag = null;
    target.tv_city = null;
    target.tv_has_perfect = null;
    target.person_ed = null;
    target.tv_info_0 = null;
    target.tv_info_1 = null;
    target.tv_info_2 = null;
    target.tv_info_3 = null;
    target.tv_info_4 = null;
    target.tv_info_5 = null;
    target.tv_info_6 = null;
    target.tv_info_7 = null;
    target.tv_info_8 = null;
    target.tv_info_9 = null;
    target.tv_info_10 = null;
    target.tv_info_11 = null;
    target.tv_info_12 = null;
    target.ll_edit_view = null;
    target.rl_no_edit_view = null;
    target.iv_attention = null;
    target.iv_message = null;
    target.ll_look_view = null;
    target.tv_check_flag = null;
    target.tv_birthday = null;
    target.tv_identity = null;
    target.ll_info_details = null;
    target.app_bar = null;
    target.rl_top_title_view = null;
    target.ll_more_view = null;
    target.rlv_more_info = null;
    target.line_more_info = null;
    target.rlvTabTitleView = null;
    target.viewPager = null;
    target.refreshFind = null;

    // Listeners are detached here because each anonymous listener captures target; leaving them
    // attached would keep the activity reachable from its views.
    personEdView.setOnClickListener(null);
    personEdView = null;
    ivAttentionView.setOnClickListener(null);
    ivAttentionView = null;
    ivMessageView.setOnClickListener(null);
    ivMessageView = null;
    llLookView.setOnClickListener(null);
    llLookView = null;
    tvCheckFlagView.setOnClickListener(null);
    tvCheckFlagView = null;
    personalBackView.setOnClickListener(null);
    personalBackView = null;
    llHomepageBackView.setOnClickListener(null);
    llHomepageBackView = null;
    ivVisitingCardView.setOnClickListener(null);
    ivVisitingCardView = null;
    tvCopyAccountView.setOnClickListener(null);
    tvCopyAccountView = null;
    llPlayerAttentionView.setOnClickListener(null);
    llPlayerAttentionView = null;
    // Clearing these fields means a view reference is never left in the binding once unbind() has
    // finished.
    llFansView.setOnClickListener(null);
    llFansView = null;
  }
}
