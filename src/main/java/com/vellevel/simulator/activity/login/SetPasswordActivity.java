/*
 * Sets a password for the phone number passed in, together with an SMS code and a registerType (1
 * if absent), all read from intent extras. Two text watchers keep the latest trimmed entries in
 * shared fields and enable the finish button only while both match and are longer than 7
 * characters. The finish tap checks the network and the password rule, then sends everything with
 * LoginRequest.getRegister; notifyResetPasswordEvent reacts to the UserRegisterEvent result. Eye
 * buttons toggle each field between hidden and visible text.
 */
package com.vellevel.simulator.activity.login;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.vellevel.simulator.R;
import com.vellevel.simulator.base.BaseActivity;
import com.vellevel.simulator.event.userinfo.UserRegisterEvent;
import com.vellevel.simulator.network.userinfo.LoginRequest;
import com.vellevel.simulator.utils.StringVerify;
import com.vellevel.simulator.utils.UIUtils;
import com.vellevel.simulator.utils.WifiUtil;
import com.vellevel.simulator.widget.inputedittext.SuperEdittext;

import org.greenrobot.eventbus.Subscribe;

/** 设置新密码 */
public class SetPasswordActivity extends BaseActivity implements View.OnClickListener {

    private Context mContext;
    LinearLayout ll_back;
    TextView tv_title;
    EditText edt_pwd1;
    EditText edt_pwd2;
    /**
     * Latest trimmed text of edt_pwd1, written by its watcher and read by both watchers and the
     * finish tap; null until the first edit.
     */
    private String pwdSetEd;

    /**
     * Latest trimmed text of edt_pwd2, kept the same way; null until that field is first edited.
     */
    private String pwdSureSetEd;
    TextView mFinishTv;
    // Set by SetPasswordActivity_ViewBinding; the screen reads edt_pwd1 and edt_pwd2.
    SuperEdittext mPwdSetEd;
    SuperEdittext mPwdSureSetEd;
    private String mPhone;

    /**
     * Passed unchanged to getRegister; initData overwrites it with the extra, falling back to 1.
     */
    private int registerType = 1;

    private RelativeLayout rl_eye1;
    private RelativeLayout rl_eye2;

    private ImageView iv_eye1;
    private ImageView iv_eye2;

    private String smsCode;

    @Override
    public int getLayoutId() {
        return R.layout.activity_set_password;
    }

    @Override
    public void initData() {
        mPhone = getIntent().getStringExtra("PHONE");
        smsCode = getIntent().getStringExtra("smsCode");
        registerType = getIntent().getIntExtra("registerType", 1);
    }

    @Override
    public void initView() {
        mContext = this;
        ll_back = findViewById(R.id.ll_back);
        tv_title = findViewById(R.id.tv_title);
        edt_pwd1 = findViewById(R.id.edt_pwd1);
        edt_pwd2 = findViewById(R.id.edt_pwd2);
        mFinishTv = findViewById(R.id.pwd_finish);

        rl_eye1 = findViewById(R.id.rl_eye1);
        rl_eye2 = findViewById(R.id.rl_eye2);
        iv_eye1 = findViewById(R.id.iv_eye1);
        iv_eye2 = findViewById(R.id.iv_eye2);
        ll_back.setOnClickListener(this);
        mFinishTv.setOnClickListener(this);

        rl_eye1.setOnClickListener(this);
        rl_eye2.setOnClickListener(this);

        edt_pwd1.addTextChangedListener(
                new TextWatcher() {
                    @Override
                    public void beforeTextChanged(
                            CharSequence s, int start, int count, int after) {}

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {}

                    @Override
                    public void afterTextChanged(Editable editable) {
                        // Trimming means surrounding spaces neither count toward the length nor
                        // take part in the comparison.
                        pwdSetEd = editable.toString().trim();
                        // More than 7 means at least 8: "abcd1234" in both fields enables the
                        // button, while "abc1234" keeps it off even when both match.
                        if (pwdSetEd.length() > 7) {
                            // Comparing with the other field here lets the button turn on when the
                            // first field is edited last, not only the second.
                            if (!TextUtils.isEmpty(pwdSureSetEd)
                                    && pwdSureSetEd.equals(pwdSetEd)) {
                                setTvLoginState(true);
                            } else {
                                setTvLoginState(false);
                            }
                        } else {
                            setTvLoginState(false);
                        }
                    }
                });

        edt_pwd2.addTextChangedListener(
                new TextWatcher() {
                    @Override
                    public void beforeTextChanged(
                            CharSequence s, int start, int count, int after) {}

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {}

                    @Override
                    public void afterTextChanged(Editable editable) {
                        pwdSureSetEd = editable.toString().trim();
                        // The length check runs before equals; equal strings always have equal
                        // lengths, so the result matches a direct comparison, and an empty first
                        // field keeps the button off.
                        if (!TextUtils.isEmpty(pwdSetEd)
                                && pwdSetEd.length() == pwdSureSetEd.length()
                                && pwdSetEd.length() > 7) {
                            if (pwdSetEd.equals(pwdSureSetEd)) {
                                setTvLoginState(true);
                            } else {
                                setTvLoginState(false);
                            }
                        } else {
                            setTvLoginState(false);
                        }
                    }
                });
    }

