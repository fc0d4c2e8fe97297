/*
 * Runs a password reset for a phone or email account. `initData` reads the `loginType` extra to
 * choose which account field is shown, then attaches text watchers to five inputs. The watchers
 * copy the inputs into `account`, `code`, `mPwd` and `mRePwd` and re-style the finish button after
 * every edit. The send-code click starts a countdown on `mHandler` and calls
 * `LoginRequest.getSendCode`; the finish click re-reads the views and calls
 * `LoginRequest.getResetPWD`. Both results come back through the two `@Subscribe` methods as
 * toasts. `initData` uses views that `initView` looks up, so `initView` has to run first.
 */
package com.vellevel.simulator.activity.login;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Message;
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

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.vellevel.simulator.R;
import com.vellevel.simulator.base.BaseWhiteActivity;
import com.vellevel.simulator.event.userinfo.ResetPasswordEvent;
import com.vellevel.simulator.event.userinfo.SendSmsToForgetEvent;
import com.vellevel.simulator.network.userinfo.LoginRequest;
import com.vellevel.simulator.utils.Constants;
import com.vellevel.simulator.utils.StringVerify;
import com.vellevel.simulator.utils.UIUtils;
import com.vellevel.simulator.utils.WifiUtil;
import com.vellevel.simulator.widget.inputedittext.SuperEdittext;
import com.vellevel.simulator.widget.uiview.DialogUtils;

import org.greenrobot.eventbus.Subscribe;

public class ForgetPasswordActivity extends BaseWhiteActivity implements View.OnClickListener {

    /**
     * Activity上下文
     */
    private Context mContext;

    /**
     * Inputs for phone, email, verification code, new password and repeated password; each one
     * gets its own watcher index in `initEditView`.
     */
    private EditText edt_phone, edt_email, edt_code, edt_pwd1, edt_pwd2;

    private ImageView iv_eye1, iv_eye2;

    LinearLayout ll_back;

    TextView tv_area_code, tv_send_code, tv_title, tv_finish;

    /**
     * 手机号、邮箱切换视图容器
     */
    private LinearLayout ll_phone_view;
    RelativeLayout rl_email_view, rl_eye1, rl_eye2, rl_area_code;

    /**
     * Set by ForgetPasswordActivity_ViewBinding, which binds the views of the older form too.
     */
    TextView mAreaCodeEd, mGetMsgTv, mFinishTv;
    SuperEdittext mPhoneEd, mPwdEd, mRePwdEd;
    EditText mMsgEd, input_email_ed;
    RelativeLayout rl_phone_view;

    /**
     * Passed unchanged as the template argument to both `getSendCode` and `getResetPWD`.
     */
    private int templateType = 2;

    private Dialog loadingDialog;

    /**
     * 1，手机号；2，邮箱
     */
    private int loginType = 1;

    /**
     * Written by the text watchers on every edit and read by `initTvFinish`. `account` is shared
     * by the phone and email watchers, so whichever field was edited last wins until `onClick`
     * re-reads the field that matches `loginType`.
     */
    private String account, code, mPwd, mRePwd;

    /**
     * Seconds left on the resend countdown; 60 means no countdown is running.
     */
    private int mTime = 60;

    /**
     * Posts the once-a-second countdown ticks (message 1001) that re-enable the send-code button.
     */
    private MyHandler mHandler;

    //选择地区码
    private ActivityResultLauncher<Intent> launcherAreaCode;

