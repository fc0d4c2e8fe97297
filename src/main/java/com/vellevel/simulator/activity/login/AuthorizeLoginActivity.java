/*
 * Sends a verification code to a phone number or an email address, then opens the code-entry
 * screen once the server confirms. initView binds the views, sets mContext and attaches the input
 * watchers. initData, which needs mContext and those views, picks the starting mode, and onClick
 * checks the input before calling LoginRequest. The reply comes back through the EventBus
 * subscriber, which acts only between onResume and onPause. The area code is picked on
 * CountryCodeActivity and comes back through onActivityResult with result code 10012.
 */
package com.vellevel.simulator.activity.login;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.vellevel.simulator.R;
import com.vellevel.simulator.base.BaseActivity;
import com.vellevel.simulator.config.UserConfig;
import com.vellevel.simulator.event.userinfo.SendSmsToAuthorizeEvent;
import com.vellevel.simulator.network.userinfo.LoginRequest;
import com.vellevel.simulator.utils.LogUtils;
import com.vellevel.simulator.utils.UIUtils;
import com.vellevel.simulator.utils.WifiUtil;
import com.vellevel.simulator.widget.dialog.PrivacyPolicyDialog;
import com.vellevel.simulator.widget.uiview.DialogUtils;

import org.greenrobot.eventbus.Subscribe;

/**
 * Screen that sends a verification code to a phone number or an email address, chosen by
 * loginType; the result arrives as a SendSmsToAuthorizeEvent, and the code sent is typed on VCodeActivity.
 */
