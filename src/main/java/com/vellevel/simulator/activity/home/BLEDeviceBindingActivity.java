/*
 * Binds a device to the signed-in account after an SMS or email code check. Tapping send starts a
 * 60-second countdown on myHandler and requests a code. Tapping bind shows a loading state and
 * asks the server to verify the typed code. The three @Subscribe handlers then carry the flow: a
 * passed check starts the binding request, and the binding result ends the loading state and
 * either closes the screen or shows the error. The device comes from the "equipmentVo" extra, and
 * the account comes from UserConfig.getPhone().
 */
package com.vellevel.simulator.activity.home;

import org.greenrobot.eventbus.EventBus;

import android.content.Context;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vellevel.simulator.R;
import com.vellevel.simulator.base.BaseWhiteActivity;
import com.vellevel.simulator.config.UserConfig;
import com.vellevel.simulator.event.bledevice.BLEDeviceBindingPhoneEvent;
import com.vellevel.simulator.event.userinfo.SendSmsToBLEBindingPhoneEvent;
import com.vellevel.simulator.event.userinfo.VerifiesCodeEvent;
import com.vellevel.simulator.model.devicevo.CustomEquipmentVo;
import com.vellevel.simulator.network.bledevice.DeviceInfoRequestV2;
import com.vellevel.simulator.network.userinfo.LoginRequest;
import com.vellevel.simulator.utils.Constants;
import com.vellevel.simulator.utils.UIUtils;
import com.vellevel.simulator.utils.WifiUtil;
import com.vellevel.simulator.utils.img.GlideLoadUtils;

import org.greenrobot.eventbus.Subscribe;

public class BLEDeviceBindingActivity extends BaseWhiteActivity implements View.OnClickListener {
    private Context mContext;

    private LinearLayout ll_back;
    private TextView tv_title, tv_device_name, tv_user_account;
    private TextView tv_device_id, tv_device_state, tv_send_code, tv_error_code;
    private TextView tv_binding;
    private EditText edt_verif_code;
    private ImageView iv_device_img;

    /**
     * Drives the resend countdown by posting message 1001 back to itself once a second.
     */
    private BaseWhiteActivity.MyHandler myHandler;

    /**
     * Supplies the name, image and serial number for display, and the eqId used in the binding
     * request.
     */
    private CustomEquipmentVo equipmentVo;
    private String userAccount;
    /**
     * Passed as the template argument to both the send-code and the verify-code request, so the
     * two calls always match.
     */
    private int templateType = 3;

    /**
     * Seconds left on the resend countdown. A value of 60 means no countdown is running.
     */
    private int sendTime = 60;

    @Override
    public int getLayoutId() {
        return R.layout.activity_ble_device_binding;
    }

    @Override
    public void initData() {
        equipmentVo = (CustomEquipmentVo) getIntent().getSerializableExtra("equipmentVo");
        String serialNum = equipmentVo.getSerialNum();
        // Only the last four characters are shown. For example, "ABC12345" gives "NO: 2345". A
        // serial of four characters or fewer leaves tv_device_id untouched.
        if (!TextUtils.isEmpty(serialNum) && serialNum.length() > 4) {
            String substring = serialNum.substring(serialNum.length() - 4, serialNum.length());
            tv_device_id.setText("NO: " + substring);
        }
        tv_device_name.setText(equipmentVo.getName());
        //  图标
        if (!TextUtils.isEmpty(equipmentVo.getEquipImg())) {
            GlideLoadUtils.getInstance().glideLoad(mContext, equipmentVo.getEquipImg(), iv_device_img);
        }

        // Used both as the displayed account and as the target of the send and verify requests.
        userAccount = UserConfig.getPhone();
        tv_user_account.setText(userAccount);
        tv_title.setText(R.string.bonded_device);
        tv_device_state.setText(UIUtils.getString(R.string.binding_info_title7));
    }

