/*
 * Binds the add-circle screen's views into AddCirclesActivity: back control, title, search icon,
 * search input, delete icon, refresh layout and three lists. Only the back control gets a click
 * listener, and it forwards to the activity's onClick. Every other view is a plain typed lookup.
 * unbind nulls each field the constructor set and then detaches the single listener, and calling
 * it twice throws.
 */
package com.vellevel.simulator.activity.uicircles;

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

/**
 * Description:添加社群
 */
public class AddCirclesActivity_ViewBinding implements Unbinder {
    private AddCirclesActivity target;

    /**
     * The one clickable view, retained so unbind can remove its listener.
     */
    private View llBackView;

    @UiThread
    public AddCirclesActivity_ViewBinding(AddCirclesActivity target) {
        // The decor view is the root, so all nine ids must exist in the window's current layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AddCirclesActivity_ViewBinding(final AddCirclesActivity target, View source) {
        this.target = target;

        View view;
        // The view is fetched untyped first because it serves both as a field and as a click
        // source.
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
        // iv_search and iv_delete get no listener here, so clicks on them never reach onClick
        // through this binding.
        target.iv_search = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'iv_search'", ImageView.class);
        target.et_search_text = Utils.findRequiredViewAsType(source, R.id.et_search_text, "field 'et_search_text'", EditText.class);
        target.iv_delete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'iv_delete'", ImageView.class);
        target.rlv_title_view = Utils.findRequiredViewAsType(source, R.id.rlv_title_view, "field 'rlv_title_view'", RecyclerView.class);
        // The field refreshFind comes from the id refresh_layout; a failed lookup names the field,
        // not the id, in its message.
        target.refreshFind = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshFind'", SmartRefreshLayout.class);
        target.rlv_left_title = Utils.findRequiredViewAsType(source, R.id.rlv_left_title, "field 'rlv_left_title'", RecyclerView.class);
        target.rlv_data_view = Utils.findRequiredViewAsType(source, R.id.rlv_data_view, "field 'rlv_data_view'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AddCirclesActivity target = this.target;
        // Guards against a repeat unbind, since target is nulled just below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ll_back = null;
        target.tv_title = null;
        target.iv_search = null;
        target.et_search_text = null;
        target.iv_delete = null;
        target.rlv_title_view = null;
        target.refreshFind = null;
        target.rlv_left_title = null;
        target.rlv_data_view = null;

        // The listener is detached only after the target's fields are cleared; llBackView is the
        // remaining reference to the view.
        llBackView.setOnClickListener(null);
        llBackView = null;
    }
}
