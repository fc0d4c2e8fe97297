/*
 * Binds LoginStatementActivity's back row, title TextView and data TextView from the given root
 * view. Back-row clicks pass through a debounced listener to the activity's onClick. The
 * constructor fails fast if an id is absent or the view has the wrong type. unbind clears the
 * three fields and the one listener, and throws if called a second time.
 */
package com.vellevel.simulator.activity.login;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vellevel.simulator.R;

public class LoginStatementActivity_ViewBinding implements Unbinder {
    private LoginStatementActivity target;

    private View view7f090410;

    @UiThread
    public LoginStatementActivity_ViewBinding(LoginStatementActivity target) {
        // Searches the activity's whole window, starting from its decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LoginStatementActivity_ViewBinding(final LoginStatementActivity target, View source) {
        this.target = target;

        View view = Utils.findRequiredView(source, R.id.ll_back, "field 'll_back' and method 'onClick'");
        target.ll_back =  Utils.castView(view, R.id.ll_back, "field 'll_back'", LinearLayout.class);
        view7f090410 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Display-only views get no listener, so unbind only nulls their fields.
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.tv_data = Utils.findRequiredViewAsType(source, R.id.tv_data, "field 'tv_data'", TextView.class);
    }

    @CallSuper
    public void unbind() {
        LoginStatementActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ll_back = null;
        target.tv_title = null;
        target.tv_data = null;

      view7f090410.setOnClickListener(null);
        view7f090410 = null;
    }
}
