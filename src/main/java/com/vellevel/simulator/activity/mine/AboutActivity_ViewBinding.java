package com.vellevel.simulator.activity.mine;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.b_2;
import butterknife.internal.c_2;

import com.vellevel.simulator.R;

public class AboutActivity_ViewBinding implements Unbinder {
    private AboutActivity target;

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
        view = c_2.b(source, R.id.ll_back, "field 'll_back' and method 'onClick'");
        target.ll_back = c_2.a(view, R.id.ll_back, "field 'll_back'", LinearLayout.class);
        llBackView = view;
        view.setOnClickListener(new b_2() {
            @Override
            public void a(View p0) {
                target.onClick(p0);
            }
        });
        target.tv_title = c_2.c(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.about_version_num = c_2.c(source, R.id.about_version_num, "field 'about_version_num'", TextView.class);
        view = c_2.b(source, R.id.login_statement_tv, "method 'onClick'");
        loginStatementTvView = view;
        view.setOnClickListener(new b_2() {
            @Override
            public void a(View p0) {
                target.onClick(p0);
            }
        });
        view = c_2.b(source, R.id.login_privacy, "method 'onClick'");
        loginPrivacyView = view;
        view.setOnClickListener(new b_2() {
            @Override
            public void a(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AboutActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ll_back = null;
        target.tv_title = null;
        target.about_version_num = null;

        llBackView.setOnClickListener(null);
        llBackView = null;
        loginStatementTvView.setOnClickListener(null);
        loginStatementTvView = null;
        loginPrivacyView.setOnClickListener(null);
        loginPrivacyView = null;
    }
}
