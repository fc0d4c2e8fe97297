/*
 * Looks up the views of the VIP user management screen under a root view, stores them in the
 * activity's fields, and wires five of them to the activity's onClick through debouncing
 * listeners. Every lookup is required, so binding fails at once if the layout lacks an id or holds
 * a view of another type. unbind undoes the work once: it clears the activity's fields, detaches
 * the listeners and drops the private view references, and a second call throws.
 */
package com.vellevel.simulator.activity.uimerchant.uishops;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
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

public class ShopsVIPUserManageActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound. unbind sets it to null, and that null is how a repeated unbind is
     * detected.
     */
    private ShopsVIPUserManageActivity target;

    /**
     * Each clickable view is kept here only so unbind can detach its listener. The tv_search and
     * iv_delete views in the last two fields have no matching field on the activity.
     */
    private View view7f090410;
    private View view7f090383;
    private View view7f090389;
    private View view7f0909d9;
    private View view7f09031c;

    @UiThread
    public ShopsVIPUserManageActivity_ViewBinding(ShopsVIPUserManageActivity target) {
        // Uses the window's decor view as the root, so this form works only after the activity's
        // content view is set; before that, the first required lookup throws.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ShopsVIPUserManageActivity_ViewBinding(final ShopsVIPUserManageActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws IllegalStateException with this description in its message when
        // the id is not found under source, so a layout without this view fails at bind time
        // rather than later with a null field.
        view = Utils.findRequiredView(source, R.id.ll_back, "field 'll_back' and method 'onClick'");
        target.ll_back = Utils.castView(view, R.id.ll_back, "field 'll_back'", LinearLayout.class);
        view7f090410 = view;
        // The anonymous listener captures the final target, so the view keeps the activity
        // reachable until unbind removes the listener. The debouncing base class lets one click of
        // a rapid burst through to doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All five listeners pass the clicked view to the same onClick, so that method has
                // to tell the sources apart by this argument.
                target.onClick(p0);
            }
        });
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_right_view, "field 'iv_right_view' and method 'onClick'");
        target.iv_right_view = Utils.castView(view, R.id.iv_right_view, "field 'iv_right_view'", ImageView.class);
        view7f090383 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_search, "field 'iv_search' and method 'onClick'");
        target.iv_search = Utils.castView(view, R.id.iv_search, "field 'iv_search'", ImageView.class);
        view7f090389 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.et_search_text = Utils.findRequiredViewAsType(source, R.id.et_search_text, "field 'et_search_text'", EditText.class);
        target.ll_delete_view = Utils.findRequiredViewAsType(source, R.id.ll_delete_view, "field 'll_delete_view'", LinearLayout.class);
        target.tv_vip_count = Utils.findRequiredViewAsType(source, R.id.tv_vip_count, "field 'tv_vip_count'", TextView.class);
        target.refreshFind = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshFind'", SmartRefreshLayout.class);
        target.rlv_vip_card = Utils.findRequiredViewAsType(source, R.id.rlv_vip_card, "field 'rlv_vip_card'", RecyclerView.class);
        // This view is bound only for its click. The activity gets no field for it, so the only
        // reference is view7f0909d9.
        view = Utils.findRequiredView(source, R.id.tv_search, "method 'onClick'");
        view7f0909d9 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_delete, "method 'onClick'");
        view7f09031c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        ShopsVIPUserManageActivity target = this.target;
        if (target == null) {
            // A second unbind lands here, because the first one nulled target.
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields are touched, so the check above treats any later call as a
        // repeat.
        this.target = null;

        target.ll_back = null;
        target.tv_title = null;
        target.iv_right_view = null;
        target.iv_search = null;
        target.et_search_text = null;
        target.ll_delete_view = null;
        target.tv_vip_count = null;
        target.refreshFind = null;
        target.rlv_vip_card = null;

        // Removing each listener frees the listener object, and with it the activity it captured,
        // from views that may outlive this binding.
        view7f090410.setOnClickListener(null);
        view7f090410 = null;
        view7f090383.setOnClickListener(null);
        view7f090383 = null;
        view7f090389.setOnClickListener(null);
        view7f090389 = null;
        view7f0909d9.setOnClickListener(null);
        view7f0909d9 = null;
        view7f09031c.setOnClickListener(null);
        view7f09031c = null;
    }
}