    /**
     * 是否获取验证码
     */
    private boolean sendCodeFlag = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_forget_password;
    }

    @Override
    public void initData() {

        // Defaults to 1 (phone) when the extra is absent; any other value takes the email branch.
        loginType = getIntent().getIntExtra("loginType", 1);
        if (loginType == 1) {
            ll_phone_view.setVisibility(View.VISIBLE);
            rl_email_view.setVisibility(View.GONE);

            // The area-code picker is registered only in phone mode; email mode never sets
            // `launcherAreaCode`.
            initLauncherAreaCode();

        } else {
            ll_phone_view.setVisibility(View.GONE);
            rl_email_view.setVisibility(View.VISIBLE);
        }

        initHandler();
        // The second argument is the watcher index: 0 and 1 feed `account`, 2 feeds `code`, 3
        // feeds `mPwd`, 4 feeds `mRePwd`.
        initEditView(edt_phone, 0);
        initEditView(edt_email, 1);
        initEditView(edt_code, 2);
        initEditView(edt_pwd1, 3);
        initEditView(edt_pwd2, 4);

    }

    private void initHandler() {

        mHandler = new MyHandler(this) {

            @Override
            public void handleMessage(Message msg) {

                super.handleMessage(msg);

                // Each 1001 message is one countdown tick. With a click at t=0, the first tick at
                // t=1 shows 59 and the tick at t=60 shows 0. The tick at t=61 resets `mTime` to 60
                // and re-enables the button.
                if (msg.what == 1001) {

                    if (mTime > 0) {

                        // `mTime` is 60 only on the first tick of a run, so the grey colour is set
                        // once per countdown.
                        if (mTime == 60) {
                            tv_send_code.setTextColor(mContext.getResources().getColor(R.color.color_77797e));

                        }

                        mTime--;
                        tv_send_code.setText(mContext.getResources().getString(R.string.resend_code, " " + mTime + " "));
                        // The tick reschedules itself; the chain stops only through the `else`
                        // branch, once `mTime` has reached 0.
                        mHandler.sendEmptyMessageDelayed(1001, 1000);

                    } else {

                        mTime = 60;
                        tv_send_code.setEnabled(true);
                        tv_send_code.setFocusable(true);
                        tv_send_code.setTextColor(mContext.getResources().getColor(R.color.color_076bae));
                        tv_send_code.setText(mContext.getResources().getString(R.string.send_verif_code));

                    }

                }

            }
        };


    }

    private void initLauncherAreaCode() {

        launcherAreaCode = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult result) {

                // Only result code 10012 carries a picked country code; any other result, such as
                // backing out, leaves the shown area code as it was.
                if (result.getResultCode() == 10012) {

                    Intent data = result.getData();
                    String countryCode = data.getStringExtra("countryCode");
                    // An empty or missing `countryCode` keeps the current text.
                    if (!TextUtils.isEmpty(countryCode))
                        tv_area_code.setText(countryCode);

                }

            }
        });
    }

    @Override
    public void initView() {

        mContext = this;
        loadingDialog = DialogUtils.createLoadDialog(this, true);
        ll_back = findViewById(R.id.ll_back);
        tv_title = findViewById(R.id.tv_title);

        ll_phone_view = findViewById(R.id.ll_phone_view);
        rl_email_view = findViewById(R.id.rl_email_view);

        tv_send_code = findViewById(R.id.tv_send_code);
        edt_phone = findViewById(R.id.edt_phone);

        tv_area_code = findViewById(R.id.tv_area_code);
        rl_area_code = findViewById(R.id.rl_area_code);

        edt_email = findViewById(R.id.edt_email);

        edt_code = findViewById(R.id.edt_code);
        edt_pwd1 = findViewById(R.id.edt_pwd1);
        edt_pwd2 = findViewById(R.id.edt_pwd2);

        rl_eye1 = findViewById(R.id.rl_eye1);
        rl_eye2 = findViewById(R.id.rl_eye2);
        iv_eye1 = findViewById(R.id.iv_eye1);
        iv_eye2 = findViewById(R.id.iv_eye2);

        tv_finish = findViewById(R.id.tv_finish);

        ll_back.setOnClickListener(this);
        tv_finish.setOnClickListener(this);

        rl_eye1.setOnClickListener(this);
        rl_eye2.setOnClickListener(this);
        tv_send_code.setOnClickListener(this);
        rl_area_code.setOnClickListener(this);

    }

    /**
     * One watcher per field stores the trimmed text in the field chosen by `type`, then
     * re-evaluates the finish button.
     */
    private void initEditView(final EditText edittext, final int type) {

        edittext.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                if (type == 0) {

                    account = s.toString().trim();

                } else if (type == 1) {

                    account = s.toString().trim();

                } else if (type == 2) {

                    code = s.toString().trim();

                } else if (type == 3) {

                    mPwd = s.toString().trim();

                } else if (type == 4) {

                    mRePwd = s.toString().trim();

                }
                // Runs on every keystroke in any of the five inputs, so the button state always
                // reflects the latest values.
                initTvFinish();

            }

        });

    }

    @Override
    public void onClick(View view) {

        // When `isFastClick` returns false, the click is dropped with a toast; this applies to
        // every button, back included.
        if (!UIUtils.isFastClick()) {
            Toast.makeText(mContext, mContext.getResources().getString(R.string.toast_click_tilte), Toast.LENGTH_SHORT).show();
            return;
        }

        switch (view.getId()) {

            case R.id.ll_back:
                finish();
                break;
            case R.id.rl_eye1:

                initEyeState(edt_pwd1, iv_eye1);

                break;
            case R.id.rl_eye2:

                initEyeState(edt_pwd2, iv_eye2);

                break;
            case R.id.tv_send_code:

                hideKeyboard();

                // The network check runs before any validation, so offline taps never touch the
                // countdown or `sendCodeFlag`.
                if (!WifiUtil.isNetworkAvailable()) {
                    UIUtils.showToastCenter(mContext, getResources().getString(R.string.network_error));
                    return;
                }

                //获取验证码
                if (loginType == 1) {

                    // For phone mode the only check is that the number is non-empty.
                    account = edt_phone.getText().toString().trim();
                    if (TextUtils.isEmpty(account)) {

                        UIUtils.getToastCenter(getString(R.string.input_phone_number));
                        return;
                    }
                    // The button is disabled before the request so repeated taps cannot send
                    // again. The countdown starts at once, whatever the request returns.
                    tv_send_code.setEnabled(false);
                    tv_send_code.setFocusable(false);
                    mHandler.sendEmptyMessageDelayed(1001, 1000);

                    // Set when the request is issued, not when it succeeds. Finish is then allowed
                    // even if the send later reports failure.
                    sendCodeFlag = true;
                    LoginRequest.getSendCode(account, 1, templateType);

                } else {

                    account = edt_email.getText().toString().trim();
                    // Email mode requires `StringVerify.isEmail` to accept the address rather than
                    // just a non-empty value.
                    if (!StringVerify.isEmail(account)) {
                        UIUtils.getToastCenter(getString(R.string.login_email_hint));
                        return;
                    }
                    // The loading dialog appears only in email mode; `notifySendSmsToForgetEvent`
                    // dismisses it.
                    if (loadingDialog != null && !loadingDialog.isShowing()) {
                        loadingDialog.show();
                    }
                    tv_send_code.setEnabled(false);
                    tv_send_code.setFocusable(false);
                    mHandler.sendEmptyMessageDelayed(1001, 1000);

                    sendCodeFlag = true;
                    LoginRequest.getSendCode(account, 2, templateType);

                }

                break;
            case R.id.rl_area_code:

                Intent areaCodeIntent = new Intent(mContext, CountryCodeActivity.class);
                areaCodeIntent.putExtra("pageType", 2);
                launcherAreaCode.launch(areaCodeIntent);

                break;
            case R.id.tv_finish:

                hideKeyboard();

                if (!WifiUtil.isNetworkAvailable()) {
                    UIUtils.showToastCenter(mContext, getResources().getString(R.string.network_error));
                    return;
                }

                // Finish is refused until send code has been tapped at least once during this
                // activity instance.
                if (!sendCodeFlag) {
                    UIUtils.getToastCenter(getString(R.string.get_code_first));
                    return;
                }

                // The inputs are re-read from the views because `account` may hold the other
                // mode's field, whichever was edited last.
                if (loginType == 1) {
                    account = edt_phone.getText().toString().trim();
                } else {
                    account = edt_email.getText().toString().trim();
                }

                code = edt_code.getText().toString().trim();

                mPwd = edt_pwd1.getText().toString().trim();

                mRePwd = edt_pwd2.getText().toString().trim();

                // If any of the four values is empty, the click does nothing and shows no toast.
                if (!TextUtils.isEmpty(account) && !TextUtils.isEmpty(code) && !TextUtils.isEmpty(mPwd) && !TextUtils.isEmpty(mRePwd)) {

                    if (mPwd.equals(mRePwd)) {

                        // `onClick` does not repeat the 6-character code and 8-character password
                        // checks from `initTvFinish`; only equality and `StringVerify.isPassword`
                        // are checked here.
                        if (StringVerify.isPassword(mPwd)) {

                            // Sends both password copies plus `templateType` and `loginType`;
                            // success arrives in `notifyResetPasswordEvent`.
                            LoginRequest.getResetPWD(account, code, mPwd, mRePwd, templateType, loginType);

                        } else {
                            UIUtils.showToastCenter(mContext, UIUtils.getString(R.string.set_pwd_tips));
                        }

                    } else {
                        UIUtils.showToastCenter(mContext, UIUtils.getString(R.string.input_password_inconformity));
                    }

                }
                break;

        }


    }

    /**
     * 密码显示、隐藏设置
     */
    private void initEyeState(EditText editText, ImageView iv_eye) {

        // An input type of exactly TYPE_TEXT_VARIATION_VISIBLE_PASSWORD means the field is
        // currently visible, so it is switched back to masked. Any other input type is treated
        // as masked.
        if (editText.getInputType() == InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD) { // 隐藏密码

            iv_eye.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_close_eye, null));
            editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);

        } else { // 显示密码

            iv_eye.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_open_eye, null));
            editText.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);

        }

        setSelection(editText);
    }

    /**
     * Styles the finish button as enabled (green) or disabled (grey) from the watcher fields.
     */
    private void initTvFinish() {

        if (!(TextUtils.isEmpty(account)) && !(TextUtils.isEmpty(code)) && !(TextUtils.isEmpty(mPwd)) && !(TextUtils.isEmpty(mRePwd))) {

            // Enabled only when the code is exactly 6 characters, the password has at least 8
            // characters and both copies match. For example, code "12345" or password "abcdefg"
            // (7) keeps it disabled, while "abcdefgh" with a 6-character code enables it.
            if (code.length() == 6 && mPwd.length() > 7 && mPwd.equals(mRePwd)) {

                tv_finish.setBackground(getResources().getDrawable(R.drawable.but_91cb00_6_bg));
                tv_finish.setEnabled(true);
                tv_finish.setTextColor(mContext.getResources().getColor(R.color.color_0c3300, null));

            } else {

                tv_finish.setEnabled(false);
                tv_finish.setBackground(getResources().getDrawable(R.drawable.but_545557_6_bg));
                tv_finish.setTextColor(mContext.getResources().getColor(R.color.color_adadad, null));

            }

        } else {

            tv_finish.setEnabled(false);
            tv_finish.setBackground(getResources().getDrawable(R.drawable.but_545557_6_bg));
            tv_finish.setTextColor(mContext.getResources().getColor(R.color.color_adadad, null));

        }

    }

    /**
     * Code 200 shows a success toast and closes the screen. Codes 10009, 10007 and 10004 map to
     * their own string resources, and any other code shows the message from the event.
     */
    @Subscribe
    public void notifyResetPasswordEvent(ResetPasswordEvent event) {

        if (event.getCode() == 200) {

            UIUtils.showToastSafe(UIUtils.getString(R.string.password_sett_succeed));
            finish();

        } else if (event.getCode() == 10009) {

            UIUtils.showToastCenter(mContext, getString(R.string.code_10009));

        } else if (event.getCode() == 10007) {

            UIUtils.showToastCenter(mContext, getString(R.string.code_10007));

        } else if (event.getCode() == 10004) {

            UIUtils.showToastCenter(mContext, getString(R.string.code_10004));

        } else {

            UIUtils.getToastCenter(mContext, event.getMessage());

        }

    }

    /**
     * The loading dialog is dismissed before the code is checked, so it closes on success and on
     * failure alike.
     */
    @Subscribe
    public void notifySendSmsToForgetEvent(SendSmsToForgetEvent event) {

        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }

        // A failed send does not stop the countdown, so the button stays disabled until the
        // countdown ends.
        if (event.getCode() == 200) {
            UIUtils.showToastSafe(UIUtils.getString(R.string.verification_code_succeed));
        } else if (event.getCode() == Constants.errorFlag) {
            UIUtils.showToastCenter(mContext, event.getMessage());
        } else {
            UIUtils.showToastCenter(mContext, UIUtils.getString(R.string.verification_code_failure));
        }

    }

}
