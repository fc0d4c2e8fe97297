/*
 * First step of changing the account's phone number. It displays the current mobile value and
 * requests a verification code for it by SMS or email. It then submits the code the user entered
 * through LoginRequest.getUpdatePhone. Results come back as SendSmsToModifyPhoneEvent and
 * UpdatePhoneEvent, handled by the two @Subscribe methods. On success, ModifyPhoneConfirmActivity
 * is opened with the old number and code. A Handler-driven 60-second countdown keeps the get-code
 * view disabled between requests.
 */
package com.vellevel.simulator.activity.mine;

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

import butterknife.BindView;
import butterknife.OnClick;

import com.vellevel.simulator.R;
import com.vellevel.simulator.base.BaseActivity;
import com.vellevel.simulator.config.UserConfig;
import com.vellevel.simulator.event.userinfo.SendSmsToModifyPhoneEvent;
import com.vellevel.simulator.event.userinfo.UpdatePhoneEvent;
import com.vellevel.simulator.model.commonvo.LoginUserVo;
import com.vellevel.simulator.network.LoginRequest;
import com.vellevel.simulator.utils.UIUtils;
import com.vellevel.simulator.utils.WifiUtil;

import org.greenrobot.eventbus.Subscribe;

/**
 * 修改手机号码
 */
public class ModifyPhoneActivity extends BaseActivity {

    @BindView(R.id.modify_phone_back)
    ImageView mModifyPhoneBack;
    @BindView(R.id.modify_phone)
    TextView mModifyPhone;
    @BindView(R.id.modify_phone_ed)
    EditText mModifyEdPhone;
    @BindView(R.id.modify_phone_get_vc)
    TextView mModifyPhoneVc;
    @BindView(R.id.modify_phone_next)
    TextView mModifyPhoneNext;
    private Context mContext;
    /**
     * Becomes true on the first code request; the next step is refused until then.
     */
    private boolean isSendFlag = false;

    private LoginUserVo loginUserVO;
    /**
     * Passed unchanged to every code-sending request made here.
     */
    private int templateType = 4;
    /**
     * The code typed by the user, saved on the next click so the success handler can forward it.
     */
    private String oldSms;


    @Override
    public void initData() {
        // The caller must supply the "loginUserVO" extra, because the next line dereferences it.
        loginUserVO = (LoginUserVo) getIntent().getSerializableExtra("loginUserVO");
        mModifyPhone.setText(UIUtils.getSubPhone(loginUserVO.getMobile()));
    }

