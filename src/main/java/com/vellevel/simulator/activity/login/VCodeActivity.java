/*
 * Verifies a six-digit code sent to a phone number or email address and acts on the server's
 * reply. initView reads the target from the intent and wires a PinView; entering the sixth digit
 * calls LoginRequest.getLoginBySms. The answer arrives as a LoginBySmsEvent, which either opens
 * SetPasswordActivity, stores the session and opens MainActivity, or shows an error toast. A
 * Handler-driven runnable counts down from 60 seconds on the resend label. Only after the
 * countdown reaches zero does a tap on that label request a new code, whose result comes back as a
 * SendSmsToLoginEvent.
 */
package com.vellevel.simulator.activity.login;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vellevel.simulator.R;
import com.vellevel.simulator.activity.MainActivity;
import com.vellevel.simulator.base.AppManager;
import com.vellevel.simulator.base.BaseActivity;
import com.vellevel.simulator.config.UserConfig;
import com.vellevel.simulator.event.userinfo.LoginBySmsEvent;
import com.vellevel.simulator.event.userinfo.SendSmsToLoginEvent;
import com.vellevel.simulator.model.commonvo.LoginUserVo;
import com.vellevel.simulator.network.LoginRequest;
import com.vellevel.simulator.utils.Constants;
import com.vellevel.simulator.utils.GetTimeUtils;
import com.vellevel.simulator.utils.HexUtil;
import com.vellevel.simulator.utils.LogUtils;
import com.vellevel.simulator.utils.UIUtils;
import com.vellevel.simulator.utils.WifiUtil;
import com.vellevel.simulator.widget.uiview.DialogUtils;
import com.vellevel.simulator.widget.uiview.PinView;

import org.greenrobot.eventbus.Subscribe;

public class VCodeActivity extends BaseActivity implements View.OnClickListener {

