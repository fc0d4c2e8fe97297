/*
 * Fills a PersonalActivitiesFragment's view fields from its inflated layout: a data container, an
 * empty-state container with its image and title, and a RecyclerView. Each view is looked up by id
 * under source and assigned into the fragment. unbind reverses this by nulling every field it set
 * and dropping its own link to the fragment.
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

public class PersonalActivitiesFragment_ViewBinding implements Unbinder {
    private PersonalActivitiesFragment target;

    /**
     * Marked for the main thread because it reads the view tree; source must contain views with
     * all five ids, or construction fails with an exception.
     */
    @UiThread
    public PersonalActivitiesFragment_ViewBinding(PersonalActivitiesFragment target, View source) {
        this.target = target;

        target.ll_data_view = Utils.findRequiredViewAsType(source, R.id.ll_data_view, "field 'll_data_view'", LinearLayout.class);
        target.ll_no_data_view = Utils.findRequiredViewAsType(source, R.id.ll_no_data_view, "field 'll_no_data_view'", LinearLayout.class);
        target.iv_nodata_type = Utils.findRequiredViewAsType(source, R.id.iv_nodata_type, "field 'iv_nodata_type'", ImageView.class);
        target.tv_nodata_title = Utils.findRequiredViewAsType(source, R.id.tv_nodata_title, "field 'tv_nodata_title'", TextView.class);
        target.rlv_activities_data = Utils.findRequiredViewAsType(source, R.id.rlv_activities_data, "field 'rlv_activities_data'", RecyclerView.class);
    }

    /**
     * CallSuper obliges any subclass that overrides unbind to call this version, so the fragment's
     * fields still get cleared.
     */
    @CallSuper
    @Override
    public void unbind() {
        PersonalActivitiesFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ll_data_view = null;
        target.ll_no_data_view = null;
        target.iv_nodata_type = null;
        target.tv_nodata_title = null;
        target.rlv_activities_data = null;
    }
}
