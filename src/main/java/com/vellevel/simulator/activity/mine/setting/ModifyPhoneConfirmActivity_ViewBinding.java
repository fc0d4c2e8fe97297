/*
 * Binds the ModifyPhoneConfirmActivity layout. Four views get a click listener that forwards to
 * the activity's onClick: the back image, input_area_code_ed, modify_phone_confirm_get_vc and
 * modify_phone_confirm_next. Ten views in all are written into activity fields, including a phone
 * view group, a mailbox view group and a mailbox input. All lookups happen once in the
 * constructor. unbind reverses them and throws if the binding was already cleared.
 */
package com.vellevel.simulator.activity.mine.setting;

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
  private ModifyPhoneConfirmActivity target;

  private View view2131296717;

  private View view2131296593;

  private View view2131296744;

  private View view2131296748;

  @UiThread
  public ModifyPhoneConfirmActivity_ViewBinding(ModifyPhoneConfirmActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source can be any view that contains all of these ids; the one-argument constructor passes the
   * window's decor view.
   */
  @UiThread
  public ModifyPhoneConfirmActivity_ViewBinding(final ModifyPhoneConfirmActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.modify_phone_confirm_back, "field 'mConfirmBack' and method 'onClick'");
    target.mConfirmBack = Utils.castView(view, R.id.modify_phone_confirm_back, "field 'mConfirmBack'", ImageView.class);
    view2131296717 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // areaCodeEd is cast only as a TextView and receives clicks, so taps on it reach onClick just
    // as the buttons' taps do.
    view = Utils.findRequiredView(source, R.id.input_area_code_ed, "field 'areaCodeEd' and method 'onClick'");
    target.areaCodeEd = Utils.castView(view, R.id.input_area_code_ed, "field 'areaCodeEd'", TextView.class);
    view2131296593 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mConfirmPhoneEd = Utils.findRequiredViewAsType(source, R.id.modify_phone_confirm_ed, "field 'mConfirmPhoneEd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.modify_phone_confirm_get_vc, "field 'mConfirmGetVc' and method 'onClick'");
    target.mConfirmGetVc = Utils.castView(view, R.id.modify_phone_confirm_get_vc, "field 'mConfirmGetVc'", TextView.class);
    view2131296744 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mConfirmVcEd = Utils.findRequiredViewAsType(source, R.id.modify_phone_confirm_ed_vc, "field 'mConfirmVcEd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.modify_phone_confirm_next, "field 'mConfirmTvNext' and method 'onClick'");
    target.mConfirmTvNext = Utils.castView(view, R.id.modify_phone_confirm_next, "field 'mConfirmTvNext'", TextView.class);
    view2131296748 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // None of the last four lookups attaches a listener. Because ll_phone_view and ll_mailbox_view
    // are both required, the layout must contain both or binding throws.
    target.modify_phone_confirm_tips_vc = Utils.findRequiredViewAsType(source, R.id.modify_phone_confirm_tips_vc, "field 'modify_phone_confirm_tips_vc'", TextView.class);
    target.ll_phone_view = Utils.findRequiredViewAsType(source, R.id.ll_phone_view, "field 'll_phone_view'", LinearLayout.class);
    target.ll_mailbox_view = Utils.findRequiredViewAsType(source, R.id.ll_mailbox_view, "field 'll_mailbox_view'", LinearLayout.class);
    target.modify_mailbox_confirm_ed = Utils.findRequiredViewAsType(source, R.id.modify_mailbox_confirm_ed, "field 'modify_mailbox_confirm_ed'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ModifyPhoneConfirmActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The null check above and this assignment together make unbind usable once per binding.
    this.target = null;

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

    // Only the four clickable views hold listeners to detach; the other six are released by the
    // field nulling above.
    view2131296717.setOnClickListener(null);
    view2131296717 = null;
    view2131296593.setOnClickListener(null);
    view2131296593 = null;
    view2131296744.setOnClickListener(null);
    view2131296744 = null;
    view2131296748.setOnClickListener(null);
    view2131296748 = null;
  }
}