    @Override
    public void initView() {
        mContext = this;
        // The next view stays disabled until the text watcher sees more than three characters.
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
                String trim = editable.toString().trim();
                // The input is trimmed first. "1234" enables the next view, while "123" or " 12 "
                // keeps it disabled. The background drawable is swapped so it matches the enabled
                // state.
                if (!TextUtils.isEmpty(trim) && trim.length() > 3) {
                    mModifyPhoneNext.setEnabled(true);
                    mModifyPhoneNext.setBackground(getResources().getDrawable(R.mipmap.button_sabled));
                } else {
                    mModifyPhoneNext.setEnabled(false);
                    mModifyPhoneNext.setBackground(getResources().getDrawable(R.mipmap.button_disabled));
                }
            }
        });
    }

    @Subscribe
    public void notifySendSmsToModifyPhoneEvent(SendSmsToModifyPhoneEvent event) {
        // Code 200 means the code was sent. 500 shows the server's message, and any other code
        // shows a generic failure text.
        if (event.getCode() == 200) {
            UIUtils.showToastSafe(UIUtils.getString(R.string.verification_code_succeed));
        } else if (event.getCode() == 500) {
            UIUtils.showToastCenter(mContext, event.getMessage());
        } else {
            UIUtils.showToastCenter(mContext, UIUtils.getString(R.string.verification_code_failure));
        }
    }

    @Subscribe
    public void notifyUpdatePhoneEvent(UpdatePhoneEvent event) {
        // On success the old number and code go to the confirm step, and this screen finishes so
        // Back does not return to it.
        if (event.getCode() == 200) {
            Intent intent = new Intent(mContext, ModifyPhoneConfirmActivity.class);
            intent.putExtra("oldPhone", loginUserVO.getMobile());
            intent.putExtra("oldSms", oldSms);
            mContext.startActivity(intent);
            finish();
        } else {
            UIUtils.getToastCenter(mContext, event.getMessage());
        }
    }

    /**
     * Countdown state in milliseconds. Each tick subtracts 1000 and shows whole seconds: the first
     * tick shows "(59s)", and the sixtieth reaches 0.
     */
    private Handler mTimeHandler = new Handler();
    private int mTime = 60000;
    private Runnable mTimeRunnable = new Runnable() {
        @Override
        public void run() {
            mTime = mTime - 1000;
            mModifyPhoneVc.setText(getResources().getString(R.string.sent_sms) + " (" + mTime / 1000 + "s)");
            // At zero the view is re-enabled, mTime is reset to 60000 for the next request and the
            // retry label replaces the countdown text.
            if (mTime == 0) {
                mModifyPhoneVc.setEnabled(true);
                mTime = 60000;
                // Removes any pending tick so the countdown stops at zero.
                mTimeHandler.removeCallbacks(mTimeRunnable);
                mModifyPhoneVc.setText(getResources().getString(R.string.login_vc_re));
            } else {
                mTimeHandler.postDelayed(mTimeRunnable, 1000);//使用handler延时，每秒倒计时减一秒
            }
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_modify_phone;
    }

    @OnClick({R.id.modify_phone_back, R.id.modify_phone_get_vc, R.id.modify_phone_next})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.modify_phone_back:
                finish();
                break;
            case R.id.modify_phone_get_vc:
                // Without a network the request is abandoned before the countdown starts or the
                // view is disabled.
                if (!WifiUtil.isNetworkAvailable()) {
                    UIUtils.showToastCenter(mContext, getResources().getString(R.string.network_error));
                    return;
                }
                if (null != loginUserVO) {
                    // The view is disabled and the countdown started before the request, so taps
                    // are ignored until the 60 seconds end.
                    mModifyPhoneVc.setEnabled(false);
                    mTimeHandler.postDelayed(mTimeRunnable, 1);//开始倒计时

                    isSendFlag = true;
                    int mobileType;
                    // Outside the "zh" language setting, only a value containing "@" gets an email
                    // code. Any other value only produces a toast, although isSendFlag is already
                    // set.
                    if (!UserConfig.getLanguageFlag().equals("zh")) {
                        if (loginUserVO.getMobile().contains("@")) {
                            LoginRequest.getSendSmsToEmail(loginUserVO.getMobile(), templateType);
                        } else {
                            UIUtils.showToastSafe(loginUserVO.getMobile() + " " + UIUtils.getString(R.string.me_modify_phone_confirm_tips_3));
                        }
                    } else {
                        // Under "zh", a number starting with "86" is sent as type 1 and any other
                        // as type 2. For example, "8613..." gives 1 and "852..." gives 2.
                        mobileType = loginUserVO.getMobile().startsWith("86") ? 1 : 2;
                        LoginRequest.getSendSmsToMobile(loginUserVO.getMobile(), mobileType, templateType);
                    }
                }
                break;
            case R.id.modify_phone_next:
                //下一步验证老手机号的验证码
                oldSms = mModifyEdPhone.getText().toString().trim();
                // Both a prior code request and a non-empty code are required before submitting.
                if (!isSendFlag || TextUtils.isEmpty(oldSms)) {
                    UIUtils.showToastSafe(UIUtils.getString(R.string.get_sms_code));
                    return;
                }
                // Only the old code and old mobile are sent at this step, with the last two
                // arguments empty. The outcome arrives as UpdatePhoneEvent.
                LoginRequest.getUpdatePhone(oldSms, loginUserVO.getMobile(), "", "");
                break;
        }
    }
}
