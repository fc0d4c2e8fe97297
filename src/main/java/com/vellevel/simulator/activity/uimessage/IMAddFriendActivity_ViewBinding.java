/*
 * Connects the add-friend screen to its layout. It finds each required view under a root, assigns
 * it to a field on the activity, and gives six views a debouncing listener that hands every click
 * to the activity's single onClick. The private view fields match the clickable views one to one,
 * so unbind can remove each listener after nulling the activity's fields. Binding must happen
 * after the layout exists, and unbind may be called only once.
 */
package com.vellevel.simulator.activity.uimessage;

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

public class IMAddFriendActivity_ViewBinding implements Unbinder {
    private IMAddFriendActivity target;

    /**
     * One reference per clickable view, held so unbind can detach its listener. tv_refresh is
     * reachable only through view7f0909c3, because the activity has no field for it.
     */
    private View view7f090410;
    private View view7f090383;
    private View view7f090389;
    private View view7f09031c;
    private View view7f0909d9;
    private View view7f0909c3;

    @UiThread
    public IMAddFriendActivity_ViewBinding(IMAddFriendActivity target) {
        // The decor view serves as the root, so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public IMAddFriendActivity_ViewBinding(final IMAddFriendActivity target, View source) {
        this.target = target;

        View view;
        // If ll_back is missing, findRequiredView throws IllegalStateException naming this field
        // and method. If it is not a LinearLayout, castView throws instead.
        view = Utils.findRequiredView(source, R.id.ll_back, "field 'll_back' and method 'onClick'");
        target.ll_back = Utils.castView(view, R.id.ll_back, "field 'll_back'", LinearLayout.class);
        view7f090410 = view;
        // The captured final target keeps the activity referenced from this view until unbind
        // clears the listener. The debouncing base class lets one click of a fast burst through to
        // doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The same onClick serves all six views, so it must branch on the view it
                // receives.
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
        // ll_delete_view is only looked up, not made clickable. The delete control that gets
        // clicks is iv_delete, further down.
        target.ll_delete_view = Utils.findRequiredViewAsType(source, R.id.ll_delete_view, "field 'll_delete_view'", LinearLayout.class);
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
        view = Utils.findRequiredView(source, R.id.iv_delete, "field 'iv_delete' and method 'onClick'");
        target.iv_delete = Utils.castView(view, R.id.iv_delete, "field 'iv_delete'", ImageView.class);
        view7f09031c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Unlike iv_delete's neighbour tv_refresh, tv_search is both stored on the activity and
        // clickable.
        view = Utils.findRequiredView(source, R.id.tv_search, "field 'tv_search' and method 'onClick'");
        target.tv_search = Utils.castView(view, R.id.tv_search, "field 'tv_search'", TextView.class);
        view7f0909d9 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.refreshFind = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshFind'", SmartRefreshLayout.class);
        target.rlv_friend = Utils.findRequiredViewAsType(source, R.id.rlv_friend, "field 'rlv_friend'", RecyclerView.class);
        target.ll_no_data_view = Utils.findRequiredViewAsType(source, R.id.ll_no_data_view, "field 'll_no_data_view'", LinearLayout.class);
        // Bound for its click alone. The description names only the method, since no activity
        // field receives it.
        view = Utils.findRequiredView(source, R.id.tv_refresh, "method 'onClick'");
        view7f0909c3 = view;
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
        IMAddFriendActivity target = this.target;
        if (target == null) {
            // A second call fails here, because the first one set target to null.
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulled first, so the guard above marks this binding as used even though clearing
        // continues.
        this.target = null;

        target.ll_back = null;
        target.tv_title = null;
        target.iv_right_view = null;
        target.ll_delete_view = null;
        target.iv_search = null;
        target.et_search_text = null;
        target.iv_delete = null;
        target.tv_search = null;
        target.refreshFind = null;
        target.rlv_friend = null;
        target.ll_no_data_view = null;

        // Detaching each listener frees the activity that the listener captured, so views that
        // stay alive do not hold it.
        view7f090410.setOnClickListener(null);
        view7f090410 = null;
        view7f090383.setOnClickListener(null);
        view7f090383 = null;
        view7f090389.setOnClickListener(null);
        view7f090389 = null;
        view7f09031c.setOnClickListener(null);
        view7f09031c = null;
        view7f0909d9.setOnClickListener(null);
        view7f0909d9 = null;
        view7f0909c3.setOnClickListener(null);
        view7f0909c3 = null;
    }
}
