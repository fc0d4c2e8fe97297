/*
 * Binds ModifyPhoneActivity's annotated fields to views found under a root view. Clicks on the
 * back, get-code and next views all go to the activity's single onClick, which tells them apart by
 * view id. Each required id is looked up and cast to its field's type; a missing or mismatched
 * view makes ButterKnife's Utils throw with the field description. The three clickable views are
 * held in their own fields, so unbind can clear the activity's references and then detach each
 * listener. Calling unbind a second time throws.
 */
package com.vellevel.simulator.activity.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vellevel.simulator.R;

public class ModifyPhoneActivity_ViewBinding implements Unbinder {
    /**
     * Nulled by unbind, which makes a repeated unbind detectable.
     */
    private ModifyPhoneActivity target;

    /**
     * Held here because the activity's fields are cleared before the listeners are removed.
     */
    private View modifyPhoneBackView;
    private View modifyPhoneGetVcView;
    private View modifyPhoneNextView;

    @UiThread
    public ModifyPhoneActivity_ViewBinding(ModifyPhoneActivity target) {
        // Searches from the decor view, so the activity's layout must already be inflated.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ModifyPhoneActivity_ViewBinding(final ModifyPhoneActivity target, View source) {
        this.target = target;

        View view;
        // The field and the listener share one lookup, so both refer to the same view.
        view = Utils.findRequiredView(source, R.id.modify_phone_back, "field 'mModifyPhoneBack' and method 'onClick'");
        target.mModifyPhoneBack = Utils.castView(view, R.id.modify_phone_back, "field 'mModifyPhoneBack'", ImageView.class);
        modifyPhoneBackView = view;
        // The debouncing listener drops rapid repeat clicks before they reach onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The text and edit views have no click handling, so they are found and cast in one call.
        target.mModifyPhone = Utils.findRequiredViewAsType(source, R.id.modify_phone, "field 'mModifyPhone'", TextView.class);
        target.mModifyEdPhone = Utils.findRequiredViewAsType(source, R.id.modify_phone_ed, "field 'mModifyEdPhone'", EditText.class);
        view = Utils.findRequiredView(source, R.id.modify_phone_get_vc, "field 'mModifyPhoneVc' and method 'onClick'");
        target.mModifyPhoneVc = Utils.castView(view, R.id.modify_phone_get_vc, "field 'mModifyPhoneVc'", TextView.class);
        modifyPhoneGetVcView = view;
        // Debouncing here works together with the activity disabling this view during the
        // countdown.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.modify_phone_next, "field 'mModifyPhoneNext' and method 'onClick'");
        target.mModifyPhoneNext = Utils.castView(view, R.id.modify_phone_next, "field 'mModifyPhoneNext'", TextView.class);
        modifyPhoneNextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        ModifyPhoneActivity target = this.target;
        // Fails loudly if the bindings were already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mModifyPhoneBack = null;
        target.mModifyPhone = null;
        target.mModifyEdPhone = null;
        target.mModifyPhoneVc = null;
        target.mModifyPhoneNext = null;

        // Detaching listeners releases their captured reference to the activity after its fields
        // are nulled.
        modifyPhoneBackView.setOnClickListener(null);
        modifyPhoneBackView = null;
        modifyPhoneGetVcView.setOnClickListener(null);
        modifyPhoneGetVcView = null;
        modifyPhoneNextView.setOnClickListener(null);
        modifyPhoneNextView = null;
    }
}
