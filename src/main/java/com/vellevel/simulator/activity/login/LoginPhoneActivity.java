/*
 * Logs a user in by phone number and a one-time SMS code. initView binds the views and the text
 * watcher; initData depends on the views and mContext set there, and it shows the matching privacy
 * block, builds the countdown handler, registers the area-code picker and draws the agreement
 * tick. Sending a code and logging in both call LoginRequest, and the answers come back as
 * EventBus events handled by the two @Subscribe methods. A successful login saves the token, phone
 * and user id and opens MainActivity. Error codes go to showLoginCode, and the agreement state
 * travels with the intents to and from the email login screen.
 */
package com.vellevel.simulator.activity.login;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.vellevel.simulator.R;
import com.vellevel.simulator.activity.MainActivity;
import com.vellevel.simulator.base.AppManager;
import com.vellevel.simulator.base.BaseWhiteActivity;
import com.vellevel.simulator.config.UserConfig;
import com.vellevel.simulator.event.userinfo.LoginBySmsEvent;
import com.vellevel.simulator.event.userinfo.SendSmsToLoginEvent;
import com.vellevel.simulator.model.userinfo.UserInfoVo;
import com.vellevel.simulator.network.userinfo.LoginRequest;
import com.vellevel.simulator.utils.UIUtils;
import com.vellevel.simulator.utils.WifiUtil;
import com.vellevel.simulator.widget.dialog.GeneralBlackDialog;
import com.vellevel.simulator.widget.uiview.DialogUtils;

import org.greenrobot.eventbus.Subscribe;

/**
 * description：PhoneLoginActivity，手机号+验证码登录
 */
public class LoginPhoneActivity extends BaseWhiteActivity implements View.OnClickListener {
    /**
     * Views ending in 1 are the same controls in the non-zh privacy block. Only one block is
     * visible, but both tick images are kept in step.
     */
    private ImageView iv_agree;
    private TextView tv_login_statement;
    private TextView tv_login_privacy;
    private ImageView iv_agree1;
    private TextView tv_login_statement1;
    private TextView tv_login_privacy1;
    private LinearLayout ll_privacy_view_zh;
    private LinearLayout ll_privacy_view_en;

    private LinearLayout ll_back;
    private RelativeLayout rl_area_code;
    private TextView tv_area_code;
    private EditText edt_phone_number;
    private TextView tv_send_code;
    private EditText edt_verif_code;
    private TextView tv_login;
    private TextView tv_email_login;
    private TextView tv_not_code;
    private TextView tv_error_code;
    private Dialog loadingDialog;
    private GeneralBlackDialog dialog;

    /**
     * Kept from the last send or login tap; the 10011 branch reuses them to open the set-password
     * screen.
     */
    private String loginAccount;        //手机号
    private String verifCode;           //验证码
    /**
     * Passed unchanged to both the send-code and the login requests.
     */
    private int templateType = 1;       //模板类型:1登录

    /**
     * Seconds left before a code can be sent again. The handler counts it down and resets it to 60
     * when it runs out.
     */
    private int sendTime = 60;
    /**
     * Set as soon as a send is started, before the server answers; the login tap is refused until
     * then.
     */
    private boolean sendCodeFlag = false; //是否已获取验证码
    /**
     * False between onPause and onResume, so a send-code answer that arrives while the screen is
     * not in front is dropped without touching the views.
     */
    private boolean isEventFlag = true;
    /**
     * Seeded from the intent in initView and flipped by either tick box.
     */
    private boolean isAgreeFlag = false; //是否已阅读同意隐私协议

    //选择地区码
    private ActivityResultLauncher<Intent> launcherAreaCode;

    /**
     * Drives the resend countdown with message 1001 once a second; created in initData.
     */
    private MyHandler myHandler;
    private Context mContext;

