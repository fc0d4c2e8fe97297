/*
 * Binds VellevelShareDialog to its layout. The LinearLayout with id ll_share_view2 is stored as
 * the dialog's shareView2 field, and eight views, tv_cancel and ll_shart_item0 to ll_shart_item6,
 * forward clicks to onClickView. The clickable views are not given to the dialog; their references
 * live in private fields so unbind can later remove their listeners. unbind nulls shareView2,
 * detaches the eight listeners and throws if it already ran.
 */
package com.vellevel.simulator.widget.dialog;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vellevel.simulator.R;

public class VellevelShareDialog_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by the first unbind; a null value marks the binding as
     * cleared.
     */
    private VellevelShareDialog target;

    /**
     * Eight holders, one per clickable view, cleared by unbind in the order they were attached.
     */
    private View tvCancelView;
    private View llShartItem0View;
    private View llShartItem1View;
    private View llShartItem2View;
    private View llShartItem3View;
    private View llShartItem4View;
    private View llShartItem5View;
    private View llShartItem6View;

    /**
     * Defaults the search root to the dialog window's decor view, so it must be called after the
     * content is set.
     */
    @UiThread
    public VellevelShareDialog_ViewBinding(VellevelShareDialog target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public VellevelShareDialog_ViewBinding(final VellevelShareDialog target, View source) {
        this.target = target;

        // The field name and the id differ (shareView2 versus ll_share_view2). The lookup goes by
        // the id, so renaming the layout id means changing this line.
        target.shareView2 = Utils.findRequiredViewAsType(source, R.id.ll_share_view2, "field 'shareView2'", LinearLayout.class);
        View view;
        view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClickView'");
        tvCancelView = view;
        // The debouncing listener lets one click through and ignores further clicks until its
        // reset is posted to the main thread, so a double tap on a share item calls onClickView
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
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
        // The highest item wired here is 6, which gives seven share items plus cancel; unlike
        // DynamicPublishDialog's binding, there is no ll_shart_item7 listener.
        view = Utils.findRequiredView(source, R.id.ll_shart_item6, "method 'onClickView'");
        llShartItem6View = view;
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
        VellevelShareDialog target = this.target;
        // Throws IllegalStateException on the second call, because the first call set this.target
        // to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // shareView2 is the only view assigned to the dialog, so it is the only dialog field to
        // clear.
        target.shareView2 = null;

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
        llShartItem5View.setOnClickListener(null);
        llShartItem5View = null;
        llShartItem6View.setOnClickListener(null);
        llShartItem6View = null;
    }
}
