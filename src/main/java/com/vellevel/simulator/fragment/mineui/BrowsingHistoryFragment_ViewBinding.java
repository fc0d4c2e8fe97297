/*
 * Connects a BrowsingHistoryFragment to four views in its inflated layout and later lets them go.
 * The constructor finds each view in source by id, casts it to the widget type and writes it into
 * the fragment's fields. unbind nulls those fields and its own target reference, and can succeed
 * only once per binding.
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

public class BrowsingHistoryFragment_ViewBinding implements Unbinder {
    private BrowsingHistoryFragment target;

    @UiThread
    public BrowsingHistoryFragment_ViewBinding(BrowsingHistoryFragment target, View source) {
        this.target = target;

        // A missing id or a view of another type makes the lookup throw, with the quoted field
        // name in the message, so the layout and the fields must match.
        target.refreshFind = Utils.findRequiredViewAsType(source, R.id.refresh_find, "field 'refreshFind'", SmartRefreshLayout.class);
        target.rlv_collect = Utils.findRequiredViewAsType(source, R.id.rlv_collect, "field 'rlv_collect'", SlideRecyclerView.class);
        target.ll_no_data_view = Utils.findRequiredViewAsType(source, R.id.ll_no_data_view, "field 'll_no_data_view'", LinearLayout.class);
        target.tv_nodata_title = Utils.findRequiredViewAsType(source, R.id.tv_nodata_title, "field 'tv_nodata_title'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        BrowsingHistoryFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.refreshFind = null;
        target.rlv_collect = null;
        target.ll_no_data_view = null;
        target.tv_nodata_title = null;
    }
}
