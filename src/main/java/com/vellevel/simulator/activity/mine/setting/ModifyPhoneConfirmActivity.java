/*
 * Binds a new phone number, or a new email address when the language flag is not "zh", after the
 * user gets and enters a verification code. initView looks up the views and registers this class
 * as their click listener, and initData reads the "oldSms" and "oldPhone" extras and shows either
 * the phone inputs or the email input; initData touches views that initView assigns, so initView
 * must run first. The get-code click checks the input, disables the button, starts a one-second
 * Handler countdown and asks LoginRequest to send a code. The next click checks the input again
 * and sends the update with the old values, the code and the new account. Results come back as
 * EventBus events to the two @Subscribe methods; on success two Message objects are posted and the
 * screen finishes.
 */
package com.vellevel.simulator.activity.mine.setting;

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

import com.vellevel.simulator.R;
import com.vellevel.simulator.activity.login.CountryCodeActivity;
import com.vellevel.simulator.base.BaseActivity;
import com.vellevel.simulator.config.UserConfig;
import com.vellevel.simulator.event.userinfo.SendSmsToModifyPhoneEvent;
import com.vellevel.simulator.event.userinfo.UpdatePhoneEvent;
import com.vellevel.simulator.network.userinfo.LoginRequest;
import com.vellevel.simulator.utils.Constants;
import com.vellevel.simulator.utils.UIUtils;
import com.vellevel.simulator.utils.WifiUtil;

import org.greenrobot.eventbus.EventBus;

import org.greenrobot.eventbus.Subscribe;

public class ModifyPhoneConfirmActivity extends BaseActivity implements View.OnClickListener {

    ImageView mConfirmBack;
    EditText mConfirmPhoneEd;
    TextView mConfirmGetVc;
    EditText mConfirmVcEd;
    TextView mConfirmTvNext;
    TextView areaCodeEd;
    TextView modify_phone_confirm_tips_vc;

    LinearLayout ll_phone_view;
    LinearLayout ll_mailbox_view;
    EditText modify_mailbox_confirm_ed;
    private Context mContext;
    /**
     * Request code for the country picker; onActivityResult reads the result only when this code
     * and result code 10012 both match.
     */
    private static final int REQUEST_COUNTRY_CODE = 1001;
    /**
     * Values from the previous screen, passed to getUpdatePhone exactly as received.
     */
    private String oldSms, oldPhone;

