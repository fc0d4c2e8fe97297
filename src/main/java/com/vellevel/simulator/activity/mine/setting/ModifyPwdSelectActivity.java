/*
 * Runs the forgot-password check screen: the user picks phone or email mode, asks for a code,
 * types it, and moves on to ModifyPwdActivity once the server accepts it. Clicks go through
 * onClick, which checks the account field and then fires LoginRequest calls. Their results come
 * back as SendSmsToForgetEvent and VerifiesCodeEvent to the two @Subscribe methods. A Handler
 * posts message 1001 once a second to count the resend button down and re-enable it. verifyType
 * and accountNum are shared by the text watchers, the requests and the hand-off intent.
 */
package com.vellevel.simulator.activity.mine.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vellevel.simulator.R;
import com.vellevel.simulator.base.BaseWhiteActivity;
import com.vellevel.simulator.config.UserConfig;
import com.vellevel.simulator.event.userinfo.SendSmsToForgetEvent;
import com.vellevel.simulator.event.userinfo.VerifiesCodeEvent;
import com.vellevel.simulator.network.userinfo.LoginRequest;
import com.vellevel.simulator.utils.Constants;
import com.vellevel.simulator.utils.StringVerify;
import com.vellevel.simulator.utils.UIUtils;
import com.vellevel.simulator.utils.WifiUtil;
import com.vellevel.simulator.widget.dialog.GeneralBlackDialog;

import org.greenrobot.eventbus.Subscribe;

/**
 * description ：忘记密码
 */

public class ModifyPwdSelectActivity extends BaseWhiteActivity implements View.OnClickListener {

    // 头部返回部分
    private LinearLayout ll_back;
    /**
     * Set to this in initView; loginType1, loginType2 and the handler read it, so initView must
     * run before initData.
     */
    private Context mContext;
    /**
     * The phone and email tabs; loginType1 and loginType2 swap their text colours to mark the
     * active mode.
     */
    private TextView tv_phone_verify;
    private TextView tv_email_verify;
    // phone输入和email输入
    private LinearLayout ll_phone_view;
    /**
     * Only one of the phone and email input rows is visible at a time, chosen by verifyType.
     */
    private LinearLayout ll_email_view;
    // 错误验证码
    private TextView tv_error_code;
    // 收不到验证码
    private TextView tv_not_code;
    // 手机号、邮箱和验证码输入
    private EditText edt_phone;
    /**
     * Prefilled in initData when the stored account contains "@"; its watcher only acts while
     * verifyType is 2.
     */
    private EditText edt_email;
    /**
     * Read by all three watchers and by the next-step click; the watchers treat exactly 6
     * characters as a complete code.
     */
    private EditText edt_verif_code;
    // 发送验证码
    private TextView tv_send_code;
    // 下一步
    private TextView tv_next_step;
    // 1 = 手机验证，2 = 邮箱验证
    private int verifyType = 1;
    // 验证码模板类型
    private int templateType = 2;
    // 重新发送倒计时（秒）
    private int sendTime = 60;
    //账号名称
    private String accountNum;

    /**
     * Created in initData, not in the field, so the send-code click relies on initData having run.
     */
    private MyHandler myHandler;

