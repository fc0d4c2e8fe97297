/*
 * Binds the contacts screen's views to its activity and sends clicks from the back button and the
 * right-hand image to the activity's onClick, passing the clicked view. Three more views are bound
 * as fields only: the title, the tab-title list and a frame container. The constructor throws on
 * the first missing or wrongly typed view. unbind may run once: it nulls the five fields and
 * detaches both listeners.
 */
package com.vellevel.simulator.activity.uimessage;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vellevel.simulator.R;

public class MyContactsActivity_ViewBinding implements Unbinder {
    /**
     * Nulled by unbind; a null value means the binding is already cleared.
     */
    private MyContactsActivity target;

    private View llBackButton;
    private View ivRightViewButton;

    @UiThread
    public MyContactsActivity_ViewBinding(MyContactsActivity activity) {
        // Searches from the window's decor view, so the content view must already be attached or
        // the lookups throw.
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public MyContactsActivity_ViewBinding(final MyContactsActivity activity, View source) {
        this.target = activity;

        View view;
        view = Utils.findRequiredView(source, R.id.ll_back, "field 'll_back' and method 'onClick'");
        activity.ll_back = Utils.castView(view, R.id.ll_back, "field 'll_back'", LinearLayout.class);
        llBackButton = view;
        // Debounced: further clicks are ignored until the main thread re-enables the listener, so
        // a fast double tap calls onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                activity.onClick(p0);
            }
        });
        activity.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_right_view, "field 'iv_right_view' and method 'onClick'");
        activity.iv_right_view = Utils.castView(view, R.id.iv_right_view, "field 'iv_right_view'", ImageView.class);
        ivRightViewButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                activity.onClick(p0);
            }
        });
        // Field names differ from their ids rlv_tabtitle_view and mframe, so a rename on either
        // side must be matched here.
        activity.rlvTabTitleView = Utils.findRequiredViewAsType(source, R.id.rlv_tabtitle_view, "field 'rlvTabTitleView'", RecyclerView.class);
        // mFragment must be a FrameLayout, or the typed lookup throws.
        activity.mFragment = Utils.findRequiredViewAsType(source, R.id.mframe, "field 'mFragment'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyContactsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first, so a repeated unbind fails the null check above.
        this.target = null;

        target.ll_back = null;
        target.tv_title = null;
        target.iv_right_view = null;
        target.rlvTabTitleView = null;
        target.mFragment = null;

        // Removing the listeners releases the activity captured by each anonymous listener before
        // the references are dropped.
        llBackButton.setOnClickListener(null);
        llBackButton = null;
        ivRightViewButton.setOnClickListener(null);
        ivRightViewButton = null;
    }
}
