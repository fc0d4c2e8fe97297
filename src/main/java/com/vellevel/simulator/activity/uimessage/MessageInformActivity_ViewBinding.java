/*
 * Binds the message-inform screen's views to its activity and sends clicks from eight views to the
 * activity's single onClick, passing the clicked view. Two of the clicked views are also stored as
 * activity fields; the other six are held only by this binding. The constructor throws on the
 * first view that is missing or of the wrong class, and earlier assignments stay in place. unbind
 * may run once: it nulls the nine activity fields and detaches all eight listeners.
 */
package com.vellevel.simulator.activity.uimessage;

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

public class MessageInformActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind; a null value means the binding is already
     * cleared.
     */
    private MessageInformActivity target;

    /**
     * Eight references, one per clicked view. Six of these views have no activity field, so only
     * these references let unbind reach their listeners.
     */
    private View llBackButton;
    private View ivDeleteMsgButton;
    private View rlTitleView0Button;
    private View rlTitleView1Button;
    private View ivMailListButton;
    private View ivSettFlagButton;
    private View tvGoOpenButton;
    private View ivDeleteImgButton;

    @UiThread
    public MessageInformActivity_ViewBinding(MessageInformActivity activity) {
        // Searches the window's decor view, so this works only once the activity's content is
        // attached to its window.
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public MessageInformActivity_ViewBinding(final MessageInformActivity activity, View source) {
        this.target = activity;

        View view;
        // Lookups run in this order. If one throws, the fields and listeners set before it remain.
        view = Utils.findRequiredView(source, R.id.ll_back, "field 'll_back' and method 'onClick'");
        activity.ll_back = Utils.castView(view, R.id.ll_back, "field 'll_back'", LinearLayout.class);
        llBackButton = view;
        // Debounced: further clicks are ignored until the main thread re-enables the listener, so
        // a quick double tap calls onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                activity.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_delete_msg, "field 'iv_delete_msg' and method 'onClick'");
        activity.iv_delete_msg = Utils.castView(view, R.id.iv_delete_msg, "field 'iv_delete_msg'", ImageView.class);
        ivDeleteMsgButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                activity.onClick(p0);
            }
        });
        activity.tv_title0 = Utils.findRequiredViewAsType(source, R.id.tv_title0, "field 'tv_title0'", TextView.class);
        activity.tv_title1 = Utils.findRequiredViewAsType(source, R.id.tv_title1, "field 'tv_title1'", TextView.class);
        // line_view0 and line_view1 are fetched without a cast, so a view of any class satisfies
        // them.
        activity.line_view0 = Utils.findRequiredView(source, R.id.line_view0, "field 'line_view0'");
        activity.line_view1 = Utils.findRequiredView(source, R.id.line_view1, "field 'line_view1'");
        activity.tv_msg_count = Utils.findRequiredViewAsType(source, R.id.tv_msg_count, "field 'tv_msg_count'", TextView.class);
        activity.tv_dynamic_count = Utils.findRequiredViewAsType(source, R.id.tv_dynamic_count, "field 'tv_dynamic_count'", TextView.class);
        // rl_notification_view must be a RelativeLayout, or the typed lookup throws.
        activity.rl_notification_view = Utils.findRequiredViewAsType(source, R.id.rl_notification_view, "field 'rl_notification_view'", RelativeLayout.class);
        // From here on, views are bound for clicks only and no activity field is set for them.
        view = Utils.findRequiredView(source, R.id.rl_title_view0, "method 'onClick'");
        rlTitleView0Button = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                activity.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_title_view1, "method 'onClick'");
        rlTitleView1Button = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                activity.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_mail_list, "method 'onClick'");
        ivMailListButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                activity.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_sett_flag, "method 'onClick'");
        ivSettFlagButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                activity.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_go_open, "method 'onClick'");
        tvGoOpenButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                activity.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_delete_img, "method 'onClick'");
        ivDeleteImgButton = view;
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
        MessageInformActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulled first, so a second unbind hits the check above and throws.
        this.target = null;

        // Only the nine field-backed views are cleared here; the click-only views are handled
        // through this binding's own references below.
        target.ll_back = null;
        target.iv_delete_msg = null;
        target.tv_title0 = null;
        target.tv_title1 = null;
        target.line_view0 = null;
        target.line_view1 = null;
        target.tv_msg_count = null;
        target.tv_dynamic_count = null;
        target.rl_notification_view = null;

        // Detaching each listener releases the activity captured by the anonymous listener; then
        // the binding's view reference is dropped.
        llBackButton.setOnClickListener(null);
        llBackButton = null;
        ivDeleteMsgButton.setOnClickListener(null);
        ivDeleteMsgButton = null;
        rlTitleView0Button.setOnClickListener(null);
        rlTitleView0Button = null;
        rlTitleView1Button.setOnClickListener(null);
        rlTitleView1Button = null;
        ivMailListButton.setOnClickListener(null);
        ivMailListButton = null;
        ivSettFlagButton.setOnClickListener(null);
        ivSettFlagButton = null;
        tvGoOpenButton.setOnClickListener(null);
        tvGoOpenButton = null;
        ivDeleteImgButton.setOnClickListener(null);
        ivDeleteImgButton = null;
    }
}
