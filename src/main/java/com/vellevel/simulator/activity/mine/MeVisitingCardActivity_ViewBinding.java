/*
 * Connects MeVisitingCardActivity's annotated fields to views under a root view and sends clicks
 * on the back and share views to the activity's onClick. The constructor looks up each id and
 * casts the view to the field's type. ButterKnife's Utils throws when a required id is missing or
 * has the wrong type, and the description string names the field in that error. The two clickable
 * views are also kept here, so unbind can detach their listeners after clearing every field on the
 * activity. unbind may be called only once per binding.
 */
package com.vellevel.simulator.activity.mine;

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

public class MeVisitingCardActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null value marks the binding as already cleared.
     */
    private MeVisitingCardActivity target;

    /**
     * Kept separately because unbind nulls the activity's fields before it removes these
     * listeners.
     */
    private View llBackView;
    private View rightViewView;

    @UiThread
    public MeVisitingCardActivity_ViewBinding(MeVisitingCardActivity target) {
        // Uses the window's decor view as the search root, so the content layout must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MeVisitingCardActivity_ViewBinding(final MeVisitingCardActivity target, View source) {
        this.target = target;

        View view;
        // The view is looked up once and then cast, so the same reference is stored in the field
        // and gets the click listener.
        view = Utils.findRequiredView(source, R.id.ll_back, "field 'll_back' and method 'onClick'");
        target.ll_back = Utils.castView(view, R.id.ll_back, "field 'll_back'", LinearLayout.class);
        llBackView = view;
        // ButterKnife's debouncing listener drops a click that arrives while an earlier one is
        // still being handled, so rapid double taps call onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Views without click handlers are found and cast in one step.
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_right_view, "field 'tv_right_view' and method 'onClick'");
        target.tv_right_view = Utils.castView(view, R.id.tv_right_view, "field 'tv_right_view'", TextView.class);
        rightViewView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tv_user_name = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tv_user_name'", TextView.class);
        target.tv_attention_count = Utils.findRequiredViewAsType(source, R.id.tv_attention_count, "field 'tv_attention_count'", TextView.class);
        target.tv_fans_count = Utils.findRequiredViewAsType(source, R.id.tv_fans_count, "field 'tv_fans_count'", TextView.class);
        target.iv_usericon = Utils.findRequiredViewAsType(source, R.id.iv_usericon, "field 'iv_usericon'", ImageView.class);
        target.iv_qr_codes = Utils.findRequiredViewAsType(source, R.id.iv_qr_codes, "field 'iv_qr_codes'", ImageView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        MeVisitingCardActivity target = this.target;
        // A second unbind throws rather than silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before its fields, so any later call sees the binding as released.
        this.target = null;

        target.ll_back = null;
        target.tv_title = null;
        target.tv_right_view = null;
        target.tv_user_name = null;
        target.tv_attention_count = null;
        target.tv_fans_count = null;
        target.iv_usericon = null;
        target.iv_qr_codes = null;

        // Removing the listeners drops the anonymous classes' references to the activity, so the
        // views no longer keep it reachable.
        llBackView.setOnClickListener(null);
        llBackView = null;
        rightViewView.setOnClickListener(null);
        rightViewView = null;
    }
}
