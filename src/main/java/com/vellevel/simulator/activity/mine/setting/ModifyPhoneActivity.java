/*
 * First step of changing the bound phone. It shows the masked current mobile number, sends a
 * verification code to it and submits the entered code for checking. initData requires the profile
 * passed by the caller under "loginUserVO". Tapping the code button starts a 60-second Handler
 * countdown and sends either an SMS or an email code, depending on the language flag and the
 * stored value. Next needs isSendFlag and a non-empty code. When the UpdatePhoneEvent succeeds, it
 * opens ModifyPhoneConfirmActivity with the old number and code and closes this screen.
 */
package com.vellevel.simulator.activity.mine.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.vellevel.simulator.R;
import com.vellevel.simulator.base.BaseActivity;
import com.vellevel.simulator.config.UserConfig;
import com.vellevel.simulator.event.userinfo.SendSmsToModifyPhoneEvent;
import com.vellevel.simulator.event.userinfo.UpdatePhoneEvent;
import com.vellevel.simulator.model.userinfo.UserInfoVo;
import com.vellevel.simulator.network.userinfo.LoginRequest;
import com.vellevel.simulator.utils.Constants;
import com.vellevel.simulator.utils.UIUtils;
import com.vellevel.simulator.utils.WifiUtil;

import org.greenrobot.eventbus.Subscribe;

/**
 * 修改手机
 */
public class ModifyPhoneActivity extends BaseActivity implements View.OnClickListener {

    private UserInfoVo loginUserVO;
    ImageView mModifyPhoneBack;
    TextView mModifyPhone;
    EditText mModifyEdPhone;
    TextView mModifyPhoneVc;
    TextView mModifyPhoneNext;

    /**
     * Set to true the first time a code request is started and never reset; Next refuses to submit
     * until it is true.
     */
    private boolean isSendFlag = false;

    private int templateType = 4; //验证码模板类型

    /**
     * Captured from the input when Next is tapped, then forwarded to the confirm screen after the
     * update check succeeds.
     */
    private String oldSms;

    private Handler mTimeHandler = new Handler();
    /**
     * Milliseconds left in the countdown; it is reset to 60000 when the countdown reaches zero.
     */
    private int mTime = 60000;
    /**
     * Each run subtracts 1000 and shows the remaining seconds: the first run shows "(59s)". At 0
     * it re-enables the button, resets to 60000, removes pending posts and shows the resend text;
     * otherwise it reposts itself one second later.
     */
    private Runnable mTimeRunnable = new Runnable() {
        @Override
        public void run() {

            mTime -= 1000;
            mModifyPhoneVc.setText(getResources().getString(R.string.sent_sms) + " (" + mTime / 1000 + "s)");

            if (mTime == 0) {
                mModifyPhoneVc.setEnabled(true);
                mTime = 60000;
                mTimeHandler.removeCallbacks(mTimeRunnable);
                mModifyPhoneVc.setText(getResources().getString(R.string.login_vc_re));
            } else {
                mTimeHandler.postDelayed(mTimeRunnable, 1000);
            }
        }
    };

    private Context mContext;


    @Override
    public int getLayoutId() {
        return R.layout.activity_modify_phone;
    }

