/*
 * Wires PersonalHomepageActivity to its layout. Every field view is looked up by id under a root
 * view, checked against its declared class and assigned to the activity, and eleven views get
 * debouncing listeners that forward taps to PersonalHomepageActivity.onClick. Five of those
 * clickable views are also stored as activity fields, while the other six are hooked up for clicks
 * only and have no field. The clickable views are kept in this object so unbind can detach their
 * listeners after nulling the activity's fields. One binding supports one bind and one unbind; a
 * second unbind throws.
 */
package com.vellevel.simulator.activity.mine;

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

/**
 * Implements ButterKnife's Unbinder, so its owner releases the bindings through unbind.
 */
public class PersonalHomepageActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared by unbind; null marks a binding that has already been
     * released.
     */
    private PersonalHomepageActivity target;

    /**
     * One slot per clickable view, held only so unbind can remove that view's listener. The last
     * six have no matching field on the activity.
     */
    private View personEdView;
    private View ivAttentionView;
    private View tvCheckFlagView;
    private View llItemShopView;
    private View llItemPracticeView;
    private View personalBackView;
    private View llHomepageBackView;
    private View ivVisitingCardView;
    private View llItemWallView;
    private View llItemCirclesView;
    private View tvCopyAccountView;

    @UiThread
    public PersonalHomepageActivity_ViewBinding(PersonalHomepageActivity target) {
        // Uses the window's decor view as the search root, so an id anywhere in the activity
        // window can be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PersonalHomepageActivity_ViewBinding(final PersonalHomepageActivity target, View source) {
        this.target = target;

        // Reused as a temporary for each view that also needs a listener.
        View view;
        // findRequiredViewAsType throws when the id is missing from the layout or the view is not
        // of the given class. The description string is what that error reports, so it should
        // track the field name.
        target.iv_share0 = Utils.findRequiredViewAsType(source, R.id.iv_share0, "field 'iv_share0'", ImageView.class);
        target.iv_share = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'iv_share'", ImageView.class);
        // personal_img and person_ed are also bound by PersonalActivity's binding. The lookup is
        // limited to source, so each activity gets the view from its own hierarchy.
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
        target.tv_add_circles_count = Utils.findRequiredViewAsType(source, R.id.tv_add_circles_count, "field 'tv_add_circles_count'", TextView.class);
        target.tv_round_count = Utils.findRequiredViewAsType(source, R.id.tv_round_count, "field 'tv_round_count'", TextView.class);
        // The riv_ views are checked only as ImageView, so any ImageView subclass in the layout
        // passes.
        target.riv_img0 = Utils.findRequiredViewAsType(source, R.id.riv_img0, "field 'riv_img0'", ImageView.class);
        target.riv_img1 = Utils.findRequiredViewAsType(source, R.id.riv_img1, "field 'riv_img1'", ImageView.class);
        target.riv_img2 = Utils.findRequiredViewAsType(source, R.id.riv_img2, "field 'riv_img2'", ImageView.class);
        target.tv_in_wall = Utils.findRequiredViewAsType(source, R.id.tv_in_wall, "field 'tv_in_wall'", TextView.class);
        target.tv_practice_log = Utils.findRequiredViewAsType(source, R.id.tv_practice_log, "field 'tv_practice_log'", TextView.class);
        target.tv_my_circles = Utils.findRequiredViewAsType(source, R.id.tv_my_circles, "field 'tv_my_circles'", TextView.class);
        target.tv_has_perfect = Utils.findRequiredViewAsType(source, R.id.tv_has_perfect, "field 'tv_has_perfect'", TextView.class);
        // person_ed is bound both as a field and as a click source, so its view is stored twice:
        // in the activity, and in personEdView for unbind.
        view = Utils.findRequiredView(source, R.id.person_ed, "field 'person_ed' and method 'onClick'");
        target.person_ed = Utils.castView(view, R.id.person_ed, "field 'person_ed'", TextView.class);
        personEdView = view;
        // Each listener forwards the clicked view itself, so onClick receives the same View
        // instance that was bound.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The thirteen tv_info_ text views are bound in index order from 0 to 12, and none of them
        // gets a listener.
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
        target.ll_edit_view = Utils.findRequiredViewAsType(source, R.id.ll_edit_view, "field 'll_edit_view'", LinearLayout.class);
        target.rl_no_edit_view = Utils.findRequiredViewAsType(source, R.id.rl_no_edit_view, "field 'rl_no_edit_view'", RelativeLayout.class);
        // iv_attention, tv_check_flag, ll_item_shop and ll_item_practice follow the same
        // field-plus-listener pattern as person_ed.
        view = Utils.findRequiredView(source, R.id.iv_attention, "field 'iv_attention' and method 'onClick'");
        target.iv_attention = Utils.castView(view, R.id.iv_attention, "field 'iv_attention'", ImageView.class);
        ivAttentionView = view;
        // The anonymous listener captures the final target parameter. DebouncingOnClickListener
        // drops repeated clicks that arrive in quick succession before it calls onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // iv_message and rl_look_view are bound for display only, without listeners.
        target.iv_message = Utils.findRequiredViewAsType(source, R.id.iv_message, "field 'iv_message'", ImageView.class);
        target.rl_look_view = Utils.findRequiredViewAsType(source, R.id.rl_look_view, "field 'rl_look_view'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_check_flag, "field 'tv_check_flag' and method 'onClick'");
        target.tv_check_flag = Utils.castView(view, R.id.tv_check_flag, "field 'tv_check_flag'", TextView.class);
        tvCheckFlagView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tv_birthday = Utils.findRequiredViewAsType(source, R.id.tv_birthday, "field 'tv_birthday'", TextView.class);
        target.tv_identity = Utils.findRequiredViewAsType(source, R.id.tv_identity, "field 'tv_identity'", TextView.class);
        target.ll_info_details = Utils.findRequiredViewAsType(source, R.id.ll_info_details, "field 'll_info_details'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.ll_item_shop, "field 'll_item_shop' and method 'onClick'");
        target.ll_item_shop = Utils.castView(view, R.id.ll_item_shop, "field 'll_item_shop'", LinearLayout.class);
        llItemShopView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_item_practice, "field 'll_item_practice' and method 'onClick'");
        target.ll_item_practice = Utils.castView(view, R.id.ll_item_practice, "field 'll_item_practice'", LinearLayout.class);
        llItemPracticeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // app_bar is typed as the Material AppBarLayout and refreshFind as SmartRefreshLayout, so
        // the layout must use those classes or a subclass of them.
        target.app_bar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'app_bar'", AppBarLayout.class);
        target.rl_top_title_view = Utils.findRequiredViewAsType(source, R.id.rl_top_title_view, "field 'rl_top_title_view'", RelativeLayout.class);
        // These three fields are not named after their ids: rlvTabTitleView maps to
        // rlv_tabtitle_view, viewPager to view_pager_dynamic, and refreshFind to refresh_layout.
        // Renaming either side means updating the other.
        target.rlvTabTitleView = Utils.findRequiredViewAsType(source, R.id.rlv_tabtitle_view, "field 'rlvTabTitleView'", RecyclerView.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager_dynamic, "field 'viewPager'", ViewPager.class);
        target.refreshFind = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshFind'", SmartRefreshLayout.class);
        // From here on, views are bound for clicks only. The description names just the method, no
        // castView runs and nothing is assigned to the activity; the only reference kept is the
        // one unbind uses.
        view = Utils.findRequiredView(source, R.id.personal_back, "method 'onClick'");
        personalBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_homepage_back, "method 'onClick'");
        llHomepageBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_visiting_card, "method 'onClick'");
        ivVisitingCardView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_item_wall, "method 'onClick'");
        llItemWallView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_item_circles, "method 'onClick'");
        llItemCirclesView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // tv_copy_account gets the last listener, and unbind removes the listeners in this same
        // order.
        view = Utils.findRequiredView(source, R.id.tv_copy_account, "method 'onClick'");
        tvCopyAccountView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PersonalHomepageActivity target = this.target;
        // A repeated unbind throws instead of dereferencing views that were already set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first means the check above catches any later call, even one that
        // follows an exception partway through the steps below.
        this.target = null;

        // Each field the constructor assigned is nulled here, in the same order, so the activity
        // stops referencing its views; reading them afterwards yields null.
        target.iv_share0 = null;
        target.iv_share = null;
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
        target.tv_add_circles_count = null;
        target.tv_round_count = null;
        target.riv_img0 = null;
        target.riv_img1 = null;
        target.riv_img2 = null;
        target.tv_in_wall = null;
        target.tv_practice_log = null;
        target.tv_my_circles = null;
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
        target.rl_look_view = null;
        target.tv_check_flag = null;
        target.tv_birthday = null;
        target.tv_identity = null;
        target.ll_info_details = null;
        target.ll_item_shop = null;
        target.ll_item_practice = null;
        target.app_bar = null;
        target.rl_top_title_view = null;
        target.rlvTabTitleView = null;
        target.viewPager = null;
        target.refreshFind = null;

        // Removing each listener drops its captured reference to the activity, so the view tree no
        // longer keeps the activity reachable. The stored view is then released as well.
        personEdView.setOnClickListener(null);
        personEdView = null;
        ivAttentionView.setOnClickListener(null);
        ivAttentionView = null;
        tvCheckFlagView.setOnClickListener(null);
        tvCheckFlagView = null;
        llItemShopView.setOnClickListener(null);
        llItemShopView = null;
        llItemPracticeView.setOnClickListener(null);
        llItemPracticeView = null;
        personalBackView.setOnClickListener(null);
        personalBackView = null;
        llHomepageBackView.setOnClickListener(null);
        llHomepageBackView = null;
        ivVisitingCardView.setOnClickListener(null);
        ivVisitingCardView = null;
        llItemWallView.setOnClickListener(null);
        llItemWallView = null;
        llItemCirclesView.setOnClickListener(null);
        llItemCirclesView = null;
        tvCopyAccountView.setOnClickListener(null);
        tvCopyAccountView = null;
    }
}
