/*
 * Runs the email sign-in screen, where a user logs in with a code sent to the address or with a
 * password, after agreeing to the policy terms. initView binds the views and attaches text
 * watchers that turn the login button on or off, and initData reads those bound views and mContext
 * to pick the policy language row, build the countdown handler and sync the agreement checkboxes.
 * onClick validates input and fires LoginRequest calls, and their replies come back as EventBus
 * events on the notify methods. In code mode a successful verify reply sends the actual code
 * login, and both login handlers store the session in UserConfig before opening MainActivity.
 * loginAccount and verifCode are captured in onClick and read again later by the event handlers
 * and showLoginCode.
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
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vellevel.simulator.R;
import com.vellevel.simulator.activity.MainActivity;
import com.vellevel.simulator.base.AppManager;
import com.vellevel.simulator.base.BaseWhiteActivity;
import com.vellevel.simulator.config.UserConfig;
import com.vellevel.simulator.event.userinfo.LoginBySmsEvent;
import com.vellevel.simulator.event.userinfo.LoginEvent;
import com.vellevel.simulator.event.userinfo.SendSmsToLoginEvent;
import com.vellevel.simulator.event.userinfo.VerifiesCodeEvent;
import com.vellevel.simulator.model.userinfo.UserInfoVo;
import com.vellevel.simulator.network.userinfo.LoginRequest;
import com.vellevel.simulator.utils.StringVerify;
import com.vellevel.simulator.utils.UIUtils;
import com.vellevel.simulator.utils.WifiUtil;
import com.vellevel.simulator.widget.dialog.GeneralBlackDialog;
import com.vellevel.simulator.widget.dialog.PrivacyPolicyDialog;
import com.vellevel.simulator.widget.uiview.DialogUtils;

import org.greenrobot.eventbus.Subscribe;

/**
 * description：EmailLoginActivity
 */
public class LoginEmailActivity extends BaseWhiteActivity implements View.OnClickListener {
    /**
     * The agree icon, statement link and privacy link come in two sets. onClick treats each pair
     * of ids the same way, and every icon update sets both checkboxes together.
     */
    private ImageView iv_agree;
    private TextView tv_login_statement;
    private TextView tv_login_privacy;
    private ImageView iv_agree1;
    private TextView tv_login_statement1;
    private TextView tv_login_privacy1;
    /**
     * When eyeFlag is true the password is shown as plain text; each rl_eye_view click flips it
     * and swaps this icon.
     */
    private ImageView iv_eye;
    private EditText edt_login_pwd;

    private boolean eyeFlag = false; //眼镜状态
    private TextView tv_forget_pwd;
    private TextView tv_phone_login;
    private TextView tv_code_login;
    private TextView tv_pwd_login;
    private TextView tv_not_code;
    private TextView tv_error_code;
    private LinearLayout ll_code_login;
    private RelativeLayout rl_pwd_view;
    /**
     * Shown before each network request sent from onClick and dismissed by the event handlers.
     * Every use checks null and isShowing, so a repeated show or dismiss is skipped.
     */
    private Dialog loadingDialog;
    private LinearLayout ll_back;
    private TextView tv_right_view;
    private EditText edt_email_number;
    private TextView tv_send_code;
    private EditText edt_verif_code;
    private TextView tv_login;
    /**
     * Created on the first tv_not_code click and reused for every later click.
     */
    private GeneralBlackDialog dialog;

    /**
     * Captured in onClick when a request is sent and read again when replies arrive:
     * getLoginByCode and the SetPasswordActivity extras use these stored values, not the current
     * field text.
     */
    private String loginAccount;        //账户
    private String verifCode;           //验证码
    private int loginType = 1;          //登录方式:1验证码登录 2:密码登录
    /**
     * Passed unchanged to LoginRequest.getSendCode; nothing here changes it from 1.
     */
    private int templateType = 1;       //模板类型

    /**
     * Countdown in seconds for the resend button. The handler decrements it once per tick and puts
     * it back to 60 when it reaches 0; the value 60 also marks the first tick.
     */
    private int sendTime = 60;
    private boolean sendCodeFlag = true; //验证码发送状态
    /**
     * Set false in onPause and true in onResume. The verify and send-code handlers ignore events
     * while it is false, so those replies are dropped while the screen is paused. The two login
     * result handlers do not check it.
     */
    private boolean isEventFlag = true;

