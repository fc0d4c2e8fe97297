/*
 * Binds GeneralEdit2Dialog to its layout. An EditText, a title TextView, a RadioGroup and two
 * RadioButtons are stored in dialog fields. tv_cancel, tv_sure and iv_cancel only forward clicks
 * to onClickView and are kept in private fields. No listener is attached to the radio controls, so
 * selection changes do not pass through this binding. unbind clears the five fields, then the
 * three listeners, and throws if the binding was already cleared.
 */
package com.vellevel.simulator.widget.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vellevel.simulator.R;

public class GeneralEdit2Dialog_ViewBinding implements Unbinder {
    private GeneralEdit2Dialog target;

    /**
     * Holders for the three click-only views, needed because unbind cannot reach them through the
     * dialog.
     */
    private View tvCancelView;
    private View tvSureView;
    private View ivCancelView;

    @UiThread
    public GeneralEdit2Dialog_ViewBinding(GeneralEdit2Dialog target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GeneralEdit2Dialog_ViewBinding(final GeneralEdit2Dialog target, View source) {
        this.target = target;

        target.et_text = Utils.findRequiredViewAsType(source, R.id.et_text, "field 'et_text'", EditText.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        // check_rb_1 and check_rb_2 are looked up from the same root as check_rg, so only their
        // ids and types are checked, not whether they sit inside the group.
        target.check_rg = Utils.findRequiredViewAsType(source, R.id.check_rg, "field 'check_rg'", RadioGroup.class);
        target.check_rb_1 = Utils.findRequiredViewAsType(source, R.id.check_rb_1, "field 'check_rb_1'", RadioButton.class);
        target.check_rb_2 = Utils.findRequiredViewAsType(source, R.id.check_rb_2, "field 'check_rb_2'", RadioButton.class);
        View view;
        view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClickView'");
        tvCancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickView(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_sure, "method 'onClickView'");
        tvSureView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickView(clickedView);
            }
        });
        // tv_cancel and iv_cancel both go to the same handler, so onClickView has to compare ids
        // to treat them alike or differently.
        view = Utils.findRequiredView(source, R.id.iv_cancel, "method 'onClickView'");
        ivCancelView = view;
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
        // A local copy keeps the dialog reachable, so its fields can be nulled after this.target
        // is cleared.
        GeneralEdit2Dialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.et_text = null;
        target.tv_title = null;
        target.check_rg = null;
        target.check_rb_1 = null;
        target.check_rb_2 = null;

        tvCancelView.setOnClickListener(null);
        tvCancelView = null;
        tvSureView.setOnClickListener(null);
        tvSureView = null;
        ivCancelView.setOnClickListener(null);
        ivCancelView = null;
    }
}
