/*
 * Binds the VIP card list screen's views from a root view into the activity's fields, and routes
 * clicks on the back layout and the right-hand text view to the activity's onClick. All lookups
 * are required, so the layout must hold every id with a matching view type or binding throws.
 * unbind may run only once; it nulls the six activity fields and detaches both listeners.
 */
package com.vellevel.simulator.activity.uimerchant.uishops;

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

public class ShopsVipCardListActivity_ViewBinding implements Unbinder {
    private ShopsVipCardListActivity target;

    private View view7f090410;
    private View view7f0909d0;

    @UiThread
    public ShopsVipCardListActivity_ViewBinding(ShopsVipCardListActivity target) {
        // The decor view is the root, so setContentView must already have run, or the first lookup
        // fails.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ShopsVipCardListActivity_ViewBinding(final ShopsVipCardListActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.ll_back, "field 'll_back' and method 'onClick'");
        target.ll_back = Utils.castView(view, R.id.ll_back, "field 'll_back'", LinearLayout.class);
        view7f090410 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        // castView throws if the view under this id is not a TextView, and puts the description in
        // the message.
        view = Utils.findRequiredView(source, R.id.tv_right_view, "field 'tv_right_view' and method 'onClick'");
        target.tv_right_view = Utils.castView(view, R.id.tv_right_view, "field 'tv_right_view'", TextView.class);
        view7f0909d0 = view;
        // Like the back listener, this one holds the activity through the captured target until
        // unbind detaches it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The refresh layout, the list and the empty-state layout are only looked up and get no
        // listener, so unbind just nulls them.
        target.refreshFind = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshFind'", SmartRefreshLayout.class);
        target.rlv_vip_card = Utils.findRequiredViewAsType(source, R.id.rlv_vip_card, "field 'rlv_vip_card'", RecyclerView.class);
        target.ll_no_data_view = Utils.findRequiredViewAsType(source, R.id.ll_no_data_view, "field 'll_no_data_view'", LinearLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        ShopsVipCardListActivity target = this.target;
        // Reached on a second unbind, since the first one cleared target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.ll_back = null;
        target.tv_title = null;
        target.tv_right_view = null;
        target.refreshFind = null;
        target.rlv_vip_card = null;
        target.ll_no_data_view = null;

        // Both listeners hold the activity, so detaching them breaks the link from the views back
        // to it.
        view7f090410.setOnClickListener(null);
        view7f090410 = null;
        view7f0909d0.setOnClickListener(null);
        view7f0909d0 = null;
    }
}
