/*
 * Connects a CommentDeleteOrReportDialog to its layout through ButterKnife's Unbinder contract.
 * The constructor finds the tv_item0 and tv_cancel views and stores tv_item0 in the dialog's
 * textView field. Clicks on both views go to the dialog's single onClickView handler, which has to
 * tell them apart by the clicked view. unbind reverses this and can succeed only once per binding.
 */
package com.vellevel.simulator.widget.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vellevel.simulator.R;

public class CommentDeleteOrReportDialog_ViewBinding implements Unbinder {
    private CommentDeleteOrReportDialog target;

    /**
     * Kept only so unbind can detach the click listeners; the dialog's own field is cleared
     * separately.
     */
    private View tvItem0View;
    private View tvCancelView;

    /**
     * Uses the window's decor view as the search root, so the dialog's content must already be set
     * or the required lookups fail.
     */
    @UiThread
    public CommentDeleteOrReportDialog_ViewBinding(CommentDeleteOrReportDialog target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CommentDeleteOrReportDialog_ViewBinding(final CommentDeleteOrReportDialog target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.tv_item0, "field 'textView' and method 'onClickView'");
        target.textView = Utils.castView(view, R.id.tv_item0, "field 'textView'", TextView.class);
        tvItem0View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickView(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClickView'");
        tvCancelView = view;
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
        CommentDeleteOrReportDialog target = this.target;
        // A second call throws here, because the first call set this.target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.textView = null;

        tvItem0View.setOnClickListener(null);
        tvItem0View = null;
        tvCancelView.setOnClickListener(null);
        tvCancelView = null;
    }
}