    @Override
    public int getLayoutId() {
        return R.layout.activity_login_phone;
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
        // Must run before any send tap, because the send branch posts to myHandler.
        initHandler();
        // registerForActivityResult has to be called before the activity reaches the STARTED
        // state, so this registration belongs in setup and not in a click.
        initLauncherAreaCode();
        setAgreeState();
    }

    @Override
    public void initView() {
        mContext = this;
        // The loading dialog is shared by the send and login requests; each event handler
        // dismisses it if it is showing.
        loadingDialog = DialogUtils.createLoadDialog(this, true);

        // The agreement state carried over from the email login screen.
        isAgreeFlag = getIntent().getBooleanExtra("isAgreeFlag", false);

        ll_back = findViewById(R.id.ll_back);
        rl_area_code = findViewById(R.id.rl_area_code);
        tv_area_code = findViewById(R.id.tv_area_code);
        edt_phone_number = findViewById(R.id.edt_phone_number);
        tv_send_code = findViewById(R.id.tv_send_code);
        edt_verif_code = findViewById(R.id.edt_verif_code);
        tv_login = findViewById(R.id.tv_login);
        tv_email_login = findViewById(R.id.tv_email_login);
        tv_not_code = findViewById(R.id.tv_not_code);
        tv_error_code = findViewById(R.id.tv_error_code);

        ll_privacy_view_zh = findViewById(R.id.ll_privacy_view_zh);
        ll_privacy_view_en = findViewById(R.id.ll_privacy_view_en);
        iv_agree = findViewById(R.id.iv_agree);
        tv_login_statement = findViewById(R.id.tv_login_statement);
        tv_login_privacy = findViewById(R.id.tv_login_privacy);
        iv_agree1 = findViewById(R.id.iv_agree1);
        tv_login_statement1 = findViewById(R.id.tv_login_statement1);
        tv_login_privacy1 = findViewById(R.id.tv_login_privacy1);

        ll_back.setOnClickListener(this);
        rl_area_code.setOnClickListener(this);
        tv_send_code.setOnClickListener(this);
        tv_login.setOnClickListener(this);
        tv_email_login.setOnClickListener(this);
        tv_not_code.setOnClickListener(this);
        iv_agree.setOnClickListener(this);
        tv_login_statement.setOnClickListener(this);
        tv_login_privacy.setOnClickListener(this);
        iv_agree1.setOnClickListener(this);
        tv_login_statement1.setOnClickListener(this);
        tv_login_privacy1.setOnClickListener(this);

        // Login starts disabled; only the watcher below enables it.
        setTvLoginState(false);

        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Login is enabled once a phone number is typed and the code has 6 characters.
                String phone = edt_phone_number.getText().toString().trim();
                String code = edt_verif_code.getText().toString().trim();
                setTvLoginState(!TextUtils.isEmpty(phone) && code.length() == 6);
            }
        };
        // One watcher serves both fields, so editing either one re-checks both. A non-empty number
        // with the code 123456 enables the button, while a 5-character code leaves it off.
        edt_phone_number.addTextChangedListener(watcher);
        edt_verif_code.addTextChangedListener(watcher);
    }

    private void initLauncherAreaCode() {
        launcherAreaCode = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult result) {
                // CountryCodeActivity answers a pick with 10012 and the code under "countryCode".
                if (result.getResultCode() == 10012) {
                    // Expects the result to carry an Intent whenever the code matches. An empty
                    // countryCode leaves the shown area code unchanged.
                    String countryCode = result.getData().getStringExtra("countryCode");
                    if (!TextUtils.isEmpty(countryCode))
                        tv_area_code.setText(countryCode);
                }
            }
        });
    }

    @Subscribe
    public void notifyLoginBySmsEvent(LoginBySmsEvent event) {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        if (event.getCode() == 200) {
            // Converts the event's untyped result to UserInfoVo by writing it to JSON and reading
            // it back with gson.
            String json = gson.toJson(event.getResult());
            UserInfoVo userInfoVo = gson.fromJson(json, UserInfoVo.class);
            // A 200 counts as success only if the payload parses; a null result shows the error
            // label and a failure toast instead.
            if (userInfoVo != null) {
                UIUtils.showToastSafe(mContext.getResources().getString(R.string.lonig_succeed));
                UserConfig.setToken(userInfoVo.getToken());
                UserConfig.setPhone(userInfoVo.getMobile());
                // Concatenating with an empty string turns the id into text, whatever its type.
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

    @Subscribe
    public void notifySendSmsToLoginEvent(SendSmsToLoginEvent event) {
        // Handled only while resumed. The "no code" link appears after any answer, success or
        // failure.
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
        // A false from isFastClick means the tap came too soon after the last one; it is dropped
        // with a toast before any branch runs.
        if (!UIUtils.isFastClick()) {
            UIUtils.getToastCenter(mContext.getResources().getString(R.string.toast_click_tilte));
            return;
        }
        switch (v.getId()) {
            case R.id.iv_agree:
            case R.id.iv_agree1:
                // Both tick boxes share one flag, so a tap on either updates both images.
                isAgreeFlag = !isAgreeFlag;
                setAgreeState();
                break;

            case R.id.tv_login_statement:
            case R.id.tv_login_statement1: {
                Intent intent = new Intent(mContext, LoginStatementActivity.class);
                intent.putExtra("titleName", UIUtils.getString(R.string.login_statement4));
                // The language flag picks the zh or the other-language document name, while the
                // title comes from string resources either way.
                if (UserConfig.getLanguageFlag().equals("zh")) {
                    intent.putExtra("fileName", "Cammus软件许可");
                } else {
                    intent.putExtra("fileName", "英文Cammus软件许可");
                }
                startActivity(intent);
                break;
            }

            case R.id.tv_login_privacy:
            case R.id.tv_login_privacy1: {
                Intent intent = new Intent(mContext, LoginStatementActivity.class);
                intent.putExtra("titleName", UIUtils.getString(R.string.login_statement5));
                if (UserConfig.getLanguageFlag().equals("zh")) {
                    intent.putExtra("fileName", "Cammus隐私政策");
                } else {
                    intent.putExtra("fileName", "英文Cammus隐私政策");
                }
                startActivity(intent);
                break;
            }

            case R.id.ll_back:
                startLoginSelect();
                break;

            case R.id.rl_area_code: {//选择地区码
                Intent intent = new Intent(mContext, CountryCodeActivity.class);
                intent.putExtra("pageType", 1);
                launcherAreaCode.launch(intent);
                break;
            }

            case R.id.tv_send_code://发送验证码
                hideKeyboard();
                // Checks run in this order: network, non-empty number, then length. The first
                // failure toasts and returns, leaving the button and the countdown untouched.
                if (!WifiUtil.isNetworkAvailable()) {
                    UIUtils.showToastCenter(mContext, getResources().getString(R.string.network_error));
                    return;
                }
                loginAccount = edt_phone_number.getText().toString().trim();
                if (TextUtils.isEmpty(loginAccount)) {
                    UIUtils.getToastCenter(getString(R.string.input_phone_number));
                    return;
                }
                // Only area code 86 has a length rule, exactly 11 characters: 86 with 10
                // characters is refused, while area code 1 with 10 characters passes. The area
                // code is compared as shown in tv_area_code.
                if (tv_area_code.getText().toString().trim().equals("86") && loginAccount.length() != 11) {
                    UIUtils.getToastCenter(getString(R.string.input_phone_format_wrong));
                    return;
                }
                if (loadingDialog != null && !loadingDialog.isShowing()) {
                    loadingDialog.show();
                }
                // The button is disabled before the request and stays disabled until the countdown
                // ends, whatever the server answers.
                tv_send_code.setEnabled(false);
                tv_send_code.setFocusable(false);
                // The first countdown tick comes one second after the tap.
                myHandler.sendEmptyMessageDelayed(1001, 1000);
                sendCodeFlag = true;
                LoginRequest.getSendCode(loginAccount, 1, templateType);
                break;

            case R.id.tv_login:
                hideKeyboard();
                // Checks run in this order: agreement, network, a code requested, number, code.
                // The number is read again here, so a number edited after the send is the one used
                // to log in.
                if (!isAgreeFlag) {
                    UIUtils.getToastCenter(getString(R.string.please_read_policy));
                    return;
                }
                if (!WifiUtil.isNetworkAvailable()) {
                    UIUtils.showToastCenter(mContext, getResources().getString(R.string.network_error));
                    return;
                }
                if (!sendCodeFlag) {
                    UIUtils.getToastCenter(getString(R.string.get_code_first));
                    return;
                }
                loginAccount = edt_phone_number.getText().toString().trim();
                if (TextUtils.isEmpty(loginAccount)) {
                    UIUtils.getToastCenter(getString(R.string.input_phone_number));
                    return;
                }
                verifCode = edt_verif_code.getText().toString().trim();
                if (TextUtils.isEmpty(verifCode)) {
                    UIUtils.showToastCenter(mContext, UIUtils.getString(R.string.verification_code_empty));
                    return;
                }
                // Clears any earlier wrong-code label before the new attempt.
                tv_error_code.setVisibility(View.GONE);
                if (loadingDialog != null && !loadingDialog.isShowing()) {
                    loadingDialog.show();
                }
                LoginRequest.getLoginByCode(verifCode, loginAccount, templateType, 1);
                break;

            case R.id.tv_email_login: {//切换邮箱登录
                Intent intent = new Intent(mContext, LoginEmailActivity.class);
                // Carries the tick state to the email screen, then finishes this one.
                intent.putExtra("isAgreeFlag", isAgreeFlag);
                startActivity(intent);
                finish();
                break;
            }

            case R.id.tv_not_code: {//没有收到验证码
                // Built once on the first tap and reused; both of its buttons only dismiss it.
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
        }
    }

    private void initHandler() {
        // Each 1001 message while sendTime is above 0 greys the text on the first tick (sendTime
        // still 60), takes off one second and reposts itself. The first tick shows 59 and the
        // sixtieth shows 0. The next tick finds 0, resets it to 60 and restores the button, so it
        // is usable again about 61 seconds after the tap.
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
                        // The remaining count is padded with a space on each side before it goes
                        // into the resend_code format.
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
     * Draws both tick images from isAgreeFlag. It uses mContext, so initView must have set it
     * first.
     */
    private void setAgreeState() {
        if (isAgreeFlag) {
            iv_agree.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_b_choice));
            iv_agree1.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_b_choice));
        } else {
            iv_agree.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.login_unchoice));
            iv_agree1.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.login_unchoice));
        }
    }

    /**
     * Sets the enabled state, background and text colour together, so the look always matches
     * whether taps are accepted.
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
     * Maps server error codes to messages: 500 shows the server's own message, and most others
     * show a fixed string for their code. The 10012 here is a server code and is unrelated to the
     * 10012 result code of the area-code picker.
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
                // 10004 also shows the wrong-code label next to the field.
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

            // The account has no password yet: set one with the number and the code just used.
            case 10011: {
                UIUtils.getToastCenter(mContext.getResources().getString(R.string.set_pwd_title));
                Intent intent = new Intent(mContext, SetPasswordActivity.class);
                intent.putExtra("PHONE", loginAccount);
                intent.putExtra("smsCode", verifCode);
                intent.putExtra("registerType", 1);
                // Unlike the email switch, this branch does not finish the phone login screen.
                mContext.startActivity(intent);
                break;
            }

            // Any code not listed shows the generic login failure.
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
        // The first Back press goes to the login choice screen and finishes this one, returning
        // false without calling super. Repeats from a held key fall through to super.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            startLoginSelect();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Set after super, so send-code events are ignored from here until onResume.
        isEventFlag = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        isEventFlag = true;
    }
}
