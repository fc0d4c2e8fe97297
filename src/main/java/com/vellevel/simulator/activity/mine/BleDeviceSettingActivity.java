/*
 * Shows and changes the settings of one Bluetooth device: charge mode, torque, lock, connection
 * code and wireless channel. It starts from the CustomEquipmentVo, version code and
 * BluetoothLeDevice passed in the launching Intent. Torque, lock and connection code go straight
 * to DeviceInfoRequest.getEquipSetup. Charge mode and channel first send a Bluetooth command, and
 * showDeviceNotifyData acts on the device's reply before any server request is made. Server
 * results arrive as EquipSetupEvent, and the shared settType field tells notifyEquipSetupEvent
 * which part of the screen to redraw.
 */
package com.vellevel.simulator.activity.mine;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.text.Selection;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.vellevel.simulator.R;
import com.vellevel.simulator.activity.home.BLEDeviceActivationSucceedActivity;
import com.vellevel.simulator.activity.mine.setting.SettingHelpActivity;
import com.vellevel.simulator.base.AppManager;
import com.vellevel.simulator.base.BaseActivity;
import com.vellevel.simulator.ble.BleVellevelControl;
import com.vellevel.simulator.ble.BluetoothDeviceManager;
import com.vellevel.simulator.ble.NotifyDataEvent;
import com.vellevel.simulator.event.bledevice.EquipSetupEvent;
import com.vellevel.simulator.model.devicevo.CustomEquipmentVo;
import com.vellevel.simulator.network.DeviceInfoRequest;
import com.vellevel.simulator.utils.LogUtils;
import com.vellevel.simulator.utils.PermissionUts;
import com.vellevel.simulator.utils.UIUtils;
import com.vellevel.simulator.utils.WifiUtil;
import com.vellevel.simulator.widget.dialog.BLEQrCodeSaveDialog;
import com.vellevel.simulator.widget.dialog.BleHubSettingHintDialog;
import com.vellevel.simulator.widget.uiview.DialogUtils;
import com.vise.baseble.model.BluetoothLeDevice;
import com.vise.baseble.utils.HexUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 设备设置页
 */

public class BleDeviceSettingActivity extends BaseActivity {

    /**
     * Selection marks for the two torque options; initTorque gives the choice icon to exactly one
     * of them and the unchoice icon to the other.
     */
    @BindView(R.id.iv_big)
    ImageView iv_big;
    @BindView(R.id.iv_small)
    ImageView iv_small;
    /**
     * Tapping either row sends a charge-mode Bluetooth command; the icons below are redrawn by
     * initChargeMode after the device replies.
     */
    @BindView(R.id.ll_charge_mode_open)
    LinearLayout ll_charge_mode_open;
    @BindView(R.id.ll_charge_mode_close)
    LinearLayout ll_charge_mode_close;
    @BindView(R.id.iv_charge_mode_open)
    ImageView iv_charge_mode_open;
    @BindView(R.id.iv_charge_mode_close)
    ImageView iv_charge_mode_close;
    /**
     * This switch image is itself the click target that flips the lock setting.
     */
    @BindView(R.id.iv_lock_state)
    ImageView iv_lock_state;
    @BindView(R.id.tv_lock_state)
    TextView tv_lock_state;
    /**
     * This switch image is the click target that turns the connection code on or off.
     */
    @BindView(R.id.iv_conntct_code)
    ImageView iv_conntct_code;
    @BindView(R.id.tv_version_code)
    TextView tv_version_code;
    @BindView(R.id.item_equipment_id)
    TextView item_equipment_id;
    @BindView(R.id.item_eactivate_info)
    TextView item_eactivate_info;
    @BindView(R.id.iv_dropdown)
    ImageView iv_dropdown;
    @BindView(R.id.iv_qrcode)
    ImageView iv_qrcode;
    /**
     * Holds the code sent with the connection-code switch; turning the switch on needs at least 4
     * characters after trimming.
     */
    @BindView(R.id.et_conntct_code)
    EditText et_conntct_code;
    /**
     * The first tap puts the channel area into edit mode and relabels this view; each later tap
     * submits the channel number.
     */
    @BindView(R.id.tv_editing_channel)
    TextView tv_editing_channel;
    @BindView(R.id.et_channel_number)
    EditText et_channel_number;
    /**
     * Tapping tv_check_all hides itself and tv_add_all and shows tv_add_alls; both texts carry the
     * same channel list.
     */
    @BindView(R.id.tv_check_all)
    TextView tv_check_all;
    @BindView(R.id.tv_add_all)
    TextView tv_add_all;
    @BindView(R.id.tv_add_alls)
    TextView tv_add_alls;
    @BindView(R.id.tv_user_type)
    TextView tv_user_type;
    /**
     * Made visible only when the equipment has a non-empty channelAll string.
     */
    @BindView(R.id.ll_channelall)
    LinearLayout ll_channelall;
    /**
     * Hidden when userType is "1".
     */
    @BindView(R.id.ll_charge_mode)
    LinearLayout ll_charge_mode;
    @BindView(R.id.ll_small)
    LinearLayout ll_small;
    @BindView(R.id.ll_big)
    LinearLayout ll_big;

