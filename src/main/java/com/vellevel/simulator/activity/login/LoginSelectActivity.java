/*
 * Start screen where the user picks phone login, email login or email registration, next to the
 * terms and privacy agreement. The language flag `"zh"` selects the Chinese privacy and login
 * views; any other value selects the English ones, each with its own agree checkbox and links.
 * Both checkbox images are always set together from `isAgreeFlag`. When the splash flag is unset,
 * `getAuthorization` builds a `PrivacyPolicyDialog`. Cancelling it closes this screen; confirming
 * it persists the flag and ticks both checkboxes. Each login or registration choice starts its
 * screen and finishes this one.
 */
package com.vellevel.simulator.activity.login;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.vellevel.simulator.R;
import com.vellevel.simulator.base.BaseWhiteActivity;
import com.vellevel.simulator.config.UserConfig;
import com.vellevel.simulator.utils.UIUtils;
import com.vellevel.simulator.widget.dialog.PrivacyPolicyDialog;

public class LoginSelectActivity extends BaseWhiteActivity implements View.OnClickListener {

    /**
     * Activity上下文
     */
    private Context mContext;


    /**
     * Links to the licence and privacy texts; the fields ending in 1 belong to the English views.
     */
    private TextView tv_login_statement, tv_login_privacy, tv_login_statement1, tv_login_privacy1;


    /**
     * 中文语言视图
     */
    private LinearLayout ll_privacy_view_zh, ll_login_view_zh;
    /**
     * `iv_agree` is the Chinese view's checkbox and `iv_agree1` the English view's; both always
     * show the same state.
     */
    private ImageView iv_agree;
    private RelativeLayout rl_phone_login, rl_email_login;

    /**
     * 英文语言视图
     */
    private LinearLayout ll_privacy_view_en, ll_login_view_en;

    private ImageView iv_agree1;

    private RelativeLayout rl_email_regist, rl_email_login_en;


