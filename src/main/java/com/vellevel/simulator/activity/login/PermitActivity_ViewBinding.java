/*
 * Binds PermitActivity's back row, title TextView and WebView from its layout, and forwards
 * back-row clicks, after debouncing, to the activity's onClick. Only the back row gets a listener
 * and a private reference. unbind therefore has one listener to detach after clearing the three
 * activity fields. A second unbind throws IllegalStateException because target is already null.
 */
package com.vellevel.simulator.activity.login;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vellevel.simulator.R;

public class PermitActivity_ViewBinding implements Unbinder {
    private PermitActivity target;

    private View view7f090410;

    @UiThread
    public PermitActivity_ViewBinding(PermitActivity target) {
        // Searches the whole window, starting from the decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PermitActivity_ViewBinding(final PermitActivity target, View source) {
        this.target = target;

        View view = Utils.findRequiredView(source, R.id.ll_back, "field 'll_back' and method 'onClick'");
        target.ll_back =  Utils.castView(view, R.id.ll_back, "field 'll_back'", LinearLayout.class);
        view7f090410 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        // The WebView comes from id web while the field is named webview. The lookup depends on
        // that id, not on the field name.
        target.webview = Utils.findRequiredViewAsType(source, R.id.web, "field 'webview'", WebView.class);
    }

    @CallSuper
    public void unbind() {
        PermitActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ll_back = null;
        target.tv_title = null;
        target.webview = null;

      view7f090410.setOnClickListener(null);
        view7f090410 = null;
    }
}