    @BindView(R.id.rl_version)
    RelativeLayout rl_version;
    @BindView(R.id.rl_firmware_upgrade)
    RelativeLayout rl_firmware_upgrade;
    @BindView(R.id.rl_sett_help)
    RelativeLayout rl_sett_help;

    /**
     * Read from the Intent in initData and dereferenced without null checks in most methods, so
     * the launching Intent must supply it.
     */
    private CustomEquipmentVo equipmentVo;
    private String userType;
    private Context mContext;
    private Dialog loadingDialog;
    /**
     * Target of every Bluetooth command sent here; it is disconnected in onDestroy.
     */
    public BluetoothLeDevice bleDevice;
    /**
     * Request code passed to the storage permission check before the QR code dialog opens.
     */
    private static final int WRITE_CODE = 103;
    /**
     * True when the charge mode is "1"; it is set from the equipment on load and from the device's
     * 0xC4 reply.
     */
    private boolean isChargeMode = false;
    private boolean isTorqueFlag = false; //false: 小力矩  true: 大力矩
    private boolean isLockState = false; //是否锁车  false:否  true:是
    /**
     * True on load only when codeStatus is "1"; a tap flips it, and it is set back to false when
     * the entered code fails the checks.
     */
    private boolean isConntctCodeFlag = false; //标记是否有连接码
    /**
     * Read by notifyEquipSetupEvent to choose what to redraw on success; values 1 and 5 only show
     * the success toast.
     */
    private int settType = 1; //1:充电模式 2:力矩 3:锁车 4:连接码 5:多通道
    /**
     * Carries the delayed message 10026 that warns when a channel setup gets no 0xB2 reply in
     * time.
     */
    private MyHandler mHandler;
    /**
     * False until the first tap on tv_editing_channel; nothing here sets it back.
     */
    private boolean isHubHintFlag = false;
    /**
     * Captured on submit and reused by the later 0xB1 and 0xB2 replies, so those replies rely on a
     * submit having happened first.
     */
    private String channelNumber;
    private int versionCode;

    @Override
    public int getLayoutId() {
        return R.layout.activity_ble_device_setting;
    }

