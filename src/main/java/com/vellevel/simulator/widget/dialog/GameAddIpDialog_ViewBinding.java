/*
 * Wires GameAddIpDialog to its layout. Four views are stored in dialog fields (tvTitle, edt_ip,
 * tv_cancel and tv_sure), and three views, tv_cancel, tv_sure and iv_scan, forward clicks to
 * onClickView. tv_cancel and tv_sure are each fetched once and serve as both field and click
 * source, while iv_scan gets no field. unbind nulls the four fields, then detaches the three
 * listeners, and throws if run a second time.
 */
package com.vellevel.simulator.widget.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vellevel.simulator.R;

public class GameAddIpDialog_ViewBinding implements Unbinder {
    private GameAddIpDialog target;

    /**
     * Listener holders for unbind; tvCancelView and tvSureView point to the same objects as
     * target.tv_cancel and target.tv_sure.
     */
    private View tvCancelView;
    private View tvSureView;
    private View ivScanView;

    @UiThread
    public GameAddIpDialog_ViewBinding(GameAddIpDialog target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GameAddIpDialog_ViewBinding(final GameAddIpDialog target, View source) {
        this.target = target;

        // findRequiredViewAsType both requires the view and checks its class, so a tv_title that
        // is not a TextView fails here with IllegalStateException rather than later in the dialog.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.edt_ip = Utils.findRequiredViewAsType(source, R.id.edt_ip, "field 'edt_ip'", EditText.class);
        View view;
        view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tv_cancel' and method 'onClickView'");
        // Casts the view just found instead of looking it up again, so the field and the listener
        // source are one object.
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
        view = Utils.findRequiredView(source, R.id.iv_scan, "method 'onClickView'");
        ivScanView = view;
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
        // Keeps a local copy because this.target is nulled on the next lines, while the dialog's
        // fields still have to be cleared through it.
        GameAddIpDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.edt_ip = null;
        target.tv_cancel = null;
        target.tv_sure = null;

        tvCancelView.setOnClickListener(null);
        tvCancelView = null;
        tvSureView.setOnClickListener(null);
        tvSureView = null;
        ivScanView.setOnClickListener(null);
        ivScanView = null;
    }
}
