/*
 * Fills the dialog's two view fields by finding their ids in a source view, then nulls them on
 * unbind. The one-argument constructor uses the dialog window's decor view as that source. A
 * missing view or a view of the wrong type makes the lookup throw.
 */
package com.vellevel.simulator.widget.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vellevel.simulator.R;
import com.vellevel.simulator.widget.uiview.PinView;

public class BLEJoinCodeDialog_ViewBinding implements Unbinder {
    private BLEJoinCodeDialog target;

    @UiThread
    public BLEJoinCodeDialog_ViewBinding(BLEJoinCodeDialog target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BLEJoinCodeDialog_ViewBinding(BLEJoinCodeDialog target, View source) {
        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.mVcPinView = Utils.findRequiredViewAsType(source, R.id.vc_pinview, "field 'mVcPinView'", PinView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BLEJoinCodeDialog target = this.target;
        // Clearing target below makes a second unbind call throw here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.mVcPinView = null;
    }
}
