/*
 * Drives a login screen where the user picks a phone or email tab, enters an address, ticks the
 * agreement icon and asks for a verification code, or signs in through WeChat. initView binds the
 * views and input watchers, and initData prepares the loading dialog, the consent dialog, the
 * starting tab from the language flag and the WeChat API handle kept in SuperAccConfig. Clicks in
 * onClick start requests through LoginRequest, and their results come back as EventBus events. A
 * code-send result opens VCodeActivity with the phone, area code or email that onClick stored in
 * fields, while a WeChat result stores the token and user in UserConfig and opens MainActivity.
 */
package com.vellevel.simulator.activity.login;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Message;
import android.text.Editable;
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
import com.vellevel.simulator.activity.MainActivity;
import com.vellevel.simulator.base.AppManager;
import com.vellevel.simulator.base.BaseActivity;
import com.vellevel.simulator.config.SuperAccConfig;
import com.vellevel.simulator.config.UserConfig;
import com.vellevel.simulator.event.userinfo.SendSmsToLoginEvent;
import com.vellevel.simulator.event.userinfo.WXAuthorizeLoginEvent;
import com.vellevel.simulator.model.commonvo.LoginUserVo;
import com.vellevel.simulator.network.LoginRequest;
import com.vellevel.simulator.utils.LogUtils;
import com.vellevel.simulator.utils.UIUtils;
import com.vellevel.simulator.utils.WifiUtil;
import com.vellevel.simulator.widget.dialog.PrivacyPolicyDialog;
import com.vellevel.simulator.widget.uiview.DialogUtils;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.Subscribe;