    /**
     * Starts false on every creation and is not persisted here, unlike the splash flag set on
     * consent.
     */
    private boolean isAgreeFlag = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_login_select;
    }

    @Override
    public void initData() {

        // Any language flag other than "zh" shows the English privacy row.
        if (UserConfig.getLanguageFlag().equals("zh")) {
            ll_privacy_view_en.setVisibility(View.GONE);
            ll_privacy_view_zh.setVisibility(View.VISIBLE);
        } else {
            ll_privacy_view_en.setVisibility(View.VISIBLE);
            ll_privacy_view_zh.setVisibility(View.GONE);
        }

        // Runs after the privacy views are chosen, because it sets both checkbox images.
        getAuthorization();
    }

    /**
     * 进入隐私协议提示
     */
    private void getAuthorization() {

        // Refreshes both checkbox images from `isAgreeFlag` before deciding whether consent is
        // needed.
        if (isAgreeFlag) {

            iv_agree.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_b_choice));
            iv_agree1.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_b_choice));

        } else {
            iv_agree.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.login_unchoice));
            iv_agree1.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.login_unchoice));
        }

        // The dialog is built only while the splash flag is false; confirming sets it, so later
        // launches skip the dialog.
        if (!UserConfig.getSplashFlag()) {

            PrivacyPolicyDialog dialog = new PrivacyPolicyDialog(mContext, UIUtils.getString(R.string.login_statement5));
            dialog.setGeneral(new PrivacyPolicyDialog.onClickGeneral() {
                @Override
                public void onCancel() {
                    // Declining closes the whole screen, not just the dialog.
                    finish();
                    dialog.dismiss();
                }

                @Override
                public void onSure() {
                    dialog.dismiss();
                    UserConfig.setSplashFlag(true);

                    // Consent in the dialog also ticks the on-screen agreement, keeping the two in
                    // step.
                    isAgreeFlag = true;
                    iv_agree.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_b_choice, null));
                    iv_agree1.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_b_choice, null));

                }
            });

        }

    }

    @Override
    public void initView() {
        // `getAuthorization` and `onClick` use `mContext`, so it is set before anything else.
        mContext = this;

        ll_login_view_zh = findViewById(R.id.ll_login_view_zh);

        rl_phone_login = findViewById(R.id.rl_phone_login);
        rl_email_login = findViewById(R.id.rl_email_login);

        ll_login_view_en = findViewById(R.id.ll_login_view_en);

        rl_email_login_en = findViewById(R.id.rl_email_login_en);
        rl_email_regist = findViewById(R.id.rl_email_regist);

        rl_phone_login.setOnClickListener(this);
        rl_email_login.setOnClickListener(this);

        rl_email_login_en.setOnClickListener(this);
        rl_email_regist.setOnClickListener(this);

        ll_privacy_view_zh = findViewById(R.id.ll_privacy_view_zh);
        ll_privacy_view_en = findViewById(R.id.ll_privacy_view_en);

        iv_agree = findViewById(R.id.iv_agree);
        tv_login_statement = findViewById(R.id.tv_login_statement);
        tv_login_privacy = findViewById(R.id.tv_login_privacy);

        iv_agree1 = findViewById(R.id.iv_agree1);
        tv_login_statement1 = findViewById(R.id.tv_login_statement1);
        tv_login_privacy1 = findViewById(R.id.tv_login_privacy1);

        iv_agree.setOnClickListener(this);
        tv_login_statement.setOnClickListener(this);
        tv_login_privacy.setOnClickListener(this);

        iv_agree1.setOnClickListener(this);
        tv_login_statement1.setOnClickListener(this);
        tv_login_privacy1.setOnClickListener(this);

        // Uses the same "zh" test as `initData`, so the login buttons and privacy row always come
        // from the same language set.
        if (UserConfig.getLanguageFlag().equals("zh")) {
            ll_login_view_en.setVisibility(View.GONE);
            ll_login_view_zh.setVisibility(View.VISIBLE);
        } else {
            ll_login_view_zh.setVisibility(View.GONE);
            ll_login_view_en.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onClick(View view) {

        // When `isFastClick` returns false, the tap is ignored with a toast, before any branch
        // runs.
        if (!UIUtils.isFastClick()) {
            UIUtils.getToastCenter(mContext.getResources().getString(R.string.toast_click_tilte));
            return;
        }

        Intent intent;
        switch (view.getId()) {

            // Either checkbox toggles the single flag and redraws both images, so switching
            // layouts never shows a mismatched state.
            case R.id.iv_agree:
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
            // Both statement links open `LoginStatementActivity` with a title and a `fileName`
            // extra chosen by the language flag.
            case R.id.tv_login_statement:
            case R.id.tv_login_statement1:

                intent = new Intent(mContext, LoginStatementActivity.class);
                intent.putExtra("titleName", UIUtils.getString(R.string.login_statement4));

                if (UserConfig.getLanguageFlag().equals("zh")) {
                    intent.putExtra("fileName", "Cammus软件许可");
                } else {
                    intent.putExtra("fileName", "英文Cammus软件许可");

                }

                startActivity(intent);

                break;
            case R.id.tv_login_privacy:
            case R.id.tv_login_privacy1:

                intent = new Intent(mContext, LoginStatementActivity.class);
                intent.putExtra("titleName", UIUtils.getString(R.string.login_statement5));

                if (UserConfig.getLanguageFlag().equals("zh")) {
                    intent.putExtra("fileName", "Cammus隐私政策");
                } else {
                    intent.putExtra("fileName", "英文Cammus隐私政策");
                }

                startActivity(intent);

                break;

            // Each login or registration choice starts its target screen and finishes this one, so
            // back does not return here.
            case R.id.rl_phone_login:
                intent = new Intent(mContext, LoginPhoneActivity.class);
                startActivity(intent);
                finish();
                break;
            case R.id.rl_email_login:
                intent = new Intent(mContext, LoginEmailActivity.class);
                startActivity(intent);
                finish();
                break;

            // The English email-login button opens `LoginEmailRegistActivity` with `loginType` 2.
            case R.id.rl_email_login_en:
                intent = new Intent(mContext, LoginEmailRegistActivity.class);
                intent.putExtra("loginType", 2);
                startActivity(intent);
                finish();
                break;
            // The English register button opens the same activity with `loginType` 1.
            case R.id.rl_email_regist:

                intent = new Intent(mContext, LoginEmailRegistActivity.class);
                intent.putExtra("loginType", 1);
                startActivity(intent);
                finish();

                break;

        }

    }
}