    @Override
    public void initData() {
        mModifyPhoneNext.setEnabled(false);
        mModifyEdPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Next is enabled only when the trimmed input is longer than 3 characters: "123"
                // keeps it disabled and "1234" enables it. The background image is swapped to
                // match.
                String mCode = editable.toString().trim();
                if (!TextUtils.isEmpty(mCode) && mCode.length() > 3) {
                    mModifyPhoneNext.setEnabled(true);
                    mModifyPhoneNext.setBackground(getResources().getDrawable(R.mipmap.button_sabled));
                } else {
                    mModifyPhoneNext.setEnabled(false);
                    mModifyPhoneNext.setBackground(getResources().getDrawable(R.mipmap.button_disabled));
                }
            }
        });

        // The profile extra must be present, because getMobile is called on it right away.
        loginUserVO = (UserInfoVo) getIntent().getSerializableExtra("loginUserVO");
        mModifyPhone.setText(UIUtils.getSubPhone(loginUserVO.getMobile()));
    }

    @Override
    public void initView() {
        mContext = this;
        mModifyPhoneBack = (ImageView) findViewById(R.id.modify_phone_back);
        mModifyPhone = (TextView) findViewById(R.id.modify_phone);
        mModifyEdPhone = (EditText) findViewById(R.id.modify_phone_ed);
        mModifyPhoneVc = (TextView) findViewById(R.id.modify_phone_get_vc);
        mModifyPhoneNext = (TextView) findViewById(R.id.modify_phone_next);

        mModifyPhoneBack.setOnClickListener(this);
        mModifyPhoneVc.setOnClickListener(this);
        mModifyPhoneNext.setOnClickListener(this);
    }

    @Subscribe
    public void notifySendSmsToModifyPhoneEvent(SendSmsToModifyPhoneEvent event) {
        // Code 200 shows success, errorFlag shows the server message, and anything else shows a
        // generic failure; the countdown keeps running in every case.
        if (event.getCode() == 200) {
            UIUtils.showToastSafe(UIUtils.getString(R.string.verification_code_succeed));
        } else if (event.getCode() == Constants.errorFlag) {
            UIUtils.showToastCenter(mContext, event.getMessage());
        } else {
            UIUtils.showToastCenter(mContext, UIUtils.getString(R.string.verification_code_failure));
        }
    }

    @Subscribe
    public void notifyUpdatePhoneEvent(UpdatePhoneEvent event) {
        if (event.getCode() == 200) {
            // Forwards the old number and the entered code, then finishes, so back navigation from
            // the confirm screen skips this step.
            Intent intent = new Intent(mContext, ModifyPhoneConfirmActivity.class);
            intent.putExtra("oldPhone", loginUserVO.getMobile());
            intent.putExtra("oldSms", oldSms);
            mContext.startActivity(intent);
            finish();
        } else {
            UIUtils.getToastCenter(mContext, event.getMessage());
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.modify_phone_back:
                finish();
                break;
            case R.id.modify_phone_get_vc:
                if (!WifiUtil.isNetworkAvailable()) {
                    UIUtils.showToastCenter(mContext, getResources().getString(R.string.network_error));
                    return;
                }
                if (loginUserVO != null) {
                    // The button is disabled and the countdown starts 1 ms later, and isSendFlag
                    // is set, before any send result is known.
                    mModifyPhoneVc.setEnabled(false);
                    mTimeHandler.postDelayed(mTimeRunnable, 1);
                    isSendFlag = true;
                    // Under a language other than "zh", only a stored value containing "@" gets an
                    // email code. Otherwise a tip toast is shown, no request is sent, and the
                    // countdown and flag still stay set.
                    if (!UserConfig.getLanguageFlag().equals("zh")) {
                        if (loginUserVO.getMobile().contains("@")) {
                            LoginRequest.getSendSmsToEmail(loginUserVO.getMobile(), templateType);
                        } else {
                            UIUtils.showToastSafe(loginUserVO.getMobile() + " " + UIUtils.getString(R.string.me_modify_phone_confirm_tips_3));
                        }
                    } else {
                        // A stored mobile starting with "86" is sent as type 1; every other value
                        // is sent as type 2.
                        int mobileType = 2;//手机号类型 1:国内手机号 2:国际手机号
                        if (loginUserVO.getMobile().startsWith("86")) {
                            mobileType = 1;
                        }
                        LoginRequest.getSendSmsToMobile(loginUserVO.getMobile(), mobileType, templateType);
                    }
                }
                break;
            case R.id.modify_phone_next:
                oldSms = mModifyEdPhone.getText().toString().trim();
                // Rejects the tap if no code was ever requested or the input is empty after
                // trimming.
                if (!isSendFlag || TextUtils.isEmpty(oldSms)) {
                    UIUtils.showToastSafe(UIUtils.getString(R.string.get_sms_code));
                    return;
                }
                // Sends the entered code with the current mobile and two empty strings; the result
                // is handled in notifyUpdatePhoneEvent.
                LoginRequest.getUpdatePhone(oldSms, loginUserVO.getMobile(), "", "");
                break;
            default:
                break;
        }

    }
}
