/*
 * Connects a MineFragment's views to twenty of its fields and sends taps on fourteen views to the
 * fragment's single onClick. Twelve of the clickable views are also fragment fields. ll_me_collect
 * and ll_browsing_history are only click targets and are never stored on the fragment. The
 * constructor looks up every id under the supplied root view, in order, and stops at the first one
 * that is missing or of the wrong type. unbind nulls the twenty fields, then uses the fourteen
 * holders kept here to remove the listeners, and throws if called a second time.
 */
package com.vellevel.simulator.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vellevel.simulator.R;

public class MineFragment_ViewBinding implements Unbinder {
    private MineFragment target;

    /**
     * Holders for the fourteen clickable views, kept so unbind can clear listeners. Their names do
     * not match the ids: headClickView holds rl_head_view, for example.
     */
    private View headClickView;
    private View usericonClickView;
    private View sellerCenterClickView;
    private View meCardClickView;
    private View equipmentManageClickView;
    private View meInvitationClickView;
    private View meServiceClickView;
    private View meSetClickView;
    private View meConfigureClickView;
    private View msgInformClickView;
    private View contactsClickView;
    private View settingClickView;
    private View meCollectClickView;
    private View browsingHistoryClickView;

    /**
     * There is no constructor that finds the root itself, so source must be the view that contains
     * every id below.
     */
    @UiThread
    public MineFragment_ViewBinding(final MineFragment target, View source) {
        this.target = target;

        View view;
        // The description names the field headView while the id is rl_head_view, so a failure
        // message refers to the field.
        view = Utils.findRequiredView(source, R.id.rl_head_view, "field 'headView' and method 'onClick'");
        target.headView = Utils.castView(view, R.id.rl_head_view, "field 'headView'", RelativeLayout.class);
        headClickView = view;
        // Each debounced listener forwards to the same onClick, which has to branch on v, for
        // example on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // iv_head_arrows is bound for display only and gets no listener.
        target.iv_head_arrows = Utils.findRequiredViewAsType(source, R.id.iv_head_arrows, "field 'iv_head_arrows'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.iv_usericon, "field 'iv_usericon' and method 'onClick'");
        target.iv_usericon = Utils.castView(view, R.id.iv_usericon, "field 'iv_usericon'", ImageView.class);
        usericonClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // tv_useruser_name is taken as it stands from the id and the field.
        target.tv_useruser_name = Utils.findRequiredViewAsType(source, R.id.tv_useruser_name, "field 'tv_useruser_name'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_seller_center, "field 'll_seller_center' and method 'onClick'");
        target.ll_seller_center = Utils.castView(view, R.id.ll_seller_center, "field 'll_seller_center'", LinearLayout.class);
        sellerCenterClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_me_card, "field 'll_me_card' and method 'onClick'");
        target.ll_me_card = Utils.castView(view, R.id.ll_me_card, "field 'll_me_card'", LinearLayout.class);
        meCardClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_equipment_manage, "field 'll_equipment_manage' and method 'onClick'");
        target.ll_equipment_manage = Utils.castView(view, R.id.ll_equipment_manage, "field 'll_equipment_manage'", LinearLayout.class);
        equipmentManageClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_me_invitation, "field 'll_me_invitation' and method 'onClick'");
        target.ll_me_invitation = Utils.castView(view, R.id.ll_me_invitation, "field 'll_me_invitation'", LinearLayout.class);
        meInvitationClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_me_service, "field 'll_me_service' and method 'onClick'");
        target.ll_me_service = Utils.castView(view, R.id.ll_me_service, "field 'll_me_service'", LinearLayout.class);
        meServiceClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_me_set, "field 'll_me_set' and method 'onClick'");
        target.ll_me_set = Utils.castView(view, R.id.ll_me_set, "field 'll_me_set'", LinearLayout.class);
        meSetClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // ll_menu_view and ll_attention_view are stored without click handling, unlike the
        // surrounding rows.
        target.ll_menu_view = Utils.findRequiredViewAsType(source, R.id.ll_menu_view, "field 'll_menu_view'", LinearLayout.class);
        target.ll_attention_view = Utils.findRequiredViewAsType(source, R.id.ll_attention_view, "field 'll_attention_view'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.ll_me_configure, "field 'll_me_configure' and method 'onClick'");
        target.ll_me_configure = Utils.castView(view, R.id.ll_me_configure, "field 'll_me_configure'", LinearLayout.class);
        meConfigureClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // iv_vip_flag must be an ImageView, or the cast throws.
        target.iv_vip_flag = Utils.findRequiredViewAsType(source, R.id.iv_vip_flag, "field 'iv_vip_flag'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.ll_msg_inform, "field 'll_msg_inform' and method 'onClick'");
        target.ll_msg_inform = Utils.castView(view, R.id.ll_msg_inform, "field 'll_msg_inform'", LinearLayout.class);
        msgInformClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_contacts, "field 'll_contacts' and method 'onClick'");
        target.ll_contacts = Utils.castView(view, R.id.ll_contacts, "field 'll_contacts'", LinearLayout.class);
        contactsClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The two count views are only bound, so any text shown in them is set by the fragment.
        target.tv_attention_count = Utils.findRequiredViewAsType(source, R.id.tv_attention_count, "field 'tv_attention_count'", TextView.class);
        target.tv_fans_count = Utils.findRequiredViewAsType(source, R.id.tv_fans_count, "field 'tv_fans_count'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_setting, "field 'iv_setting' and method 'onClick'");
        target.iv_setting = Utils.castView(view, R.id.iv_setting, "field 'iv_setting'", ImageView.class);
        settingClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // tv_msg_count is the last field bound. Any failure earlier in this constructor leaves it
        // unset.
        target.tv_msg_count = Utils.findRequiredViewAsType(source, R.id.tv_msg_count, "field 'tv_msg_count'", TextView.class);
        // Only a click target: the view is found but never cast or assigned to the fragment, so
        // any view type is accepted and the description mentions only the method.
        view = Utils.findRequiredView(source, R.id.ll_me_collect, "method 'onClick'");
        meCollectClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Same pattern as ll_me_collect: the holder below is the only reference this class keeps.
        view = Utils.findRequiredView(source, R.id.ll_browsing_history, "method 'onClick'");
        browsingHistoryClickView = view;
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
        MineFragment target = this.target;
        // A null target means unbind already ran, so this call throws rather than touching cleared
        // state.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target before the fields makes any later call fail at the check above.
        this.target = null;

        // Nulls all twenty view fields on the fragment so it no longer pins the view hierarchy.
        target.headView = null;
        target.iv_head_arrows = null;
        target.iv_usericon = null;
        target.tv_useruser_name = null;
        target.ll_seller_center = null;
        target.ll_me_card = null;
        target.ll_equipment_manage = null;
        target.ll_me_invitation = null;
        target.ll_me_service = null;
        target.ll_me_set = null;
        target.ll_menu_view = null;
        target.ll_attention_view = null;
        target.ll_me_configure = null;
        target.iv_vip_flag = null;
        target.ll_msg_inform = null;
        target.ll_contacts = null;
        target.tv_attention_count = null;
        target.tv_fans_count = null;
        target.iv_setting = null;
        target.tv_msg_count = null;

        // Removes all fourteen listeners, so the views stop holding references to the fragment.
        headClickView.setOnClickListener(null);
        headClickView = null;
        usericonClickView.setOnClickListener(null);
        usericonClickView = null;
        sellerCenterClickView.setOnClickListener(null);
        sellerCenterClickView = null;
        meCardClickView.setOnClickListener(null);
        meCardClickView = null;
        equipmentManageClickView.setOnClickListener(null);
        equipmentManageClickView = null;
        meInvitationClickView.setOnClickListener(null);
        meInvitationClickView = null;
        meServiceClickView.setOnClickListener(null);
        meServiceClickView = null;
        meSetClickView.setOnClickListener(null);
        meSetClickView = null;
        meConfigureClickView.setOnClickListener(null);
        meConfigureClickView = null;
        msgInformClickView.setOnClickListener(null);
        msgInformClickView = null;
        contactsClickView.setOnClickListener(null);
        contactsClickView = null;
        settingClickView.setOnClickListener(null);
        settingClickView = null;
        // These last two views are reachable only through their holders, because they were never
        // stored on the fragment.
        meCollectClickView.setOnClickListener(null);
        meCollectClickView = null;
        browsingHistoryClickView.setOnClickListener(null);
        browsingHistoryClickView = null;
    }
}