    private LinearLayout ll_privacy_view_zh;
    private LinearLayout ll_privacy_view_en;
    private RelativeLayout rl_eye_view;
    private boolean isAgreeFlag = false; //是否已阅读同意隐私协议

    /**
     * Posts message 1001 once per second for the resend countdown. It is created in initHandler,
     * so a send-code click needs initData to have run first.
     */
    private MyHandler myHandler;
    /**
     * Set to this activity at the start of initView. Resource lookups, toasts and intents here all
     * go through it.
     */
    private Context mContext;

    @Override
    public int getLayoutId() {
        return R.layout.activity_login_email;
    }

    @Override
    public void initData() {
        //设置隐私条例语言
        if (UserConfig.getLanguageFlag().equals("zh")) {
            ll_privacy_view_en.setVisibility(View.GONE);
            ll_privacy_view_zh.setVisibility(View.VISIBLE);
        } else {
            ll_privacy_view_en.setVisibility(View.VISIBLE);
            ll_privacy_view_zh.setVisibility(View.GONE);
        }
        // The handler must exist before a send-code click posts message 1001. getAuthorization
        // needs mContext and the agree icons from initView.
        initHandler();
        getAuthorization();
    }



    @Override
    public void initView() {
        mContext = this;
        loadingDialog = DialogUtils.createLoadDialog(this, true);

        // Takes the agreement state from the caller under "isAgreeFlag", the same key this screen
        // sets when it opens LoginPhoneActivity. It is false when the extra is absent.
        isAgreeFlag = getIntent().getBooleanExtra("isAgreeFlag", false);

        ll_back = findViewById(R.id.ll_back);
        tv_right_view = findViewById(R.id.tv_right_view);
        edt_email_number = findViewById(R.id.edt_email_number);
        tv_send_code = findViewById(R.id.tv_send_code);
        tv_login = findViewById(R.id.tv_login);

        tv_phone_login = findViewById(R.id.tv_phone_login);
        edt_verif_code = findViewById(R.id.edt_verif_code);

        ll_privacy_view_zh = findViewById(R.id.ll_privacy_view_zh);
        ll_privacy_view_en = findViewById(R.id.ll_privacy_view_en);
        iv_agree = findViewById(R.id.iv_agree);
        tv_login_statement = findViewById(R.id.tv_login_statement);
        tv_login_privacy = findViewById(R.id.tv_login_privacy);
        iv_agree1 = findViewById(R.id.iv_agree1);
        tv_login_statement1 = findViewById(R.id.tv_login_statement1);
        tv_login_privacy1 = findViewById(R.id.tv_login_privacy1);
        tv_code_login = findViewById(R.id.tv_code_login);
        tv_pwd_login = findViewById(R.id.tv_pwd_login);
        tv_not_code = findViewById(R.id.tv_not_code);
        tv_error_code = findViewById(R.id.tv_error_code);
        ll_code_login = findViewById(R.id.ll_code_login);
        rl_pwd_view = findViewById(R.id.rl_pwd_view);
        rl_eye_view = findViewById(R.id.rl_eye_view);
        iv_eye = findViewById(R.id.iv_eye);
        edt_login_pwd = findViewById(R.id.edt_login_pwd);
        tv_forget_pwd = findViewById(R.id.tv_forget_pwd);

        tv_login_statement.setOnClickListener(this);
        tv_login_privacy.setOnClickListener(this);
        iv_agree.setOnClickListener(this);
        tv_login_statement1.setOnClickListener(this);
        tv_login_privacy1.setOnClickListener(this);
        iv_agree1.setOnClickListener(this);
        ll_back.setOnClickListener(this);
        tv_right_view.setOnClickListener(this);
        tv_send_code.setOnClickListener(this);
        tv_login.setOnClickListener(this);
        // The button starts disabled with grey text. After this, only setTvLoginState changes it,
        // driven by the three watchers below.
        tv_login.setEnabled(false);
        tv_login.setTextColor(mContext.getResources().getColor(R.color.color_adadad, null));
        tv_phone_login.setOnClickListener(this);
        tv_code_login.setOnClickListener(this);
        tv_pwd_login.setOnClickListener(this);

        tv_not_code.setOnClickListener(this);
        rl_eye_view.setOnClickListener(this);

        tv_forget_pwd.setOnClickListener(this);

        edt_email_number.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.toString().length() > 6) {
                    String code = edt_verif_code.getText().toString().trim();
                    String pwd = edt_login_pwd.getText().toString().trim();
                    if (!TextUtils.isEmpty(code) && code.length() == 6) {
                        setTvLoginState(true);
                    } else if (!TextUtils.isEmpty(pwd) && pwd.length() >= 8) {
                        setTvLoginState(true);
                    }
                } else {
                    setTvLoginState(false);
                }
            }
        });

        edt_verif_code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Only a code of exactly 6 characters can enable the button, and only when the
                // trimmed email is over 6 characters. Any other code length disables it, even if
                // the password field would qualify.
                if (editable.toString().length() == 6) {
                    String email = edt_email_number.getText().toString().trim();
                    if (!TextUtils.isEmpty(email) && email.length() > 6) {
                        setTvLoginState(true);
                    }
                } else {
                    setTvLoginState(false);
                }
            }
        });

        edt_login_pwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // A password of 8 or more characters enables the button when the email is long
                // enough; a shorter one disables it whatever the code field holds. None of the
                // watchers look at loginType; onClick decides which field is used.
                if (editable.toString().length() >= 8) {
                    String email = edt_email_number.getText().toString().trim();
                    if (!TextUtils.isEmpty(email) && email.length() > 6) {
                        setTvLoginState(true);
                    }
                } else {
                    setTvLoginState(false);
                }
            }
        });
    }

    /**
     * Handles a login reply. On code 200 the result is serialized with gson and parsed back as
     * UserInfoVo. The token, the mobile number and the custom id as a string are saved to
     * UserConfig, then MainActivity is started and AppManager finishes all tracked activities. A
     * non-200 code goes to showLoginCode, and the loading dialog is dismissed first in every case.
     */
    @Subscribe
    public void notifyLoginEvent(LoginEvent event) {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        if (event.getCode() == 200) {
            String json = gson.toJson(event.getResult());
            UserInfoVo userInfoVo = gson.fromJson(json, UserInfoVo.class);
            if (userInfoVo != null) {
                UIUtils.showToastSafe(mContext.getResources().getString(R.string.lonig_succeed));
                UserConfig.setToken(userInfoVo.getToken());
                UserConfig.setPhone(userInfoVo.getMobile());
                UserConfig.setUserId("" + userInfoVo.getCustomId());
                startActivity(new Intent(mContext, MainActivity.class));
                AppManager.getInstance().finishAllActivity();
            } else {
                UIUtils.showToastCenter(mContext, UIUtils.getString(R.string.lonig_failure));
            }
        } else {
            showLoginCode(event.getCode(), event.getMessage());
        }
    }

    /**
     * Handles the code-login reply with the same steps as notifyLoginEvent, except that a null
     * UserInfoVo also reveals tv_error_code.
     */
    @Subscribe
    public void notifyLoginBySmsEvent(LoginBySmsEvent event) {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        if (event.getCode() == 200) {
            String json = gson.toJson(event.getResult());
            UserInfoVo userInfoVo = gson.fromJson(json, UserInfoVo.class);
            if (userInfoVo != null) {
                UIUtils.showToastSafe(mContext.getResources().getString(R.string.lonig_succeed));
                UserConfig.setToken(userInfoVo.getToken());
                UserConfig.setPhone(userInfoVo.getMobile());
                UserConfig.setUserId("" + userInfoVo.getCustomId());
                startActivity(new Intent(mContext, MainActivity.class));
                AppManager.getInstance().finishAllActivity();
            } else {
                tv_error_code.setVisibility(View.VISIBLE);
                UIUtils.showToastCenter(mContext, UIUtils.getString(R.string.lonig_failure));
            }
        } else {
            showLoginCode(event.getCode(), event.getMessage());
        }
    }

    /**
     * Second step of code login: the tv_login click sent getVerifiesCode, and a 200 reply here
     * sends getLoginByCode with the stored verifCode and loginAccount. The loading dialog stays up
     * in that case while the login reply is awaited. On any other code the dialog is dismissed and
     * a toast shows the resource text for 10004 or 10009, or otherwise the server message.
     */
    @Subscribe
    public void notifyVerifiesCodeEvent(VerifiesCodeEvent event) {
        if (isEventFlag) {
            if (event.getCode() == 200) {
                LoginRequest.getLoginByCode(verifCode, loginAccount, 1, 2);
            } else {
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                if (event.getCode() == 10004) {
                    UIUtils.getToastCenter(getString(R.string.code_10004));
                } else if (event.getCode() == 10009) {
                    UIUtils.getToastCenter(getString(R.string.code_10009));
                } else {
                    UIUtils.getToastCenter(event.getMessage());
                }
            }
        }
    }

    /**
     * Reply to getSendCode. It dismisses the loading dialog and reveals tv_not_code whether
     * sending succeeded or not, so the no-code help is reachable after any attempt. The countdown
     * already started in onClick keeps running either way.
     */
    @Subscribe
    public void notifySendSmsToLoginEvent(SendSmsToLoginEvent event) {
        if (isEventFlag) {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            tv_not_code.setVisibility(View.VISIBLE);
            if (event.getCode() == 200) {
                UIUtils.getToastCenter(UIUtils.getString(R.string.verification_code_succeed));
            } else {
                UIUtils.showToastCenter(mContext, UIUtils.getString(R.string.verification_code_failure));
            }
        }
    }

    @Override
    public void onClick(View v) {
        // When UIUtils.isFastClick() returns false, the click is dropped with a toast before any
        // view id is handled.
        if (!UIUtils.isFastClick()) {
            UIUtils.getToastCenter(mContext.getResources().getString(R.string.toast_click_tilte));
            return;
        }
        switch (v.getId()) {
            case R.id.iv_agree:
            case R.id.iv_agree1:
                // Flips the agreement state and sets both checkbox icons, so the two rows always
                // show the same choice.
                if (isAgreeFlag) {
                    isAgreeFlag = false;
                    iv_agree.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.login_unchoice));
                    iv_agree1.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.login_unchoice));
                } else {
                    isAgreeFlag = true;
                    iv_agree.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_b_choice));
                    iv_agree1.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_b_choice));
                }
                break;

            case R.id.tv_login_statement:
            case R.id.tv_login_statement1:
                Intent intent2 = new Intent(mContext, LoginStatementActivity.class);
                intent2.putExtra("titleName", UIUtils.getString(R.string.login_statement4));
                // Which document name goes to LoginStatementActivity depends on the same language
                // flag that initData uses.
                if (UserConfig.getLanguageFlag().equals("zh")) {
                    intent2.putExtra("fileName", "Cammus软件许可");
                } else {
                    intent2.putExtra("fileName", "英文Cammus软件许可");
                }
                startActivity(intent2);
                break;

            case R.id.tv_login_privacy:
            case R.id.tv_login_privacy1:
                Intent intent3 = new Intent(mContext, LoginStatementActivity.class);
                intent3.putExtra("titleName", UIUtils.getString(R.string.login_statement5));
                if (UserConfig.getLanguageFlag().equals("zh")) {
                    intent3.putExtra("fileName", "Cammus隐私政策");
                } else {
                    intent3.putExtra("fileName", "英文Cammus隐私政策");
                }
                startActivity(intent3);
                break;

            case R.id.ll_back:
                // Goes back to LoginSelectActivity instead of simply finishing, the same as the
                // hardware back key in onKeyDown.
                startLoginSelect();
                break;

            case R.id.tv_send_code://发送验证码
                //验证网络状态
                hideKeyboard();
                // Checks run in order: network, length, then email format. The first failure shows
                // a toast and returns before the countdown starts or any request is sent.
                if (!WifiUtil.isNetworkAvailable()) {
                    UIUtils.showToastCenter(mContext, getResources().getString(R.string.network_error));
                    return;
                }
                loginAccount = edt_email_number.getText().toString().trim();
                // Requires more than 6 characters, the same threshold the watchers use, before
                // StringVerify.isEmail is asked.
                if (TextUtils.isEmpty(loginAccount) || loginAccount.length() <= 6) {
                    UIUtils.showToastCenter(mContext, UIUtils.getString(R.string.login_email_hint));
                    return;
                }
                if (!StringVerify.isEmail(loginAccount)) {
                    UIUtils.showToastCenter(mContext, getString(R.string.email_address_error));
                    return;
                }
                if (loadingDialog != null && !loadingDialog.isShowing()) {
                    loadingDialog.show();
                }
                // The button is locked and the first countdown tick is posted 1000 ms ahead before
                // the request goes out, so the countdown runs whatever the reply is. sendCodeFlag
                // is set so the code branch of tv_login will accept a code.
                tv_send_code.setEnabled(false);
                tv_send_code.setFocusable(false);
                myHandler.sendEmptyMessageDelayed(1001, 1000);
                sendCodeFlag = true;
                LoginRequest.getSendCode(loginAccount, 2, templateType);
                break;

            case R.id.tv_login: {
                hideKeyboard();
                // Agreement is checked first, so a user who has not agreed never reaches the
                // network check or any field validation.
                if (!isAgreeFlag) {
                    UIUtils.getToastCenter(getString(R.string.please_read_policy));
                    return;
                }
                if (!WifiUtil.isNetworkAvailable()) {
                    UIUtils.showToastCenter(mContext, getResources().getString(R.string.network_error));
                    return;
                }
                loginAccount = edt_email_number.getText().toString().trim();
                // Unlike the send-code path, this only rejects an empty account. The more-than-6
                // rule is left to the watcher that enabled the button, plus StringVerify.isEmail.
                if (TextUtils.isEmpty(loginAccount)) {
                    UIUtils.showToastCenter(mContext, UIUtils.getString(R.string.login_email_hint));
                    return;
                }
                if (!StringVerify.isEmail(loginAccount)) {
                    UIUtils.showToastCenter(mContext, getString(R.string.email_address_error));
                    return;
                }
                // In code mode the request is a verify call, not a login; the login itself is sent
                // from notifyVerifiesCodeEvent once the verify reply is 200. Only an empty code is
                // rejected here, and the 6-character rule comes from the button state.
                if (loginType == 1) {
                    if (sendCodeFlag) {
                        verifCode = edt_verif_code.getText().toString().trim();
                        if (TextUtils.isEmpty(verifCode)) {
                            UIUtils.showToastCenter(mContext, UIUtils.getString(R.string.verification_code_empty));
                            return;
                        }
                        if (loadingDialog != null && !loadingDialog.isShowing()) {
                            loadingDialog.show();
                        }
                        LoginRequest.getVerifiesCode(verifCode, loginAccount, 1, 2);
                    } else {
                        UIUtils.getToastCenter(getString(R.string.get_code_first));
                        return;
                    }
                } else {
                    // Password mode sends the trimmed password with the account straight to
                    // getLoginPassword. An empty password is the only local check; the 8-character
                    // minimum comes only from the button state.
                    String pwd = edt_login_pwd.getText().toString().trim();
                    if (TextUtils.isEmpty(pwd)) {
                        UIUtils.showToastCenter(mContext, UIUtils.getString(R.string.please_password));
                        return;
                    }
                    if (loadingDialog != null && !loadingDialog.isShowing()) {
                        loadingDialog.show();
                    }
                    LoginRequest.getLoginPassword(loginAccount, pwd, 2);
                }
                break;
            }

            case R.id.tv_phone_login: {//切换手机号码登录
                Intent intent = new Intent(mContext, LoginPhoneActivity.class);
                // Passes the agreement state on so the phone screen starts with the same checkbox,
                // then finishes this screen.
                intent.putExtra("isAgreeFlag", isAgreeFlag);
                startActivity(intent);
                finish();
                break;
            }

            case R.id.tv_code_login: {//切换验证码登录
                loginType1();
                break;
            }

            case R.id.tv_pwd_login: {//切换密码登录
                loginType2();
                break;
            }

            case R.id.tv_not_code: {//没有收到验证码
                // The dialog and its listeners are built only once. Both the cancel and confirm
                // callbacks just dismiss it.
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
                if (!dialog.isShowing()) {
                    dialog.show();
                }
                break;
            }

            case R.id.rl_eye_view: {
                // Masked mode uses TYPE_CLASS_TEXT with the password variation, and visible mode
                // uses TYPE_TEXT_VARIATION_VISIBLE_PASSWORD alone. After each change, setSelection
                // is applied to the field.
                if (eyeFlag) {
                    eyeFlag = false;
                    iv_eye.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_close_eye, null));
                    edt_login_pwd.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
                } else {
                    eyeFlag = true;
                    iv_eye.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_open_eye, null));
                    edt_login_pwd.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                }
                setSelection(edt_login_pwd);
                break;
            }

            case R.id.tv_forget_pwd: {
                Intent intent = new Intent(mContext, ForgetPasswordActivity.class);
                intent.putExtra("loginType", 2);
                mContext.startActivity(intent);
                break;
            }
        }
    }

    /**
     * Each 1001 message, while sendTime is above 0, decrements it, shows the new value in the
     * resend text and posts the next tick after 1000 ms through the myHandler field. Trace: the
     * click posts tick 1, which sees 60, turns the text grey and shows 59. Tick 60 brings it to 0.
     * Tick 61 resets it to 60, re-enables the button and restores the blue send text, so the
     * button stays locked for about 61 seconds.
     */
    private void initHandler() {
        myHandler = new MyHandler(this) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.what == 1001) {
                    if (sendTime > 0) {
                        if (sendTime == 60) {
                            tv_send_code.setTextColor(mContext.getResources().getColor(R.color.color_77797e));
                        }
                        sendTime--;
                        tv_send_code.setText(mContext.getResources().getString(R.string.resend_code, " " + sendTime + " "));
                        myHandler.sendEmptyMessageDelayed(1001, 1000);
                    } else {
                        sendTime = 60;
                        tv_send_code.setEnabled(true);
                        tv_send_code.setFocusable(true);

                        tv_send_code.setTextColor(mContext.getResources().getColor(R.color.color_076bae));
                        tv_send_code.setText(mContext.getResources().getString(R.string.send_verif_code));
                    }
                }
            }
        };
    }

    /**
     * Sets both agree icons from isAgreeFlag. When UserConfig.getSplashFlag() is false, it also
     * builds a PrivacyPolicyDialog. Accepting stores the splash flag, sets isAgreeFlag and checks
     * both icons; cancelling finishes this activity.
     */
    private void getAuthorization() {
        if (isAgreeFlag) {
            iv_agree.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_b_choice));
            iv_agree1.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_b_choice));
        } else {
            iv_agree.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.login_unchoice));
            iv_agree1.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.login_unchoice));
        }

        if (!UserConfig.getSplashFlag()) {
            PrivacyPolicyDialog privacyDialog = new PrivacyPolicyDialog(mContext, UIUtils.getString(R.string.login_statement5));
            privacyDialog.setGeneral(new PrivacyPolicyDialog.onClickGeneral() {
                @Override
                public void onCancel() {
                    finish();
                    privacyDialog.dismiss();
                }

                @Override
                public void onSure() {
                    privacyDialog.dismiss();
                    UserConfig.setSplashFlag(true);
                    isAgreeFlag = true;
                    iv_agree.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_b_choice));
                    iv_agree1.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_b_choice));
                }
            });
        }
    }

    /**
     * Switches to code mode: shows the code row, hides the password row, highlights tv_code_login
     * and makes tv_forget_pwd INVISIBLE so it keeps its layout space. Unlike loginType2, it leaves
     * tv_error_code and tv_not_code as they are.
     */
    private void loginType1() {
        loginType = 1;
        ll_code_login.setVisibility(View.VISIBLE);
        rl_pwd_view.setVisibility(View.GONE);
        tv_code_login.setTextColor(mContext.getResources().getColor(R.color.white));
        tv_pwd_login.setTextColor(mContext.getResources().getColor(R.color.color_77797e));
        tv_forget_pwd.setVisibility(View.INVISIBLE);
    }

    /**
     * Switches to password mode and hides the code error and no-code hints, which belong only to
     * code mode. showLoginCode repeats these same view changes for code 10011.
     */
    private void loginType2() {
        loginType = 2;
        tv_error_code.setVisibility(View.GONE);
        tv_not_code.setVisibility(View.GONE);

        ll_code_login.setVisibility(View.GONE);
        rl_pwd_view.setVisibility(View.VISIBLE);

        tv_code_login.setTextColor(mContext.getResources().getColor(R.color.color_77797e));
        tv_pwd_login.setTextColor(mContext.getResources().getColor(R.color.white));
        tv_forget_pwd.setVisibility(View.VISIBLE);
    }

    /**
     * The enabled state, background drawable and text colour are always changed together, so the
     * button's look matches whether clicks reach onClick.
     */
    private void setTvLoginState(boolean state) {
        if (state) {
            tv_login.setBackground(getResources().getDrawable(R.drawable.but_91cb00_6_bg));
            tv_login.setEnabled(true);
            tv_login.setTextColor(mContext.getResources().getColor(R.color.color_0c3300, null));
        } else {
            tv_login.setEnabled(false);
            tv_login.setBackground(getResources().getDrawable(R.drawable.but_545557_6_bg));
            tv_login.setTextColor(mContext.getResources().getColor(R.color.color_adadad, null));
        }
    }

    /**
     * Turns a non-200 login code into feedback. 500 shows the server message, each listed code
     * shows its code_ string resource, 10004 also reveals tv_error_code, and any other code shows
     * the generic failure text.
     */
    private void showLoginCode(int code, String message) {
        switch (code) {
            case 500:
                UIUtils.getToastCenter(mContext, message);
                break;

            case 10012:
                UIUtils.showToastCenter(mContext, getString(R.string.code_10012));
                break;

            case 10005:
                UIUtils.showToastCenter(mContext, getString(R.string.code_10005));
                break;

            case 10004:
                tv_error_code.setVisibility(View.VISIBLE);
                UIUtils.showToastCenter(mContext, getString(R.string.code_10004));
                break;

            case 10007:
                UIUtils.showToastCenter(mContext, getString(R.string.code_10007));
                break;

            case 10009:
                UIUtils.showToastCenter(mContext, getString(R.string.code_10009));
                break;

            case 10015:
                UIUtils.showToastCenter(mContext, getString(R.string.code_10015));
                break;

            case 10016:
                UIUtils.showToastCenter(mContext, getString(R.string.code_10016));
                break;

            case 10014:
                UIUtils.showToastCenter(mContext, getString(R.string.code_10014));
                break;

            // Code 10011 switches to password mode with the same view changes as loginType2. It
            // then opens SetPasswordActivity with the account under "PHONE", verifCode as
            // "smsCode" and registerType 2. verifCode holds whatever the last code-mode click
            // stored, or null if there was none.
            case 10011:
                UIUtils.getToastCenter(mContext.getResources().getString(R.string.set_pwd_title));
                loginType = 2;
                tv_error_code.setVisibility(View.GONE);
                tv_not_code.setVisibility(View.GONE);

                ll_code_login.setVisibility(View.GONE);
                rl_pwd_view.setVisibility(View.VISIBLE);

                tv_code_login.setTextColor(mContext.getResources().getColor(R.color.color_77797e));
                tv_pwd_login.setTextColor(mContext.getResources().getColor(R.color.white));
                tv_forget_pwd.setVisibility(View.VISIBLE);

                Intent intent = new Intent(mContext, SetPasswordActivity.class);
                intent.putExtra("PHONE", loginAccount);
                intent.putExtra("smsCode", verifCode);
                intent.putExtra("registerType", 2);
                mContext.startActivity(intent);
                break;

            default:
                UIUtils.showToastCenter(mContext, UIUtils.getString(R.string.lonig_failure));
                break;
        }
    }

    //启动登录选择页面
    private void startLoginSelect() {
        startActivity(new Intent(mContext, LoginSelectActivity.class));
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first press of the back key (repeat count 0) is routed to startLoginSelect,
        // matching ll_back. Repeats from a held key fall through to the default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            startLoginSelect();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    protected void onPause() {
        super.onPause();
        // From here until onResume, replies from send-code and verify are ignored.
        isEventFlag = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Event handling resumes; replies that arrived while paused are not replayed.
        isEventFlag = true;
    }
}