    /**
     * Each 1001 message is one countdown tick, and the handler posts the next tick itself until
     * sendTime reaches zero.
     */
    private void initHandler() {
        myHandler = new MyHandler(this) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 1001:
                        // Trace from a send click with sendTime 60: the first tick greys the text,
                        // drops it to 59 and shows " 59 ". The ticks continue to 0, and the tick
                        // after that resets everything, so the button stays disabled for about 61
                        // seconds.
                        if (sendTime > 0) {
                            // Only the first tick of a countdown changes the colour, because
                            // sendTime is still at its reset value of 60.
                            if (sendTime == 60) {
                                tv_send_code.setTextColor(mContext.getResources().getColor(R.color.color_77797e));
                            }
                            sendTime = sendTime - 1;
                            tv_send_code.setText(mContext.getResources().getString(R.string.resend_code, " "+sendTime + " "));
                            // Re-posting here keeps the countdown going; without it the button
                            // would stay disabled with a frozen number.
                            myHandler.sendEmptyMessageDelayed(1001, 1000);
                        } else {
                            // Restoring 60 lets the next send start a fresh countdown and triggers
                            // the grey-text step again on its first tick.
                            sendTime = 60;
                            tv_send_code.setEnabled(true);
                            tv_send_code.setFocusable(true);
                            tv_send_code.setTextColor(mContext.getResources().getColor(R.color.color_076bae));
                            tv_send_code.setText(mContext.getResources().getString(R.string.send_verif_code));
                        }
                        break;
                    default:
                        break;
                }
            }
        };
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_modify_pwd_select;
    }

    @Override
    public void initData() {
        // Any account containing "@" counts as an email; everything else is treated as a phone
        // number.
        String account = UserConfig.getPhone();
        if (account.contains("@")) {
            // The mode is set before setText so that the watcher fired by the prefill sees the
            // matching verifyType.
            loginType2();
            edt_email.setText(UserConfig.getPhone());
        } else {
            loginType1();
            edt_phone.setText(UserConfig.getPhone());
        }

        // Runs last, after the views are prefilled, so no countdown tick can arrive before the
        // handler exists.
        initHandler();
    }

    @Override
    public void initView() {
        mContext = this;

        ll_back = findViewById(R.id.ll_back);
        tv_phone_verify = findViewById(R.id.tv_phone_verify);
        tv_email_verify = findViewById(R.id.tv_email_verify);
        ll_phone_view = findViewById(R.id.ll_phone_view);
        ll_email_view = findViewById(R.id.ll_email_view);
        tv_error_code = findViewById(R.id.tv_error_code);
        tv_not_code = findViewById(R.id.tv_not_code);
        edt_phone = findViewById(R.id.edt_phone);
        edt_email = findViewById(R.id.edt_email);
        edt_verif_code = findViewById(R.id.edt_verif_code);
        tv_send_code = findViewById(R.id.tv_send_code);
        tv_next_step = findViewById(R.id.tv_next_step);

        ll_back.setOnClickListener(this);
        tv_phone_verify.setOnClickListener(this);
        tv_email_verify.setOnClickListener(this);
        tv_send_code.setOnClickListener(this);
        tv_next_step.setOnClickListener(this);
        tv_not_code.setOnClickListener(this);


        // The phone watcher can only enable next-step in phone mode with a complete code. A length
        // of 6 or less always disables it. A longer number with no ready code leaves the button as
        // it was.
        edt_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The length limit here (more than 6 characters) matches the checks in onClick, so
                // the button and the click checks agree on what counts as a usable account.
                if (s.toString().length() > 6) {
                    String verifCode = edt_verif_code.getText().toString().trim();
                    if (!TextUtils.isEmpty(verifCode) && verifCode.length() == 6 && verifyType == 1) {
                        setTvNextStepState(true);
                    }
                } else {
                    setTvNextStepState(false);
                }
            }
        });


        // This mirrors the phone watcher but only enables the button in email mode; the email
        // format itself is checked later, in onClick.
        edt_email.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().length() > 6) {
                    String verifCode = edt_verif_code.getText().toString().trim();
                    if (!TextUtils.isEmpty(verifCode) && verifCode.length() == 6 && verifyType == 2) {
                        setTvNextStepState(true);
                    }
                } else {
                    setTvNextStepState(false);
                }
            }
        });


        edt_verif_code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The button enables only when the code has exactly 6 characters and the field for
                // the current mode holds more than 6. Any other code length disables the button,
                // for example after deleting one digit.
                if (s.toString().length() == 6) {
                    String phone = edt_phone.getText().toString().trim();
                    String email = edt_email.getText().toString().trim();
                    if (!TextUtils.isEmpty(phone) && phone.length() > 6 && verifyType == 1) {
                        setTvNextStepState(true);
                    } else if (!TextUtils.isEmpty(email) && email.length() > 6 && verifyType == 2) {
                        setTvNextStepState(true);
                    }
                } else {
                    setTvNextStepState(false);
                }
            }
        });
    }

    /**
     * 设置下一步按钮状态
     */
    private void setTvNextStepState(boolean type) {
        // True gives the button its enabled look and lets it take clicks; false disables it and
        // applies the muted look.
        if (type) {
            tv_next_step.setBackground(getResources().getDrawable(R.drawable.but_91cb00_6_bg));
            tv_next_step.setEnabled(true);
            tv_next_step.setTextColor(mContext.getResources().getColor(R.color.color_0c3300, null));
        } else {
            tv_next_step.setEnabled(false);
            tv_next_step.setBackground(getResources().getDrawable(R.drawable.but_545557_6_bg));
            tv_next_step.setTextColor(mContext.getResources().getColor(R.color.color_adadad, null));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_phone_verify:  // 手机验证码
                loginType1();
                break;
            case R.id.tv_email_verify:
                loginType2();
                break;
            case R.id.tv_send_code:     // 发送验证码
                hideKeyboard(); // 隐藏键盘
                // The network check comes first, so no countdown starts and no loading shows when
                // the request cannot be sent.
                if (!WifiUtil.isNetworkAvailable()) {
                    UIUtils.showToastCenter(mContext, getResources().getString(R.string.network_error));
                    return;
                }
                // accountNum is stored before the checks pass; a failed check still leaves it
                // overwritten with the rejected text.
                if (verifyType == 1) {
                    accountNum = edt_phone.getText().toString().trim();
                    if (TextUtils.isEmpty(accountNum) || accountNum.length() <= 6) {
                        UIUtils.showToastCenter(mContext, edt_phone.getHint().toString());
                        return;
                    }
                } else {
                    accountNum = edt_email.getText().toString().trim();
                    if (TextUtils.isEmpty(accountNum) || accountNum.length() <= 6) {
                        UIUtils.showToastCenter(mContext, edt_email.getHint().toString());
                        return;
                    }
                    // Only email mode gets the StringVerify format check; phone numbers are
                    // checked by length alone.
                    if (!StringVerify.isEmail(accountNum)) {
                        UIUtils.showToastCenter(mContext, getString(R.string.email_address_error));
                        return;
                    }
                }
                // The button is disabled before the countdown and request start, so repeated taps
                // cannot queue several countdowns. It is enabled again only by the handler's final
                // tick.
                showLoading();
                tv_send_code.setEnabled(false);
                tv_send_code.setFocusable(false);
                myHandler.sendEmptyMessageDelayed(1001, 1000);
                // The reply arrives through notifySendSmsToForgetEvent, which hides the loading
                // shown above.
                LoginRequest.getSendCode(accountNum, verifyType, templateType);
                break;

            case R.id.tv_not_code:
                // The dialog is built once and reused; its buttons only dismiss it.
                if (dialog == null) {
                    dialog = new GeneralBlackDialog(mContext);
                    dialog.getTvTitle().setText(getString(R.string.no_code_received));
                    dialog.getTv_content().setText(getString(R.string.no_code_content));
                    dialog.getRl_close().setVisibility(View.VISIBLE);
                    dialog.setGeneral(new GeneralBlackDialog.onClickGeneral() {
                        @Override
                        public void onCancel() {
                            dialog.dismiss();
                        }

                        @Override
                        public void onSure() {
                            dialog.dismiss();
                        }
                    });
                }
                // The isShowing guard stops a second tap from showing a dialog that is already
                // open.
                if (!dialog.isShowing()) {
                    dialog.show();
                }
                break;


            case R.id.tv_next_step:     // 下一步
                if (verifyType == 1) {  // 电话号码
                    // The account is read and checked again here rather than reused from the send
                    // step. The user may have edited the field or switched mode since then.
                    accountNum = edt_phone.getText().toString().trim();
                    if (TextUtils.isEmpty(accountNum) || accountNum.length() <= 6) {
                        UIUtils.showToastCenter(mContext, edt_phone.getHint().toString());
                        return;
                    }
                } else {  // 邮箱
                    accountNum = edt_email.getText().toString().trim();
                    if (TextUtils.isEmpty(accountNum) || accountNum.length() <= 6) {
                        UIUtils.showToastCenter(mContext, edt_email.getHint().toString());
                        return;
                    }
                    if (!StringVerify.isEmail(accountNum)) {
                        UIUtils.showToastCenter(mContext, getString(R.string.email_address_error));
                        return;
                    }
                }

                String verifCode = edt_verif_code.getText().toString().trim();
                // Only emptiness is checked here; the 6-character rule is enforced by the watcher,
                // which disables the button.
                if (TextUtils.isEmpty(verifCode)) {
                    UIUtils.showToastCenter(mContext, UIUtils.getString(R.string.verification_code_empty));
                    return;
                }
                hideKeyboard(); // 隐藏键盘
                // The same templateType as the send request is passed. The result arrives through
                // notifyVerifiesCodeEvent.
                LoginRequest.getVerifiesCode(verifCode, accountNum, templateType, verifyType);
                break;

            default:
                break;
        }
    }


    /**
     * 电话号码方式的处理
     */
    private void loginType1() {
        verifyType = 1;

        tv_phone_verify.setTextColor(mContext.getResources().getColor(R.color.white));
        tv_email_verify.setTextColor(mContext.getResources().getColor(R.color.color_77797e));


        ll_phone_view.setVisibility(View.VISIBLE);
        ll_email_view.setVisibility(View.GONE);

        // Switching mode hides the no-code link; it shows again only after a send-code reply
        // arrives.
        tv_not_code.setVisibility(View.GONE);
    }

    /**
     * Shared by the tv_not_code branch of onClick, which creates it on first use.
     */
    private GeneralBlackDialog dialog;
    /**
     * 邮箱方式的处理
     */
    private void loginType2() {
        verifyType = 2;
        tv_phone_verify.setTextColor(mContext.getResources().getColor(R.color.color_77797e));
        tv_email_verify.setTextColor(mContext.getResources().getColor(R.color.white));


        ll_email_view.setVisibility(View.VISIBLE);
        ll_phone_view.setVisibility(View.GONE);

        tv_not_code.setVisibility(View.GONE);
    }


    @Subscribe
    public void notifySendSmsToForgetEvent(SendSmsToForgetEvent event) {
        dismissLoading();
        // The no-code link is shown whatever the send result, and any earlier wrong-code label is
        // cleared.
        tv_not_code.setVisibility(View.VISIBLE);
        tv_error_code.setVisibility(View.GONE);
        // Every branch shows a toast. Only code 200 uses a fixed success string; the others show
        // the server's message.
        if (event.getCode() == 200) {       //验证码发送成功

            UIUtils.getToastCenter(UIUtils.getString(R.string.verification_code_succeed));
        } else if (event.getCode() == Constants.errorFlag) {
            UIUtils.getToastCenter(mContext, event.getMessage());
        } else {  // 发送失败
            UIUtils.getToastCenter(mContext, event.getMessage());
        }
    }


    @Subscribe
    public void notifyVerifiesCodeEvent(VerifiesCodeEvent event) {
        // On success the new screen gets the mode, the account checked at next-step time and the
        // code as typed, and this screen closes.
        if (event.getCode() == 200) {       // 验证码校验成功
            tv_error_code.setVisibility(View.GONE);
            Intent intent = new Intent(mContext, ModifyPwdActivity.class);
            intent.putExtra("verifyType", verifyType);
            intent.putExtra("account", accountNum);
            intent.putExtra("verifyCode", edt_verif_code.getText().toString().trim());
            startActivity(intent);

            finish();
        } else {
            // Loading is dismissed here, although the next-step click does not call showLoading
            // itself.
            dismissLoading();
            // Only 10004 and 10009 show the inline wrong-code label, each with its own string;
            // other failures go to the general request-message toast.
            if (event.getCode() == 10004) {
                tv_error_code.setVisibility(View.VISIBLE);
                UIUtils.getToastCenter(getString(R.string.code_10004));
            } else if (event.getCode() == 10009) {
                tv_error_code.setVisibility(View.VISIBLE);
                UIUtils.getToastCenter(getString(R.string.code_10009));
            } else {       // 请求失败
                UIUtils.getRequestToasMsg(event.getMessage());
            }
        }
    }


}
