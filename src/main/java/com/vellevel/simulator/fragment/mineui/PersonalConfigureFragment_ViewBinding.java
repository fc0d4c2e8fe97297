/*
 * Attaches a PersonalConfigureFragment to a RecyclerView, a data container, and an empty-state
 * container with its image and title. Building the binding looks each view up by id under source
 * and writes it into the fragment. unbind first detaches itself from the fragment, then nulls
 * every field that was set.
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

public class PersonalConfigureFragment_ViewBinding implements Unbinder {
    private PersonalConfigureFragment target;

    @UiThread
    public PersonalConfigureFragment_ViewBinding(PersonalConfigureFragment target, View source) {
        this.target = target;

        // Lookups run in field order; if one fails, the constructor stops, leaving the earlier
        // fields set and the later ones untouched.
        target.rlv_dynamic_view = Utils.findRequiredViewAsType(source, R.id.rlv_dynamic_view, "field 'rlv_dynamic_view'", RecyclerView.class);
        target.ll_data_view = Utils.findRequiredViewAsType(source, R.id.ll_data_view, "field 'll_data_view'", LinearLayout.class);
        target.ll_no_data_view = Utils.findRequiredViewAsType(source, R.id.ll_no_data_view, "field 'll_no_data_view'", LinearLayout.class);
        target.iv_nodata_type = Utils.findRequiredViewAsType(source, R.id.iv_nodata_type, "field 'iv_nodata_type'", ImageView.class);
        target.tv_nodata_title = Utils.findRequiredViewAsType(source, R.id.tv_nodata_title, "field 'tv_nodata_title'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        PersonalConfigureFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The cleared fields drop the fragment's hold on these views, so code that reads them
        // after unbind sees null.
        target.rlv_dynamic_view = null;
        target.ll_data_view = null;
        target.ll_no_data_view = null;
        target.iv_nodata_type = null;
        target.tv_nodata_title = null;
    }
}