    /**
     * Copies the Intent extras into the flags and redraws each section; the init methods use
     * mContext, so initView must have set it first.
     */
    @Override
    public void initData() {
        equipmentVo = (CustomEquipmentVo) getIntent().getSerializableExtra("equipmentVo");
        versionCode = getIntent().getIntExtra("versionCode", 0);
        bleDevice = getIntent().getParcelableExtra("BLEDevice");

        // Shows the integer with ".0" appended, e.g. 3 becomes "3.0" and a missing extra gives
        // "0.0".
        tv_version_code.setText(versionCode + ".0");

        userType = getIntent().getStringExtra("userType");
        if (userType.equals("1")) {
            ll_charge_mode.setVisibility(View.GONE);
        }
        item_equipment_id.setText("NO:" + equipmentVo.getNumber());

        // Only the exact string "1" enables charge mode; null, empty or any other value leaves it
        // off.
        if (!TextUtils.isEmpty(equipmentVo.getChargMode()) && equipmentVo.getChargMode().equals("1")) {
            isChargeMode = true;
        }
        initChargeMode();

        // Torque type "2" marks big torque, matching the "2" the big-torque tap sends.
        if (!TextUtils.isEmpty(equipmentVo.getTorqueType()) && equipmentVo.getTorqueType().equals("2")) {
            isTorqueFlag = true;
        }
        initTorque();

        if (!TextUtils.isEmpty(equipmentVo.getLockStatus()) && equipmentVo.getLockStatus().equals("1")) {
            isLockState = true;
        }
        initLockState();

        if (!TextUtils.isEmpty(equipmentVo.getCodeStatus()) && equipmentVo.getCodeStatus().equals("1")) {
            isConntctCodeFlag = true;
            et_conntct_code.setText(equipmentVo.getConCode());
            // Puts the cursor at the end of the loaded code so typing appends to it.
            Selection.setSelection(et_conntct_code.getText(), et_conntct_code.getText().toString().length());
        }

        // A channel of 0 or less leaves the field empty.
        if (equipmentVo.getChannel() > 0) {
            et_channel_number.setText("" + equipmentVo.getChannel());
        }
        initConntctCodeFlag();
        initHandler();
    }

