/*
 * Looks up JointlyCircleActivity's back row, title text and list in the given root view and stores
 * them in the activity's fields. It also wires clicks on the back row to the activity's onClick.
 * unbind clears those fields and the listener, and may run only once.
 */
package com.vellevel.simulator.activity.mine.personal;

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

public class JointlyCircleActivity_ViewBinding implements Unbinder {
    private JointlyCircleActivity target;
    private View llBackView;

    @UiThread
    public JointlyCircleActivity_ViewBinding(JointlyCircleActivity target) {
        // Searches the decor view, so the ids can lie anywhere in the activity window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public JointlyCircleActivity_ViewBinding(final JointlyCircleActivity target, View source) {
        this.target = target;

        View view;
        // The description string goes into the exception message when the id is missing from the
        // layout.
        view = Utils.findRequiredView(source, R.id.ll_back, "field 'll_back' and method 'onClick'");
        target.ll_back = Utils.castView(view, R.id.ll_back, "field 'll_back'", LinearLayout.class);
        llBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.rlv_jointly_view = Utils.findRequiredViewAsType(source, R.id.rlv_jointly_view, "field 'rlv_jointly_view'", RecyclerView.class);
    }

    @CallSuper
    public void unbind() {
        JointlyCircleActivity target = this.target;
        if (target == null) {
            // A repeated unbind fails here instead of dereferencing the already nulled llBackView.
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.ll_back = null;
            target.tv_title = null;
            target.rlv_jointly_view = null;
            // Removing the listener drops the anonymous class that holds the target, so the view
            // no longer keeps the activity reachable.
            this.llBackView.setOnClickListener(null);
            this.llBackView = null;
        }
    }
}
