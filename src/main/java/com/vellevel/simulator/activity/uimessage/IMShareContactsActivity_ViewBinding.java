/*
 * Binds the share-contacts screen's views to fields on its activity and sends back-button clicks
 * to the activity's onClick, passing the clicked view. The constructor looks up each view under a
 * root view and throws as soon as one is missing or of the wrong class. unbind reverses this once:
 * it nulls the fields and detaches the listener.
 */
package com.vellevel.simulator.activity.uimessage;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vellevel.simulator.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class IMShareContactsActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind, so a null value marks the binding as already
     * cleared.
     */
    private IMShareContactsActivity target;

    /**
     * Kept so unbind can remove the click listener, whose anonymous class captures the activity.
     */
    private View llBackButton;

    @UiThread
    public IMShareContactsActivity_ViewBinding(IMShareContactsActivity activity) {
        // Searches from the window's decor view, so the activity's content must already be
        // attached or the required lookups throw.
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public IMShareContactsActivity_ViewBinding(final IMShareContactsActivity activity, View source) {
        this.target = activity;

        View view;
        view = Utils.findRequiredView(source, R.id.ll_back, "field 'll_back' and method 'onClick'");
        activity.ll_back = Utils.castView(view, R.id.ll_back, "field 'll_back'", LinearLayout.class);
        llBackButton = view;
        // The debouncing listener ignores further clicks until the main thread re-enables it, so a
        // fast double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                activity.onClick(p0);
            }
        });
        activity.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        // The field refreshFind is filled from the id refresh_layout, so renaming either one must
        // be matched here.
        activity.refreshFind = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshFind'", SmartRefreshLayout.class);
        activity.rlv_contacts = Utils.findRequiredViewAsType(source, R.id.rlv_contacts, "field 'rlv_contacts'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        IMShareContactsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ll_back = null;
        target.tv_title = null;
        target.refreshFind = null;
        target.rlv_contacts = null;

        llBackButton.setOnClickListener(null);
        llBackButton = null;
    }
}
