/*
 * Connects a PersonalVideoFragment to six views in its inflated layout: a NestedScrollView, a
 * RecyclerView, a data container, and an empty-state container with its image and title. Views are
 * resolved by id under source, cast to their widget class and written into the fragment's fields.
 * unbind nulls those fields and its own reference, so the fragment holds none of these views
 * afterward.
 */
package com.vellevel.simulator.fragment.mineui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vellevel.simulator.R;

public class PersonalVideoFragment_ViewBinding implements Unbinder {
    /**
     * The fragment being bound; it is null after unbind, which is how a repeated unbind is
     * detected.
     */
    private PersonalVideoFragment target;

    @UiThread
    public PersonalVideoFragment_ViewBinding(PersonalVideoFragment target, View source) {
        this.target = target;

        target.scroll_view = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scroll_view'", NestedScrollView.class);
        target.rlv_dynamic_view = Utils.findRequiredViewAsType(source, R.id.rlv_dynamic_view, "field 'rlv_dynamic_view'", RecyclerView.class);
        target.ll_data_view = Utils.findRequiredViewAsType(source, R.id.ll_data_view, "field 'll_data_view'", LinearLayout.class);
        target.ll_no_data_view = Utils.findRequiredViewAsType(source, R.id.ll_no_data_view, "field 'll_no_data_view'", LinearLayout.class);
        target.iv_nodata_type = Utils.findRequiredViewAsType(source, R.id.iv_nodata_type, "field 'iv_nodata_type'", ImageView.class);
        target.tv_nodata_title = Utils.findRequiredViewAsType(source, R.id.tv_nodata_title, "field 'tv_nodata_title'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        PersonalVideoFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Fields are cleared in the order they were bound; reading any of them after unbind gives
        // null.
        target.scroll_view = null;
        target.rlv_dynamic_view = null;
        target.ll_data_view = null;
        target.ll_no_data_view = null;
        target.iv_nodata_type = null;
        target.tv_nodata_title = null;
    }
}
