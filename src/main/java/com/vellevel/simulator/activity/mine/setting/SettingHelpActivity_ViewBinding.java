/*
 * Binds the help screen's back control and title text into SettingHelpActivity's fields and sends
 * back-control clicks to the activity's onClick. A constructor looks up each view by id under a
 * root view and assigns it to the target. It keeps the clickable view in llBackView so that
 * unbind, which may run only once, can clear the target's fields and then detach the listener.
 */
package com.vellevel.simulator.activity.mine.setting;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vellevel.simulator.R;

public class SettingHelpActivity_ViewBinding implements Unbinder {
    private SettingHelpActivity target;

    /**
     * Holds the back view only so unbind can detach its listener, because unbind has already
     * nulled target.ll_back by that point.
     */
    private View llBackView;

    @UiThread
    public SettingHelpActivity_ViewBinding(SettingHelpActivity target) {
        // The window's decor view is the search root, so the activity's layout must already be
        // set; otherwise the ll_back lookup throws.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SettingHelpActivity_ViewBinding(final SettingHelpActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws IllegalStateException with this description if the id is absent,
        // and castView throws the same way if the view is not a LinearLayout.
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
    }

    @Override
    @CallSuper
    public void unbind() {
        SettingHelpActivity target = this.target;
        // Nulling target first makes a second unbind fail here rather than touch released views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ll_back = null;
        target.tv_title = null;

        llBackView.setOnClickListener(null);
        llBackView = null;
    }
}
