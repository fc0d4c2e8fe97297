/*
 * Binds DynamicPublishDialog's nine clickable views, iv_cancel and ll_shart_item0 through
 * ll_shart_item7, to the dialog's one onClickView handler. None of them is stored in a dialog
 * field. The constructor attaches each listener in turn and remembers the view in a private field,
 * and unbind takes the same nine views and removes their listeners. Both methods are marked for
 * the UI thread, and unbind can succeed only once per binding object.
 */
package com.vellevel.simulator.widget.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vellevel.simulator.R;

public class DynamicPublishDialog_ViewBinding implements Unbinder {
    /**
     * Holds the dialog while bound; unbind sets it back to null, which is how a repeated unbind is
     * detected.
     */
    private DynamicPublishDialog target;

    /**
     * These nine references exist so unbind can reach the same views again and clear their
     * listeners; they are never handed to the dialog.
     */
    private View ivCancelView;
    private View llShartItem0View;
    private View llShartItem1View;
    private View llShartItem2View;
    private View llShartItem3View;
    private View llShartItem4View;
    private View llShartItem5View;
    private View llShartItem6View;
    private View llShartItem7View;

    /**
     * Searches the dialog window's decor view, so it must run after the dialog's content view is
     * set; otherwise the first required lookup (iv_cancel) throws IllegalStateException.
     */
    @UiThread
    public DynamicPublishDialog_ViewBinding(DynamicPublishDialog target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Every lookup is required: a missing id throws IllegalStateException with 'onClickView' in
     * its message. Any listeners attached before the failing lookup stay on their views, and no
     * binding object is returned to remove them.
     */
    @UiThread
    public DynamicPublishDialog_ViewBinding(final DynamicPublishDialog target, View source) {
        this.target = target;


        View view;
        view = Utils.findRequiredView(source, R.id.iv_cancel, "method 'onClickView'");
        ivCancelView = view;
        // DebouncingOnClickListener drops a click that arrives before its posted re-enable runs,
        // so a fast double tap reaches onClickView once. The flag is shared by all its instances,
        // so taps on two different items at the same moment are also collapsed to one.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // Uses the captured target parameter, not this.target, so clearing the field in
                // unbind does not silence the listener; only removing the listener from the view
                // stops it.
                target.onClickView(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_shart_item0, "method 'onClickView'");
        llShartItem0View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickView(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_shart_item1, "method 'onClickView'");
        llShartItem1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickView(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_shart_item2, "method 'onClickView'");
        llShartItem2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickView(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_shart_item3, "method 'onClickView'");
        llShartItem3View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickView(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_shart_item4, "method 'onClickView'");
        llShartItem4View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickView(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_shart_item5, "method 'onClickView'");
        llShartItem5View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickView(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_shart_item6, "method 'onClickView'");
        llShartItem6View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickView(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_shart_item7, "method 'onClickView'");
        llShartItem7View = view;
        // Last of the eight share items; the numbering here runs without gaps from 0 to 7.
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
        DynamicPublishDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        // Removing each listener drops the view's reference to a listener that holds the dialog.
        // No dialog fields need clearing, because the constructor assigned none.
        ivCancelView.setOnClickListener(null);
        ivCancelView = null;
        llShartItem0View.setOnClickListener(null);
        llShartItem0View = null;
        llShartItem1View.setOnClickListener(null);
        llShartItem1View = null;
        llShartItem2View.setOnClickListener(null);
        llShartItem2View = null;
        llShartItem3View.setOnClickListener(null);
        llShartItem3View = null;
        llShartItem4View.setOnClickListener(null);
        llShartItem4View = null;
        llShartItem5View.setOnClickListener(null);
        llShartItem5View = null;
        llShartItem6View.setOnClickListener(null);
        llShartItem6View = null;
        llShartItem7View.setOnClickListener(null);
        llShartItem7View = null;
    }
}
