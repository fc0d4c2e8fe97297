/*
 * Binds MeJoinCirclesActivity's header, two text labels and two lists from the activity window. It
 * sends clicks on the back row and on the rl_all_item view to the activity's onClick. unbind
 * clears the six fields and detaches both listeners, and may be called only once.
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

public class MeJoinCirclesActivity_ViewBinding implements Unbinder {
    private MeJoinCirclesActivity target;
    private View llBackView;
    /**
     * rl_all_item has no field in the activity, so this reference is the only way unbind can reach
     * the view to remove its listener.
     */
    private View rlAllItemView;

    @UiThread
    public MeJoinCirclesActivity_ViewBinding(MeJoinCirclesActivity target) {
        // Uses the decor view as the root for every id lookup.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MeJoinCirclesActivity_ViewBinding(final MeJoinCirclesActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.ll_back, "field 'll_back' and method 'onClick'");
        target.ll_back = Utils.castView(view, R.id.ll_back, "field 'll_back'", LinearLayout.class);
        llBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.tv_joint_circles = Utils.findRequiredViewAsType(source, R.id.tv_joint_circles, "field 'tv_joint_circles'", TextView.class);
        target.rlv_joint_view = Utils.findRequiredViewAsType(source, R.id.rlv_joint_view, "field 'rlv_joint_view'", RecyclerView.class);
        target.tv_add_circles = Utils.findRequiredViewAsType(source, R.id.tv_add_circles, "field 'tv_add_circles'", TextView.class);
        target.rlv_add_view = Utils.findRequiredViewAsType(source, R.id.rlv_add_view, "field 'rlv_add_view'", RecyclerView.class);
        // Only a method is bound here: the view must exist, but it is neither cast nor stored on
        // the target.
        view = Utils.findRequiredView(source, R.id.rl_all_item, "method 'onClick'");
        rlAllItemView = view;
        // Shares onClick with the back row, so the handler must tell them apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @CallSuper
    public void unbind() {
        MeJoinCirclesActivity target = this.target;
        if (target == null) {
            // Repeated unbind calls fail here, before the nulled click views could be touched.
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.ll_back = null;
            target.tv_title = null;
            target.tv_joint_circles = null;
            target.rlv_joint_view = null;
            target.tv_add_circles = null;
            target.rlv_add_view = null;
            this.llBackView.setOnClickListener(null);
            this.llBackView = null;
            // Without this, the view would keep calling into the activity after unbind.
            this.rlAllItemView.setOnClickListener(null);
            this.rlAllItemView = null;
        }
    }
}
