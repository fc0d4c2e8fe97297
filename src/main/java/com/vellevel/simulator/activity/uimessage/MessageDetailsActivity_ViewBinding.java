/*
 * Looks up each view of MessageDetailsActivity by id and assigns it to the matching activity
 * field. Clickable views get a debouncing listener that forwards to the activity's onClick. The
 * clickable views are also kept in this object's own fields, so unbind can null the activity
 * fields, detach every listener and drop its references. unbind works once, and a second call
 * throws.
 */
package com.vellevel.simulator.activity.uimessage;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vellevel.simulator.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MessageDetailsActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind. That null is how a repeated unbind is detected.
     */
    private MessageDetailsActivity target;

    /**
     * Kept only so unbind can detach listeners. Three of them (iv_emjoi, ll_photo and ll_video)
     * exist only here and have no field on the activity.
     */
    private View llBackView;
    private View ivRightViewView;
    private View ivVoiceView;
    private View ivMoreView;
    private View tvSendView;
    private View ivEmojiView;
    private View llPhotoView;
    private View llVideoView;
    @UiThread
    public MessageDetailsActivity_ViewBinding(MessageDetailsActivity target) {
        // Searches the window's decor view, so every bound id must be somewhere in the activity's
        // view tree.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MessageDetailsActivity_ViewBinding(final MessageDetailsActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent, and the description string becomes part of
        // the error message. castView then checks that the found view is a LinearLayout.
        view = Utils.findRequiredView(source, R.id.ll_back, "field 'll_back' and method 'onClick'");
        target.ll_back = Utils.castView(view, R.id.ll_back, "field 'll_back'", LinearLayout.class);
        llBackView = view;
        // DebouncingOnClickListener drops further clicks on any debouncing listener until the main
        // thread runs its re-enable post, so a rapid double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Views with no click handler are found and cast in one call, and no reference is kept for
        // unbind.
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field \'tv_title\'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_right_view, "field 'iv_right_view' and method 'onClick'");
        target.iv_right_view = Utils.castView(view, R.id.iv_right_view, "field 'iv_right_view'", ImageView.class);
        ivRightViewView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.refreshFind = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshFind'", SmartRefreshLayout.class);
        target.rlv_view = Utils.findRequiredViewAsType(source, R.id.rlv_view, "field \'rlv_view\'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.iv_voice, "field 'iv_voice' and method 'onClick'");
        target.iv_voice = Utils.castView(view, R.id.iv_voice, "field 'iv_voice'", ImageView.class);
        ivVoiceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.edt_message = Utils.findRequiredViewAsType(source, R.id.edt_message, "field 'edt_message'", EditText.class);
        view = Utils.findRequiredView(source, R.id.iv_more, "field 'iv_more' and method 'onClick'");
        target.iv_more = Utils.castView(view, R.id.iv_more, "field 'iv_more'", ImageView.class);
        ivMoreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_send_message, "field 'tv_send_message' and method 'onClick'");
        target.tv_send_message = Utils.castView(view, R.id.tv_send_message, "field 'tv_send_message'", TextView.class);
        tvSendView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tv_record = Utils.findRequiredViewAsType(source, R.id.tv_record, "field 'tv_record'", TextView.class);
        target.rl_mode_view = Utils.findRequiredViewAsType(source, R.id.rl_mode_view, "field 'rl_mode_view'", RelativeLayout.class);
        // Bound for its click only. The activity has no field for this view.
        view = Utils.findRequiredView(source, R.id.iv_emjoi, "method 'onClick'");
        ivEmojiView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_photo, "method 'onClick'");
        llPhotoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_video, "method 'onClick'");
        llVideoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        MessageDetailsActivity target = this.target;
        // A second unbind fails here with an exception rather than touching views that were
        // already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ll_back = null;
        target.tv_title = null;
        target.iv_right_view = null;
        target.refreshFind = null;
        target.rlv_view = null;
        target.iv_voice = null;
        target.edt_message = null;
        target.iv_more = null;
        target.tv_send_message = null;
        target.tv_record = null;
        target.rl_mode_view = null;

        // Removing the listeners stops the views from reaching the activity through the anonymous
        // classes that call target.onClick.
        llBackView.setOnClickListener(null);
        llBackView = null;
        ivRightViewView.setOnClickListener(null);
        ivRightViewView = null;
        ivVoiceView.setOnClickListener(null);
        ivVoiceView = null;
        ivMoreView.setOnClickListener(null);
        ivMoreView = null;
        tvSendView.setOnClickListener(null);
        tvSendView = null;

        ivEmojiView.setOnClickListener(null);
        ivEmojiView = null;
        llPhotoView.setOnClickListener(null);
        llPhotoView = null;
        llVideoView.setOnClickListener(null);
        llVideoView = null;

    }
}
