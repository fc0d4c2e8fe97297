/*
 * Binds the circles home screen into CirclesActivity: back control, title, refresh layout and four
 * lists. Three tab labels (nearby, hot, liked) and the back control forward clicks to onClick. The
 * tab labels are bound only as click sources and are never stored on the activity. unbind clears
 * the seven stored fields and then detaches all four listeners through the View references kept
 * here, and it throws if called twice.
 */
package com.vellevel.simulator.activity.uicircles;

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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Description:社群
 */
public class CirclesActivity_ViewBinding implements Unbinder {
    private CirclesActivity target;

    private View llBackView;
    /**
     * For the three tab labels, these references are the only handle the binding keeps, because
     * nothing is assigned to the target for them.
     */
    private View tvNearbyCircleView;
    private View tvHotCircleView;
    private View tvLikeCircleView;

    @UiThread
    public CirclesActivity_ViewBinding(CirclesActivity target) {
        // Searches the whole window, so every id below must be present in the current layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CirclesActivity_ViewBinding(final CirclesActivity target, View source) {
        this.target = target;

        View view;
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
        // refreshFind is filled from the id refresh_layout.
        target.refreshFind = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshFind'",
                SmartRefreshLayout.class);
        // The split string joins at compile time to "field 'rlv_nearby_circle'", the same message
        // form as the other lookups.
        target.rlv_nearby_circle = Utils.findRequiredViewAsType(source, R.id.rlv_nearby_circle, "field " +
                        "'rlv_nearby_circle'",
                RecyclerView.class);
        target.rlv_hot_circle = Utils.findRequiredViewAsType(source, R.id.rlv_hot_circle, "field 'rlv_hot_circle'",
                RecyclerView.class);
        target.rlv_like_circle = Utils.findRequiredViewAsType(source, R.id.rlv_like_circle, "field 'rlv_like_circle'",
                RecyclerView.class);
        target.rlv_hot_dynamic = Utils.findRequiredViewAsType(source, R.id.rlv_hot_dynamic, "field 'rlv_hot_dynamic'",
                RecyclerView.class);
        // The view is only a click source: it is found untyped, never cast, and its failure
        // message names only the method.
        view = Utils.findRequiredView(source, R.id.tv_nearby_circle, "method 'onClick'");
        tvNearbyCircleView = view;
        // The tab labels share onClick with the back control, so the activity must switch on the
        // clicked view.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_hot_circle, "method 'onClick'");
        tvHotCircleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_like_circle, "method 'onClick'");
        tvLikeCircleView = view;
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
        CirclesActivity target = this.target;
        // target is cleared before anything else, so a repeat unbind throws instead of running
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Only the fields the constructor assigned are nulled; the click-only tab labels have
        // none.
        target.ll_back = null;
        target.tv_title = null;
        target.refreshFind = null;
        target.rlv_nearby_circle = null;
        target.rlv_hot_circle = null;
        target.rlv_like_circle = null;
        target.rlv_hot_dynamic = null;

        llBackView.setOnClickListener(null);
        llBackView = null;
        // The tab labels' listeners are removed through the retained View references, in the order
        // they were attached.
        tvNearbyCircleView.setOnClickListener(null);
        tvNearbyCircleView = null;
        tvHotCircleView.setOnClickListener(null);
        tvHotCircleView = null;
        tvLikeCircleView.setOnClickListener(null);
        tvLikeCircleView = null;
    }
}
