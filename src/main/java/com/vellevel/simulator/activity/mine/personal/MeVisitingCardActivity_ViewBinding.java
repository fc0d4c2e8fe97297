/*
 * Binds MeVisitingCardActivity's header, the user name, two count labels, two images and a data
 * container. It routes clicks on the back row and the right-hand title text to the activity's
 * onClick. unbind nulls those nine fields and removes both listeners; a repeated call throws.
 */
package com.vellevel.simulator.activity.mine.personal;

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

public class MeVisitingCardActivity_ViewBinding implements Unbinder {
    private MeVisitingCardActivity target;
    private View llBackView;
    /**
     * Held so unbind can remove the listener from tv_right_view after the target's field is
     * cleared.
     */
    private View rightView;

    @UiThread
    public MeVisitingCardActivity_ViewBinding(MeVisitingCardActivity target) {
        // Uses the decor view, so the ids may sit anywhere in the window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MeVisitingCardActivity_ViewBinding(final MeVisitingCardActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.ll_back, "field 'll_back' and method 'onClick'");
        target.ll_back = Utils.castView(view, R.id.ll_back, "field 'll_back'", LinearLayout.class);
        llBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        // This view is both stored in a field and given a listener, so it is found once with
        // findRequiredView and then cast, rather than bound with one combined call.
        view = Utils.findRequiredView(source, R.id.tv_right_view, "field 'tv_right_view' and method 'onClick'");
        target.tv_right_view = Utils.castView(view, R.id.tv_right_view, "field 'tv_right_view'", TextView.class);
        rightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tv_user_name = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tv_user_name'", TextView.class);
        target.tv_attention_count = Utils.findRequiredViewAsType(source, R.id.tv_attention_count, "field 'tv_attention_count'", TextView.class);
        target.tv_fans_count = Utils.findRequiredViewAsType(source, R.id.tv_fans_count, "field 'tv_fans_count'", TextView.class);
        // Both images are bound as ImageView; a layout using a non-ImageView type for these ids
        // fails at bind time.
        target.iv_usericon = Utils.findRequiredViewAsType(source, R.id.iv_usericon, "field 'iv_usericon'", ImageView.class);
        target.iv_qr_codes = Utils.findRequiredViewAsType(source, R.id.iv_qr_codes, "field 'iv_qr_codes'", ImageView.class);
        // rl_data_view must be a RelativeLayout in the layout, or the cast check throws.
        target.rl_data_view = Utils.findRequiredViewAsType(source, R.id.rl_data_view, "field 'rl_data_view'", RelativeLayout.class);
    }

    @CallSuper
    public void unbind() {
        MeVisitingCardActivity target = this.target;
        if (target == null) {
            // Guards against a second unbind, which would otherwise dereference the nulled click
            // views.
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.ll_back = null;
            target.tv_title = null;
            target.tv_right_view = null;
            target.tv_user_name = null;
            target.tv_attention_count = null;
            target.tv_fans_count = null;
            target.iv_usericon = null;
            target.iv_qr_codes = null;
            target.rl_data_view = null;
            // The target's fields are already cleared at this point, so the listeners are removed
            // through the references kept by the binding.
            this.llBackView.setOnClickListener(null);
            this.llBackView = null;
            this.rightView.setOnClickListener(null);
            this.rightView = null;
        }
    }
}
