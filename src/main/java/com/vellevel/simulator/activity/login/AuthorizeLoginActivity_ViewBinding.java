/*
 * Connects AuthorizeLoginActivity's layout to its fields: a phone entry area with its text views
 * and input, an email entry area with its input, two tab rows with titles and line views, and a
 * tips label. Five views get debounced listeners: the back row, the area code, the phone message
 * text, the phone tab and the email tab. All five call the activity's single onClick, which can
 * tell them apart only by the view it receives. Each of the five is also held in a private field
 * so unbind can remove its listener after clearing the activity's fields.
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

public class AuthorizeLoginActivity_ViewBinding implements Unbinder {
  private AuthorizeLoginActivity target;

  private View viewLlBack;

  /**
   * The area code is a clickable TextView, not an input. The cast below requires TextView, so any
   * other widget type under this id fails at bind time.
   */
  private View viewAreaCodeEd;

  private View viewLoginPhoneMsgTv;

  private View viewLlLoginPhone;

  private View viewLlLoginEmail;

  @UiThread
  public AuthorizeLoginActivity_ViewBinding(AuthorizeLoginActivity target) {
    // The one-argument form searches from the decor view, which holds the activity's content only
    // after the layout has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AuthorizeLoginActivity_ViewBinding(final AuthorizeLoginActivity target, View source) {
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
    target.mPhoneLocalTv = Utils.findRequiredViewAsType(source, R.id.login_phone_local, "field 'mPhoneLocalTv'", TextView.class);
    target.mPhoneEd = Utils.findRequiredViewAsType(source, R.id.login_input_phone_ed, "field 'mPhoneEd'", EditText.class);
    // findRequiredView and castView are separate calls here because the untyped view is still
    // needed for the listener and the private field.
    view = Utils.findRequiredView(source, R.id.login_input_area_code_ed, "field 'mAreaCodeEd' and method 'onClick'");
    target.mAreaCodeEd = Utils.castView(view, R.id.login_input_area_code_ed, "field 'mAreaCodeEd'", TextView.class);
    viewAreaCodeEd = view;
    // Each listener captures the final target parameter, so the view keeps the activity reachable
    // until unbind detaches it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_phone_msg_tv, "field 'mLoginPhoneMsgTv' and method 'onClick'");
    target.mLoginPhoneMsgTv = Utils.castView(view, R.id.login_phone_msg_tv, "field 'mLoginPhoneMsgTv'", TextView.class);
    viewLoginPhoneMsgTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_login_phone, "field 'll_login_phone' and method 'onClick'");
    target.ll_login_phone = Utils.castView(view, R.id.ll_login_phone, "field 'll_login_phone'", LinearLayout.class);
    viewLlLoginPhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_phone_title = Utils.findRequiredViewAsType(source, R.id.tv_phone_title, "field 'tv_phone_title'", TextView.class);
    // line_phone and line_email are bound as plain View with no cast, so any widget type under
    // those ids is accepted.
    target.line_phone = Utils.findRequiredView(source, R.id.line_phone, "field 'line_phone'");
    target.login_input_phone_rl = Utils.findRequiredViewAsType(source, R.id.login_input_phone_rl, "field 'login_input_phone_rl'", RelativeLayout.class);
    target.login_input_email_rl = Utils.findRequiredViewAsType(source, R.id.login_input_email_rl, "field 'login_input_email_rl'", RelativeLayout.class);
    target.login_input_email_ed = Utils.findRequiredViewAsType(source, R.id.login_input_email_ed, "field 'login_input_email_ed'", EditText.class);
    target.login_tips = Utils.findRequiredViewAsType(source, R.id.login_tips, "field 'login_tips'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_login_email, "field 'll_login_email' and method 'onClick'");
    target.ll_login_email = Utils.castView(view, R.id.ll_login_email, "field 'll_login_email'", LinearLayout.class);
    viewLlLoginEmail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_email_title = Utils.findRequiredViewAsType(source, R.id.tv_email_title, "field 'tv_email_title'", TextView.class);
    target.line_email = Utils.findRequiredView(source, R.id.line_email, "field 'line_email'");
  }

  @Override
  @CallSuper
  public void unbind() {
    AuthorizeLoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_back = null;
    target.tv_title = null;
    target.mPhoneLocalTv = null;
    target.mPhoneEd = null;
    target.mAreaCodeEd = null;
    target.mLoginPhoneMsgTv = null;
    target.ll_login_phone = null;
    target.tv_phone_title = null;
    target.line_phone = null;
    target.login_input_phone_rl = null;
    target.login_input_email_rl = null;
    target.login_input_email_ed = null;
    target.login_tips = null;
    target.ll_login_email = null;
    target.tv_email_title = null;
    target.line_email = null;

    // Listeners are removed through the stored views, since the activity's matching fields were
    // just set to null above. The stored views are then dropped as well.
    viewLlBack.setOnClickListener(null);
    viewLlBack = null;
    viewAreaCodeEd.setOnClickListener(null);
    viewAreaCodeEd = null;
    viewLoginPhoneMsgTv.setOnClickListener(null);
    viewLoginPhoneMsgTv = null;
    viewLlLoginPhone.setOnClickListener(null);
    viewLlLoginPhone = null;
    viewLlLoginEmail.setOnClickListener(null);
    viewLlLoginEmail = null;
  }
}
