/*
 * Binds VellevelShareCollectDialog to its layout. Three views go into dialog fields:
 * iv_icon_collect, ll_shart_item5 and ll_shart_item10. Nine views forward clicks to onClickView:
 * ll_shart_item5, tv_cancel, and ll_shart_item0 to 4, 6 and 7. ll_shart_item5 is the only view
 * that is both a field and a click source, and ll_shart_item10 is a field without a listener.
 * unbind clears the three fields, then the nine listeners in the constructor's order, and fails if
 * repeated.
 */
package com.vellevel.simulator.widget.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vellevel.simulator.R;

public class VellevelShareCollectDialog_ViewBinding implements Unbinder {
    private VellevelShareCollectDialog target;

    /**
     * Same object as target.ll_shart_item5; kept here so unbind can still clear its listener after
     * the dialog field is nulled.
     */
    private View llShartItem5View;
    private View tvCancelView;
    private View llShartItem0View;
    private View llShartItem1View;
    private View llShartItem2View;
    private View llShartItem3View;
    private View llShartItem4View;
    /**
     * No holder exists for ll_shart_item10, because it gets no listener.
     */
    private View llShartItem6View;
    private View llShartItem7View;

    /**
     * Requires the dialog window and its content to exist, since every lookup starts at the decor
     * view.
     */
    @UiThread
    public VellevelShareCollectDialog_ViewBinding(VellevelShareCollectDialog target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public VellevelShareCollectDialog_ViewBinding(final VellevelShareCollectDialog target, View source) {
        this.target = target;

        // The collect icon is only handed to the dialog; no click listener is attached to it here.
        target.iv_icon_collect = Utils.findRequiredViewAsType(source, R.id.iv_icon_collect, "field 'iv_icon_collect'", ImageView.class);
        View view;
        // The description names both the field and the method, so the exception text shows both
        // uses if ll_shart_item5 is missing.
        view = Utils.findRequiredView(source, R.id.ll_shart_item5, "field 'll_shart_item5' and method 'onClickView'");
        // castView throws IllegalStateException when the view is not a LinearLayout, and the
        // listener is attached only after this check passes.
        target.ll_shart_item5 = Utils.castView(view, R.id.ll_shart_item5, "field 'll_shart_item5'", LinearLayout.class);
        llShartItem5View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickView(clickedView);
            }
        });
        // Looked up between item5 and tv_cancel; because the lookup is required, a layout without
        // ll_shart_item10 fails here even though nothing clicks it.
        target.ll_shart_item10 = Utils.findRequiredViewAsType(source, R.id.ll_shart_item10, "field 'll_shart_item10'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClickView'");
        tvCancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickView(clickedView);
            }
        });
        // Items 0 to 4, 6 and 7 follow in numeric order; item 5 was handled above, so each of the
        // nine listeners is attached exactly once.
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
        // Kept locally so the three dialog fields can be nulled after this.target is cleared.
        VellevelShareCollectDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv_icon_collect = null;
        target.ll_shart_item5 = null;
        target.ll_shart_item10 = null;

        // This is separate from nulling target.ll_shart_item5 above: clearing the field drops the
        // dialog's reference, and this drops the view's reference to the listener.
        llShartItem5View.setOnClickListener(null);
        llShartItem5View = null;
        tvCancelView.setOnClickListener(null);
        tvCancelView = null;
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
        llShartItem6View.setOnClickListener(null);
        llShartItem6View = null;
        llShartItem7View.setOnClickListener(null);
        llShartItem7View = null;
    }
}