public class AuthorizeLoginActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Request code for CountryCodeActivity; onActivityResult reads the returned code only for this
     * value.
     */
    private static final int REQUEST_COUNTRY_CODE = 1001;
    LinearLayout ll_back;
    TextView tv_title;
    TextView mPhoneLocalTv;
    EditText mPhoneEd;
    TextView mAreaCodeEd;
    TextView mLoginPhoneMsgTv;
    LinearLayout ll_login_phone;
    TextView tv_phone_title;
    View line_phone;
    RelativeLayout login_input_phone_rl;
    RelativeLayout login_input_email_rl;
    EditText login_input_email_ed;
    TextView login_tips;

    LinearLayout ll_login_email;
    TextView tv_email_title;
    View line_email;

    private static final int REQUEST_CODE_FOR_BLE = 3;
    private String areaCode;
    /**
     * Set on each phone send: 1 when the area code is exactly "86", otherwise 2, and passed to
     * getSendSmsToMobile.
     */
    private int sendType = 1;
    /**
     * Passed unchanged with both the phone and the email request.
     */
    private int templateType = 5;
    /**
     * 用于判断界面是否存在
     */
    private boolean isEventFlag = false;
    private Context mContext;
    private Dialog loadingDialog;
    /**
     * Holds the trimmed email address read in onClick; it is forwarded as the EMAIL extra.
     */
    private String emailCode;
    /**
     * Written by the phone watcher once the text reaches 6 characters, and again when a phone send
     * is made; forwarded as the PHONE extra.
     */
    private String phone;
    private PrivacyPolicyDialog dialog;
    /**
     * 1 means phone input, 2 means email input; initData sets it from the language flag and the
     * tabs change it.
     */
    private int loginType = 1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_authorize_login;
    }

    @Override
    public void initData() {
        loadingDialog = DialogUtils.createLoadDialog(mContext, true);
        // Only the flag "zh" starts in phone mode; any other language starts in email mode.
        loginType = UserConfig.getLanguageFlag().equals("zh") ? 1 : 2;
        initLoginType();
    }

    @Override
    public void initView() {
        ll_back = findViewById(R.id.ll_back);
        tv_title = findViewById(R.id.tv_title);

        mPhoneLocalTv =  findViewById(R.id.login_phone_local);
        mPhoneEd =  findViewById(R.id.login_input_phone_ed);
        mAreaCodeEd =  findViewById(R.id.login_input_area_code_ed);
        mLoginPhoneMsgTv =  findViewById(R.id.login_phone_msg_tv);

        ll_login_phone =  findViewById(R.id.ll_login_phone);
        tv_phone_title =  findViewById(R.id.tv_phone_title);
        line_phone =  findViewById(R.id.line_phone);
        login_input_phone_rl =  findViewById(R.id.login_input_phone_rl);
        login_input_email_rl =  findViewById(R.id.login_input_email_rl);

        login_input_email_ed =  findViewById(R.id.login_input_email_ed);
        login_tips =  findViewById(R.id.login_tips);

        ll_login_email =  findViewById(R.id.ll_login_email);
        tv_email_title =  findViewById(R.id.tv_email_title);
        line_email =  findViewById(R.id.line_email);

        ll_back.setOnClickListener(this);
        mAreaCodeEd.setOnClickListener(this);
        mLoginPhoneMsgTv.setOnClickListener(this);
        ll_login_phone.setOnClickListener(this);
        ll_login_email.setOnClickListener(this);


        mPhoneEd.requestFocus();//获取焦点
        mPhoneEd.setFocusable(true);
        // mContext is first set here, so initData and initLoginType must run after initView or
        // they would dereference null.
        mContext = this;
        mPhoneEd.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The send button unlocks at 6 characters: "12345" keeps it disabled and "123456"
                // enables it. A shorter edit leaves the last long value in phone, but onClick
                // reads the field again before sending.
                if (editable.toString().length() >= 6) {
                    phone = editable.toString();
                    mLoginPhoneMsgTv.setBackground(getResources().getDrawable(R.mipmap.button_sabled));
                    mLoginPhoneMsgTv.setEnabled(true);
                } else {
                    mLoginPhoneMsgTv.setEnabled(false);
                    mLoginPhoneMsgTv.setBackground(getResources().getDrawable(R.mipmap.button_disabled));
                }
            }

        });
        login_input_email_ed.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The email field drives the same send button with the same 6-character threshold,
                // but it does not store the text; onClick reads it when sending.
                if (editable.toString().length() >= 6) {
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
        // When the splash flag is already true nothing happens. Otherwise a privacy dialog is
        // built whose confirm sets the flag and whose cancel closes this screen.
        if (UserConfig.getSplashFlag()) {

        } else {
            dialog = new PrivacyPolicyDialog(mContext, UIUtils.getString(R.string.login_statement5));
            dialog.setGeneral(new PrivacyPolicyDialog.onClickGeneral() {
                @Override
                public void onSure() {
                    dialog.dismiss();
                    UserConfig.setSplashFlag(true);

                }

                @Override
                public void onCancel() {
                    finish();
                    dialog.dismiss();

                }
            });

        }
    }

    @Subscribe
    public void notifySendSmsToAuthorizeEventt(SendSmsToAuthorizeEvent event) {
        // Replies that arrive while the screen is paused or in the background are dropped, so they
        // show no toast and start no activity.
        if (isEventFlag) {
            // Only code 200 counts as a sent code; any other code shows the failure toast and
            // keeps the user here.
            if (event.getCode() == 200) {
                UIUtils.showToastSafe(UIUtils.getString(R.string.verification_code_succeed));
                // The code is typed on VCodeActivity, whose login binds the WeChat user to this account.
                Intent intent = new Intent(mContext, VCodeActivity.class);
                // Both PHONE and EMAIL are sent whatever the mode, so the one that belongs to the
                // other mode may be null or left over from an earlier send; VCodeActivity has
                // loginType to tell them apart.
                intent.putExtra("loginType", loginType);
                intent.putExtra("areaCode", areaCode);
                intent.putExtra("PHONE", phone);
                intent.putExtra("EMAIL", emailCode);
                intent.putExtra("WXUnionid", UserConfig.getWXUnionid());
                startActivity(intent);
            } else {
                UIUtils.showToastCenter(mContext, UIUtils.getString(R.string.verification_code_failure));
            }

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.d(requestCode + "///" + resultCode);
        // 10012 is the result code CountryCodeActivity sets when a row is tapped. Leaving that
        // screen by its back button sets no result, so the area code shown here stays as it was.
        if (resultCode == 10012) {
            switch (requestCode) {
                case REQUEST_COUNTRY_CODE:
                    String code = data.getStringExtra("countryCode");
                    mAreaCodeEd.setText(code);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        // When isFastClick returns false the tap is ignored with a toast. This covers every
        // button, including back and the tabs.
        if (!UIUtils.isFastClick()) {
            Toast.makeText(mContext, mContext.getResources().getString(R.string.toast_click_tilte), Toast.LENGTH_SHORT).show();
            return;
        }
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.login_input_area_code_ed:
                startActivityForResult(new Intent(mContext,
                        CountryCodeActivity.class), REQUEST_COUNTRY_CODE);
                break;
            //获取验证码
            case R.id.login_phone_msg_tv:
                // The network check comes before the input checks, so an offline tap never reaches
                // validation or LoginRequest.
                if (!WifiUtil.isNetworkAvailable()) {
                    UIUtils.showToastCenter(mContext, getResources().getString(R.string.network_error));
                    return;
                }
                if(loginType==1){
                    // Both values are trimmed, so input made only of spaces counts as empty and
                    // fails the checks below.
                    phone = mPhoneEd.getText().toString().trim();
                    areaCode = mAreaCodeEd.getText().toString().trim();

                    if (TextUtils.isEmpty(areaCode)) {
                        UIUtils.showToastCenter(mContext, UIUtils.getString(R.string.input_area_code_be_empty));
                        return;
                    }
                    if (TextUtils.isEmpty(phone)) {
                        UIUtils.showToastCenter(mContext, UIUtils.getString(R.string.input_phone_be_empty));
                        return;
                    }
                    // The match is exact string equality: "86" gives 1, and "44" or "086" give 2.
                    if (areaCode.equals("86")) {
                        sendType = 1;
                    } else {
                        sendType = 2;
                    }
                    // The area code and number are joined with no separator: "86" and "12345678"
                    // are sent as "8612345678".
                    LoginRequest.getSendSmsToMobile(areaCode + phone, sendType, templateType);
                }else{
                    emailCode = login_input_email_ed.getText().toString().trim();
                    if (TextUtils.isEmpty(emailCode)) {
                        UIUtils.showToastCenter(mContext, UIUtils.getString(R.string.login_email_hint));
                        return;
                    }
                    // Email requests take no sendType, only the address and templateType.
                    LoginRequest.getSendSmsToEmail(emailCode, templateType);
                }

                break;
            case R.id.ll_login_phone:
                loginType = 1;
                initLoginType();
                break;
            case R.id.ll_login_email:
                loginType = 2;
                initLoginType();
                break;
            default:
                break;
        }

    }

    /**
     * Clears both inputs, which also disables the send button through the watchers. loginType
     * decides the mode: 1 shows the phone input, otherwise the email input.
     */
    private void initLoginType() {
        // The dimensions are read in pixels and turned into sp, because setTextSize(float) reads
        // its argument as sp.
        float bigtextSize = mContext.getResources().getDimension(R.dimen.qb_px_20);
        float textSize = mContext.getResources().getDimension(R.dimen.qb_px_15);
        mPhoneEd.setText("");
        login_input_email_ed.setText("");
        if (loginType == 1) {
            loginType = 1;
            tv_phone_title.setTextSize(UIUtils.px2sp(bigtextSize));
            tv_phone_title.setTypeface(null, Typeface.BOLD);
            tv_phone_title.setTextColor(mContext.getResources().getColor(R.color.black));

            tv_email_title.setTextSize(UIUtils.px2sp(textSize));
            tv_email_title.setTypeface(null, Typeface.NORMAL);
            tv_email_title.setTextColor(mContext.getResources().getColor(R.color.text_color26));

            line_phone.setVisibility(View.VISIBLE);
            line_email.setVisibility(View.GONE);
            login_input_phone_rl.setVisibility(View.VISIBLE);
            login_input_email_rl.setVisibility(View.GONE);
            login_tips.setText(UIUtils.getString(R.string.login_tips));
            mLoginPhoneMsgTv.setText(mContext.getResources().getString(R.string.login_phone_msg));

        } else {
            // Any loginType other than 1 is turned into 2 here, so the field only ever holds 1 or
            // 2 after this call.
            loginType = 2;
            tv_email_title.setTextSize(UIUtils.px2sp(bigtextSize));
            tv_email_title.setTypeface(null, Typeface.BOLD);
            tv_email_title.setTextColor(mContext.getResources().getColor(R.color.black));

            tv_phone_title.setTextSize(UIUtils.px2sp(textSize));
            tv_phone_title.setTypeface(null, Typeface.NORMAL);
            tv_phone_title.setTextColor(mContext.getResources().getColor(R.color.text_color26));

            line_email.setVisibility(View.VISIBLE);
            line_phone.setVisibility(View.GONE);
            login_input_email_rl.setVisibility(View.VISIBLE);
            login_input_phone_rl.setVisibility(View.GONE);
            login_tips.setText(UIUtils.getString(R.string.login_email_tips));
            mLoginPhoneMsgTv.setText(mContext.getResources().getString(R.string.login_mailbox_msg));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Turned off here so that SMS replies reaching a paused screen are ignored by the
        // subscriber.
        isEventFlag = false;

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Turned on whenever the screen comes back to the front, so a reply that arrives after
        // returning here is handled.
        isEventFlag = true;

    }

}