    /**
     * Switches the finish button between enabled and disabled and swaps its background and text
     * color to match, so its look follows whether it can be tapped.
     */
    private void setTvLoginState(boolean isNext) {
        if (isNext) {
            mFinishTv.setBackground(
                    getResources().getDrawable(R.drawable.but_91cb00_6_bg));
            mFinishTv.setEnabled(true);
            mFinishTv.setTextColor(
                    mContext.getResources().getColor(R.color.color_0c3300, null));
        } else {
            mFinishTv.setEnabled(false);
            mFinishTv.setBackground(
                    getResources().getDrawable(R.drawable.but_545557_6_bg));
            mFinishTv.setTextColor(
                    mContext.getResources().getColor(R.color.color_adadad, null));
        }
    }

    @Subscribe
    public void notifyResetPasswordEvent(UserRegisterEvent event) {
        // Only code 200 closes the screen; every other code leaves the entries in place. Codes
        // 10004 to 10007 and 10009 each show their own string resource, and any other code shows
        // the message from the event.
        if (event.getCode() == 200) {
            UIUtils.showToastSafe(UIUtils.getString(R.string.password_sett_succeed));
            finish();
        } else if (event.getCode() == 10004) {
            UIUtils.showToastCenter(mContext, getString(R.string.code_10004));
        } else if (event.getCode() == 10005) {
            UIUtils.showToastCenter(mContext, getString(R.string.code_10005));
        } else if (event.getCode() == 10006) {
            UIUtils.showToastCenter(mContext, getString(R.string.code_10006));
        } else if (event.getCode() == 10007) {
            UIUtils.showToastCenter(mContext, getString(R.string.code_10007));
        } else if (event.getCode() == 10009) {
            UIUtils.showToastCenter(mContext, getString(R.string.code_10009));
        }else {
            UIUtils.getToastCenter(mContext,event.getMessage());
        }
    }

    @Override
    public void onClick(View view) {
        // Every action runs only when UIUtils.isFastClick returns true; otherwise a toast with
        // toast_click_tilte is shown and the tap does nothing else.
        if (UIUtils.isFastClick()) {
            switch (view.getId()) {
                case R.id.ll_back:
                    finish();
                    break;
                case R.id.rl_eye1:
                    // Any input type other than the visible-password variation, including the
                    // one from the layout, switches to visible on the first tap.
                    if (edt_pwd1.getInputType() == InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD) {
                        iv_eye1.setImageDrawable(
                                mContext.getResources().getDrawable(R.mipmap.icon_close_eye, null));
                        // Hiding sets the text class plus the password variation; showing sets the
                        // visible-password variation alone, which is the exact value the check
                        // above compares with, so the next tap hides again.
                        edt_pwd1.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    } else {
                        iv_eye1.setImageDrawable(
                                mContext.getResources().getDrawable(R.mipmap.icon_open_eye, null));
                        edt_pwd1.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    }
                    setSelection(edt_pwd1);
                    break;
                case R.id.rl_eye2:
                    // Same toggle as for the first field, applied to edt_pwd2 and its eye icon.
                    if (edt_pwd2.getInputType() == InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD) {
                        iv_eye2.setImageDrawable(
                                mContext.getResources().getDrawable(R.mipmap.icon_close_eye, null));

                        edt_pwd2.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    } else {
                        iv_eye2.setImageDrawable(
                                mContext.getResources().getDrawable(R.mipmap.icon_open_eye, null));
                        edt_pwd2.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    }
                    setSelection(edt_pwd2);
                    break;
                case R.id.pwd_finish:
                    // The keyboard is hidden before the network check, so it closes even when the
                    // tap stops there.
                    hideKeyboard();
                    if (!WifiUtil.isNetworkAvailable()) {
                        UIUtils.showToastCenter(mContext, getResources().getString(R.string.network_error));
                        return;
                    }
                    // Only the confirmation text is checked against StringVerify.isPassword; if it
                    // fails, the set_pwd_tips hint is shown and nothing is sent.
                    if (!StringVerify.isPassword(pwdSureSetEd)) {
                        UIUtils.getToastCenter(
                                getResources().getString(R.string.set_pwd_tips));
                    } else {
                        // Both entries go to getRegister with the phone, SMS code and registerType
                        // from the intent; the screen stays open until notifyResetPasswordEvent
                        // sees code 200.
                        LoginRequest.getRegister(
                                mPhone, smsCode, pwdSetEd, pwdSureSetEd, registerType);
                    }
                    break;
                default:
                    break;
            }
        } else {
            Toast.makeText(
                            mContext,
                            mContext.getResources()
                                    .getString(R.string.toast_click_tilte),
                            Toast.LENGTH_SHORT)
                    .show();
        }
    }
}
