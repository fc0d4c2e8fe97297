/*
 * Binds the chat detail screen's views from a root view into the activity's fields: the title bar,
 * the message list with its refresh layout, the input row, and the record, mode, frame and wave
 * views. Eight views get a debouncing listener that forwards the click to the activity's single
 * onClick. The private view fields record exactly those eight views, so unbind can detach every
 * listener after it nulls the thirteen activity fields. Every lookup is required and type-checked,
 * so the layout must contain each id, and unbind may be called only once.
 */
package com.vellevel.simulator.activity.uimessage;

import android.view.View;
import android.widget.FrameLayout;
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
import com.vellevel.simulator.inputface.TIMMentionEditText;
import com.vellevel.simulator.widget.uiview.WaveView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class IMChatDetailsActivity_ViewBinding implements Unbinder {
    private IMChatDetailsActivity target;

    /**
     * Eight clickable views, kept in binding order so unbind can remove each listener. The last
     * three have no field on the activity.
     */
    private View view7f090410;
    private View view7f090383;
    private View view7f0903cc;
    private View view7f090369;
    private View view7f0909e1;
    private View view7f09032c;
    private View view7f090469;
    private View view7f09049a;

    @UiThread
    public IMChatDetailsActivity_ViewBinding(IMChatDetailsActivity target) {
        // The decor view is the root, so the content view must already be set, or the first lookup
        // throws.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public IMChatDetailsActivity_ViewBinding(final IMChatDetailsActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws with this description when ll_back is missing under source, so
        // the failure happens at bind time.
        view = Utils.findRequiredView(source, R.id.ll_back, "field 'll_back' and method 'onClick'");
        target.ll_back = Utils.castView(view, R.id.ll_back, "field 'll_back'", LinearLayout.class);
        view7f090410 = view;
        // The listener captures the final target, so it keeps the activity reachable until unbind
        // clears it. The debouncing base class passes on one click of a rapid burst.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_right_view, "field 'iv_right_view' and method 'onClick'");
        target.iv_right_view = Utils.castView(view, R.id.iv_right_view, "field 'iv_right_view'", ImageView.class);
        view7f090383 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Every listener here calls the same onClick with the clicked view, so that method
                // must branch on the view it receives.
                target.onClick(p0);
            }
        });
        target.refreshFind = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshFind'", SmartRefreshLayout.class);
        target.rlv_view = Utils.findRequiredViewAsType(source, R.id.rlv_view, "field 'rlv_view'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.iv_voice, "field 'iv_voice' and method 'onClick'");
        target.iv_voice = Utils.castView(view, R.id.iv_voice, "field 'iv_voice'", ImageView.class);
        view7f0903cc = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The view with id edt_message is stored as mTextInput and must be a TIMMentionEditText,
        // or findRequiredViewAsType throws.
        target.mTextInput = Utils.findRequiredViewAsType(source, R.id.edt_message, "field 'mTextInput'", TIMMentionEditText.class);
        view = Utils.findRequiredView(source, R.id.iv_more, "field 'iv_more' and method 'onClick'");
        target.iv_more = Utils.castView(view, R.id.iv_more, "field 'iv_more'", ImageView.class);
        view7f090369 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The send button is both stored on the activity and clickable, so unbind clears it in
        // both places.
        view = Utils.findRequiredView(source, R.id.tv_send_message, "field 'tv_send_message' and method 'onClick'");
        target.tv_send_message = Utils.castView(view, R.id.tv_send_message, "field 'tv_send_message'", TextView.class);
        view7f0909e1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The record text, the mode layout, the frame and the wave view are only looked up. They
        // get no listener, so unbind only nulls them.
        target.tv_record = Utils.findRequiredViewAsType(source, R.id.tv_record, "field 'tv_record'", TextView.class);
        target.rl_mode_view = Utils.findRequiredViewAsType(source, R.id.rl_mode_view, "field 'rl_mode_view'", RelativeLayout.class);
        target.faceMframe = Utils.findRequiredViewAsType(source, R.id.face_mframe, "field 'faceMframe'", FrameLayout.class);
        target.waveview = Utils.findRequiredViewAsType(source, R.id.waveview, "field 'waveview'", WaveView.class);
        // The emoji icon and the photo and video layouts, here and below, are bound only for their
        // clicks. Their sole references are the private fields.
        view = Utils.findRequiredView(source, R.id.iv_emjoi, "method 'onClick'");
        view7f09032c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_photo, "method 'onClick'");
        view7f090469 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_video, "method 'onClick'");
        view7f09049a = view;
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
        IMChatDetailsActivity target = this.target;
        if (target == null) {
            // A second unbind fails here, because the first call cleared target.
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields, so the guard treats any later call as a repeat.
        this.target = null;

        target.ll_back = null;
        target.tv_title = null;
        target.iv_right_view = null;
        target.refreshFind = null;
        target.rlv_view = null;
        target.iv_voice = null;
        target.mTextInput = null;
        target.iv_more = null;
        target.tv_send_message = null;
        target.tv_record = null;
        target.rl_mode_view = null;
        target.faceMframe = null;
        target.waveview = null;

        // Removing all eight listeners drops the captured activity from the views, which may
        // outlive the activity.
        view7f090410.setOnClickListener(null);
        view7f090410 = null;
        view7f090383.setOnClickListener(null);
        view7f090383 = null;
        view7f0903cc.setOnClickListener(null);
        view7f0903cc = null;
        view7f090369.setOnClickListener(null);
        view7f090369 = null;
        view7f0909e1.setOnClickListener(null);
        view7f0909e1 = null;
        view7f09032c.setOnClickListener(null);
        view7f09032c = null;
        view7f090469.setOnClickListener(null);
        view7f090469 = null;
        view7f09049a.setOnClickListener(null);
        view7f09049a = null;
    }
}
