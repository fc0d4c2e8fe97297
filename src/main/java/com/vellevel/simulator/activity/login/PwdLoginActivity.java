/*
 * Lets a user sign in with a password, either by phone number plus area code or by email, and
 * handles the reply that arrives as an event. initView binds the views, prefills fields from
 * intent extras and installs watchers that keep mPhone, mEmail and mPwd current and restyle the
 * login button. initData then picks phone or email mode from the language flag. Clicks drive the
 * rest: switching tabs through initLoginType, toggling the agreement, opening other screens and
 * sending the login request behind the loading dialog. notifyLoginEvent hides that dialog and, on
 * success, stores the token and user data and moves to MainActivity.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.vellevel.simulator.R;
import com.vellevel.simulator.activity.MainActivity;
import com.vellevel.simulator.base.AppManager;
import com.vellevel.simulator.base.BaseActivity;
import com.vellevel.simulator.config.UserConfig;
import com.vellevel.simulator.event.userinfo.LoginEvent;
import com.vellevel.simulator.model.commonvo.LoginUserVo;
import com.vellevel.simulator.network.LoginRequest;
import com.vellevel.simulator.utils.UIUtils;
import com.vellevel.simulator.utils.WifiUtil;
import com.vellevel.simulator.widget.inputedittext.InterfaceUtil;
import com.vellevel.simulator.widget.inputedittext.SuperEdittext;
import com.vellevel.simulator.widget.uiview.DialogUtils;

import org.greenrobot.eventbus.Subscribe;

public class PwdLoginActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Request code for the area-code picker; onActivityResult applies a result only when it
     * carries this code.
     */
    private static final int REQUEST_COUNTRY_CODE = 1001;
    /**
     * initViewId binds several pairs of these fields to the same view id, such as mLoginTv and
     * pwd_login, so both names of a pair reach one view; click listeners are attached through the
     * second name.
     */
    TextView mLocalTv, login_privacy;
    TextView mAreaCodeEd, login_input_area_code_ed, tv_phone_title, tv_email_title;
    EditText mInPhoneEd, mInEmailEd;
    SuperEdittext mPwdEd;
    TextView mLoginTv, pwd_login;
    TextView mVcTv, pwd_login_vc;
    TextView mForGetTv, pwd_login_forget;
    TextView mStatementTv, login_statement_tv;
    ImageView mImageWx, pwd_login_img_wx;
    ImageView mImageZfb, pwd_login_img_zfb;
    LinearLayout ll_back, ll_login_phone, ll_login_email;
    TextView tv_title;
    ImageView iv_agree;
    View line_phone, line_email;
    RelativeLayout pwd_login_input_phone_rl, pwd_login_input_email_rl;
    /**
     * Holds the latest trimmed phone text. It can become null in initView when the intent has no
     * phone extra, and TextUtils.isEmpty treats that as empty.
     */
    private String mPhone = "";
    private String mEmail = "";
    /**
     * Holds the password as last reported by the SuperEdittext listener; it is not trimmed here.
     */
    private String mPwd = "";
    /**
     * Set from the intent in initView, then re-read from the area-code view when login is tapped,
     * so the view's current text is what gets sent.
     */
    private String areaCode;
    /**
     * Assigned at the start of initView; initData and initLoginType dereference it, so initView
     * has to run before them.
     */
    private Context mContext;
    /**
     * Agreement checkbox state, toggled by iv_agree. A login request is sent only while this is
     * true, and it starts false, so each new screen needs a fresh tick.
     */
    private boolean isAgreeFlag = false;
    /**
     * Null until initData creates it; it is shown just before a login request and dismissed when a
     * LoginEvent arrives.
     */
    private Dialog loadingDialog;
    /**
     * A value of 1 means phone login and 2 means email login. It decides which input is validated,
     * which identifier the password listener pairs with and what identifier is sent.
     */
    private int loginType = 1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_pwd_login;
    }

    /**
     * Applies the current login mode: loginType 1 gives phone mode, any other value gives email
     * mode (loginType 2). It also sets the tab styles, the underline and
     * which input row is visible.
     */
    private void initLoginType() {
        // Both sizes come back in pixels and are converted by UIUtils.px2sp, because the
        // one-argument setTextSize reads its value as sp.
        float selectedTextSize = mContext.getResources().getDimension(R.dimen.qb_px_20);
        float unselectedTextSize = mContext.getResources().getDimension(R.dimen.qb_px_15);
        if (loginType == 1) {
            loginType = 1;
            tv_phone_title.setTextSize(UIUtils.px2sp(selectedTextSize));// 设置为相应的sps值
            tv_phone_title.setTypeface(null, Typeface.BOLD);// 设置bold
            tv_phone_title.setTextColor(mContext.getResources().getColor(R.color.black));
            tv_email_title.setTextSize(UIUtils.px2sp(unselectedTextSize));// 设置为相应的sps值
            tv_email_title.setTypeface(null, Typeface.NORMAL);// 设置NORMAL
            tv_email_title.setTextColor(mContext.getResources().getColor(R.color.text_color26));
            line_phone.setVisibility(View.VISIBLE);
            line_email.setVisibility(View.GONE);
            pwd_login_input_phone_rl.setVisibility(View.VISIBLE);
            pwd_login_input_email_rl.setVisibility(View.GONE);
        } else {
            loginType = 2;
            tv_email_title.setTextSize(UIUtils.px2sp(selectedTextSize));// 设置为相应的sps值
            tv_email_title.setTypeface(null, Typeface.BOLD);// 设置bold
            tv_email_title.setTextColor(mContext.getResources().getColor(R.color.black));
            tv_phone_title.setTextSize(UIUtils.px2sp(unselectedTextSize));// 设置为相应的sps值
            tv_phone_title.setTypeface(null, Typeface.NORMAL);// 设置NORMAL
            tv_phone_title.setTextColor(mContext.getResources().getColor(R.color.text_color26));
            line_email.setVisibility(View.VISIBLE);
            line_phone.setVisibility(View.GONE);
            pwd_login_input_email_rl.setVisibility(View.VISIBLE);
            pwd_login_input_phone_rl.setVisibility(View.GONE);
        }
    }

    /**
     * Looks up every view and registers this activity as the click listener for the tappable ones,
     * so all taps go through onClick. The view fields stay null until this runs.
     */
    private void initViewId() {
        ll_back = findViewById(R.id.ll_back);
        tv_title = findViewById(R.id.tv_title);
        mLocalTv = findViewById(R.id.pwd_login_phone_local);
        mAreaCodeEd = findViewById(R.id.login_input_area_code_ed);
        mInPhoneEd = findViewById(R.id.pwd_login_input_phone_ed);
        mPwdEd = findViewById(R.id.pwd_login_input);
        mLoginTv = findViewById(R.id.pwd_login);
        mVcTv = findViewById(R.id.pwd_login_vc);
        mForGetTv = findViewById(R.id.pwd_login_forget);
        mImageWx = findViewById(R.id.pwd_login_img_wx);
        mImageZfb = findViewById(R.id.pwd_login_img_zfb);
        mStatementTv = findViewById(R.id.login_statement_tv);
        iv_agree = findViewById(R.id.iv_agree);
        ll_login_phone = findViewById(R.id.ll_login_phone);
        tv_phone_title = findViewById(R.id.tv_phone_title);
        line_phone = findViewById(R.id.line_phone);
        pwd_login_input_phone_rl = findViewById(R.id.pwd_login_input_phone_rl);
        pwd_login_input_email_rl = findViewById(R.id.pwd_login_input_email_rl);

        mInEmailEd = findViewById(R.id.pwd_login_input_email_ed);
        ll_login_email = findViewById(R.id.ll_login_email);
        tv_email_title = findViewById(R.id.tv_email_title);
        line_email = findViewById(R.id.line_email);
        // Uses the same id as mAreaCodeEd. In the same way, pwd_login through login_statement_tv
        // repeat the ids of mLoginTv through mStatementTv.
        login_input_area_code_ed = findViewById(R.id.login_input_area_code_ed);
        pwd_login = findViewById(R.id.pwd_login);
        pwd_login_vc = findViewById(R.id.pwd_login_vc);
        pwd_login_forget = findViewById(R.id.pwd_login_forget);
        pwd_login_img_wx = findViewById(R.id.pwd_login_img_wx);
        pwd_login_img_zfb = findViewById(R.id.pwd_login_img_zfb);
        login_statement_tv = findViewById(R.id.login_statement_tv);
        login_privacy = findViewById(R.id.login_privacy);
        ll_back.setOnClickListener(this);
        login_input_area_code_ed.setOnClickListener(this);
        pwd_login.setOnClickListener(this);
        pwd_login_vc.setOnClickListener(this);
        pwd_login_forget.setOnClickListener(this);
        pwd_login_img_wx.setOnClickListener(this);
        pwd_login_img_zfb.setOnClickListener(this);
        login_statement_tv.setOnClickListener(this);
        login_privacy.setOnClickListener(this);
        iv_agree.setOnClickListener(this);
        ll_login_phone.setOnClickListener(this);
        ll_login_email.setOnClickListener(this);
    }

    @Override
    public void initData() {
        // Depends on mContext, which initView sets.
        loadingDialog = DialogUtils.createLoadDialog(mContext, true);
        // A "zh" language flag starts the screen in phone mode and any other flag starts it in
        // email mode. initLoginType then styles the tabs and input rows to match.
        loginType = UserConfig.getLanguageFlag().equals("zh") ? 1 : 2;
        initLoginType();
    }

    @Override
    public void initView() {
        mContext = this;
        initViewId();
        //强制获取焦点
        mInPhoneEd.requestFocus();
        mInPhoneEd.setFocusable(true);
        // Extras prefill the inputs. A missing extra leaves the field null, and the empty checks
        // below then skip setText.
        mPhone = getIntent().getStringExtra("phone");
        areaCode = getIntent().getStringExtra("areaCode");
        mEmail = getIntent().getStringExtra("emailCode");
        // These setText calls run before the watchers are attached below, so prefilled values do
        // not restyle the login button until a field is edited.
        if (!TextUtils.isEmpty(mPhone)) {
            mInPhoneEd.setText(mPhone);
        }
        if (!TextUtils.isEmpty(areaCode)) {
            mAreaCodeEd.setText(areaCode);
        }
        if (!TextUtils.isEmpty(mEmail)) {
            mInEmailEd.setText(mEmail);
        }
        mInPhoneEd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Stores the trimmed text on every edit. The background only signals readiness: a
                // filled phone and password give button_sabled. This check looks at the phone
                // whatever loginType is, and onClick still validates before sending.
                mPhone = editable.toString().trim();
                if (!TextUtils.isEmpty(mPhone) && !TextUtils.isEmpty(mPwd)) {
                    mLoginTv.setBackground(getResources().getDrawable(R.mipmap.button_sabled));
                } else {
                    mLoginTv.setBackground(getResources().getDrawable(R.mipmap.button_disabled));
                }
            }
        });
        mInEmailEd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Works like the phone watcher, but pairs the trimmed email with the password.
                mEmail = editable.toString().trim();
                if (!TextUtils.isEmpty(mEmail) && !TextUtils.isEmpty(mPwd)) {
                    mLoginTv.setBackground(getResources().getDrawable(R.mipmap.button_sabled));
                } else {
                    mLoginTv.setBackground(getResources().getDrawable(R.mipmap.button_disabled));
                }
            }

        });
        mPwdEd.setSuperEditTextListener(new InterfaceUtil.SuperEditTextListener() {
            @Override
            public void onChanged(View v, boolean hasFocus, String content) {
                // A password change is checked against whichever identifier loginType selects. For
                // example, in email mode with mEmail empty the button shows button_disabled even
                // though a password is present.
                mPwd = content;
                if (loginType == 1) {
                    if (!TextUtils.isEmpty(mPhone) && !TextUtils.isEmpty(mPwd)) {
                        mLoginTv.setBackground(getResources().getDrawable(R.mipmap.button_sabled));
                    } else {
                        mLoginTv.setBackground(getResources().getDrawable(R.mipmap.button_disabled));
                    }
                } else {
                    if (!TextUtils.isEmpty(mEmail) && !TextUtils.isEmpty(mPwd)) {
                        mLoginTv.setBackground(getResources().getDrawable(R.mipmap.button_sabled));
                    } else {
                        mLoginTv.setBackground(getResources().getDrawable(R.mipmap.button_disabled));
                    }
                }


            }

            @Override
            public void getImgVerificationCode() {

            }
        });
    }

    @Subscribe
    public void notifyLoginEvent(LoginEvent event) {
        // The dialog is dismissed before the code is inspected, so it closes for every outcome,
        // failures included.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        // Only code 200 counts as success; any other code shows the event's own message.
        if (event.getCode() == 200) {
            // The result is serialized to JSON and parsed back, which converts the event's untyped
            // result into a LoginUserVo.
            LoginUserVo userVo = gson.fromJson(gson.toJson(event.getResult()), LoginUserVo.class);
            if (userVo != null) {
                UIUtils.showToastSafe(mContext.getResources().getString(R.string.lonig_succeed));
                UserConfig.setToken(userVo.getToken());
                UserConfig.setPhone(userVo.getMobile());
                // Concatenating with an empty string gives the id's string form; for example, 42
                // becomes "42".
                UserConfig.setUserId("" + userVo.getCustomId());
                // MainActivity is started before AppManager finishes the tracked activities, so
                // the new screen is requested before the login screens are cleared.
                startActivity(new Intent(mContext, MainActivity.class));
                AppManager.getInstance().finishAllActivity();
            } else {
                UIUtils.showToastCenter(mContext, UIUtils.getString(R.string.lonig_failure));
            }

        } else {
            UIUtils.getToastCenter(mContext, event.getMessage());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code and the result code 10012 must both match. The returned countryCode
        // replaces the area-code text, which the next login tap reads.
        if (resultCode == 10012 && requestCode == REQUEST_COUNTRY_CODE) {
            String countryCode = data.getStringExtra("countryCode");
            mAreaCodeEd.setText(countryCode);
        }
    }

    @Override
    public void onClick(View v) {
        // When UIUtils.isFastClick returns false, the tap is rejected with a toast and nothing
        // below runs, back and login included.
        if (!UIUtils.isFastClick()) {
            Toast.makeText(mContext, mContext.getResources().getString(R.string.toast_click_tilte), Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent;
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
            // Tapping the verification-code entry closes this screen, the same as back.
            case R.id.pwd_login_vc:
                finish();
                break;
            case R.id.pwd_login_forget:
                intent = new Intent(mContext, ForgetPasswordActivity.class);
                intent.putExtra("pageType", 1);
                mContext.startActivity(intent);
                break;
            case R.id.login_statement_tv:
                // 软件许可
                intent = new Intent(mContext, LoginStatementActivity.class);
                intent.putExtra("titleName", UIUtils.getString(R.string.login_statement4));
                // The document opened depends on the language flag: the Chinese file for "zh" and
                // the English one otherwise. The title is always the localized license string.
                if (UserConfig.getLanguageFlag().equals("zh")) {
                    intent.putExtra("fileName", "Cammus软件许可");
                } else {
                    intent.putExtra("fileName", "英文Cammus软件许可");
                }
                startActivity(intent);
                break;
            case R.id.login_input_area_code_ed:
                intent = new Intent(mContext, CountryCodeActivity.class);
                // Started for a result so that onActivityResult can write the picked code back.
                startActivityForResult(intent, REQUEST_COUNTRY_CODE);
                break;
            case R.id.iv_agree: {
                //是否同意协议
                if (isAgreeFlag) {
                    isAgreeFlag = false;
                    iv_agree.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.login_unchoice));
                } else {
                    isAgreeFlag = true;
                    iv_agree.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.login_choice));
                }
                break;
            }
            case R.id.pwd_login:
                //登录
                if (loginType == 1) {
                    // Phone mode validates in this order: area code, then phone and password, then
                    // network, then agreement. The first failure shows a toast and stops, so no
                    // request is sent and the dialog stays hidden.
                    areaCode = mAreaCodeEd.getText().toString().trim();
                    if (TextUtils.isEmpty(areaCode)) {
                        UIUtils.showToastCenter(mContext, UIUtils.getString(R.string.input_area_code_be_empty));
                        return;
                    }
                    if (TextUtils.isEmpty(mPhone) || TextUtils.isEmpty(mPwd)) {
                        UIUtils.showToastCenter(mContext, UIUtils.getString(R.string.account_password_null));
                    } else {
                        if (!WifiUtil.isNetworkAvailable()) {
                            UIUtils.showToastCenter(mContext, getResources().getString(R.string.network_error));
                            return;
                        }
                        if (isAgreeFlag) {
                            if (loadingDialog != null && !loadingDialog.isShowing()) {
                                loadingDialog.show();
                            }
                            // The identifier is the area code and phone joined with no separator;
                            // for example, area code 86 and phone 12345 become 8612345.
                            LoginRequest.getLoginPassword(areaCode + mPhone, mPwd);
                        } else {
                            UIUtils.showToastCenter(mContext, UIUtils.getString(R.string.login_statement9));
                        }
                    }
                } else {
                    // Email mode skips the area-code check and sends the trimmed email as it is,
                    // after the same network and agreement checks.
                    if (TextUtils.isEmpty(mEmail) || TextUtils.isEmpty(mPwd)) {
                        UIUtils.showToastCenter(mContext, UIUtils.getString(R.string.account_password_null));
                    } else {
                        if (!WifiUtil.isNetworkAvailable()) {
                            UIUtils.showToastCenter(mContext, getResources().getString(R.string.network_error));
                            return;
                        }
                        if (isAgreeFlag) {
                            if (loadingDialog != null && !loadingDialog.isShowing()) {
                                loadingDialog.show();
                            }
                            LoginRequest.getLoginPassword(mEmail, mPwd);
                        } else {
                            UIUtils.showToastCenter(mContext, UIUtils.getString(R.string.login_statement9));
                        }
                    }
                }
                break;
            case R.id.ll_login_phone:
                //手机号码登录
                loginType = 1;
                initLoginType();
                break;
            case R.id.ll_login_email:
                //邮件登录
                loginType = 2;
                initLoginType();
                break;
            case R.id.login_privacy:
                // 隐私
                intent = new Intent(mContext, LoginStatementActivity.class);
                intent.putExtra("titleName", UIUtils.getString(R.string.login_statement5));
                // Chooses the file the same way as the license entry: the Chinese privacy file for
                // "zh" and the English one otherwise.
                if (UserConfig.getLanguageFlag().equals("zh")) {
                    intent.putExtra("fileName", "Cammus隐私政策");
                } else {
                    intent.putExtra("fileName", "英文Cammus隐私政策");
                }
                startActivity(intent);
                break;
        }
    }

}