    /**
     * Created on the thread that builds the activity, so the countdown runnable runs on that
     * thread's looper and may touch views.
     */
    private Handler mTimeHandler = new Handler();
    /**
     * Milliseconds left in the resend countdown; the runnable resets it to 60000 when it reaches
     * zero.
     */
    private int mTime = 60000;
    private Runnable mTimeRunnable = new Runnable() {
        @Override
        public void run() {
            // The first run is posted with a 1 ms delay, so the first label shows 59s. Because
            // 60000 is a multiple of 1000, the value reaches exactly 0 after 60 ticks, and the
            // equality test below ends the countdown.
            mTime -= 1000;
            mConfirmGetVc.setText(getResources().getString(R.string.sent_sms) + " (" + mTime / 1000 + "s)");
            if (mTime == 0) {
                mConfirmGetVc.setEnabled(true);
                mTime = 60000;
                mTimeHandler.removeCallbacks(mTimeRunnable);
                // Replaces the "0s" text set just above, so the user sees the retry label instead.
                mConfirmGetVc.setText(getResources().getString(R.string.login_vc_re));
            } else {
                mTimeHandler.postDelayed(mTimeRunnable, 1000);
            }
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_modify_phone_confirm;
    }

    @Override
    public void initData() {
        oldSms = getIntent().getStringExtra("oldSms");
        oldPhone = getIntent().getStringExtra("oldPhone");
        // Any flag other than "zh" switches to email mode: the mailbox row is shown, and the phone
        // row and its tip are hidden.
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

    @Override
    public void initView() {
        mContext = this;
        mConfirmBack = (ImageView) this.findViewById(R.id.modify_phone_confirm_back);
        areaCodeEd = (TextView) this.findViewById(R.id.input_area_code_ed);
        mConfirmPhoneEd = (EditText) this.findViewById(R.id.modify_phone_confirm_ed);
        mConfirmGetVc = (TextView) this.findViewById(R.id.modify_phone_confirm_get_vc);
        mConfirmVcEd = (EditText) this.findViewById(R.id.modify_phone_confirm_ed_vc);
        mConfirmTvNext = (TextView) this.findViewById(R.id.modify_phone_confirm_next);

        modify_phone_confirm_tips_vc = (TextView) this.findViewById(R.id.modify_phone_confirm_tips_vc);
        ll_phone_view = (LinearLayout) this.findViewById(R.id.ll_phone_view);
        ll_mailbox_view = (LinearLayout) this.findViewById(R.id.ll_mailbox_view);
        modify_mailbox_confirm_ed = (EditText) this.findViewById(R.id.modify_mailbox_confirm_ed);
        mConfirmBack.setOnClickListener(this);
        areaCodeEd.setOnClickListener(this);
        mConfirmGetVc.setOnClickListener(this);
        mConfirmTvNext.setOnClickListener(this);
    }


    /**
     * 手机绑定的验证码
     *
     * @param event
     */
    @Subscribe
    public void notifySendSmsToModifyPhoneEvent(SendSmsToModifyPhoneEvent event) {
        // 200 means the code was sent. Constants.errorFlag shows the server's own message; any
        // other code shows a generic failure text.
        if (event.getCode() == 200) {
            UIUtils.showToastSafe(UIUtils.getString(R.string.verification_code_succeed));
        } else if (event.getCode() == Constants.errorFlag) {
            UIUtils.showToastCenter(mContext, event.getMessage());
        } else {
            UIUtils.showToastCenter(mContext, UIUtils.getString(R.string.verification_code_failure));
        }
    }

    /**
     * 修改绑定手机号的事件
     *
     * @param event
     */
    @Subscribe
    public void notifyUpdatePhoneEvent(UpdatePhoneEvent event) {
        if (event.getCode() == 200) {
            // Posted on the default EventBus so that other subscribers see the change. The second
            // message carries the new account under "newPhone".
            Message message = new Message();
            message.what = 100512;
            EventBus.getDefault().post(message);
            Message message1 = new Message();
            String newPhone ="";
            if (!UserConfig.getLanguageFlag().equals("zh")) {
                newPhone = modify_mailbox_confirm_ed.getText().toString().trim();

            }else {
                // The area code and number are joined with no separator, e.g. "86" and
                // "13800000000" give "8613800000000", the same form sent as the account by the
                // next click.
                newPhone = areaCodeEd.getText().toString().trim()+mConfirmPhoneEd.getText().toString().trim();
            }
            Bundle bundle = new Bundle();
            bundle.putString("newPhone", newPhone);
            message1.setData(bundle);
            message1.what = 100513;
            EventBus.getDefault().post(message1);
            UIUtils.showToastSafe(UIUtils.getString(R.string.pay_reset_pwd_4));
            finish();
        } else if (event.getCode() == Constants.errorFlag) {
            UIUtils.showToastCenter(mContext, event.getMessage());
        } else {
            UIUtils.getToastCenter(mContext, event.getMessage());
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // data is read only when the picker returned result code 10012; any other result leaves
        // the area code unchanged.
        if (resultCode == 10012 && requestCode == REQUEST_COUNTRY_CODE) {
            String countryCode = data.getStringExtra("countryCode");
            areaCodeEd.setText(countryCode);
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.input_area_code_ed:
                startActivityForResult(new Intent(mContext, CountryCodeActivity.class), REQUEST_COUNTRY_CODE);
                break;
            case R.id.modify_phone_confirm_back:
                finish();
                break;
            case R.id.modify_phone_confirm_get_vc: {
                // Without a network the click stops here, so the countdown never starts.
                if (!WifiUtil.isNetworkAvailable()) {
                    UIUtils.showToastCenter(mContext, getResources().getString(R.string.network_error));
                    return;
                }
                if (!UserConfig.getLanguageFlag().equals("zh")) {
                    String email = modify_mailbox_confirm_ed.getText().toString().trim();
                    if (TextUtils.isEmpty(email)) {
                        UIUtils.showToastSafe(UIUtils.getString(R.string.login_email_hint));
                        return;
                    }
                    // The button stays disabled until the countdown runnable re-enables it 60
                    // seconds later.
                    mConfirmGetVc.setEnabled(false);
                    mTimeHandler.postDelayed(mTimeRunnable, 1);
                    LoginRequest.getSendSmsToEmail(email, 4);
                    return;
                }

                    String phone = mConfirmPhoneEd.getText().toString().trim();
                    if (TextUtils.isEmpty(phone)) {
                        UIUtils.showToastSafe(UIUtils.getString(R.string.input_phone_be_empty));
                        return;
                    }
                    String areaCode = areaCodeEd.getText().toString().trim();
                    // For area code "86" the type is 1 and the number must have exactly 11 digits.
                    // Any other area code gives type 2 with no length check, e.g. "1" and
                    // "5551234" send "15551234" with type 2.
                    int type=1;
                    if (!areaCode.equals("86")){
                        type=2;
                    }else {
                        if (phone.length() != 11) {
                            UIUtils.showToastSafe(UIUtils.getString(R.string.input_phone_format_wrong));
                            return;
                        }
                        type=1;
                    }
                    // As in email mode, the button is locked and the countdown starts before the
                    // request is sent, without waiting for its result.
                    mConfirmGetVc.setEnabled(false);
                    mTimeHandler.postDelayed(mTimeRunnable, 1);
                    LoginRequest.getSendSmsToMobile(areaCode+phone, type,4);

                break;
            }
            case R.id.modify_phone_confirm_next: {
                // Built in the same form as the get-code request: the trimmed email, or the area
                // code joined with the number.
                String account="" ;
                if (!UserConfig.getLanguageFlag().equals("zh")) {
                     account = modify_mailbox_confirm_ed.getText().toString().trim();
                    if (TextUtils.isEmpty(account)) {
                        UIUtils.showToastSafe(UIUtils.getString(R.string.login_email_hint));
                        return;
                    }
                }else{
                    String areaCode = areaCodeEd.getText().toString().trim();
                    String phone = mConfirmPhoneEd.getText().toString().trim();
                    if (TextUtils.isEmpty(phone)) {
                        UIUtils.showToastSafe(UIUtils.getString(R.string.input_phone_be_empty));
                        return;
                    }
                    // Same 11-digit rule as the get-code branch, applied only to area code "86".
                    if (areaCode.equals("86")&&(phone.length() != 11)) {
                            UIUtils.showToastSafe(UIUtils.getString(R.string.input_phone_format_wrong));
                            return;
                    }
                     account=areaCode+phone;
                 }
                    // The code is checked only after the account passes, so an empty account is
                    // reported first.
                    String code = mConfirmVcEd.getText().toString().trim();
                    if (TextUtils.isEmpty(code)) {
                        UIUtils.showToastSafe(UIUtils.getString(R.string.login_input_vc));
                        return;
                    }
                    // The outcome arrives as an UpdatePhoneEvent, handled by
                    // notifyUpdatePhoneEvent.
                    LoginRequest.getUpdatePhone(oldSms, oldPhone, code, account);
                    break;
            }
                 default:
                break;
        }
    }
}
