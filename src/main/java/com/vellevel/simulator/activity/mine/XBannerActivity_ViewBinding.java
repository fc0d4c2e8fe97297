/*
 * Binds the views of XBannerActivity's layout into the activity's fields and sends clicks on the
 * back row and the right-hand title text to the activity's onClick. unbind reverses this. Both
 * constructors are UI-thread only. unbind may run once per binding; after that, target is null.
 */
package com.vellevel.simulator.activity.mine;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vellevel.simulator.R;
import com.stx.xhb.androidx.XBanner;

public class XBannerActivity_ViewBinding implements Unbinder {
    /**
     * Held only until unbind, which nulls it so that a second unbind is detected and fails.
     */
    private XBannerActivity target;
    /**
     * The click views are kept here so unbind can still detach their listeners after it has
     * cleared the target's fields.
     */
    private View llBackView;
    private View bgRightView;

    @UiThread
    public XBannerActivity_ViewBinding(XBannerActivity target) {
        // Uses the window's decor view as the root, so ids are searched across the whole activity
        // window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public XBannerActivity_ViewBinding(final XBannerActivity target, View source) {
        this.target = target;

        View view;
        // Throws an exception naming the field and method if the layout lacks this id, instead of
        // leaving the field null.
        view = Utils.findRequiredView(source, R.id.ll_back, "field 'll_back' and method 'onClick'");
        target.ll_back = Utils.castView(view, R.id.ll_back, "field 'll_back'", LinearLayout.class);
        llBackView = view;
        // Both click views share one onClick, which must tell them apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_bg_right_view, "field 'tv_bg_right_view' and method 'onClick'");
        target.tv_bg_right_view = Utils.castView(view, R.id.tv_bg_right_view, "field 'tv_bg_right_view'", TextView.class);
        bgRightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.xbanner_view = Utils.findRequiredViewAsType(source, R.id.xbanner_view, "field 'xbanner_view'", XBanner.class);
    }

    @CallSuper
    public void unbind() {
        XBannerActivity target = this.target;
        if (target == null) {
            // Catches a second unbind, which would otherwise call setOnClickListener on the
            // already nulled views below.
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // Cleared first so the null check above trips on any later call.
            this.target = null;
            target.ll_back = null;
            target.tv_title = null;
            target.tv_bg_right_view = null;
            target.xbanner_view = null;
            this.llBackView.setOnClickListener(null);
            this.llBackView = null;
            this.bgRightView.setOnClickListener(null);
            this.bgRightView = null;
        }
    }
}
