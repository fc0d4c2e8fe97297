/*
 * Binds ModifyPhoneConfirmActivity's annotated fields to views in its layout and routes clicks to
 * its onClick, in the ButterKnife binding style. The constructor looks up each id in the source
 * view, casts it and assigns it to the activity's field. Four clickable views get a
 * DebouncingOnClickListener and are also kept in this object so unbind can detach those listeners.
 * unbind clears the activity's fields and the listeners and can run only once.
 */
package com.vellevel.simulator.activity.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vellevel.simulator.R;

public class ModifyPhoneConfirmActivity_ViewBinding implements Unbinder {
    /**
     * Becomes null in unbind; that null is how a repeated unbind is detected.
     */
    private ModifyPhoneConfirmActivity target;

    /**
     * These views are kept only so unbind can remove their click listeners.
     */
    private View view7f090361;
    private View view7f0901bb;
    private View view7f090364;
    private View view7f090366;

    @UiThread
    public ModifyPhoneConfirmActivity_ViewBinding(ModifyPhoneConfirmActivity target) {
        // Uses the window's decor view as the search root, so the activity's content must already
        // be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ModifyPhoneConfirmActivity_ViewBinding(final ModifyPhoneConfirmActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is not in the layout. The quoted text names the
        // field and method for that error message, so every id here must exist in the layout.
        view = Utils.findRequiredView(source, R.id.modify_phone_confirm_back, "field 'mConfirmBack' and method 'onClick'");
        target.mConfirmBack = Utils.castView(view, R.id.modify_phone_confirm_back, "field 'mConfirmBack'", ImageView.class);
        view7f090361 = view;
        // DebouncingOnClickListener ignores a click that arrives while a previous click is still
        // being debounced. It then forwards to the activity's single onClick, which tells the
        // views apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.input_area_code_ed, "field 'areaCodeEd' and method 'onClick'");
        target.areaCodeEd = Utils.castView(view, R.id.input_area_code_ed, "field 'areaCodeEd'", TextView.class);
        view7f0901bb = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Fields without click handling are looked up and cast in one step.
        target.mConfirmPhoneEd = Utils.findRequiredViewAsType(source, R.id.modify_phone_confirm_ed, "field 'mConfirmPhoneEd'", EditText.class);
        view = Utils.findRequiredView(source, R.id.modify_phone_confirm_get_vc, "field 'mConfirmGetVc' and method 'onClick'");
        target.mConfirmGetVc = Utils.castView(view, R.id.modify_phone_confirm_get_vc, "field 'mConfirmGetVc'", TextView.class);
        view7f090364 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mConfirmVcEd = Utils.findRequiredViewAsType(source, R.id.modify_phone_confirm_ed_vc, "field 'mConfirmVcEd'", EditText.class);
        view = Utils.findRequiredView(source, R.id.modify_phone_confirm_next, "field 'mConfirmTvNext' and method 'onClick'");
        target.mConfirmTvNext = Utils.castView(view, R.id.modify_phone_confirm_next, "field 'mConfirmTvNext'", TextView.class);
        view7f090366 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // These four views only need field assignment; their visibility is set later in initView.
        target.modify_phone_confirm_tips_vc = Utils.findRequiredViewAsType(source, R.id.modify_phone_confirm_tips_vc, "field 'modify_phone_confirm_tips_vc'", TextView.class);
        target.ll_phone_view = Utils.findRequiredViewAsType(source, R.id.ll_phone_view, "field 'll_phone_view'", LinearLayout.class);
        target.ll_mailbox_view = Utils.findRequiredViewAsType(source, R.id.ll_mailbox_view, "field 'll_mailbox_view'", LinearLayout.class);
        target.modify_mailbox_confirm_ed = Utils.findRequiredViewAsType(source, R.id.modify_mailbox_confirm_ed, "field 'modify_mailbox_confirm_ed'", EditText.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        ModifyPhoneConfirmActivity target = this.target;
        // A second call throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields stops the activity from holding views after unbinding.
        target.mConfirmBack = null;
        target.areaCodeEd = null;
        target.mConfirmPhoneEd = null;
        target.mConfirmGetVc = null;
        target.mConfirmVcEd = null;
        target.mConfirmTvNext = null;
        target.modify_phone_confirm_tips_vc = null;
        target.ll_phone_view = null;
        target.ll_mailbox_view = null;
        target.modify_mailbox_confirm_ed = null;

        // Detaching the listeners drops the listeners' references to the activity.
        view7f090361.setOnClickListener(null);
        view7f090361 = null;
        view7f0901bb.setOnClickListener(null);
        view7f0901bb = null;
        view7f090364.setOnClickListener(null);
        view7f090364 = null;
        view7f090366.setOnClickListener(null);
        view7f090366 = null;
    }
}