    PinView mVcPinView;
    /**
     * 手机号
     */
    private String mPhone;
    TextView mReTv;
    TextView mSendPhoneTv;
    private Context mContext;
    private String smsCode;
    /**
     * Set to true when the countdown reaches zero. A resend tap is honoured only while it is true,
     * and the tap sets it back to false before restarting the countdown.
     */
    private boolean isTimeStart = false;
    LinearLayout ll_back;
    TextView tv_title;
    /**
     * sendType and templateType stay at 1 and are passed unchanged to the resend requests.
     */
    private int sendType = 1;
    private int templateType = 1;
    private int loginType = 1;//1：手机号 2：邮箱
    private String areaCode;
    /**
     * Concatenation of areaCode and mPhone with no separator. It is the account sent for phone
     * logins and resends, and the value forwarded to SetPasswordActivity.
     */
    private String areaPhone;
    private String emailCode;
    private String WXUnionid;
    private    Dialog      loadingDialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_vcode;
    }

    @Override
    public void initData() {
        // Starts the resend countdown at once. The first run, after 1 ms, lowers mTime from 60000
        // to 59000 and shows 59s.
        mTimeHandler.postDelayed(mTimeRunnable, 1);
        // mContext is only assigned in initView, so this dialog relies on initView having run
        // before initData.
        loadingDialog = DialogUtils.createLoadDialog(mContext, true);
    }

    @Override
    public void initView() {
        ll_back = (LinearLayout) findViewById(R.id.ll_back);
        tv_title = (TextView) findViewById(R.id.tv_title);
        mSendPhoneTv = (TextView) findViewById(R.id.vc_send_tv);
        mVcPinView = (PinView) findViewById(R.id.vc_pinview);
        mReTv = (TextView) findViewById(R.id.vc_re_tv);
        ll_back.setOnClickListener(this);

        mReTv.setOnClickListener(this);
        mContext = this;
        // Defaults to 1, so an intent without loginType is handled as a phone login.
        loginType = getIntent().getIntExtra("loginType", 1);
        if (loginType == 1) {
            mPhone = getIntent().getStringExtra("PHONE");
            areaCode = getIntent().getStringExtra("areaCode");
            areaPhone = areaCode + mPhone;
            // The displayed number is spaced by HexUtil.getPhoneSpace, while areaPhone keeps the
            // unspaced form used for requests.
            mSendPhoneTv.setText(getResources().getString(R.string.login_vc_send) + areaCode + HexUtil.getPhoneSpace(mPhone));
            WXUnionid = getIntent().getStringExtra("WXUnionid");
        } else if (loginType == 2) {
            emailCode = getIntent().getStringExtra("EMAIL");
            mSendPhoneTv.setText(getResources().getString(R.string.login_vc_send) + " " + emailCode);
        }


        mVcPinView.setPinViewEventListener(new PinView.PinViewEventListener() {
            @Override
            public void onDataEntered(PinView pinview, boolean fromUser) {
                // The listener is called on entry changes but acts only when all six digits are
                // present.
                if (pinview.getValue().length() == 6) {
                    smsCode = pinview.getValue();
                    Long now = GetTimeUtils.getTimestamp();
                    Long ss = now - mClickTime;
                    // A verification is sent only when the GetTimeUtils.getTimestamp clock has
                    // moved more than 300 since the last one. mClickTime starts at 0, so a first
                    // complete entry is not held back.
                    if (ss > 300L) {
                        LogUtils.d("发送校验");
                        mClickTime = now;
                        if (loadingDialog != null && !loadingDialog.isShowing()) {
                            loadingDialog.show();
                        }
                        // Any loginType other than 1 sends the email address as the account.
                        if (loginType == 1) {
                            LoginRequest.getLoginBySms(areaPhone, smsCode);
                        } else {
                            LoginRequest.getLoginBySms(emailCode, smsCode);
                        }


                    }
                }
            }
        });
    }

    @Subscribe
    public void notifyLoginBySmsEvent(LoginBySmsEvent event) {
        // The loading dialog shown in onDataEntered is closed before any result branch runs.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        // Code 10009 does not log in. Instead it carries the account and the entered code to
        // SetPasswordActivity and closes this screen.
        if (event.getCode() == 10009) {
            UIUtils.showToastSafe(UIUtils.getString(R.string.verification_code_succeed));
            Intent intent = new Intent(mContext, SetPasswordActivity.class);
            if (loginType == 1) {
                intent.putExtra("PHONE", areaPhone);
            } else {
                intent.putExtra("PHONE", emailCode);
            }
            intent.putExtra("smsCode", smsCode);
            mContext.startActivity(intent);
            finish();
        } else if (event.getCode() == 200) {// 登录成功
            // Round-tripping through gson turns whatever object event.getResult() holds into a
            // LoginUserVo.
            LoginUserVo loginUserVo = gson.fromJson(gson.toJson(event.getResult()), LoginUserVo.class);
            if (loginUserVo != null) {
                UIUtils.showToastSafe(mContext.getResources().getString(R.string.lonig_succeed));
                UserConfig.setToken(loginUserVo.getToken());
                UserConfig.setPhone(loginUserVo.getMobile());
                UserConfig.setUserId(loginUserVo.getCustomId() + "");
                //跳转首页
                startActivity(new Intent(mContext, MainActivity.class));
                // Starts MainActivity first, then asks AppManager to finish all activities.
                AppManager.getInstance().finishAllActivity();
            } else {
                UIUtils.showToastCenter(mContext, UIUtils.getString(R.string.lonig_failure));
            }

        } else if (event.getCode() == Constants.errorFlag) {
            UIUtils.showToastCenter(mContext, event.getMessage());
        } else {
            UIUtils.getToastCenter(mContext, event.getMessage());
        }
    }

    @Subscribe
    public void notifySendSmsToLoginEvent(SendSmsToLoginEvent event) {
        // Only reports the outcome of a resend; the countdown was already restarted when the tap
        // was made.
        if (event.getCode() == 200) {
            UIUtils.showToastSafe(UIUtils.getString(R.string.verification_code_succeed));
        } else if (event.getCode() == Constants.errorFlag) {
            UIUtils.showToastCenter(mContext, event.getMessage());
        } else {
            UIUtils.showToastCenter(mContext, UIUtils.getString(R.string.verification_code_failure));
        }
    }

    /**
     * Time of the last verification request, read and written only by the PinView listener for
     * debouncing.
     */
    private Long mClickTime = 0L;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.vc_re_tv:
                // Without a network the tap is refused before the countdown flag is checked, so no
                // timer restarts.
                boolean isNetwork = WifiUtil.isNetworkAvailable();
                if (!isNetwork) {
                    UIUtils.showToastCenter(mContext, getResources().getString(R.string.network_error));
                    return;
                }
                // Taps made while the countdown is still running fall through and do nothing.
                if (isTimeStart) {
                    isTimeStart = false;
                    mTimeHandler.postDelayed(mTimeRunnable, 1);
                    if (loginType == 1) {
                        LoginRequest.getSendSmsToMobile(areaPhone, sendType, templateType);
                    } else {
                        LoginRequest.getSendSmsToEmail(emailCode, templateType);
                    }
                }
                break;
            case R.id.ll_back:
                finish();
                break;
        }
    }

    private Handler mTimeHandler = new Handler();
    /**
     * Remaining countdown in milliseconds. It is lowered by 1000 per tick and reset to 60000 when
     * it reaches 0.
     */
    private int mTime = 60000;
    private Runnable mTimeRunnable = new Runnable() {
        @Override
        public void run() {
            // Ticks are ignored once the countdown has ended and isTimeStart is true.
            if (!isTimeStart) {
                mTime -= 1000;
                SpannableString ss = new SpannableString(getResources().getString(R.string.login_vc_re) + " (" + mTime / 1000 + "s)");
                // The styled tail is the seconds suffix: " (59s)" is six characters and " (9s)" is
                // five. A total length of 12 selects the five-character span.
                if (ss.length() == 12) {
                    ss.setSpan(new TextAppearanceSpan(VCodeActivity.this, R.style.vc_tv_style), ss.length() - 5, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else {
                    ss.setSpan(new TextAppearanceSpan(VCodeActivity.this, R.style.vc_tv_style), ss.length() - 6, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                mReTv.setText(ss, TextView.BufferType.SPANNABLE);
                // At 0 the plain label replaces the "(0s)" text and the flag allows a resend.
                // mTime is also reset, so the next tap starts again at 59s.
                if (mTime == 0) {
                    isTimeStart = true;
                    mTime = 60000;
                    mTimeHandler.removeCallbacks(mTimeRunnable);
                    mReTv.setText(getResources().getString(R.string.login_vc_re));
                } else {
                    mTimeHandler.postDelayed(mTimeRunnable, 1000);
                }
            }
        }
    };
}