/**
 * 登录界面
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Request code passed to CountryCodeActivity and matched in onActivityResult to accept the
     * picked country code.
     */
    private static final int REQUEST_COUNTRY_CODE = 1001;
    private static final int REQUEST_CODE_FOR_BLE = 3;

    private Context mContext;
    private Dialog loadingDialog;
    /**
     * areaCode, phone and emailCode are read from the inputs in onClick and forwarded to
     * VCodeActivity when the send result arrives, so they must still hold the values that were
     * sent.
     */
    private String areaCode;   //国家码
    private String phone;  //手机号码
    private String emailCode;  //邮箱号码
    /**
     * Set in onClick to 1 when the area code is exactly "86" and to 2 for any other code.
     */
    private int sendType = 1;  //1国内2国际
    /**
     * Sent unchanged with both the phone and the email code requests; nothing here changes it from
     * 1.
     */
    private int templateType = 1;
    /**
     * True only between onResume and onPause, so a send-code result that arrives while another
     * screen is in front opens nothing here.
     */
    private boolean isEventFlag = false;
    /**
     * Starts false, so the user must tap iv_agree before any code or WeChat request in onClick
     * goes out.
     */
    private boolean isAgreeFlag = false;
    /**
     * Set from the language in initData and by the tab clicks; it decides which input onClick
     * reads and which extras go to VCodeActivity.
     */
    private int loginType = 1;  //登录方式类型，1手机、2邮箱
    /**
     * Held in a field so its own callbacks can dismiss it.
     */
    private PrivacyPolicyDialog dialog;
    TextView mPhoneLocalTv;
    EditText mPhoneEd;
    TextView mAreaCodeEd;
    TextView mLoginPhoneMsgTv;
    TextView mForGetTv;
    ImageView mWxImage;
    ImageView mZfbImage;
    ImageView iv_agree;
    LinearLayout ll_login_phone;
    TextView tv_phone_title;
    View line_phone;
    RelativeLayout login_input_phone_rl;
    RelativeLayout login_input_email_rl;
    EditText login_input_email_ed;
    LinearLayout ll_login_email;
    TextView tv_email_title;
    View line_email;
    TextView login_statement_tv;
    TextView login_privacy;
    TextView login_tips;

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void initData() {
        // Shown in onEventRefresh when a WeChat code arrives and dismissed in
        // notifyWXAuthorizeLoginEvent.
        loadingDialog = DialogUtils.createLoadDialog(mContext, true);

        // Builds the consent dialog only while the splash flag in UserConfig is still false.
        getAuthorization();

        // A "zh" language flag starts on the phone tab; any other value starts on the email tab.
        loginType = UserConfig.getLanguageFlag().equals("zh") ? 1 : 2;
        initLoginType();    //初始化登录方式

        // 注册到AppID
        SuperAccConfig.wx_api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        SuperAccConfig.wx_api.registerApp("YOUR_WECHAT_APP_ID");

    }

    @Override
    public void initView() {
        // Must run first, because every following line uses view fields it assigns.
        initViewId();

        mPhoneEd.requestFocus();                //获取焦点并弹出输入
        mPhoneEd.setFocusable(true);
        // initData, initLoginType and the dialogs use mContext, so it has to be set before they
        // run.
        mContext = this;
        // Registering here lets finishAllActivity, called after a WeChat login, close this screen
        // as well.
        AppManager.getInstance().addActivity(this);

        //添加输入框变化的监听
        mPhoneEd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The send button is enabled from six characters up: "12345" disables it, while
                // "123456" enables it and stores the text in phone.
                if (s.toString().length() >= 6) {
                    phone = s.toString();
                    mLoginPhoneMsgTv.setBackground(getResources().getDrawable(R.mipmap.button_sabled));
                    mLoginPhoneMsgTv.setEnabled(true);
                } else {
                    mLoginPhoneMsgTv.setEnabled(false);
                    mLoginPhoneMsgTv.setBackground(getResources().getDrawable(R.mipmap.button_disabled));
                }
            }
        });
        //添加输入框变化的监听
        login_input_email_ed.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same six-character rule as the phone field, but emailCode is not stored here;
                // onClick reads it from the field when the button is tapped.
                if (s.toString().length() >= 6) {
                    mLoginPhoneMsgTv.setBackground(getResources().getDrawable(R.mipmap.button_sabled));
                    mLoginPhoneMsgTv.setEnabled(true);
                } else {
                    mLoginPhoneMsgTv.setEnabled(false);
                    mLoginPhoneMsgTv.setBackground(getResources().getDrawable(R.mipmap.button_disabled));
                }
            }
        });
    }

    private void getAuthorization() {
        // Cancel finishes the activity; confirm sets the splash flag so later launches skip this
        // dialog.
        if (UserConfig.getSplashFlag() == false) {
            dialog = new PrivacyPolicyDialog(mContext, UIUtils.getString(R.string.login_statement5));
            dialog.setGeneral(new PrivacyPolicyDialog.onClickGeneral() {
                @Override
                public void onCancel() {
                    finish();
                    dialog.dismiss();
                }

                @Override
                public void onSure() {
                    dialog.dismiss();
                    UserConfig.setSplashFlag(true);
                }
            });
        }
    }

    private void initLoginType() {
        // Both dimensions are pixels converted to sp for setTextSize. The selected tab title gets
        // the larger size in bold black, and the other gets the smaller size in the lighter
        // colour.
        float big = mContext.getResources().getDimension(R.dimen.qb_px_20);
        float small = mContext.getResources().getDimension(R.dimen.qb_px_15);

        //初始化数据
        mPhoneEd.setText("");
        login_input_email_ed.setText("");

        if (loginType == 1) {
            // The WeChat icon depends only on the language flag, not on the tab; both branches use
            // the same test.
            mWxImage.setVisibility(UserConfig.getLanguageFlag().equals("zh") ? View.VISIBLE : View.GONE);
            tv_phone_title.setTextSize(UIUtils.px2sp(big));
            tv_phone_title.setTypeface(null, Typeface.BOLD);
            tv_phone_title.setTextColor(mContext.getResources().getColor(R.color.black));
            tv_email_title.setTextSize(UIUtils.px2sp(small));
            tv_email_title.setTypeface(null, Typeface.NORMAL);
            tv_email_title.setTextColor(mContext.getResources().getColor(R.color.text_color26));

            line_phone.setVisibility(View.VISIBLE);
            line_email.setVisibility(View.GONE);
            login_input_phone_rl.setVisibility(View.VISIBLE);
            login_input_email_rl.setVisibility(View.GONE);

            login_tips.setText(UIUtils.getString(R.string.login_tips));
            // The shared send button is relabelled for phone or mailbox, and onClick then picks
            // the request type from loginType.
            mLoginPhoneMsgTv.setText(mContext.getResources().getString(R.string.login_phone_msg));
        } else {
            mWxImage.setVisibility(UserConfig.getLanguageFlag().equals("zh") ? View.VISIBLE : View.GONE);
            tv_email_title.setTextSize(UIUtils.px2sp(big));
            tv_email_title.setTypeface(null, Typeface.BOLD);
            tv_email_title.setTextColor(mContext.getResources().getColor(R.color.black));
            tv_phone_title.setTextSize(UIUtils.px2sp(small));
            tv_phone_title.setTypeface(null, Typeface.NORMAL);
            tv_phone_title.setTextColor(mContext.getResources().getColor(R.color.text_color26));

            line_email.setVisibility(View.VISIBLE);
            line_phone.setVisibility(View.GONE);
            login_input_email_rl.setVisibility(View.VISIBLE);
            login_input_phone_rl.setVisibility(View.GONE);


            // Mirror of the phone branch, with the tips and button text set for email.
            login_tips.setText(UIUtils.getString(R.string.login_email_tips));
            mLoginPhoneMsgTv.setText(mContext.getResources().getString(R.string.login_mailbox_msg));
        }

    }

    private void initViewId() {
        mPhoneLocalTv = findViewById(R.id.login_phone_local);                                //国内默认
        mPhoneEd = findViewById(R.id.login_input_phone_ed);                                 //手机号码
        mAreaCodeEd = findViewById(R.id.login_input_area_code_ed);                          //国家码
        mLoginPhoneMsgTv = findViewById(R.id.login_phone_msg_tv);                          //发送验证码
        mForGetTv = findViewById(R.id.login_forget_tv);                                    //密码登录
        mWxImage = findViewById(R.id.login_img_wx);                                        //微信登录
        mZfbImage = findViewById(R.id.login_img_zfb);                                       //支付宝登录
        iv_agree = findViewById(R.id.iv_agree);
        ll_login_phone = findViewById(R.id.ll_login_phone);
        tv_phone_title = findViewById(R.id.tv_phone_title);
        line_phone = findViewById(R.id.line_phone);
        login_input_phone_rl = findViewById(R.id.login_input_phone_rl);
        login_input_email_rl = findViewById(R.id.login_input_email_rl);
        login_input_email_ed = findViewById(R.id.login_input_email_ed);
        login_tips = findViewById(R.id.login_tips);
        ll_login_email = findViewById(R.id.ll_login_email);
        tv_email_title = findViewById(R.id.tv_email_title);
        line_email = findViewById(R.id.line_email);
        login_statement_tv = findViewById(R.id.login_statement_tv);
        login_privacy = findViewById(R.id.login_privacy);

        // All clickable views share this activity as listener, and onClick tells them apart by
        // view id.
        mAreaCodeEd.setOnClickListener(this);
        mLoginPhoneMsgTv.setOnClickListener(this);
        mForGetTv.setOnClickListener(this);
        mWxImage.setOnClickListener(this);
        mZfbImage.setOnClickListener(this);
        login_statement_tv.setOnClickListener(this);
        login_privacy.setOnClickListener(this);
        iv_agree.setOnClickListener(this);
        ll_login_phone.setOnClickListener(this);
        ll_login_email.setOnClickListener(this);

    }

    @Subscribe
    public void notifySendSmsToLoginEvent(SendSmsToLoginEvent event) {
        // Acts only while resumed. Code 200 shows a success toast and opens VCodeActivity with
        // loginType plus either areaCode and PHONE, or EMAIL; any other code shows a failure toast
        // and stays on this screen.
        if (isEventFlag) {
            if (event.getCode() == 200) UIUtils.showToastSafe(UIUtils.getString(R.string.verification_code_succeed));
            else UIUtils.showToastCenter(mContext, UIUtils.getString(R.string.verification_code_failure));

            if (event.getCode() == 200) {
                Intent intent = new Intent(mContext, VCodeActivity.class);
                intent.putExtra("loginType", loginType);
                if (loginType == 1) {
                    intent.putExtra("areaCode", areaCode);
                    intent.putExtra("PHONE", phone);
                } else if (loginType == 2) {
                    intent.putExtra("EMAIL", emailCode);
                }
                mContext.startActivity(intent);
            }
        }
    }

    @Subscribe
    public void notifyWXAuthorizeLoginEvent(WXAuthorizeLoginEvent event) {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        if (event.getCode() == 200) {
            // The generic result is serialised to JSON and parsed again through gson to turn it
            // into a LoginUserVo.
            LoginUserVo loginUserVo = gson.fromJson(gson.toJson(event.getResult()), LoginUserVo.class);
            if (loginUserVo != null) {
                UIUtils.showToastSafe(mContext.getResources().getString(R.string.lonig_succeed));
                // Token, mobile and custom id are saved in UserConfig before MainActivity starts;
                // the id becomes a string by concatenation with an empty string.
                UserConfig.setToken(loginUserVo.getToken());
                UserConfig.setPhone(loginUserVo.getMobile());
                UserConfig.setUserId(loginUserVo.getCustomId() + "");
                startActivity(new Intent(mContext, MainActivity.class));
                // Closes every activity registered with AppManager, this one included, so back
                // does not return to login.
                AppManager.getInstance().finishAllActivity();
            } else {
                UIUtils.showToastCenter(mContext, UIUtils.getString(R.string.lonig_failure));
            }
        } else if (event.getCode() == 10050) {
            // Result code 10050 opens AuthorizeLoginActivity; any code other than 200 and 10050
            // shows the server message.
            startActivity(new Intent(mContext, AuthorizeLoginActivity.class));
        } else {
            UIUtils.getToastCenter(mContext, event.getMessage());
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.d(requestCode + "///" + resultCode);
        // Only result code 10012 is accepted, and the returned countryCode replaces the area code
        // text.
        if (resultCode == 10012) {
            switch (requestCode) {
                case REQUEST_COUNTRY_CODE:
                    String countryCode = data.getStringExtra("countryCode");
                    mAreaCodeEd.setText(countryCode);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        // When isFastClick returns false the click is dropped with a toast, so quick repeated taps
        // cannot send duplicate requests.
        if (!UIUtils.isFastClick()) {
            Toast.makeText(mContext, mContext.getResources().getString(R.string.toast_click_tilte), Toast.LENGTH_SHORT).show();
            return;
        }
        switch (v.getId()) {
            case R.id.login_input_area_code_ed:
                //进入到地区号码界面
                Intent intent = new Intent(mContext, CountryCodeActivity.class);
                startActivityForResult(intent, REQUEST_COUNTRY_CODE);
                break;
            case R.id.login_phone_msg_tv:
                // Both the phone and email requests are skipped without a network connection.
                if (!WifiUtil.isNetworkAvailable()) {
                    UIUtils.showToastCenter(mContext, getResources().getString(R.string.network_error));
                    return;
                }
                if (loginType == 1) {
                    phone = mPhoneEd.getText().toString().trim();
                    areaCode = mAreaCodeEd.getText().toString().trim();
                    // Validation order is area code, then phone, then agreement, so empty input is
                    // reported before the agreement reminder.
                    if (TextUtils.isEmpty(areaCode)) {
                        UIUtils.showToastCenter(mContext, UIUtils.getString(R.string.input_area_code_be_empty));
                        return;
                    }
                    if (TextUtils.isEmpty(phone)) {
                        UIUtils.showToastCenter(mContext, UIUtils.getString(R.string.input_phone_be_empty));
                        return;
                    }
                    // For area code "86" and phone "13800000000", sendType is 1 and mobile is
                    // "8613800000000"; for area code "1" sendType is 2 and mobile is "1" followed
                    // by the phone, with no separator.
                    if (areaCode.equals("86")) sendType = 1;
                    else sendType = 2;
                    String mobile = areaCode + phone;
                    if (isAgreeFlag) {
                        LoginRequest.getSendSmsToMobile(mobile, sendType, templateType);
                    } else {
                        UIUtils.showToastCenter(mContext, UIUtils.getString(R.string.login_statement9));
                    }
                } else {
                    //邮箱
                    emailCode = login_input_email_ed.getText().toString().trim();
                    // Email branch: only emptiness is checked here before the agreement test and
                    // the request.
                    if (TextUtils.isEmpty(emailCode)) {
                        UIUtils.showToastCenter(mContext, UIUtils.getString(R.string.login_email_hint));
                        return;
                    }
                    if (isAgreeFlag) {
                        LoginRequest.getSendSmsToEmail(emailCode, templateType);
                    } else {
                        UIUtils.showToastCenter(mContext, UIUtils.getString(R.string.login_statement9));
                    }
                }

                break;
            case R.id.login_forget_tv:
                //密码登录
                phone = mPhoneEd.getText().toString().trim();
                // Password login gets all three current inputs whatever tab is selected, so the
                // next screen can pre-fill either form.
                areaCode = mAreaCodeEd.getText().toString().trim();
                emailCode = login_input_email_ed.getText().toString().trim();
                Intent intent1 = new Intent(mContext, PwdLoginActivity.class);
                intent1.putExtra("phone", phone);
                intent1.putExtra("areaCode", areaCode);
                intent1.putExtra("emailCode", emailCode);
                startActivity(intent1);
                break;
            case R.id.login_img_wx:
                // WeChat login also needs a network connection, the agreement tick and the WeChat
                // app installed, checked in that order.
                if (!WifiUtil.isNetworkAvailable()) {
                    UIUtils.showToastCenter(mContext, getResources().getString(R.string.network_error));
                    return;
                }
                if (isAgreeFlag) {
                    if (SuperAccConfig.wx_api.isWXAppInstalled()) {
                        // Asks the WeChat app for authorisation with the userinfo scope and a
                        // fixed state; the returned code reaches this screen as a Message handled
                        // in onEventRefresh.
                        final SendAuth.Req req = new SendAuth.Req();
                        req.scope = "snsapi_userinfo";
                        req.state = "wechat_sdk_VELLEVEL";
                        SuperAccConfig.wx_api.sendReq(req);
                    } else {
                        UIUtils.showToastCenter(mContext, UIUtils.getString(R.string.install_wechat_app));
                    }
                } else {
                    UIUtils.showToastCenter(mContext, UIUtils.getString(R.string.login_statement9));
                }

                break;
            case R.id.iv_agree:
                // Tapping the icon flips isAgreeFlag and swaps the checked and unchecked images to
                // match.
                if (isAgreeFlag) {
                    //是高亮状态
                    isAgreeFlag = false;
                    iv_agree.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.login_unchoice));
                } else {
                    isAgreeFlag = true;
                    iv_agree.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.login_choice));
                }
                break;
            // The tab handlers assign loginType and then call initLoginType, which lays out the
            // screen for the tab that was tapped.
            case R.id.ll_login_phone:
                //手机登录
                loginType = 1;
                initLoginType();
                break;
            case R.id.ll_login_email:
                //邮箱登录
                loginType = 2;
                initLoginType();
                break;
            case R.id.login_statement_tv:
                //用户协议
                Intent intent2 = new Intent(mContext, LoginStatementActivity.class);
                intent2.putExtra("titleName", UIUtils.getString(R.string.login_statement4));
                // The document name passed to LoginStatementActivity depends on the language: "zh"
                // gets one file and any other language gets the English one.
                if (UserConfig.getLanguageFlag().equals("zh"))
                    intent2.putExtra("fileName", "Cammus软件许可");
                else
                    intent2.putExtra("fileName", "英文Cammus软件许可");
                startActivity(intent2);
                break;
            case R.id.login_privacy:
                Intent intent3 = new Intent(mContext, LoginStatementActivity.class);
                intent3.putExtra("titleName", UIUtils.getString(R.string.login_statement5));
                // Same language choice as the user agreement, with the privacy policy title and
                // files.
                if (UserConfig.getLanguageFlag().equals("zh"))
                    intent3.putExtra("fileName", "Cammus隐私政策");
                else
                    intent3.putExtra("fileName", "英文Cammus隐私政策");
                startActivity(intent3);
                break;
            default:
                break;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Subscribe
    @Override
    public void onEventRefresh(Message message) {
        // Message 100521 carries the WeChat code; the loading dialog is shown and the code and
        // grant_type are exchanged for an access token, whose outcome returns as a
        // WXAuthorizeLoginEvent.
        switch (message.what) {
            case 100521://微信登录回调
                if (loadingDialog != null && !loadingDialog.isShowing()) loadingDialog.show();
                LoginRequest.getWeChantAccessToken("YOUR_WECHAT_APP_ID", "YOUR_WECHAT_APP_SECRET", message.getData().getString("WXcode"), message.getData().getString("grant_type"));
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the foreground stops notifySendSmsToLoginEvent from opening VCodeActivity.
        isEventFlag = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Set on every resume, so a result arriving after the user returns to this screen is
        // handled again.
        isEventFlag = true;
    }
}
