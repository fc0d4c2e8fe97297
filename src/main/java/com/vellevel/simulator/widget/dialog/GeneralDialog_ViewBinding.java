/*
 * Binds GeneralDialog's title, content text and two buttons. All four TextViews go into dialog
 * fields, and the cancel and sure buttons also send clicks to onClickView, which has to check the
 * view to decide what to do. unbind clears the four fields and both listeners and can run only
 * once.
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

public class GeneralDialog_ViewBinding implements Unbinder {
    private GeneralDialog target;

    private View tvCancelView;
    private View tvSureView;

    @UiThread
    public GeneralDialog_ViewBinding(GeneralDialog target) {
        // Searches the whole decor view of the dialog's window, so the content must already be
        // inflated for the lookups to succeed.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GeneralDialog_ViewBinding(final GeneralDialog target, View source) {
        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
        View view;
        // The description string appears in the exception message if tv_cancel is missing or the
        // cast fails.
        view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tv_cancel' and method 'onClickView'");
        target.tv_cancel = Utils.castView(view, R.id.tv_cancel, "field 'tv_cancel'", TextView.class);
        tvCancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickView(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_sure, "field 'tv_sure' and method 'onClickView'");
        target.tv_sure = Utils.castView(view, R.id.tv_sure, "field 'tv_sure'", TextView.class);
        tvSureView = view;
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
        // Captured before this.target is nulled so the dialog's fields can still be cleared
        // afterwards.
        GeneralDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.tv_content = null;
        target.tv_cancel = null;
        target.tv_sure = null;

        // Only the two button views carry listeners; tvTitle and tv_content have none to remove.
        tvCancelView.setOnClickListener(null);
        tvCancelView = null;
        tvSureView.setOnClickListener(null);
        tvSureView = null;
    }
}
