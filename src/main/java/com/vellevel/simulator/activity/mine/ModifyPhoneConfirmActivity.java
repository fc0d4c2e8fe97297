/*
 * Lets the user replace the account's contact with a new one and confirm it with a verification
 * code. When UserConfig's language flag is "zh" it uses a phone number with an area code; for any
 * other flag it uses an email address. The old phone and old code arrive as Intent extras. onClick
 * validates input, starts a 60-second resend countdown and calls LoginRequest. Results come back
 * through the two @Subscribe methods. The country-code picker is launched for a result that
 * onActivityResult copies into the area-code field.
 */
package com.vellevel.simulator.activity.mine;

import org.greenrobot.eventbus.EventBus;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.vellevel.simulator.R;
import com.vellevel.simulator.activity.login.CountryCodeActivity;
import com.vellevel.simulator.base.BaseActivity;
import com.vellevel.simulator.config.UserConfig;
import com.vellevel.simulator.event.userinfo.SendSmsToModifyPhoneEvent;
import com.vellevel.simulator.event.userinfo.UpdatePhoneEvent;
import com.vellevel.simulator.network.LoginRequest;
import com.vellevel.simulator.utils.UIUtils;
import com.vellevel.simulator.utils.WifiUtil;

import org.greenrobot.eventbus.Subscribe;

/**
 * @aboutContent: 修改手机号步骤二
 */
public class ModifyPhoneConfirmActivity extends BaseActivity {
    /**
     * Links the CountryCodeActivity launch in onClick to the matching check in onActivityResult.
     */
    private static final int REQUEST_COUNTRY_CODE = 1001;
    @BindView(R.id.modify_phone_confirm_back)
    ImageView mConfirmBack;
    @BindView(R.id.input_area_code_ed)
    TextView areaCodeEd;//区号
    @BindView(R.id.modify_phone_confirm_ed)
    EditText mConfirmPhoneEd;
    @BindView(R.id.modify_phone_confirm_get_vc)
    TextView mConfirmGetVc;
    @BindView(R.id.modify_phone_confirm_ed_vc)
    EditText mConfirmVcEd;
    @BindView(R.id.modify_phone_confirm_next)
    TextView mConfirmTvNext;
    @BindView(R.id.modify_phone_confirm_tips_vc)
    TextView modify_phone_confirm_tips_vc;
    @BindView(R.id.ll_phone_view)
    LinearLayout ll_phone_view;
    @BindView(R.id.ll_mailbox_view)
    LinearLayout ll_mailbox_view;
    @BindView(R.id.modify_mailbox_confirm_ed)
    EditText modify_mailbox_confirm_ed;
    private Context mContext;
    /**
     * Read from the Intent extras in initView and passed unchanged to getUpdatePhone; it is null
     * when the extra is absent.
     */
    private String oldPhone;
    private String oldSms;

    @Override
    public int getLayoutId() {
        return R.layout.activity_modify_phone_confirm;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        mContext = this;

        oldSms = getIntent().getStringExtra("oldSms");
        oldPhone = getIntent().getStringExtra("oldPhone");

        // Only the exact flag "zh" selects the phone layout and its tip; every other value shows
        // the email layout. onClick and notifyUpdatePhoneEvent repeat this test, so all three must
        // stay in step.
        if (!UserConfig.getLanguageFlag().equals("zh")) {
            ll_mailbox_view.setVisibility(View.VISIBLE);
            ll_phone_view.setVisibility(View.GONE);
            modify_phone_confirm_tips_vc.setVisibility(View.GONE);
        } else {
            ll_phone_view.setVisibility(View.VISIBLE);
            ll_mailbox_view.setVisibility(View.GONE);
            modify_phone_confirm_tips_vc.setVisibility(View.VISIBLE);
        }

    }

