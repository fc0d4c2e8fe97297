/*
 * Links a PersonalAnswersFragment to five views in its layout: a RecyclerView, a data container,
 * and an empty-state container with its image and title. The constructor resolves each view by id
 * and stores it into the fragment. unbind nulls the same fields in the same order and drops its
 * link to the fragment.
 */
package com.vellevel.simulator.fragment.mineui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vellevel.simulator.R;

public class PersonalAnswersFragment_ViewBinding implements Unbinder {
    private PersonalAnswersFragment target;

    @UiThread
    public PersonalAnswersFragment_ViewBinding(PersonalAnswersFragment target, View source) {
        this.target = target;

        target.rlv_dynamic_view = Utils.findRequiredViewAsType(source, R.id.rlv_dynamic_view, "field 'rlv_dynamic_view'", RecyclerView.class);
        target.ll_data_view = Utils.findRequiredViewAsType(source, R.id.ll_data_view, "field 'll_data_view'", LinearLayout.class);
        target.ll_no_data_view = Utils.findRequiredViewAsType(source, R.id.ll_no_data_view, "field 'll_no_data_view'", LinearLayout.class);
        target.iv_nodata_type = Utils.findRequiredViewAsType(source, R.id.iv_nodata_type, "field 'iv_nodata_type'", ImageView.class);
        target.tv_nodata_title = Utils.findRequiredViewAsType(source, R.id.tv_nodata_title, "field 'tv_nodata_title'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        // Copying to a local lets this.target be cleared up front while the fields below are still
        // reached through the copy.
        PersonalAnswersFragment target = this.target;
        // Guards against a double release: after the first unbind, target is null and any further
        // call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rlv_dynamic_view = null;
        target.ll_data_view = null;
        target.ll_no_data_view = null;
        target.iv_nodata_type = null;
        target.tv_nodata_title = null;
    }
}
