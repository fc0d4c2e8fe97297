/*
 * Connects the login screen's views to LoginActivity's fields and sends clicks on ten of them to
 * the activity's single onClick method. All binding happens in the constructor. Each view is found
 * under a root view by resource id and cast to its declared widget type. A clickable view also
 * gets a debounced listener and is kept in a private field. unbind reverses this by clearing the
 * activity's eighteen view fields, then detaching and dropping each stored view's listener, and it
 * works only once per binding object.
 */
package com.vellevel.simulator.activity.login;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vellevel.simulator.R;

public class LoginActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound. unbind sets it to null, and that null is how a repeated unbind
     * call is detected.
     */
    private LoginActivity target;

    /**
     * Clickable views are kept here only so unbind can remove their listeners. Each is assigned
     * right after its lookup in the constructor.
     */
    private View view7f0904a7;
    private View view7f0904ae;
    private View view7f0904a3;
    private View view7f0904a4;
    private View view7f0904a5;
    private View view7f0902ea;
    private View view7f090453;
    private View view7f090452;
    private View view7f0904b0;
    private View view7f0904af;

    @UiThread
    public LoginActivity_ViewBinding(LoginActivity target) {
        // Uses the window's decor view as the search root, so ids are looked up across the whole
        // window. The activity's content view must already be in place, or the required lookups
        // throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LoginActivity_ViewBinding(final LoginActivity target, View source) {
        // Kept for unbind only. The listeners below capture the final parameter instead, so they
        // keep calling this activity until unbind removes them.
        this.target = target;

        View view;
        // findRequiredViewAsType throws IllegalStateException naming the field if no view with
        // this id exists under source, or if that view is not a TextView. A layout mismatch
        // therefore fails here at bind time.
        target.mPhoneLocalTv = Utils.findRequiredViewAsType(source, R.id.login_phone_local, "field 'mPhoneLocalTv'", TextView.class);
        target.mPhoneEd = Utils.findRequiredViewAsType(source, R.id.login_input_phone_ed, "field 'mPhoneEd'", EditText.class);
        // A view that is both a field and a click target is looked up once as View and then cast,
        // so the field and the listener refer to the same instance. The description string names
        // both uses for the error message.
        view = Utils.findRequiredView(source, R.id.login_input_area_code_ed, "field 'mAreaCodeEd' and method 'onClick'");
        target.mAreaCodeEd =  Utils.castView(view, R.id.login_input_area_code_ed, "field 'mAreaCodeEd'", TextView.class);
        // Saved so unbind can detach this listener, because the local variable view is overwritten
        // by the next lookup.
        view7f0904a7 = view;
        // DebouncingOnClickListener hands a click to doClick only if no other debounced click was
        // handled just before, so a quick double tap reaches onClick once. Every listener here
        // forwards the tapped view to the same onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.login_phone_msg_tv, "field 'mLoginPhoneMsgTv' and method 'onClick'");
        target.mLoginPhoneMsgTv =  Utils.castView(view, R.id.login_phone_msg_tv, "field 'mLoginPhoneMsgTv'", TextView.class);
        view7f0904ae = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.login_forget_tv, "field 'mForGetTv' and method 'onClick'");
        target.mForGetTv =  Utils.castView(view, R.id.login_forget_tv, "field 'mForGetTv'", TextView.class);
        view7f0904a3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.login_img_wx, "field 'mWxImage' and method 'onClick'");
        target.mWxImage =  Utils.castView(view, R.id.login_img_wx, "field 'mWxImage'", ImageView.class);
        view7f0904a4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.login_img_zfb, "field 'mZfbImage' and method 'onClick'");
        target.mZfbImage =  Utils.castView(view, R.id.login_img_zfb, "field 'mZfbImage'", ImageView.class);
        view7f0904a5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_agree, "field 'iv_agree' and method 'onClick'");
        target.iv_agree =  Utils.castView(view, R.id.iv_agree, "field 'iv_agree'", ImageView.class);
        view7f0902ea = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_login_phone, "field 'll_login_phone' and method 'onClick'");
        target.ll_login_phone =  Utils.castView(view, R.id.ll_login_phone, "field 'll_login_phone'", LinearLayout.class);
        view7f090453 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Display-only views get neither a listener nor a private reference. unbind just clears
        // their fields on the activity.
        target.tv_phone_title = Utils.findRequiredViewAsType(source, R.id.tv_phone_title, "field 'tv_phone_title'", TextView.class);
        // Requested as plain View, so any widget class under this id passes the lookup.
        target.line_phone = Utils.findRequiredView(source, R.id.line_phone, "field 'line_phone'");
        target.login_input_phone_rl = Utils.findRequiredViewAsType(source, R.id.login_input_phone_rl, "field 'login_input_phone_rl'", RelativeLayout.class);
        target.login_input_email_rl = Utils.findRequiredViewAsType(source, R.id.login_input_email_rl, "field 'login_input_email_rl'", RelativeLayout.class);
        target.login_input_email_ed = Utils.findRequiredViewAsType(source, R.id.login_input_email_ed, "field 'login_input_email_ed'", EditText.class);
        target.login_tips = Utils.findRequiredViewAsType(source, R.id.login_tips, "field 'login_tips'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_login_email, "field 'll_login_email' and method 'onClick'");
        target.ll_login_email =  Utils.castView(view, R.id.ll_login_email, "field 'll_login_email'", LinearLayout.class);
        view7f090452 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tv_email_title = Utils.findRequiredViewAsType(source, R.id.tv_email_title, "field 'tv_email_title'", TextView.class);
        target.line_email = Utils.findRequiredView(source, R.id.line_email, "field 'line_email'");
        // Bound for clicks only, with no activity field. unbind detaches its listener but has no
        // field for it to clear.
        view = Utils.findRequiredView(source, R.id.login_statement_tv, "method 'onClick'");
        view7f0904b0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.login_privacy, "method 'onClick'");
        view7f0904af = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Clears the target reference before anything else, so a second call throws
     * IllegalStateException instead of dereferencing views already released.
     */
    @CallSuper
    public void unbind() {
        LoginActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mPhoneLocalTv = null;
        target.mPhoneEd = null;
        target.mAreaCodeEd = null;
        target.mLoginPhoneMsgTv = null;
        target.mForGetTv = null;
        target.mWxImage = null;
        target.mZfbImage = null;
        target.iv_agree = null;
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

      // Removing each listener drops the anonymous listener object and its captured reference to
      // the activity. A view that outlives the binding then no longer keeps the activity
      // reachable.
      view7f0904a7.setOnClickListener(null);
        view7f0904a7 = null;
      view7f0904ae.setOnClickListener(null);
        view7f0904ae = null;
      view7f0904a3.setOnClickListener(null);
        view7f0904a3 = null;
      view7f0904a4.setOnClickListener(null);
        view7f0904a4 = null;
      view7f0904a5.setOnClickListener(null);
        view7f0904a5 = null;
      view7f0902ea.setOnClickListener(null);
        view7f0902ea = null;
      view7f090453.setOnClickListener(null);
        view7f090453 = null;
      view7f090452.setOnClickListener(null);
        view7f090452 = null;
      view7f0904b0.setOnClickListener(null);
        view7f0904b0 = null;
      view7f0904af.setOnClickListener(null);
        view7f0904af = null;
    }
}