    /**
     * 发送验证码回调
     *
     * @param event
     */
    @Subscribe
    public void notifySendSmsToModifyPhoneEvent(SendSmsToModifyPhoneEvent event) {
        // Code 200 shows the success text, 500 shows the server's message, and any other code
        // shows the generic failure text.
        if (event.getCode() == 200) {
            UIUtils.showToastSafe(UIUtils.getString(R.string.verification_code_succeed));
        } else if (event.getCode() == 500) {
            UIUtils.showToastCenter(mContext, event.getMessage());
        } else {
            UIUtils.showToastCenter(mContext, UIUtils.getString(R.string.verification_code_failure));
        }
    }

    /**
     * 修改手机号编辑
     *
     * @param event
     */
    @Subscribe
    public void notifyUpdatePhoneEvent(UpdatePhoneEvent event) {
        // On success it posts two android.os.Message objects on the default EventBus for
        // subscribers elsewhere, shows a toast and closes this screen.
        if (event.getCode() == 200) {
            Message message = new Message();
            message.what = 100512;
            EventBus.getDefault().post(message);

            Message message2 = new Message();

            // The new identifier is rebuilt from the fields as they are when the response arrives,
            // not from what was sent. For example, area "86" and number "12345678901" give
            // "8612345678901", with no separator.
            String newPhone = "";

            if (!UserConfig.getLanguageFlag().equals("zh")) {
                newPhone = modify_mailbox_confirm_ed.getText().toString().trim();
            } else {
                newPhone = areaCodeEd.getText().toString().trim() + mConfirmPhoneEd.getText().toString().trim();
            }

            Bundle bundle = new Bundle();
            // Subscribers read the new value from the Bundle key "newPhone" on the message whose
            // what is 100513.
            bundle.putString("newPhone", newPhone);
            message2.setData(bundle);
            message2.what = 100513;

            EventBus.getDefault().post(message2);
            UIUtils.showToastSafe(UIUtils.getString(R.string.pay_reset_pwd_4));
            finish();
        } else if (event.getCode() == 500) {
            UIUtils.showToastCenter(mContext, event.getMessage());
        } else {
            // Codes other than 200 and 500 also show the server's message, and the screen stays
            // open.
            UIUtils.getToastCenter(mContext, event.getMessage());
        }
    }