    /**
     * 充电模式
     */
    private void initChargeMode() {
        // Marks the open row as chosen when charge mode is on and the close row otherwise, so
        // exactly one row shows the choice icon.
        if (isChargeMode) {
            iv_charge_mode_open.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_popup_choice));
            iv_charge_mode_close.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_popup_unchoice));
        } else {
            iv_charge_mode_close.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_popup_choice));
            iv_charge_mode_open.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_popup_unchoice));
        }
    }

    /**
     * 力矩类型
     */
    private void initTorque() {
        // True selects the big-torque row, false the small one.
        if (isTorqueFlag) {
            iv_big.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_popup_choice));
            iv_small.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_popup_unchoice));
        } else {
            iv_small.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_popup_choice));
            iv_big.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_popup_unchoice));
        }
    }

    /**
     * 锁车状态
     */
    private void initLockState() {
        // Sets the lock label and switch image together so they always agree with isLockState.
        if (isLockState) {
            tv_lock_state.setText(mContext.getResources().getString(R.string.lock_state));
            iv_lock_state.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.bg_switch_on));
        } else {
            tv_lock_state.setText(mContext.getResources().getString(R.string.unlock_state));
            iv_lock_state.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.bg_switch_off));
        }
    }

    /**
     * 连接码
     */
    private void initConntctCodeFlag() {
        // Switch image only; the code text itself is left untouched.
        if (isConntctCodeFlag) {
            iv_conntct_code.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.bg_switch_on));
        } else {
            iv_conntct_code.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.bg_switch_off));
        }
    }

    private void initHandler() {
        // Message 10026 is posted 5000 ms after the channel set command. It is removed by a 0xB2
        // reply, a new submit or onDestroy, so the toast shows only when none of these comes
        // first.
        mHandler = new MyHandler(this) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 10026:
                        UIUtils.showToastCenter(mContext, UIUtils.getString(R.string.ble_setting_channel_number));
                        break;
                }
            }
        };
    }

    @Override
    public void initView() {
        // Must be assigned before initData, whose redraw methods read mContext.
        mContext = this;
        tv_title.setText(getResources().getString(R.string.ble_device_setting_title));
        // One loading dialog is created here and reused by every request on this screen.
        loadingDialog = DialogUtils.createLoadDialog(mContext, true);
        et_conntct_code.setVisibility(View.VISIBLE);
    }

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.ll_back)
    LinearLayout ll_back;

    /**
     * Handles every tappable view; each tap first passes the click-rate check.
     */
    @OnClick({2131297296, 2131297148, 2131296960, 2131297308, 2131297307, 2131297416, 2131297300, 2131297120,
            2131297049, 2131298527, 2131297066, 2131298451, 2131297990, 2131297914, 2131298024})
    public void onClick(View view) {
        // 如果操作太过频繁则不执行
        if (!UIUtils.isFastClick()) {
            // When UIUtils.isFastClick returns false, the tap is dropped and only this toast is
            // shown.
            Toast.makeText(mContext, mContext.getResources().getString(R.string.toast_click_tilte), Toast.LENGTH_SHORT).show();
            return;
        }
        switch (view.getId()) {
            case R.id.ll_back:
                AppManager.getInstance().finishActivity();
                break;
            case R.id.ll_charge_mode_open:
                // No server request is made here; it follows the device's 0xC4 reply.
                if (isReturnFlag()) {
                    return;
                }
                if (loadingDialog != null && !loadingDialog.isShowing()) {
                    loadingDialog.show();
                }
                settType = 1;
                // Sends 0x11 for open; the close row sends 0x10, and a reply param of 0x11 marks
                // charge mode on.
                BleVellevelControl.sendActivation(bleDevice, (byte) 0x11);
                break;
            case R.id.ll_charge_mode_close:
                if (isReturnFlag()) {
                    return;
                }
                if (loadingDialog != null && !loadingDialog.isShowing()) {
                    loadingDialog.show();
                }
                settType = 1;
                BleVellevelControl.sendActivation(bleDevice, (byte) 0x10);
                break;
            case R.id.ll_big: //大力矩
                if (isReturnFlag()) {
                    return;
                }
                if (loadingDialog != null && !loadingDialog.isShowing()) {
                    loadingDialog.show();
                }
                // The flag changes before the request, but the icons are redrawn only when the
                // reply code is 200.
                isTorqueFlag = true;
                settType = 2;
                // The seventh argument carries the torque: "2" for big and "1" for small; the
                // other slots stay empty.
                DeviceInfoRequest.getEquipSetup(equipmentVo.getEqId(), "", "", "", "", "", "2", "");
                break;
            case R.id.ll_small: //小力矩
                if (isReturnFlag()) {
                    return;
                }
                if (loadingDialog != null && !loadingDialog.isShowing()) {
                    loadingDialog.show();
                }
                isTorqueFlag = false;
                settType = 2;
                DeviceInfoRequest.getEquipSetup(equipmentVo.getEqId(), "", "", "", "", "", "1", "");
                break;
            case R.id.item_eactivate_info: //激活信息
                Intent intent1 = new Intent(mContext, BLEDeviceActivationSucceedActivity.class);
                intent1.putExtra("equipmentVo", equipmentVo);
                mContext.startActivity(intent1);
                break;
            case R.id.iv_lock_state: //锁车设置
                // Flips the lock flag; the sixth argument then carries "1" for locked or "2" for
                // unlocked. This branch skips isReturnFlag.
                if (isLockState) {
                    isLockState = false;
                } else {
                    isLockState = true;
                }
                settType = 3;
                if (loadingDialog != null && !loadingDialog.isShowing()) {
                    loadingDialog.show();
                }
                DeviceInfoRequest.getEquipSetup(equipmentVo.getEqId(), "", "", "", "", isLockState ? "1" : "2", "", "");
                break;
            case R.id.iv_conntct_code: //连接码
                if (isReturnFlag()) {
                    return;
                }
                // Flips the flag first, then validates only when turning on. For example, "12" has
                // length 2, so the flag returns to false, a toast shows and nothing is sent.
                if (isConntctCodeFlag) {
                    isConntctCodeFlag = false;
                } else {
                    isConntctCodeFlag = true;
                }
                String konnctCode = et_conntct_code.getText().toString().trim();
                if (TextUtils.isEmpty(konnctCode) && isConntctCodeFlag) {
                    isConntctCodeFlag = false;
                    UIUtils.showToastCenter(mContext, UIUtils.getString(R.string.input_connect_number));
                    return;
                }
                if (konnctCode.length() < 4 && isConntctCodeFlag) {
                    isConntctCodeFlag = false;
                    UIUtils.showToastCenter(mContext, UIUtils.getString(R.string.input_connect_number));
                    return;
                }
                if (loadingDialog != null && !loadingDialog.isShowing()) {
                    loadingDialog.show();
                }
                settType = 4;
                // Third slot "1" turns the code on and "2" turns it off; the fourth slot carries
                // the trimmed code text in both cases.
                DeviceInfoRequest.getEquipSetup(equipmentVo.getEqId(), "", isConntctCodeFlag ? "1" : "2", konnctCode, "", "", "", "");
                break;
            case R.id.rl_firmware_upgrade: //固件升级
                mContext.startActivity(new Intent(mContext, FirmwareUpgradeActivity.class));
                break;
            case R.id.rl_sett_help: //设置帮助
                mContext.startActivity(new Intent(mContext, SettingHelpActivity.class));
                break;
            case R.id.tv_check_all:
                tv_add_all.setVisibility(View.GONE);
                tv_check_all.setVisibility(View.GONE);
                tv_add_alls.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_editing_channel: //多通道编辑
                // On the first tap no request is sent: the view switches to edit mode, shows
                // channelAll when present and clears the number field.
                if (!isHubHintFlag) {
                    BleHubSettingHintDialog bleHubSettingHintDialog = new BleHubSettingHintDialog(mContext);
                    isHubHintFlag = true;
                    tv_editing_channel.setText(UIUtils.getString(R.string.hub_setting));
                    if (!TextUtils.isEmpty(equipmentVo.getChannelAll())) {
                        ll_channelall.setVisibility(View.VISIBLE);
                        tv_add_all.setText(UIUtils.getString(R.string.ble_hub_text) + equipmentVo.getChannelAll());
                        tv_add_alls.setText(UIUtils.getString(R.string.ble_hub_text) + equipmentVo.getChannelAll());
                    }
                    et_channel_number.setText("");
                } else {
                    // Example: "3" passes both checks, then sendWirelessChannel starts the
                    // exchange that showDeviceNotifyData continues.
                    channelNumber = et_channel_number.getText().toString().trim();
                    if (TextUtils.isEmpty(channelNumber)) {
                        UIUtils.showToastSafe(UIUtils.getString(R.string.ble_hub_text1));
                        return;
                    }
                    if (Integer.valueOf(channelNumber) <= 0) {
                        UIUtils.showToastSafe(UIUtils.getString(R.string.ble_hub_text2));
                        return;
                    }
                    // Drops any timeout left from an earlier submit before starting a new
                    // exchange.
                    mHandler.removeMessages(10026);
                    BleVellevelControl.sendWirelessChannel(bleDevice);
                }
                break;
        }
    }

    /**
     * Returns true to make the caller abort. The network check comes first, then the Bluetooth
     * connection check, and only the first failure shows its toast.
     */
    private boolean isReturnFlag() {
        if (!WifiUtil.getInstance().isNetworkAvailable()) {
            UIUtils.showToastSafe(UIUtils.getString(R.string.network_error));
            return true;
        }
        if (!BluetoothDeviceManager.getInstance().isConnected(bleDevice)) {
            UIUtils.showToastSafe(UIUtils.getString(R.string.ble_device_disconnect));
            return true;
        }
        return false;
    }

    /**
     * 保存二维码图片
     */
    private void saveQrCodeImage() {
        // Opens the save dialog only when the permission check with WRITE_CODE passes; otherwise
        // it returns silently.
        if (!PermissionUts.getReadExternalStoreage(this, WRITE_CODE)) {
            return;
        }
        new BLEQrCodeSaveDialog(this, equipmentVo.getSerialNum());
    }

    /**
     * Closes the loading dialog for any result. Code 200 redraws the section chosen by settType,
     * 404 shows the network error, and other codes show the server message.
     */
    @Subscribe
    public void notifyEquipSetupEvent(EquipSetupEvent event) {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        if (event.getCode() == 200) {
            if (settType == 2) {
                initTorque();
            } else if (settType == 3) {
                initLockState();
            } else if (settType == 4) {
                initConntctCodeFlag();
            }
            UIUtils.showToastCenter(mContext, UIUtils.getString(R.string.setting_succeed));
        } else if (event.getCode() == 500) {
            UIUtils.showToastCenter(mContext, event.getMessage());
        } else if (event.getCode() == 404) {
            UIUtils.showToastCenter(mContext, mContext.getResources().getString(R.string.network_error));
        } else {
            UIUtils.showToastCenter(mContext, event.getMessage());
        }
    }

    /**
     * Disconnects the device and drops the pending channel timeout so its toast cannot fire after
     * the screen is gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (bleDevice != null) {
            BluetoothDeviceManager.getInstance().disconnect(bleDevice);
        }
        if (mHandler != null)
            mHandler.removeMessages(10026);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Each time the screen stops, a Message with what 100001 is posted on the default EventBus
        // for any subscriber of Message.
        Message message = new Message();
        message.what = 100001;
        EventBus.getDefault().post(message);
    }

    /**
     * 通知响应解析
     */
    @com.vise.xsnow.event.Subscribe
    public void showDeviceNotifyData(NotifyDataEvent event) {
        // Reply layout: index 2 is the main command, 3 the length, 4 the parameter and 5 the sub
        // command.
        if (event.getData() == null) {
            return;
        }
        String notifyData = HexUtil.encodeHexStr(event.getData());
        byte[] data = event.getData();
        // Frames shorter than 6 bytes are ignored, since index 5 is read below.
        if (data.length < 6) {
            return;
        }
        byte commandMain = data[2]; //主指令
        byte dataLength = data[3];
        byte param = data[4];
        byte commandSub = data[5];

        LogUtils.e("设备设置页蓝牙成功数据:" + commandMain + "     " + notifyData + "   dataLength   " + dataLength + "  param  " + param);
        // Param 0xff ends the channel setup and restores the saved channel number; param 0x01
        // continues it.
        if (commandMain == (byte) 0xB1) { //通道响应
            if (param == (byte) 0xff) {
                //退出通道
                BleVellevelControl.sendSetQuitWirelessChannel(bleDevice);
                UIUtils.showToastCenter(mContext, UIUtils.getString(R.string.device_nonsupport_sett));
                if (equipmentVo != null && equipmentVo.getChannel() > 0) {
                    et_channel_number.setText("" + equipmentVo.getChannel());
                }
            } else if (param == 0x01) { //添加通道
                // With channelNumber "3", this sends channel 3 with the second value 2 and starts
                // the 5000 ms timeout.
                BleVellevelControl.sendSetWirelessChannel(bleDevice, Integer.valueOf(channelNumber), 2);
                mHandler.sendEmptyMessageDelayed(10026, 5000);
            }
        } else if (commandMain == (byte) 0xB2) { //退出通道
            // The device finished the channel setup, so the timeout is cancelled before leaving
            // the channel.
            mHandler.removeMessages(10026);
            BleVellevelControl.sendSetQuitWirelessChannel(bleDevice);
            settType = 5;
            // Sends the channel number in the eighth slot; settType 5 means a success reply only
            // shows the toast.
            DeviceInfoRequest.getEquipSetup(equipmentVo.getEqId(), "", "", "", "", "", "", channelNumber);
        } else if (commandMain == (byte) 0xB0) { //添加通道
            // Param 0xff means the device does not support the setting; any other value moves on
            // to sendSetInWirelessChannel.
            if (param == (byte) 0xff) {
                UIUtils.showToastCenter(mContext, UIUtils.getString(R.string.device_nonsupport_sett));
                if (equipmentVo != null && equipmentVo.getChannel() > 0) {
                    et_channel_number.setText("" + equipmentVo.getChannel());
                }
            } else {
                BleVellevelControl.sendSetInWirelessChannel(bleDevice);
            }
        } else if (commandMain == (byte) 0xC4) { //充电模式
            // Param 0x11 gives charge mode on and "1"; any other value gives off and "2". The
            // screen is redrawn before the server request is sent.
            isChargeMode = false;
            String chargeMode = "2";
            if (param == 0x11) {
                isChargeMode = true;
                chargeMode = "1";
            }
            initChargeMode();
            DeviceInfoRequest.getEquipSetup(equipmentVo.getEqId(), chargeMode, "", "", "", "", "", "");
        }
    }
}
