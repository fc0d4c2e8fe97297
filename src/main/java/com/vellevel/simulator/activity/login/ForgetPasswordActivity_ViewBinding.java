/*
 * Binds ForgetPasswordActivity's form to its fields: area code, phone, message input, password and
 * repeat-password inputs, a phone block, and an email block with its own input, plus the title and
 * back row. Four views get debounced click listeners: the back row, the area code, the get-message
 * text and the finish text. All four forward to the activity's onClick and are kept in private
 * fields so unbind can detach them. The phone and both password inputs are typed as SuperEdittext,
 * so the layout must use that widget for those ids.
 */
package com.vellevel.simulator.activity.login;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vellevel.simulator.R;
import com.vellevel.simulator.widget.inputedittext.SuperEdittext;

public class ForgetPasswordActivity_ViewBinding implements Unbinder {
  private ForgetPasswordActivity target;

  private View viewLlBack;

  private View viewAreaCodeEd;

  private View viewGetMsgTv;

  private View viewFinish;

  @UiThread
  public ForgetPasswordActivity_ViewBinding(ForgetPasswordActivity target) {
    // Lookups start at the decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetPasswordActivity_ViewBinding(final ForgetPasswordActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'll_back' and method 'onClick'");
    target.ll_back = Utils.castView(view, R.id.ll_back, "field 'll_back'", LinearLayout.class);
    viewLlBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.login_input_area_code_ed, "field 'mAreaCodeEd' and method 'onClick'");
    target.mAreaCodeEd = Utils.castView(view, R.id.login_input_area_code_ed, "field 'mAreaCodeEd'", TextView.class);
    viewAreaCodeEd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // SuperEdittext is used here, but mMsgEd and input_email_ed are plain EditText. The type check
    // uses the class given, so changing a widget in the layout needs a matching change here.
    target.mPhoneEd = Utils.findRequiredViewAsType(source, R.id.forget_phone, "field 'mPhoneEd'", SuperEdittext.class);
    target.mMsgEd = Utils.findRequiredViewAsType(source, R.id.forget_vc_ed, "field 'mMsgEd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.forget_vc_tv_get_vc, "field 'mGetMsgTv' and method 'onClick'");
    target.mGetMsgTv = Utils.castView(view, R.id.forget_vc_tv_get_vc, "field 'mGetMsgTv'", TextView.class);
    viewGetMsgTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mPwdEd = Utils.findRequiredViewAsType(source, R.id.forget_pwd, "field 'mPwdEd'", SuperEdittext.class);
    target.mRePwdEd = Utils.findRequiredViewAsType(source, R.id.forget_pwd_re, "field 'mRePwdEd'", SuperEdittext.class);
    // If this lookup or cast throws, the listeners attached above stay on their views, and the
    // constructor exits with the exception.
    view = Utils.findRequiredView(source, R.id.forget_finish, "field 'mFinishTv' and method 'onClick'");
    target.mFinishTv = Utils.castView(view, R.id.forget_finish, "field 'mFinishTv'", TextView.class);
    viewFinish = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rl_phone_view = Utils.findRequiredViewAsType(source, R.id.rl_phone_view, "field 'rl_phone_view'", RelativeLayout.class);
    target.rl_email_view = Utils.findRequiredViewAsType(source, R.id.rl_email_view, "field 'rl_email_view'", RelativeLayout.class);
    target.input_email_ed = Utils.findRequiredViewAsType(source, R.id.input_email_ed, "field 'input_email_ed'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgetPasswordActivity target = this.target;
    // Second and later calls throw, because the first call leaves target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_back = null;
    target.tv_title = null;
    target.mAreaCodeEd = null;
    target.mPhoneEd = null;
    target.mMsgEd = null;
    target.mGetMsgTv = null;
    target.mPwdEd = null;
    target.mRePwdEd = null;
    target.mFinishTv = null;
    target.rl_phone_view = null;
    target.rl_email_view = null;
    target.input_email_ed = null;

    // Detaching removes the views' references to the anonymous listeners, each of which holds the
    // activity.
    viewLlBack.setOnClickListener(null);
    viewLlBack = null;
    viewAreaCodeEd.setOnClickListener(null);
    viewAreaCodeEd = null;
    viewGetMsgTv.setOnClickListener(null);
    viewGetMsgTv = null;
    viewFinish.setOnClickListener(null);
    viewFinish = null;
  }
}