    /**
     * Created during field initialisation, so it uses the looper of the thread that builds the
     * activity, which is the main thread. That lets the runnable update views directly.
     */
    private Handler mTimeHandler = new Handler();
    /**
     * Remaining countdown in milliseconds. It is reset to 60000 when the countdown ends, so the
     * next send starts fresh.
     */
    private int mTime = 60 * 1000;
    /**
     * The first run comes 1 ms after a send. It drops 60000 to 59000 and shows "(59s)". Each later
     * run, 1000 ms apart, subtracts another second. The 60th run reaches 0 and restores the
     * button.
     */
    private Runnable mTimeRunnable = new Runnable() {

        @Override
        public void run() {
            mTime = mTime - 1000;
            mConfirmGetVc.setText(getResources().getString(R.string.sent_sms) + " (" + mTime / 1000 + "s)");
            // The test is exact equality, which works because mTime only ever moves in steps of
            // 1000 from 60000.
            if (mTime == 0) {
                mConfirmGetVc.setEnabled(true);
                mTime = 60 * 1000;
                mTimeHandler.removeCallbacks(mTimeRunnable);
                mConfirmGetVc.setText(getResources().getString(R.string.login_vc_re));
            } else {
                // The runnable reschedules itself to produce the next tick.
                mTimeHandler.postDelayed(mTimeRunnable, 1000);
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 10012 with this request code is accepted; all other results leave the
        // area code unchanged.
        if (resultCode == 10012 && requestCode == REQUEST_COUNTRY_CODE) {
            String countryCode = data.getStringExtra("countryCode");
            areaCodeEd.setText(countryCode);
        }
    }

    /**
     * Handles four views in one method. The case chosen depends on the id of the tapped view.
     */
    @OnClick({R.id.modify_phone_confirm_back,
            R.id.modify_phone_confirm_get_vc,
            R.id.modify_phone_confirm_next,
            R.id.input_area_code_ed})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.modify_phone_confirm_back:
                finish();
                break;
            case R.id.modify_phone_confirm_get_vc:
                // 发送短信
                if (!WifiUtil.isNetworkAvailable()) {
                    UIUtils.showToastCenter(mContext, getResources().getString(R.string.network_error));
                    return;
                }
                String phone = "";
                // type is 4 for email, 1 for area code "86", and 2 for any other area code.
                int type = 1;

                if (!UserConfig.getLanguageFlag().equals("zh")) {
                    phone = modify_mailbox_confirm_ed.getText().toString().trim();
                    if (TextUtils.isEmpty(phone)) {
                        UIUtils.showToastSafe(UIUtils.getString(R.string.login_email_hint));
                        return;
                    }
                    type = 4;

                    // The button is disabled and the countdown started before the request goes
                    // out. A failure callback does not stop the countdown, so resending waits
                    // until it ends.
                    mConfirmGetVc.setEnabled(false);
                    mTimeHandler.postDelayed(mTimeRunnable, 1);// 开启定时器
                    LoginRequest.getSendSmsToEmail(phone, type);// 发送邮箱验证码
                } else {
                    phone = mConfirmPhoneEd.getText().toString().trim();
                    if (TextUtils.isEmpty(phone)) {
                        UIUtils.showToastSafe(UIUtils.getString(R.string.input_phone_be_empty));
                        return;
                    }

                    String areaCode = areaCodeEd.getText().toString().trim();
                    // Only area code "86" requires exactly 11 characters. Other area codes just
                    // need a non-empty number.
                    if (areaCode.equals("86")) {
                        if (phone.length() != 11) {
                            UIUtils.showToastSafe(UIUtils.getString(R.string.input_phone_format_wrong));
                            return;
                        }
                        type = 1;
                    } else {
                        type = 2;
                    }

                    mConfirmGetVc.setEnabled(false);
                    mTimeHandler.postDelayed(mTimeRunnable, 1);// 开启定时器
                    // The area code and number are joined without a separator, the same way the
                    // next step builds phone2.
                    LoginRequest.getSendSmsToMobile(areaCode + phone, type, 4);// 发送短信验证码
                }

                break;
            // Rebuilds the identifier with the same rules as the send step, requires a non-empty
            // code and submits. The result comes back as UpdatePhoneEvent.
            case R.id.modify_phone_confirm_next:
                String phone2 = "";
                if (!UserConfig.getLanguageFlag().equals("zh")) {
                    phone2 = modify_mailbox_confirm_ed.getText().toString().trim();
                    if (TextUtils.isEmpty(phone2)) {
                        UIUtils.showToastSafe(UIUtils.getString(R.string.login_email_hint));
                        return;
                    }
                } else {
                    String areaCode = areaCodeEd.getText().toString().trim();
                    // The switch body is one scope, so this assigns the phone variable declared in
                    // the get_vc case. It gets a fresh value here before use.
                    phone = mConfirmPhoneEd.getText().toString().trim();
                    if (TextUtils.isEmpty(phone)) {
                        UIUtils.showToastSafe(UIUtils.getString(R.string.input_phone_be_empty));
                        return;
                    }

                    if (areaCode.equals("86")) {
                        // 中国
                        if (phone.length() != 11) {
                            UIUtils.showToastSafe(UIUtils.getString(R.string.input_phone_format_wrong));
                            return;
                        }
                    }
                    phone2 = areaCode + phone;

                }

                String vc = mConfirmVcEd.getText().toString().trim();
                if (TextUtils.isEmpty(vc)) {
                    UIUtils.showToastSafe(UIUtils.getString(R.string.login_input_vc));
                    return;
                }

                // Sends the old code, old phone, new code and new identifier, in that order.
                LoginRequest.getUpdatePhone(oldSms, oldPhone, vc, phone2);
                break;
            case R.id.input_area_code_ed:
                // 选择国家
                startActivityForResult(new Intent(mContext, CountryCodeActivity.class), REQUEST_COUNTRY_CODE);
                break;
        }

    }
}