    @Override
    public void initView() {

        mContext = this;
        ll_back = (LinearLayout) findViewById(R.id.ll_back);
        tv_title = (TextView) findViewById(R.id.tv_title);
        iv_device_img = (ImageView) findViewById(R.id.iv_device_img);
        tv_device_name = (TextView) findViewById(R.id.tv_device_name);
        tv_device_id = (TextView) findViewById(R.id.tv_device_id);
        tv_device_state = (TextView) findViewById(R.id.tv_device_state);
        tv_user_account = (TextView) findViewById(R.id.tv_user_account);
        edt_verif_code = (EditText) findViewById(R.id.edt_verif_code);
        tv_send_code = (TextView) findViewById(R.id.tv_send_code);
        tv_error_code = (TextView) findViewById(R.id.tv_error_code);
        tv_binding = (TextView) findViewById(R.id.tv_binding);

        ll_back.setOnClickListener(this);
        tv_send_code.setOnClickListener(this);
        tv_binding.setOnClickListener(this);

        initHandler();
        // The bind button starts out enabled. It only switches off once the text watcher sees an
        // entry whose length is not 6.
        setTvLoginState(true);
        edt_verif_code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Exactly six characters enable binding; any other length, including an empty
                // field, disables it.
                if (s.toString().length() == 6) {
                    setTvLoginState(true);
                } else {
                    setTvLoginState(false);
                }
            }
        });
    }

    /**
     * Swaps the bind button between the enabled green style and the disabled grey style, together
     * with its enabled flag.
     */
    private void setTvLoginState(boolean isNext) {
        if (isNext) {
            tv_binding.setBackground(getResources().getDrawable(R.drawable.but_91cb00_6_bg));
            tv_binding.setEnabled(true);
            tv_binding.setTextColor(mContext.getResources().getColor(R.color.color_0c3300, null));
        } else {
            tv_binding.setEnabled(false);
            tv_binding.setBackground(getResources().getDrawable(R.drawable.but_545557_6_bg));
            tv_binding.setTextColor(mContext.getResources().getColor(R.color.color_adadad, null));
        }
    }

    /**
     * Must run before a send-code tap, because onClick posts to myHandler.
     */
    private void initHandler() {
        myHandler = new MyHandler(this) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    // countdown tick for the resend-code button
                    case 1001:
                        if (sendTime > 0) {
                            // On the first tick after a tap (sendTime 60) the text turns grey,
                            // then the counter drops to 59 and the text shows " 59 ".
                            if (sendTime == 60) {
                                tv_send_code.setTextColor(mContext.getResources().getColor(R.color.color_77797e));
                            }
                            sendTime--;
                            tv_send_code.setText(mContext.getResources().getString(R.string.resend_code, " " + sendTime + " "));
                            // Re-posts itself each second. Counting from 59 down to 0 takes 59
                            // more ticks, and the tick after 0 lands in the else branch, about 61
                            // seconds after the tap.
                            myHandler.sendEmptyMessageDelayed(1001, 1000);
                        } else {
                            // Resets the counter so the next tap starts again at 60, and restores
                            // the send button's enabled state, colour and text.
                            sendTime = 60;
                            tv_send_code.setEnabled(true);
                            tv_send_code.setFocusable(true);
                            tv_send_code.setTextColor(mContext.getResources().getColor(R.color.color_076bae));
                            tv_send_code.setText(mContext.getResources().getString(R.string.send_verif_code));
                        }
                        break;
                }
            }
        };
    }

    @Subscribe
    public void notifyBLEDeviceBindingPhoneEvent(BLEDeviceBindingPhoneEvent event) {
        // Ends the loading state that was shown when bind was tapped, and that stayed up through
        // the verify step.
        dismissLoading();
        // On code 200 this shows a toast, sends message 100001 on EventBus and closes the
        // screen. Any other code shows the server message, and the 500 branch and the default
        // branch do the same thing.
        if (event.getCode() == 200) {
            UIUtils.showToastSafe(UIUtils.getString(R.string.ble_device_binding_succeed));
            Message message = new Message();
            // Listeners on EventBus receive 100001 after a successful bind.
            message.what = 100001;
            EventBus.getDefault().post(message);
            finish();
        } else if (event.getCode() == Constants.errorFlag) {
            UIUtils.showToastCenter(mContext, event.getMessage());

        } else {
            UIUtils.showToastCenter(mContext, event.getMessage());
        }
    }

    @Subscribe
    public void notifyVerifiesCodeEvent(VerifiesCodeEvent event) {
        // Only a checked code binds, with the token, the eqId and the constant 1.
        if (event.getCode() == 200) {
            // The loading state stays visible here; it is cleared when the binding result arrives
            // in notifyBLEDeviceBindingPhoneEvent.
            DeviceInfoRequestV2.getBindingOldDevice(UserConfig.getToken(), equipmentVo.getEqId(), 1);
        } else {
            dismissLoading();
            UIUtils.showToastCenter(mContext, event.getMessage());
        }
    }

    @Subscribe
    public void notifySendSmsToBLEBindingPhoneEvent(SendSmsToBLEBindingPhoneEvent event) {
        // Only shows a toast. The countdown already started in onClick keeps running whatever the
        // result.
        if (event.getCode() == 200) {
            UIUtils.showToastSafe(UIUtils.getString(R.string.verification_code_succeed));
        } else if (event.getCode() == Constants.errorFlag) {
            UIUtils.showToastCenter(mContext, event.getMessage());
        } else {
            UIUtils.showToastCenter(mContext, UIUtils.getString(R.string.verification_code_failure));
        }
    }

    @Override
    public void onClick(View v) {
        // Every click, back included, is ignored unless UIUtils.isFastClick() returns true.
        if (!UIUtils.isFastClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_binding:
                showLoading();
                // The typed code is checked first; notifyVerifiesCodeEvent binds once it passes.
                LoginRequest.getVerifiesCode(edt_verif_code.getText().toString(), userAccount, templateType, userAccount.contains("@") ? 2 : 1);
                break;
            case R.id.tv_send_code:
                // With no network, the method returns before the button is disabled, so no
                // countdown starts.
                if (!WifiUtil.isNetworkAvailable()) {
                    UIUtils.showToastCenter(mContext, getResources().getString(R.string.network_error));
                    return;
                }
                // The button stays disabled until the handler's else branch re-enables it.
                tv_send_code.setEnabled(false);
                tv_send_code.setFocusable(false);
                // The first tick is delayed by one second, so the text keeps its old value for
                // that first second.
                myHandler.sendEmptyMessageDelayed(1001, 1000);
                // For example, an account containing "@" sends type 2, and a phone number sends
                // type 1.
                int accountType = 1;
                if (userAccount.contains("@")) {
                    accountType = 2;
                }
                LoginRequest.getSendCode(userAccount, accountType, templateType);
                break;
        }
    }
}
