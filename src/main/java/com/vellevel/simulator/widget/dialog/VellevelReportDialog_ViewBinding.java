/*
 * Connects VellevelReportDialog's six clickable views, tv_cancel and tv_item0 through tv_item4, to
 * the dialog's onClickView handler, and stores none of them in the dialog. The constructor
 * attaches listeners in the order cancel, item0, item1 and so on, keeping each view in a private
 * field. unbind walks the same six views and removes their listeners. The binding is single-use:
 * once it is unbound, a further unbind throws.
 */
package com.vellevel.simulator.widget.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vellevel.simulator.R;

public class VellevelReportDialog_ViewBinding implements Unbinder {
    /**
     * Non-null only between construction and the first unbind.
     */
    private VellevelReportDialog target;

    private View tvCancelView;
    private View tvItem0View;
    private View tvItem1View;
    private View tvItem2View;
    private View tvItem3View;
    private View tvItem4View;

    /**
     * Uses the dialog window's decor view as the root, so the layout must already be set on the
     * dialog.
     */
    @UiThread
    public VellevelReportDialog_ViewBinding(VellevelReportDialog target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public VellevelReportDialog_ViewBinding(final VellevelReportDialog target, View source) {
        this.target = target;


        View view;
        // If this lookup or any later one fails, IllegalStateException is thrown and listeners
        // from earlier lookups stay attached, since the constructor never returns a binding that
        // could remove them.
        view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClickView'");
        tvCancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickView(clickedView);
            }
        });
        // Five report items share one handler with cancel, so onClickView tells them apart by the
        // clicked view; the binding passes no index.
        view = Utils.findRequiredView(source, R.id.tv_item0, "method 'onClickView'");
        tvItem0View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickView(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_item1, "method 'onClickView'");
        tvItem1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickView(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_item2, "method 'onClickView'");
        tvItem2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickView(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_item3, "method 'onClickView'");
        tvItem3View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickView(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_item4, "method 'onClickView'");
        tvItem4View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickView(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        VellevelReportDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // There is nothing on the dialog to clear, because the constructor set no dialog fields;
        // only the listeners are undone below.
        this.target = null;


        tvCancelView.setOnClickListener(null);
        tvCancelView = null;
        tvItem0View.setOnClickListener(null);
        tvItem0View = null;
        tvItem1View.setOnClickListener(null);
        tvItem1View = null;
        tvItem2View.setOnClickListener(null);
        tvItem2View = null;
        tvItem3View.setOnClickListener(null);
        tvItem3View = null;
        tvItem4View.setOnClickListener(null);
        tvItem4View = null;
    }
}
