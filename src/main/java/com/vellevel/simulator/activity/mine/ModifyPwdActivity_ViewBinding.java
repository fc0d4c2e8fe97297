/*
 * Binds ModifyPwdActivity's back image and three SuperEdittext fields to their layout views. It
 * attaches debounced click listeners that forward the back and save views to the activity's
 * onClick. unbind nulls the fields, detaches both listeners and throws if called twice.
 */
package com.vellevel.simulator.activity.mine;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vellevel.simulator.R;
import com.vellevel.simulator.widget.inputedittext.SuperEdittext;

public class ModifyPwdActivity_ViewBinding implements Unbinder {
    private ModifyPwdActivity target;

    /**
     * These views are kept so unbind can remove their click listeners.
     */
    private View view7f090376;
    private View view7f090379;

    @UiThread
    public ModifyPwdActivity_ViewBinding(ModifyPwdActivity target) {
        // The decor view is the lookup root, so this must run after the activity's layout is set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ModifyPwdActivity_ViewBinding(final ModifyPwdActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.modify_pwd_back, "field 'mModifyPwdBack' and method 'onClick'");
        target.mModifyPwdBack = Utils.castView(view, R.id.modify_pwd_back, "field 'mModifyPwdBack'", ImageView.class);
        view7f090376 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // These inputs get no click handling; the activity later attaches its own change listeners
        // to them.
        target.mSuperEdittextOne = Utils.findRequiredViewAsType(source, R.id.modify_pwd_one, "field 'mSuperEdittextOne'", SuperEdittext.class);
        target.mSuperEdittextTwo = Utils.findRequiredViewAsType(source, R.id.modify_pwd_two, "field 'mSuperEdittextTwo'", SuperEdittext.class);
        target.mSuperEdittextThree = Utils.findRequiredViewAsType(source, R.id.modify_pwd_three, "field 'mSuperEdittextThree'", SuperEdittext.class);
        // The save view has no field in the activity; it is looked up only to attach the click
        // listener, and its message names just the method.
        view = Utils.findRequiredView(source, R.id.modify_pwd_save, "method 'onClick'");
        view7f090379 = view;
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
        ModifyPwdActivity target = this.target;
        // A repeated unbind throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mModifyPwdBack = null;
        target.mSuperEdittextOne = null;
        target.mSuperEdittextTwo = null;
        target.mSuperEdittextThree = null;

        // Removing the listeners ends the views' references back to the activity.
        view7f090376.setOnClickListener(null);
        view7f090376 = null;
        view7f090379.setOnClickListener(null);
        view7f090379 = null;
    }
}
