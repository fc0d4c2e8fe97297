/*
 * Confirms a login request taken from a scanned QR code. The scanned payload and a serialNumType
 * arrive as intent extras; types "2" and "4" get their own button label and success toast, and
 * every other value gets a generic confirm label and message. Tapping the login button sends the
 * payload with LoginRequest.getLoginScanQR, and the reply is handled when a LoginScanQREvent
 * reaches notifyLoginScanQREvent, which shows a toast for the result code and closes the screen.
 * Back and cancel close it without sending anything.
 */
package com.vellevel.simulator.activity.login;

import android.app.Dialog;
import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vellevel.simulator.R;
import com.vellevel.simulator.base.BaseWhiteActivity;
import com.vellevel.simulator.config.UserConfig;
import com.vellevel.simulator.event.userinfo.LoginScanQREvent;
import com.vellevel.simulator.network.userinfo.LoginRequest;
import com.vellevel.simulator.utils.LogUtils;
import com.vellevel.simulator.utils.UIUtils;
import com.vellevel.simulator.widget.uiview.DialogUtils;

import org.greenrobot.eventbus.Subscribe;

/**
 * 扫码登录
 */
public class ScanQRCodeLoginActivity extends BaseWhiteActivity implements View.OnClickListener {

    LinearLayout ll_back;
    TextView tv_title;
    TextView tv_user_name;
    TextView tv_login;
    private TextView tv_cancel;
    private Dialog loadingDialog;
    private Context mContext;
    private String resultStrQR;
    private String serialNumType;

    /**
     * Wraps s in a color_e5e5e5 span over its whole length, so for a 5-character string the span
     * runs from 0 to 5; used for the plain parts of the prompt.
     */
    private SpannableString getComment(String s) {
        SpannableString spannableString = new SpannableString(s);
        ForegroundColorSpan colorSpan =
                new ForegroundColorSpan(
                        mContext.getResources().getColor(R.color.color_e5e5e5));
        spannableString.setSpan(
                colorSpan, 0, s.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * Same as getComment but with color_076bae, used to set the phone number apart from the text
     * around it.
     */
    private SpannableString getReplyName(String s) {
        SpannableString spannableString = new SpannableString(s);
        ForegroundColorSpan colorSpan =
                new ForegroundColorSpan(
                        mContext.getResources().getColor(R.color.color_076bae));
        spannableString.setSpan(
                colorSpan, 0, s.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_scan_qr_code_login;
    }

    @Override
    public void initData() {
        resultStrQR = getIntent().getStringExtra("resultStrQR");
        serialNumType = getIntent().getStringExtra("serialNumType");

        LogUtils.e(resultStrQR + "  serialNumType:" + serialNumType);
        if (serialNumType.equals("2") || serialNumType.equals("4")) {
            tv_login.setText(getString(R.string.scan_qr_login_text4));
        } else {
            tv_login.setText(getString(R.string.affirm_handle));
        }
    }

    @Override
    public void initView() {
        ll_back = findViewById(R.id.ll_back);
        tv_title = findViewById(R.id.tv_title);
        tv_user_name = findViewById(R.id.tv_user_name);
        tv_login = findViewById(R.id.tv_login);
        tv_cancel = findViewById(R.id.tv_cancel);
        ll_back.setOnClickListener(this);
        tv_login.setOnClickListener(this);
        tv_cancel.setOnClickListener(this);
        mContext = this;
        loadingDialog = DialogUtils.createLoadDialog(this, true);

        // The prompt reads text1, then the phone from UserConfig as shaped by UIUtils.getSubPhone,
        // then text2, with single spaces between; each part keeps its own color because each is
        // appended as a separately spanned string.
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(getComment(mContext.getString(R.string.scan_qr_login_text1)));
        builder.append(" ");
        builder.append(getReplyName(UIUtils.getSubPhone(UserConfig.getPhone())));
        builder.append(" ");
        builder.append(getComment(mContext.getString(R.string.scan_qr_login_text2)));
        tv_user_name.setText(builder);
    }

    @Subscribe
    public void notifyLoginScanQREvent(LoginScanQREvent event) {
        // Code 200 is success, and its toast follows the same serialNumType split as the button
        // label; 30001 shows the code_invalid message; any other code shows the message from the
        // event. The screen finishes after every outcome.
        if (event.getCode() == 200) {
            if (serialNumType.equals("2") || serialNumType.equals("4")) {
                UIUtils.showToastCenter(mContext, getString(R.string.successful_code_scanning));
            } else {
                UIUtils.showToastCenter(mContext, getString(R.string.operate_successfully));
            }
        } else if (event.getCode() == 30001) {
            UIUtils.showToastCenter(mContext, getString(R.string.code_invalid));
        } else {
            UIUtils.showToastCenter(mContext, event.getMessage());
        }
        finish();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_login:
                // Only this branch contacts the server; the screen stays open until the reply
                // event arrives.
                LoginRequest.getLoginScanQR(resultStrQR);
                break;
            case R.id.tv_cancel:
                finish();
                break;
            default:
                break;
        }
    }
}
