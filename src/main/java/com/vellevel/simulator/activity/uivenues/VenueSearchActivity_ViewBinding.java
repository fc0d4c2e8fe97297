/*
 * Connects the search screen's views to a VenueSearchActivity and sends taps on iv_search and
 * tv_cancel to the activity's onClick. The constructor looks up each id under a root view and
 * casts it to the field type. The two clickable views are kept here so unbind can remove their
 * listeners after nulling the activity's fields. unbind may run only once.
 */
package com.vellevel.simulator.activity.uivenues;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vellevel.simulator.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class VenueSearchActivity_ViewBinding implements Unbinder {
    private VenueSearchActivity target;

    private View ivSearchView;
    private View tvCancelView;

    @UiThread
    public VenueSearchActivity_ViewBinding(VenueSearchActivity target) {
        // The decor view is the search root, so the activity's content view must already be set
        // when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public VenueSearchActivity_ViewBinding(final VenueSearchActivity target, View source) {
        this.target = target;

        View view;
        // Throws IllegalStateException with this description if iv_search is absent, and throws
        // again if the view is not an ImageView.
        view = Utils.findRequiredView(source, R.id.iv_search, "field 'iv_search' and method 'onClick'");
        target.iv_search = Utils.castView(view, R.id.iv_search, "field 'iv_search'", ImageView.class);
        ivSearchView = view;
        // Both clickable views share one debounced handler path into onClick, which distinguishes
        // them by v.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.et_search_text = Utils.findRequiredViewAsType(source, R.id.et_search_text, "field 'et_search_text'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tv_cancel' and method 'onClick'");
        target.tv_cancel = Utils.castView(view, R.id.tv_cancel, "field 'tv_cancel'", TextView.class);
        tvCancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The description uses the field name refreshFind rather than the id refresh_find, so a
        // failure message points at the field.
        target.refreshFind = Utils.findRequiredViewAsType(source, R.id.refresh_find, "field 'refreshFind'", SmartRefreshLayout.class);
        target.venue_rcv = Utils.findRequiredViewAsType(source, R.id.venue_rcv, "field 'venue_rcv'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        VenueSearchActivity target = this.target;
        // A second unbind throws here because target was cleared by the first.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.iv_search = null;
        target.et_search_text = null;
        target.tv_cancel = null;
        target.refreshFind = null;
        target.venue_rcv = null;

        // Detaches the listeners through the stored views so they no longer reference the
        // activity.
        ivSearchView.setOnClickListener(null);
        ivSearchView = null;
        tvCancelView.setOnClickListener(null);
        tvCancelView = null;
    }
}
