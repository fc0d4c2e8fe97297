/*
 * Attaches a MeCollectFragment to its refresh layout, sliding list, empty-state container and
 * empty-state title, each found by id in the inflated view. Construction fills the fragment's
 * fields directly, so the binding must be built after the layout exists. unbind clears the fields
 * again, so the fragment keeps no view references after it.
 */
package com.vellevel.simulator.fragment.mineui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vellevel.simulator.R;
import com.vellevel.simulator.widget.uiview.SlideRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MeCollectFragment_ViewBinding implements Unbinder {
    private MeCollectFragment target;

    @UiThread
    public MeCollectFragment_ViewBinding(MeCollectFragment target, View source) {
        this.target = target;

        target.refreshFind = Utils.findRequiredViewAsType(source, R.id.refresh_find, "field 'refreshFind'", SmartRefreshLayout.class);
        target.rlv_collect = Utils.findRequiredViewAsType(source, R.id.rlv_collect, "field 'rlv_collect'", SlideRecyclerView.class);
        target.ll_no_data_view = Utils.findRequiredViewAsType(source, R.id.ll_no_data_view, "field 'll_no_data_view'", LinearLayout.class);
        target.tv_nodata_title = Utils.findRequiredViewAsType(source, R.id.tv_nodata_title, "field 'tv_nodata_title'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        MeCollectFragment target = this.target;
        // Reading target into a local and clearing the field first means a second unbind call
        // finds null here and throws instead of running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.refreshFind = null;
        target.rlv_collect = null;
        target.ll_no_data_view = null;
        target.tv_nodata_title = null;
    }
}
