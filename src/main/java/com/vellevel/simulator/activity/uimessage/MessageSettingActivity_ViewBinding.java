/*
 * Binds the message-settings screen's views to its activity and routes nine clickable views to the
 * activity's single onClick, passing the clicked view. These are the back button, five image views
 * and three rows. Three flag images and a LinearLayout are bound as fields without listeners, and
 * the title is bound the same way. The constructor throws on the first view that is missing or of
 * the wrong class. unbind may run once: it nulls the eleven activity fields and detaches all nine
 * listeners.
 */
package com.vellevel.simulator.activity.uimessage;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vellevel.simulator.R;

public class MessageSettingActivity_ViewBinding implements Unbinder {
    /**
     * Non-null only between construction and unbind; null is the already-cleared marker.
     */
    private MessageSettingActivity target;

    /**
     * One reference per clicked view. The three row views have no activity field, so without these
     * unbind could not detach their listeners.
     */
    private View llBackButton;
    private View ivMessageSwitchButton;
    private View ivSystemNotifButton;
    private View ivLikeSwitchButton;
    private View ivCommentSwitchButton;
    private View ivAttentionSwitchButton;
    private View rlSelectItem0Button;
    private View rlSelectItem1Button;
    private View rlSelectItem2Button;

    @UiThread
    public MessageSettingActivity_ViewBinding(MessageSettingActivity activity) {
        // Uses the window's decor view as the root, so the activity's content must already be
        // attached.
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public MessageSettingActivity_ViewBinding(final MessageSettingActivity activity, View source) {
        this.target = activity;

        View view;
        view = Utils.findRequiredView(source, R.id.ll_back, "field 'll_back' and method 'onClick'");
        activity.ll_back = Utils.castView(view, R.id.ll_back, "field 'll_back'", LinearLayout.class);
        llBackButton = view;
        // Debounced: a repeat click before the main thread re-enables the listener is dropped, so
        // a double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                activity.onClick(p0);
            }
        });
        activity.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        // The view is looked up once and used for both the field and the listener. castView throws
        // if it is not an ImageView.
        view = Utils.findRequiredView(source, R.id.iv_message_switch, "field 'iv_message_switch' and method 'onClick'");
        activity.iv_message_switch = Utils.castView(view, R.id.iv_message_switch, "field 'iv_message_switch'", ImageView.class);
        ivMessageSwitchButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                activity.onClick(p0);
            }
        });
        // ll_switch_view must be a LinearLayout. It is bound as a field only, with no listener.
        activity.ll_switch_view = Utils.findRequiredViewAsType(source, R.id.ll_switch_view, "field 'll_switch_view'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_system_notif, "field 'iv_system_notif' and method 'onClick'");
        activity.iv_system_notif = Utils.castView(view, R.id.iv_system_notif, "field 'iv_system_notif'", ImageView.class);
        ivSystemNotifButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                activity.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_like_switch, "field 'iv_like_switch' and method 'onClick'");
        activity.iv_like_switch = Utils.castView(view, R.id.iv_like_switch, "field 'iv_like_switch'", ImageView.class);
        ivLikeSwitchButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                activity.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_comment_switch, "field 'iv_comment_switch' and method 'onClick'");
        activity.iv_comment_switch = Utils.castView(view, R.id.iv_comment_switch, "field 'iv_comment_switch'", ImageView.class);
        ivCommentSwitchButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                activity.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_attention_switch, "field 'iv_attention_switch' and method 'onClick'");
        activity.iv_attention_switch = Utils.castView(view, R.id.iv_attention_switch, "field 'iv_attention_switch'", ImageView.class);
        ivAttentionSwitchButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                activity.onClick(p0);
            }
        });
        // The three flag images are fields only; no listener is attached to them here.
        activity.iv_select_flag0 = Utils.findRequiredViewAsType(source, R.id.iv_select_flag0, "field 'iv_select_flag0'", ImageView.class);
        activity.iv_select_flag1 = Utils.findRequiredViewAsType(source, R.id.iv_select_flag1, "field 'iv_select_flag1'", ImageView.class);
        activity.iv_select_flag2 = Utils.findRequiredViewAsType(source, R.id.iv_select_flag2, "field 'iv_select_flag2'", ImageView.class);
        // Rows 0 to 2 are bound for clicks only, so no activity field is set for them.
        view = Utils.findRequiredView(source, R.id.rl_select_item0, "method 'onClick'");
        rlSelectItem0Button = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                activity.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_select_item1, "method 'onClick'");
        rlSelectItem1Button = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                activity.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_select_item2, "method 'onClick'");
        rlSelectItem2Button = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                activity.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MessageSettingActivity target = this.target;
        // A second call throws here, because the first call nulled target before doing anything
        // else.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After these, the eleven view fields on the activity read null.
        target.ll_back = null;
        target.tv_title = null;
        target.iv_message_switch = null;
        target.ll_switch_view = null;
        target.iv_system_notif = null;
        target.iv_like_switch = null;
        target.iv_comment_switch = null;
        target.iv_attention_switch = null;
        target.iv_select_flag0 = null;
        target.iv_select_flag1 = null;
        target.iv_select_flag2 = null;

        // Each pair removes the listener, which releases the activity captured by the listener's
        // anonymous class, and then drops this binding's view reference.
        llBackButton.setOnClickListener(null);
        llBackButton = null;
        ivMessageSwitchButton.setOnClickListener(null);
        ivMessageSwitchButton = null;
        ivSystemNotifButton.setOnClickListener(null);
        ivSystemNotifButton = null;
        ivLikeSwitchButton.setOnClickListener(null);
        ivLikeSwitchButton = null;
        ivCommentSwitchButton.setOnClickListener(null);
        ivCommentSwitchButton = null;
        ivAttentionSwitchButton.setOnClickListener(null);
        ivAttentionSwitchButton = null;
        rlSelectItem0Button.setOnClickListener(null);
        rlSelectItem0Button = null;
        rlSelectItem1Button.setOnClickListener(null);
        rlSelectItem1Button = null;
        rlSelectItem2Button.setOnClickListener(null);
        rlSelectItem2Button = null;
    }
}
