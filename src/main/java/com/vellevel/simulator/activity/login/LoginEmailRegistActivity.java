/*
 * Runs an email sign-in screen with two modes: a code mailed to the address (mode 1, titled as
 * registration) and email plus password (mode 2). Text watchers on the email, code and password
 * fields turn the submit button on or off by input length. The click handler checks input, shows a
 * loading dialog and starts LoginRequest calls. Results come back as EventBus events: a verified
 * code leads into a code login, and a successful login stores the token, phone and user id in
 * UserConfig, opens MainActivity and closes all other activities. A Handler message loop runs the
 * resend countdown, and onPause/onResume toggle isEventFlag to pause two of the event handlers.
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

public class LoginEmailRegistActivity extends BaseWhiteActivity implements View.OnClickListener {

    private LinearLayout ll_back;
    private TextView tv_right_view;
    private TextView tv_welcome_title;
    private EditText edt_email_number;
    private TextView tv_send_code;
    private TextView tv_login;
    private EditText edt_verif_code;
    private LinearLayout ll_privacy_view_zh;
    private LinearLayout ll_privacy_view_en;
    private ImageView iv_agree;
    private TextView tv_login_statement;
    private TextView tv_login_privacy;
    private ImageView iv_agree1;
    private TextView tv_login_statement1;
    private TextView tv_login_privacy1;
    private TextView tv_code_rigist;
    private TextView tv_pwd_login;
    private TextView tv_not_code;
    private TextView tv_error_code;

//  页面交互处理
    private LinearLayout ll_code_login;
    private RelativeLayout rl_pwd_view;
    private RelativeLayout rl_eye_view;
    private ImageView iv_eye;
    private EditText edt_login_pwd;
    private TextView tv_forget_pwd;    //忘记密码
    private boolean eyeFlag = false;   //判断密文展示
    /**
     * Current mode: 1 means the emailed code and 2 means the password. initView replaces it with
     * the launching intent's "loginType" extra, which is 0 when absent.
     */
    private int loginType = 1;
    /**
     * Passed to LoginRequest.getSendCode as the template argument. Nothing in this class changes
     * it.
     */
    private int templateType = 1;      //邮箱验证码模板类型
    /**
     * Seconds left on the resend countdown. A value of 60 means a new countdown; the handler sets
     * it back to 60 once it reaches 0.
     */
    private int sendTime = 60;
    /**
     * Checked in mode 1 before a code is verified. It starts true and is set to true again each
     * time a code is sent.
     */
    private boolean sendCodeFlag = true;
    /**
     * Only the send-code and verify-code handlers read this flag. The two login-result handlers
     * run whether the screen is paused or not.
     */
    private boolean isEventFlag = true;  //页面暂停时不处理事件
    private boolean isAgreeFlag = false;    //是否同意软件许可及隐私政策
    /**
     * Posts message 1001 once a second to drive the resend countdown. initData creates it, so
     * onClick depends on initData having run.
     */
    private BaseWhiteActivity.MyHandler myHandler;
    private Dialog loadingDialog;
    private Context mContext;
    private GeneralBlackDialog notCodedialog;
    /**
     * The code captured when login is tapped in mode 1. It is reused when the verify result leads
     * into the code login, and it is handed to SetPasswordActivity on code 10011.
     */
    private String verifCode;
    /**
     * The trimmed email captured on send or login. Later event handlers reuse it instead of
     * reading the field again.
     */
    private String loginAccount;

    @Override
    public int getLayoutId() {
        // Layout inflated for this screen.
        return R.layout.activity_login_email_regist;
    }

    /**
     * Applies language, mode and agreement state to views that initView has already bound, then
     * creates the countdown handler.
     */
    @Override
    public void initData() {
        // Only the language flag "zh" shows the Chinese agreement row; any other value shows the
        // English row.
        if (UserConfig.getLanguageFlag().equals("zh")) {
            ll_privacy_view_en.setVisibility(View.GONE);
            ll_privacy_view_zh.setVisibility(View.VISIBLE);
        } else {
            ll_privacy_view_en.setVisibility(View.VISIBLE);
            ll_privacy_view_zh.setVisibility(View.GONE);
        }
        // Any loginType other than 1, including the default 0 from a missing extra, opens the
        // screen in password mode.
        if (loginType == 1) {
            loginType1();
        } else {
            loginType2();
        }

        initHandler();
        getAuthorization();
    }

    /**
     * Reads the intent extras, binds every view, registers this activity as the click listener and
     * attaches the three text watchers that control the submit button.
     */
    @Override
    public void initView() {
        mContext = this;
        // One loading dialog serves every request. Each caller shows it only when it is not
        // already showing, and each result handler dismisses it.
        loadingDialog = DialogUtils.createLoadDialog(this,true);
        loginType = getIntent().getIntExtra("loginType", 0);       //登陆类型
        // Agreement state carried over from the launching screen. Without the extra it is false,
        // so login is refused until a box is ticked.
        isAgreeFlag = getIntent().getBooleanExtra("isAgreeFlag", false);       //是否同意协议
        ll_back = (LinearLayout) findViewById(R.id.ll_back);
        tv_right_view = (TextView) findViewById(R.id.tv_right_view);
        tv_welcome_title = (TextView) findViewById(R.id.tv_welcome_title);
        edt_email_number = (EditText) findViewById(R.id.edt_email_number);
        tv_send_code = (TextView) findViewById(R.id.tv_send_code);
        tv_login = (TextView) findViewById(R.id.tv_login);
        edt_verif_code = (EditText) findViewById(R.id.edt_verif_code);
        ll_privacy_view_zh = (LinearLayout) findViewById(R.id.ll_privacy_view_zh);
        ll_privacy_view_en = (LinearLayout) findViewById(R.id.ll_privacy_view_en);
        iv_agree = (ImageView) findViewById(R.id.iv_agree);
        tv_login_statement = (TextView) findViewById(R.id.tv_login_statement);
        tv_login_privacy = (TextView) findViewById(R.id.tv_login_privacy);
        iv_agree1 = (ImageView) findViewById(R.id.iv_agree1);
        tv_login_statement1 = (TextView) findViewById(R.id.tv_login_statement1);
        tv_login_privacy1 = (TextView) findViewById(R.id.tv_login_privacy1);
        tv_code_rigist = (TextView) findViewById(R.id.tv_code_rigist);
        tv_pwd_login = (TextView) findViewById(R.id.tv_pwd_login);
        tv_not_code = (TextView) findViewById(R.id.tv_not_code);
        tv_error_code = (TextView) findViewById(R.id.tv_error_code);

//        交互事件
        ll_code_login = (LinearLayout) findViewById(R.id.ll_code_login);
        rl_pwd_view = (RelativeLayout) findViewById(R.id.rl_pwd_view);
        rl_eye_view = (RelativeLayout) findViewById(R.id.rl_eye_view);
        iv_eye = (ImageView) findViewById(R.id.iv_eye);
        edt_login_pwd = (EditText) findViewById(R.id.edt_login_pwd);
        tv_forget_pwd = (TextView) findViewById(R.id.tv_forget_pwd);

        iv_agree.setOnClickListener(this);
        tv_login_statement.setOnClickListener(this);
        tv_login_privacy.setOnClickListener(this);
        iv_agree1.setOnClickListener(this);
        tv_login_statement1.setOnClickListener(this);
        tv_login_privacy1.setOnClickListener(this);

        ll_back.setOnClickListener(this);
        tv_right_view.setOnClickListener(this);
        tv_send_code.setOnClickListener(this);
        tv_login.setOnClickListener(this);
        // Submit starts disabled and grey. Only the text watchers below can enable it.
        tv_login.setEnabled(false);
        tv_login.setTextColor(mContext.getResources().getColor(R.color.color_adadad,null));   //更改字体颜色

        tv_code_rigist.setOnClickListener(this);
        tv_pwd_login.setOnClickListener(this);
        tv_not_code.setOnClickListener(this);
        rl_eye_view.setOnClickListener(this);
        tv_forget_pwd.setOnClickListener(this);


        edt_email_number.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().length()>6){
                    String verifCode1 = edt_verif_code.getText().toString().trim();
                    String loginPwd = edt_login_pwd.getText().toString().trim();
                    if (!TextUtils.isEmpty(verifCode1)&&verifCode1.length()==6){
                        setTvLoginState(true);
                    }else if (!TextUtils.isEmpty(loginPwd)&&loginPwd.length()>=8){
                        setTvLoginState(true);
                    }
                }else {
                    // An email of 6 characters or fewer always disables submit.
                    setTvLoginState(false);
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
                // Only a code of exactly 6 characters, together with an email longer than 6,
                // enables submit. A code of 5 or 7 characters disables it.
                if (s.toString().length()==6){
                    String email = edt_email_number.getText().toString().trim();
                    if (!TextUtils.isEmpty(email)&&email.length()>6){
                        setTvLoginState(true);
                    }
                }else {
                    setTvLoginState(false);
                }
            }
        });

        edt_login_pwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // A password of 8 or more characters, together with an email longer than 6,
                // enables submit. Anything shorter disables it.
                if (s.toString().length()>=8){
                    String email = edt_email_number.getText().toString().trim();
                    if (!TextUtils.isEmpty(email)&&email.length()>6){
                        setTvLoginState(true);
                    }
                }else {
                    setTvLoginState(false);
                }
            }
        });
    }

    /**
     * 设置登陆按钮是否可用
     *
     * @param isEnable ture，可用
     */
    private void setTvLoginState(boolean isEnable) {
        // Sets the enabled state, background and text color together, so the button's look always
        // matches whether it can be clicked.
        if (isEnable) {
            tv_login.setBackground(getResources().getDrawable(R.drawable.but_91cb00_6_bg));
            tv_login.setEnabled(true);
            tv_login.setTextColor(mContext.getResources().getColor(R.color.color_0c3300,null));
        } else {
            tv_login.setEnabled(false);
            tv_login.setBackground(getResources().getDrawable(R.drawable.but_545557_6_bg));
            tv_login.setTextColor(mContext.getResources().getColor(R.color.color_adadad,null));
        }
    }

    /**
     * 获取用户协议状态
     */
    private void getAuthorization() {
        // Sets both agreement icons from isAgreeFlag. If the splash flag in UserConfig is not yet
        // set, it also builds a privacy dialog with its callbacks.
        if (isAgreeFlag) {
            iv_agree.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_b_choice));
            iv_agree1.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_b_choice));
        } else {
            iv_agree.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.login_unchoice));
            iv_agree1.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.login_unchoice));
        }
        // Taken only while the persisted splash flag is false. Once onSure stores true, later
        // visits skip the dialog.
        if (!UserConfig.getSplashFlag()) {
            PrivacyPolicyDialog privacyDialog = new PrivacyPolicyDialog(mContext, UIUtils.getString(R.string.login_statement5));
            privacyDialog.setGeneral(new PrivacyPolicyDialog.onClickGeneral() {
                @Override
                public void onCancel() {
                    // Declining the policy closes this screen.
                    finish();
                    privacyDialog.dismiss();
                }

                @Override
                public void onSure() {
                    privacyDialog.dismiss();
                    // Persists acceptance and ticks both agreement icons, so the user can log in
                    // without tapping a box.
                    UserConfig.setSplashFlag(true);
                    isAgreeFlag = true;
                    iv_agree.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_b_choice));
                    iv_agree1.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_b_choice));
                }
            });
        }
    }

    /**
     * handler初始化
     */
    private void initHandler() {
        // Handles only message 1001. Each tick lowers sendTime, shows it and posts the next tick
        // one second later. Example: a send tap posts the first tick after 1 s, showing 59. The
        // 60th tick shows 0, and the 61st finds 0, resets to 60 and re-enables the button about 61
        // s after the tap.
        myHandler = new BaseWhiteActivity.MyHandler(this) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.what == 1001) {
                    if (sendTime > 0) {
                        // The grey color is applied only on the first tick of a countdown, when
                        // sendTime is still 60.
                        if (sendTime == 60) {
                            tv_send_code.setTextColor(mContext.getResources().getColor(R.color.color_77797e));   //更改字体颜色
                        }
                        --sendTime;
                        tv_send_code.setText(getResources().getString(R.string.resend_code, " " + sendTime + " "));
                        myHandler.sendEmptyMessageDelayed(1001, 1000L);
                    } else {
                        sendTime = 60;
                        tv_send_code.setEnabled(true);
                        tv_send_code.setFocusable(true);
                        tv_send_code.setTextColor(mContext.getResources().getColor(R.color.color_076bae));   //更改字体颜色
                        tv_send_code.setText(getResources().getString(R.string.send_verif_code));
                    }
                }
            }
        };
    }

    @Override
    public void onClick(View v) {
        // When UIUtils.isFastClick returns false, the click is dropped with a toast and no case
        // runs.
        if (!UIUtils.isFastClick()) {
            UIUtils.getToastCenter(mContext.getResources().getString(R.string.toast_click_tilte));
            return;
        }
        switch (v.getId()) {
            case R.id.ll_back:
                startLoginSelect();
                break;
            case R.id.tv_send_code:
                // Sending a code needs the network. Without it the case ends after a toast, and
                // the countdown never starts.
                if (!WifiUtil.isNetworkAvailable()) {
                    UIUtils.showToastCenter(mContext, getResources().getString(R.string.network_error));
                    break;
                }
                loginAccount = edt_email_number.getText().toString().trim();
                // The email must be longer than 6 characters and pass StringVerify.isEmail before
                // a code is sent. Shorter input gets the email hint toast instead.
                if (!TextUtils.isEmpty(loginAccount) && loginAccount.length()>6) {
                    if (!StringVerify.isEmail(loginAccount)) {
                        UIUtils.showToastCenter(mContext, getString(R.string.email_address_error));
                        break;
                    }
                    hideKeyboard();
                    if (null != loadingDialog && !loadingDialog.isShowing()) {
                        loadingDialog.show();
                    }
                    // The button is disabled and the countdown starts before the request returns,
                    // so a failed send still locks it. Only the countdown's last tick re-enables
                    // it.
                    tv_send_code.setEnabled(false);
                    tv_send_code.setFocusable(false);
                    myHandler.sendEmptyMessageDelayed(1001, 1000L);
                    sendCodeFlag = true;
                    // The send result arrives later as SendSmsToLoginEvent.
                    LoginRequest.getSendCode(loginAccount, 2, templateType);
                } else {
                    UIUtils.showToastCenter(mContext, UIUtils.getString(R.string.login_email_hint));
                }
                break;
            case R.id.tv_login:
                hideKeyboard();
                // The agreement check runs before the network and email checks, so nothing is sent
                // until the policy is accepted.
                if (!isAgreeFlag) {
                    UIUtils.getToastCenter(getString(R.string.please_read_policy));
                    return;
                }
                if (!WifiUtil.isNetworkAvailable()) {
                    UIUtils.showToastCenter(mContext, getResources().getString(R.string.network_error));
                    break;
                }
                // An empty email returns and a malformed email breaks out of the switch. Either
                // way the click stops with a toast.
                loginAccount = edt_email_number.getText().toString().trim();
                if (TextUtils.isEmpty(loginAccount)) {
                    UIUtils.showToastCenter(mContext, UIUtils.getString(R.string.login_email_hint));
                    return;
                }
                if (!StringVerify.isEmail(loginAccount)) {
                    UIUtils.showToastCenter(mContext, getString(R.string.email_address_error));
                    break;
                }
                if (loginType == 1) {
                    // Mode 1 verifies the code first; VerifiesCodeEvent then starts the real
                    // login. Here the code is only checked for being empty. The six-character rule
                    // applies only through the button's enabled state.
                    if (sendCodeFlag) {
                        verifCode = edt_verif_code.getText().toString().trim();
                        if (TextUtils.isEmpty(verifCode)) {
                            UIUtils.showToastCenter(mContext, UIUtils.getString(R.string.verification_code_empty));
                            return;
                        }
                        if (null != loadingDialog && !loadingDialog.isShowing()) {
                            loadingDialog.show();
                        }
                        LoginRequest.getVerifiesCode(verifCode, loginAccount, 1, 2);
                    } else {
                        UIUtils.getToastCenter(getString(R.string.get_code_first));
                    }
                } else {
                    // Mode 2 sends the email and password in one request. The result arrives as
                    // LoginEvent.
                    String pwdNumber = edt_login_pwd.getText().toString().trim();
                    if (TextUtils.isEmpty(pwdNumber)) {
                        UIUtils.showToastCenter(mContext, UIUtils.getString(R.string.please_password));
                        return;
                    }
                    if (null != loadingDialog && !loadingDialog.isShowing()) {
                        loadingDialog.show();
                    }
                    LoginRequest.getLoginPassword(loginAccount, pwdNumber, 2);
                }
                break;
            case R.id.iv_agree:
            // Both icons toggle the same flag and both are redrawn, so the Chinese and English
            // rows always agree.
            case R.id.iv_agree1:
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
                // Opens the license text in LoginStatementActivity, with a title plus a file name
                // chosen by the language flag: "zh" picks one file and any other flag picks the
                // other.
                Intent intent = new Intent(mContext, LoginStatementActivity.class);
                intent.putExtra("titleName", UIUtils.getString(R.string.login_statement4));
                if (UserConfig.getLanguageFlag().equals("zh"))
                    intent.putExtra("fileName", "Cammus软件许可");
                else
                    intent.putExtra("fileName", "英文Cammus软件许可");
                startActivity(intent);
                break;
            case R.id.tv_login_privacy:
            case R.id.tv_login_privacy1:
                // Same as the license case, but loads the privacy-policy title and file.
                Intent intent2 = new Intent(mContext, LoginStatementActivity.class);
                intent2.putExtra("titleName", UIUtils.getString(R.string.login_statement5));
                if (UserConfig.getLanguageFlag().equals("zh"))
                    intent2.putExtra("fileName", "Cammus隐私政策");
                else
                    intent2.putExtra("fileName", "英文Cammus隐私政策");
                startActivity(intent2);
                break;
            case R.id.tv_not_code:
                //没有收到验证码 弹窗
                if (notCodedialog == null) {
                    // The "no code received" dialog is built on the first tap and kept for later
                    // taps. Both of its buttons only dismiss it.
                    notCodedialog = new GeneralBlackDialog(mContext);
                    notCodedialog.getTvTitle().setText(getString(R.string.no_code_received));
                    notCodedialog.getTv_content().setText(getString(R.string.no_code_content));
                    notCodedialog.getRl_close().setVisibility(View.VISIBLE);
                    notCodedialog.setGeneral(new GeneralBlackDialog.onClickGeneral() {
                        @Override
                        public void onCancel() {
                            notCodedialog.dismiss();
                        }

                        @Override
                        public void onSure() {
                            notCodedialog.dismiss();
                        }
                    });
                }
                if (!notCodedialog.isShowing()) {
                    notCodedialog.show();
                }
                break;
            case R.id.tv_code_rigist:
                // Switching modes leaves the fields' text as it is, so the button state set by the
                // watchers carries over.
                loginType1();
                break;
            case R.id.tv_pwd_login:
                loginType2();
                break;
            case R.id.rl_eye_view:
                // Toggles the password between masked and visible and swaps the eye icon to match.
                // The setSelection call after the input-type change then applies to the password
                // field.
                if (eyeFlag) {
                    eyeFlag = false;
                    iv_eye.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_close_eye, null));
                    //                设置密码为不可见
                    edt_login_pwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                } else {
                    eyeFlag = true;
                    iv_eye.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_open_eye, null));
                    //                设置密码为可见
                    edt_login_pwd.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                }
                setSelection(edt_login_pwd);
                break;
            case R.id.tv_forget_pwd:
                // Password recovery opens ForgetPasswordActivity with loginType 2, the same value
                // passed as the email channel in this screen's requests.
                Intent intent1 = new Intent(mContext, ForgetPasswordActivity.class);
                intent1.putExtra("loginType", 2);
                mContext.startActivity(intent1);
                break;
        }
    }


    /**
     * Code mode: shows the code panel and the switch-to-password link and hides the password
     * panel. The forgot link is made INVISIBLE, so it keeps its space. The error and no-code hints
     * keep whatever visibility they had.
     */
    private void loginType1() {
        loginType = 1;
        tv_welcome_title.setText(mContext.getResources().getString(R.string.regist_vellevel));
        ll_code_login.setVisibility(View.VISIBLE);
        rl_pwd_view.setVisibility(View.GONE);
        tv_forget_pwd.setVisibility(View.INVISIBLE);
        tv_code_rigist.setVisibility(View.GONE);
        tv_pwd_login.setVisibility(View.VISIBLE);
        tv_login.setText(getString(R.string.next_step));
    }

    /**
     * Password mode: hides the code panel plus the error and no-code hints, and shows the password
     * panel, the forgot link and the switch-to-code link.
     */
    private void loginType2() {
        loginType = 2;
        tv_welcome_title.setText(mContext.getResources().getString(R.string.vellevel_welcome));
        tv_error_code.setVisibility(View.GONE);
        tv_not_code.setVisibility(View.GONE);
        ll_code_login.setVisibility(View.GONE);
        rl_pwd_view.setVisibility(View.VISIBLE);
        tv_forget_pwd.setVisibility(View.VISIBLE);
        tv_code_rigist.setVisibility(View.VISIBLE);
        tv_pwd_login.setVisibility(View.GONE);
        tv_login.setText(getString(R.string.pwd_login));
    }

    @Subscribe
    public void notifySendSmsToLoginEvent(SendSmsToLoginEvent event) {
        // Ignored while paused. Otherwise it closes the loading dialog and shows the no-code link
        // whether or not the send succeeded; only code 200 gets the success toast.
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


    /**
     * 邮箱验证码验证
     *
     * @param event
     */
    @Subscribe
    public void notifyVerifiesCodeEvent(VerifiesCodeEvent event) {
        if (isEventFlag) {
            // On code 200 the loading dialog stays open and the stored verifCode and loginAccount
            // go straight into a code login. The dialog is then closed by notifyLoginBySmsEvent.
            if (event.getCode() == 200) {
                LoginRequest.getLoginByCode(verifCode, loginAccount, 1, 2);
            } else {
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                // Codes 10004 and 10009 get their own messages. Any other failure shows the
                // server's message.
                if (event.getCode() == 10004) {   //验证码错误
                    UIUtils.getToastCenter(getString(R.string.code_10004));
                } else if (event.getCode() == 10009) {
                    UIUtils.getToastCenter(getString(R.string.code_10009));
                } else {
                    UIUtils.getRequestToasMsg(event.getMessage());
                }
            }
        }
    }


    /**
     * 验证码登陆
     *
     * @param event
     */
    @Subscribe
    public void notifyLoginBySmsEvent(LoginBySmsEvent event) {
        // Unlike the two handlers above, this one does not check isEventFlag, so it also runs
        // while the screen is paused.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        if (event.getCode() == 200) {
            // Turns the untyped result into UserInfoVo by serializing it back to JSON with the
            // inherited gson and parsing it again.
            UserInfoVo result = gson.fromJson(gson.toJson(event.getResult()), UserInfoVo.class);
            if (result != null) {
                UIUtils.showToastSafe(mContext.getResources().getString(R.string.lonig_succeed));
                UserConfig.setToken(result.getToken());
                UserConfig.setPhone(result.getMobile());
                // customId is stored as a string, built by appending an empty string.
                UserConfig.setUserId(result.getCustomId() + "");
                Intent intent = new Intent(mContext, MainActivity.class);
                startActivity(intent);
                // MainActivity is started before all activities are closed, so the app keeps a
                // screen open during the switch.
                AppManager.getInstance().finishAllActivity();   //关闭所有页面
            } else {
                // A 200 reply without a body is treated as a failed login and shows the code-error
                // hint.
                tv_error_code.setVisibility(View.VISIBLE);
                UIUtils.showToastCenter(mContext, UIUtils.getString(R.string.lonig_failure));
            }
        } else {
            // Any non-200 code goes to showLoginCode, which picks the message.
            showLoginCode(event.getCode(), event.getMessage());
        }
    }

    /**
     * 登陆
     *
     * @param event
     */
    @Subscribe
    public void notifyLoginEvent(LoginEvent event) {
        // Password-login counterpart of the code login, also run regardless of isEventFlag. On a
        // 200 reply with no body it shows only a toast and does not reveal the error hint.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        if (event.getCode() == 200) {
            UserInfoVo result = gson.fromJson(gson.toJson(event.getResult()), UserInfoVo.class);
            if (result != null) {
                UIUtils.showToastSafe(mContext.getResources().getString(R.string.lonig_succeed));
                UserConfig.setToken(result.getToken());
                UserConfig.setPhone(result.getMobile());
                UserConfig.setUserId(result.getCustomId() + "");
                Intent intent = new Intent(mContext, MainActivity.class);
                startActivity(intent);
                AppManager.getInstance().finishAllActivity();   //关闭所有页面
            } else {
                UIUtils.showToastCenter(mContext, UIUtils.getString(R.string.lonig_failure));
            }
        } else {
            showLoginCode(event.getCode(), event.getMessage());
        }
    }


    /**
     * 登陆错误码处理
     */
    private void showLoginCode(int code, String message) {
        // Maps server error codes to toasts. 500 shows the server's own message, and any code not
        // listed falls back to the generic login-failure text.
        switch (code) {
            case 500:
                UIUtils.getRequestToasMsg(message);
                break;
            case 10004:  //验证码错误
                // Only 10004 also reveals the inline code-error hint.
                tv_error_code.setVisibility(View.VISIBLE);
                UIUtils.showToastCenter(mContext, getString(R.string.code_10004));
                break;
            case 10005:
                UIUtils.showToastCenter(mContext, getString(R.string.code_10005));
                break;
            case 10007:
                UIUtils.showToastCenter(mContext, getString(R.string.code_10007));
                break;
            case 10009:
                UIUtils.showToastCenter(mContext, getString(R.string.code_10009));
                break;
            case 10011:  //跳转设置密码
                // On 10011 the account has no password yet. The screen switches to password mode
                // and opens SetPasswordActivity with the email under "PHONE", the verified code
                // and registerType 2.
                UIUtils.getToastCenter(mContext.getResources().getString(R.string.set_pwd_title));
                loginType2();
                Intent intent = new Intent(mContext, SetPasswordActivity.class);
                intent.putExtra("PHONE", loginAccount);
                intent.putExtra("smsCode", verifCode);
                intent.putExtra("registerType", 2);
                mContext.startActivity(intent);
                break;
            case 10012:
                UIUtils.showToastCenter(mContext, getString(R.string.code_10012));
                break;
            case 10014:
                UIUtils.showToastCenter(mContext, getString(R.string.code_10014));
                break;
            case 10015:
                UIUtils.showToastCenter(mContext, getString(R.string.code_10015));
                break;
            case 10016:
                UIUtils.showToastCenter(mContext, getString(R.string.code_10016));
                break;
            default:
                UIUtils.showToastCenter(mContext, UIUtils.getString(R.string.lonig_failure));
                break;
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back event, with repeat count 0, is redirected to the login selection
        // screen. Repeats from a held key fall through to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
//            返回
            startLoginSelect();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void startLoginSelect() {
        // Starts the selection screen and finishes this one, so going back does not return here.
        Intent intent = new Intent(mContext, LoginSelectActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // From here until onResume, the send-code and verify-code results are ignored.
        isEventFlag = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resumes handling of the send-code and verify-code results.
        isEventFlag = true;
    }
}
