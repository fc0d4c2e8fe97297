/*
 * Connects PwdLoginActivity's views to its fields. Twenty-two activity fields are assigned, and
 * twelve views get a debounced listener that forwards clicks to the activity's single onClick. The
 * constructor finds each view by resource id under a root view, casts it to the declared widget
 * class, and keeps each clickable view in a private field. unbind nulls every activity field, then
 * removes each stored listener and drops the reference. A second call on the same binding throws.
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
import com.vellevel.simulator.widget.inputedittext.SuperEdittext;

public class PwdLoginActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound. unbind nulls it, which is how a second unbind call is caught.
     */
    private PwdLoginActivity target;

    /**
     * One entry per click target. Each is set in the constructor and read in unbind, so adding a
     * clickable view means updating both places.
     */
    private View view7f090410;
    private View view7f0904a7;
    private View view7f0905fa;
    private View view7f090605;
    private View view7f0905fb;
    private View view7f0905fc;
    private View view7f0905fd;
    private View view7f0904b0;
    private View view7f0902ea;
    private View view7f090453;
    private View view7f090452;
    private View view7f0904af;

    @UiThread
    public PwdLoginActivity_ViewBinding(PwdLoginActivity target) {
        // Searches the activity's whole window by starting from its decor view. The content view
        // must be set first, or the required lookups throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PwdLoginActivity_ViewBinding(final PwdLoginActivity target, View source) {
        this.target = target;

        View view;
        // The back row is both a field and a click target, so it is found once as View and cast,
        // letting the field and the listener share one instance. The local view is reused for each
        // later lookup.
        view = Utils.findRequiredView(source, R.id.ll_back, "field 'll_back' and method 'onClick'");
        target.ll_back =  Utils.castView(view, R.id.ll_back, "field 'll_back'", LinearLayout.class);
        view7f090410 = view;
        // The debounced listener drops a click that comes right after another debounced click, so
        // a double tap calls onClick once. The tapped view is the only thing passed on.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.mLocalTv = Utils.findRequiredViewAsType(source, R.id.pwd_login_phone_local, "field 'mLocalTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.login_input_area_code_ed, "field 'mAreaCodeEd' and method 'onClick'");
        target.mAreaCodeEd =  Utils.castView(view, R.id.login_input_area_code_ed, "field 'mAreaCodeEd'", TextView.class);
        view7f0904a7 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mInPhoneEd = Utils.findRequiredViewAsType(source, R.id.pwd_login_input_phone_ed, "field 'mInPhoneEd'", EditText.class);
        // The input under this id must be the project's SuperEdittext widget. castView throws if
        // the layout puts a plain EditText here.
        target.mPwdEd = Utils.findRequiredViewAsType(source, R.id.pwd_login_input, "field 'mPwdEd'", SuperEdittext.class);
        // This view reports through the same onClick as every other control here, so that method
        // only sees it as the passed view.
        view = Utils.findRequiredView(source, R.id.pwd_login, "field 'mLoginTv' and method 'onClick'");
        target.mLoginTv =  Utils.castView(view, R.id.pwd_login, "field 'mLoginTv'", TextView.class);
        view7f0905fa = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.pwd_login_vc, "field 'mVcTv' and method 'onClick'");
        target.mVcTv =  Utils.castView(view, R.id.pwd_login_vc, "field 'mVcTv'", TextView.class);
        view7f090605 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.pwd_login_forget, "field 'mForGetTv' and method 'onClick'");
        target.mForGetTv =  Utils.castView(view, R.id.pwd_login_forget, "field 'mForGetTv'", TextView.class);
        view7f0905fb = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.pwd_login_img_wx, "field 'mImageWx' and method 'onClick'");
        target.mImageWx =  Utils.castView(view, R.id.pwd_login_img_wx, "field 'mImageWx'", ImageView.class);
        view7f0905fc = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.pwd_login_img_zfb, "field 'mImageZfb' and method 'onClick'");
        target.mImageZfb =  Utils.castView(view, R.id.pwd_login_img_zfb, "field 'mImageZfb'", ImageView.class);
        view7f0905fd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // LoginActivity binds login_statement_tv for clicks only. This activity also keeps it in
        // the mStatementTv field.
        view = Utils.findRequiredView(source, R.id.login_statement_tv, "field 'mStatementTv' and method 'onClick'");
        target.mStatementTv =  Utils.castView(view, R.id.login_statement_tv, "field 'mStatementTv'", TextView.class);
        view7f0904b0 = view;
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
        // Display-only views get no listener and no private reference, so unbind only nulls their
        // fields.
        target.tv_phone_title = Utils.findRequiredViewAsType(source, R.id.tv_phone_title, "field 'tv_phone_title'", TextView.class);
        // line_phone and line_email are plain View fields, so any widget class under these ids
        // passes the lookup.
        target.line_phone = Utils.findRequiredView(source, R.id.line_phone, "field 'line_phone'");
        // These containers and the inputs use pwd_-prefixed ids. The rows ll_login_phone and
        // ll_login_email and their title and line views share ids with LoginActivity's binding.
        target.pwd_login_input_phone_rl = Utils.findRequiredViewAsType(source, R.id.pwd_login_input_phone_rl, "field 'pwd_login_input_phone_rl'", RelativeLayout.class);
        target.pwd_login_input_email_rl = Utils.findRequiredViewAsType(source, R.id.pwd_login_input_email_rl, "field 'pwd_login_input_email_rl'", RelativeLayout.class);
        target.mInEmailEd = Utils.findRequiredViewAsType(source, R.id.pwd_login_input_email_ed, "field 'mInEmailEd'", EditText.class);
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
        // login_privacy has a listener but no field, so unbind detaches its listener without a
        // matching field to clear.
        view = Utils.findRequiredView(source, R.id.login_privacy, "method 'onClick'");
        view7f0904af = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Works once per binding. target is read and nulled first, so a repeated call throws
     * IllegalStateException before touching any view.
     */
    @CallSuper
    public void unbind() {
        PwdLoginActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls all twenty-two fields set by the constructor, leaving the activity with no
        // references to the bound views.
        target.ll_back = null;
        target.tv_title = null;
        target.mLocalTv = null;
        target.mAreaCodeEd = null;
        target.mInPhoneEd = null;
        target.mPwdEd = null;
        target.mLoginTv = null;
        target.mVcTv = null;
        target.mForGetTv = null;
        target.mImageWx = null;
        target.mImageZfb = null;
        target.mStatementTv = null;
        target.iv_agree = null;
        target.ll_login_phone = null;
        target.tv_phone_title = null;
        target.line_phone = null;
        target.pwd_login_input_phone_rl = null;
        target.pwd_login_input_email_rl = null;
        target.mInEmailEd = null;
        target.ll_login_email = null;
        target.tv_email_title = null;
        target.line_email = null;

      // Twelve detach-and-clear pairs, one for each listener set in the constructor. Removing a
      // listener also drops its captured reference to the activity.
      view7f090410.setOnClickListener(null);
        view7f090410 = null;
      view7f0904a7.setOnClickListener(null);
        view7f0904a7 = null;
      view7f0905fa.setOnClickListener(null);
        view7f0905fa = null;
      view7f090605.setOnClickListener(null);
        view7f090605 = null;
      view7f0905fb.setOnClickListener(null);
        view7f0905fb = null;
      view7f0905fc.setOnClickListener(null);
        view7f0905fc = null;
      view7f0905fd.setOnClickListener(null);
        view7f0905fd = null;
      view7f0904b0.setOnClickListener(null);
        view7f0904b0 = null;
      view7f0902ea.setOnClickListener(null);
        view7f0902ea = null;
      view7f090453.setOnClickListener(null);
        view7f090453 = null;
      view7f090452.setOnClickListener(null);
        view7f090452 = null;
      view7f0904af.setOnClickListener(null);
        view7f0904af = null;
    }
}
