/*
 * Binds ModifyPhoneActivity. A back image, the modify_phone text, a phone input, the
 * modify_phone_get_vc text and the modify_phone_next text are found under the source view and
 * assigned to the activity. The back image and the two texts each get a debounced listener that
 * forwards to the activity's onClick. These three views are also kept here so that unbind can
 * remove their listeners after clearing the activity fields.
 */
package com.vellevel.simulator.activity.mine.setting;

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
  private ModifyPhoneActivity target;

  private View view2131296713;

  private View view2131296743;

  private View view2131296742;

  @UiThread
  public ModifyPhoneActivity_ViewBinding(ModifyPhoneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModifyPhoneActivity_ViewBinding(final ModifyPhoneActivity target, View source) {
    this.target = target;

    View view;
    // Here the back control is an ImageView with the id modify_phone_back, and castView throws if
    // the layout declares a different type for it.
    view = Utils.findRequiredView(source, R.id.modify_phone_back, "field 'mModifyPhoneBack' and method 'onClick'");
    target.mModifyPhoneBack = Utils.castView(view, R.id.modify_phone_back, "field 'mModifyPhoneBack'", ImageView.class);
    view2131296713 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // mModifyPhone and mModifyEdPhone are plain lookups with no listener, so unbind only nulls
    // them.
    target.mModifyPhone = Utils.findRequiredViewAsType(source, R.id.modify_phone, "field 'mModifyPhone'", TextView.class);
    target.mModifyEdPhone = Utils.findRequiredViewAsType(source, R.id.modify_phone_ed, "field 'mModifyEdPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.modify_phone_get_vc, "field 'mModifyPhoneVc' and method 'onClick'");
    target.mModifyPhoneVc = Utils.castView(view, R.id.modify_phone_get_vc, "field 'mModifyPhoneVc'", TextView.class);
    view2131296743 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.modify_phone_next, "field 'mModifyPhoneNext' and method 'onClick'");
    target.mModifyPhoneNext = Utils.castView(view, R.id.modify_phone_next, "field 'mModifyPhoneNext'", TextView.class);
    view2131296742 = view;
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
    ModifyPhoneActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first turns a repeated unbind into an IllegalStateException rather than a
    // silent second pass.
    this.target = null;

    target.mModifyPhoneBack = null;
    target.mModifyPhone = null;
    target.mModifyEdPhone = null;
    target.mModifyPhoneVc = null;
    target.mModifyPhoneNext = null;

    view2131296713.setOnClickListener(null);
    view2131296713 = null;
    view2131296743.setOnClickListener(null);
    view2131296743 = null;
    view2131296742.setOnClickListener(null);
    view2131296742 = null;
  }
}
