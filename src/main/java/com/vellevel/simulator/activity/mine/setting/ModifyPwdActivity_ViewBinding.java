/*
 * Binds ModifyPwdActivity. The back image and the three SuperEdittext inputs are stored in
 * activity fields, while the modify_pwd_save view is bound only for clicks. Both clickable views
 * forward to the activity's onClick through debounced listeners. They are kept here so that unbind
 * can detach them.
 */
package com.vellevel.simulator.activity.mine.setting;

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

  private View view2131296716;

  private View view2131296714;

  @UiThread
  public ModifyPwdActivity_ViewBinding(ModifyPwdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModifyPwdActivity_ViewBinding(final ModifyPwdActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.modify_pwd_back, "field 'mModifyPwdBack' and method 'onClick'");
    target.mModifyPwdBack = Utils.castView(view, R.id.modify_pwd_back, "field 'mModifyPwdBack'", ImageView.class);
    view2131296716 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // findRequiredViewAsType fails at bind time if the layout declares these ids with a class
    // other than SuperEdittext.
    target.mSuperEdittextOne = Utils.findRequiredViewAsType(source, R.id.modify_pwd_one, "field 'mSuperEdittextOne'", SuperEdittext.class);
    target.mSuperEdittextTwo = Utils.findRequiredViewAsType(source, R.id.modify_pwd_two, "field 'mSuperEdittextTwo'", SuperEdittext.class);
    target.mSuperEdittextThree = Utils.findRequiredViewAsType(source, R.id.modify_pwd_three, "field 'mSuperEdittextThree'", SuperEdittext.class);
    // No field is assigned, so the activity can reach this view only through the View argument of
    // onClick.
    view = Utils.findRequiredView(source, R.id.modify_pwd_save, "method 'onClick'");
    view2131296714 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ModifyPwdActivity target = this.target;
    // This throws if unbind already ran, since this.target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mModifyPwdBack = null;
    target.mSuperEdittextOne = null;
    target.mSuperEdittextTwo = null;
    target.mSuperEdittextThree = null;

    view2131296716.setOnClickListener(null);
    view2131296716 = null;
    view2131296714.setOnClickListener(null);
    view2131296714 = null;
  }
}
