/*
 * Connects DemoWebViewActivity's annotated fields to views by id and forwards ll_back clicks to
 * its onClick through a debouncing listener. The one-argument constructor searches the window's
 * decor view. unbind nulls the fields, detaches the listener and throws if it is called twice.
 */
package com.vellevel.simulator.activity;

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

public class DemoWebViewActivity_ViewBinding implements Unbinder {
    private DemoWebViewActivity target;

    /**
     * Kept only so unbind can remove the click listener from the same view.
     */
    private View llBackView;

    @UiThread
    public DemoWebViewActivity_ViewBinding(DemoWebViewActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DemoWebViewActivity_ViewBinding(final DemoWebViewActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with the given description if the layout lacks ll_back, so a
        // missing id shows up at bind time rather than on first use.
        view = Utils.findRequiredView(source, R.id.ll_back, "field 'll_back' and method 'onClick'");
        target.ll_back = Utils.castView(view, R.id.ll_back, "field 'll_back'", LinearLayout.class);
        llBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.webview = Utils.findRequiredViewAsType(source, R.id.web_common_details, "field 'webview'", WebView.class);
        target.ll_data_view = Utils.findRequiredViewAsType(source, R.id.ll_data_view, "field 'll_data_view'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DemoWebViewActivity target = this.target;
        // target doubles as the bound flag: after the first unbind it is null, so a second call
        // throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ll_back = null;
        target.tv_title = null;
        target.webview = null;
        target.ll_data_view = null;

        llBackView.setOnClickListener(null);
        llBackView = null;
    }
}
