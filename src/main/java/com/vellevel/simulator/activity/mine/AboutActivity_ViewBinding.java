/*
 * Binds AboutActivity's three fields by id and sends clicks on ll_back, login_statement_tv and
 * login_privacy to its single onClick through debouncing listeners. The one-argument constructor
 * uses the window's decor view as the search root. unbind clears the fields, detaches each
 * listener and throws on a second call.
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

public class AboutActivity_ViewBinding implements Unbinder {
    private AboutActivity target;

    /**
     * One field per clickable view so unbind can later detach each listener; login_statement_tv
     * and login_privacy have no activity field of their own.
     */
    private View llBackView;
    private View loginStatementTvView;
    private View loginPrivacyView;

    @UiThread
    public AboutActivity_ViewBinding(AboutActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AboutActivity_ViewBinding(final AboutActivity target, View source) {
        this.target = target;

        View view;
        // The description names both the field and the method, because this view is assigned to
        // ll_back and also wired to onClick.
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
        target.about_version_num = Utils.findRequiredViewAsType(source, R.id.about_version_num, "field 'about_version_num'", TextView.class);
        // Looked up only for its click listener; the description names just the method, since no
        // field is assigned.
        view = Utils.findRequiredView(source, R.id.login_statement_tv, "method 'onClick'");
        loginStatementTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.login_privacy, "method 'onClick'");
        loginPrivacyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AboutActivity target = this.target;
        // target doubles as the bound flag: null means unbind already ran.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ll_back = null;
        target.tv_title = null;
        target.about_version_num = null;

        // Clearing the listeners stops the views from holding the anonymous listeners that
        // reference the activity.
        llBackView.setOnClickListener(null);
        llBackView = null;
        loginStatementTvView.setOnClickListener(null);
        loginStatementTvView = null;
        loginPrivacyView.setOnClickListener(null);
        loginPrivacyView = null;
    }
}
