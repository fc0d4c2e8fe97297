/*
 * Shows and changes the settings of one Bluetooth LE device: charge mode, force-feedback size,
 * lock state, connection code, wireless channel and display name. initView binds the views and
 * sets mContext. initData then reads the device record, firmware version and BLE device from the
 * intent, draws each control from the record and asks the device for its current channel. Torque,
 * lock, code and name changes go straight to the server, and settType tells notifyEquipSetupEvent
 * which control to redraw when the EquipSetupEvent result arrives. Charge mode and channel changes
 * go to the device first; showDeviceNotifyData turns each reply into the next BLE step or a server
 * update, with delayed handler messages acting as timeouts.
 */
package com.vellevel.simulator.activity.mine.ble;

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

import com.vellevel.simulator.R;
import com.vellevel.simulator.activity.mine.setting.SettingHelpActivity;
import com.vellevel.simulator.base.AppManager;
import com.vellevel.simulator.base.BaseWhiteActivity;
import com.vellevel.simulator.ble.BleVellevelControl;
import com.vellevel.simulator.ble.BluetoothDeviceManager;
import com.vellevel.simulator.ble.NotifyDataEvent;
import com.vellevel.simulator.event.bledevice.EquipSetupEvent;
import com.vellevel.simulator.model.devicevo.CustomEquipmentVo;
import com.vellevel.simulator.network.bledevice.DeviceInfoRequest;
import com.vellevel.simulator.network.bledevice.DeviceInfoRequestV2;
import com.vellevel.simulator.utils.Constants;
import com.vellevel.simulator.utils.LogUtils;
import com.vellevel.simulator.utils.PermissionUts;
import com.vellevel.simulator.utils.UIUtils;
import com.vellevel.simulator.utils.WifiUtil;
import com.vellevel.simulator.utils.img.GlideLoadUtils;
import com.vellevel.simulator.widget.dialog.BLEQrCodeSaveDialog;
import com.vellevel.simulator.widget.dialog.BleHubSettingHintDialog;
import com.vellevel.simulator.widget.dialog.GeneralBlackEditDialog;
import com.vise.baseble.model.BluetoothLeDevice;

import org.greenrobot.eventbus.EventBus;
import com.vellevel.simulator.utils.HexUtil;

import org.greenrobot.eventbus.Subscribe;

/**
 * @describe 蓝牙设备设置页面
 */
public class BleDeviceSettingActivity extends BaseWhiteActivity implements View.OnClickListener {

    /**
     * BLE peripheral passed in under the "BLEDevice" extra. Every BLE command targets it,
     * isReturnFlag checks its connection, and onDestroy disconnects it.
     */
    public BluetoothLeDevice bleDevice;
    /**
     * 充电模式：1:打开 2:关闭
     */
    private boolean isChargeMode = false;
    /**
     * 力反馈大小：1:小 2:大
     */
    private boolean isTorqueFlag = false;
    /**
     * 锁车状态：1:开  2:关
     */
    private boolean isLockState = false;
    /**
     * 连接码:1:开  2:关
     */
    private boolean isConntctCodeFlag = false;

    /**
     * 当前设置的方式   1: 充电模式 2：力反馈大小 3：锁车状态设置 4：连接码 5:无限通道设置 6 修改设备名称
     */
    private int settType = 1;

    /**
     * Device record passed in under "equipmentVo". It gives the starting state of every switch and
     * the eqId sent with each setup request, and its name is replaced after a rename succeeds.
     */
    private CustomEquipmentVo equipmentVo;
    /*当前蓝牙版本*/
    private int versionCode;

    private TextView tv_device_id, tv_edt_flag, tv_title, tv_lock_state, tv_version_code, tv_add_all;
    private LinearLayout ll_small, ll_big, ll_back, ll_charge_mode_open, ll_charge_mode_close;
    private ImageView iv_lock_state, iv_charge_mode_open, iv_charge_mode_close, iv_small, iv_big, iv_conntct_code;
    private EditText et_conntct_code, et_channel_number;
    private RelativeLayout rl_channel_view, rl_version, rl_firmware_upgrade, rl_sett_help;

    private ImageView iv_dropdown, iv_device_img;
    private TextView tv_user_type, tv_editing_channel, tv_device_title;

    private LinearLayout ll_channelall, ll_charge_mode, ll_charge_view;
    /**
     * 是否是频道提示用户
     */
    private boolean isHubHintFlag = false;
    /**
     * Request code handed to the storage permission check in saveQrCodeImage.
     */
    private static final int WRITE_CODE = 103;

    /**
     * Carries the two timeout messages: 10027 while reading the channel and 10026 while writing
     * it. It is created in initHandler and set to null in onDestroy.
     */
    private MyHandler mHandler;
    /**
     * 是否是读取无限通道
     */
    private boolean isReadChannel = false;
    /**
     * 编辑的通道
     */
    private String channelNumber;
    /**
     * Assigned to this activity in initView, so it is null until initView has run.
     */
    private Context mContext;
    /**
     * 保存接收名称变化
     */
    private String editDeviceName;
    private RelativeLayout rl_title_view;

    @Override
    public int getLayoutId() {
        return R.layout.activity_ble_device_setting;
    }

    /**
     * Uses the views and mContext assigned in initView, so initView must run first. The intent
     * must carry "equipmentVo", because it is dereferenced without a null check.
     */
    @Override
    public void initData() {

        et_conntct_code.setVisibility(View.VISIBLE);
        equipmentVo = (CustomEquipmentVo) getIntent().getSerializableExtra("equipmentVo");
        versionCode = getIntent().getIntExtra("versionCode", 0);
        bleDevice = (BluetoothLeDevice) getIntent().getParcelableExtra("BLEDevice");
        // An empty name leaves the device title unchanged and puts the generic settings title in
        // the header.
        if (!TextUtils.isEmpty(equipmentVo.getName())) {
            tv_device_title.setText(equipmentVo.getName());
            tv_title.setText(equipmentVo.getName());
        } else {
            tv_title.setText(mContext.getResources().getString(R.string.ble_device_setting_title));
        }
        if (!TextUtils.isEmpty(equipmentVo.getEquipImg())) {
            GlideLoadUtils.getInstance().glideLoad(mContext, equipmentVo.getEquipImg(), iv_device_img);
        }
        // Prefixes the raw version number, so versionCode 3 shows as "v.3". A missing extra shows
        // "v.0".
        tv_version_code.setText("v." + versionCode);
        tv_device_id.setText("NO:" + equipmentVo.getNumber());
        // The server sends "1" when charge mode is on. Any other value, or an empty one, leaves
        // the flag false and selects the close option.
        if (!TextUtils.isEmpty(equipmentVo.getChargMode()) && equipmentVo.getChargMode().equals("1")) {
            isChargeMode = true;
        }
        initChargeMode();
        // For torque, "2" means large. Anything else draws the small option as chosen.
        if (!TextUtils.isEmpty(equipmentVo.getTorqueType()) && equipmentVo.getTorqueType().equals("2")) {
            isTorqueFlag = true;
        }
        initTorque();

        if (!TextUtils.isEmpty(equipmentVo.getLockStatus()) && equipmentVo.getLockStatus().equals("1")) {
            isLockState = true;
        }
        initLockState();

        // The saved code is shown only when the code switch is on. The cursor is then moved to the
        // end of the text so the user can keep typing.
        if (!TextUtils.isEmpty(equipmentVo.getCodeStatus()) && equipmentVo.getCodeStatus().equals("1")) {
            isConntctCodeFlag = true;
            et_conntct_code.setText(equipmentVo.getConCode());
            Selection.setSelection(et_conntct_code.getText(), et_conntct_code.getText().toString().length());
        }
        // Zero or a negative channel leaves the field empty. The device's own reply to the read
        // below may overwrite this value.
        if (equipmentVo.getChannel() > 0) {
            et_channel_number.setText(equipmentVo.getChannel() + "");
        }
        initConntctCodeFlag();
        // The handler must exist before the channel read is sent, because the 0xb0 reply handler
        // calls mHandler.removeMessages.
        initHandler();
        // isReadChannel is still false at this point, so the 0xb0 reply only fills the channel
        // field and does not start the write flow.
        BleVellevelControl.sendWirelessChannel(bleDevice);
    }

    @Override
    public void initView() {
        mContext = this;
        ll_back = findViewById(R.id.ll_back);
        tv_title = findViewById(R.id.tv_title);
        tv_device_id = findViewById(R.id.tv_device_id);
        tv_edt_flag = findViewById(R.id.tv_edt_flag);
        ll_charge_mode_open = findViewById(R.id.ll_charge_mode_open);
        iv_charge_mode_open = findViewById(R.id.iv_charge_mode_open);
        ll_charge_mode_close = findViewById(R.id.ll_charge_mode_close);
        iv_charge_mode_close = findViewById(R.id.iv_charge_mode_close);
        ll_small = findViewById(R.id.ll_small);
        iv_small = findViewById(R.id.iv_small);
        ll_big = findViewById(R.id.ll_big);
        iv_big = findViewById(R.id.iv_big);
        tv_lock_state = findViewById(R.id.tv_lock_state);
        iv_lock_state = findViewById(R.id.iv_lock_state);
        et_conntct_code = findViewById(R.id.et_conntct_code);
        iv_conntct_code = findViewById(R.id.iv_conntct_code);
        tv_user_type = findViewById(R.id.tv_user_type);
        iv_dropdown = findViewById(R.id.iv_dropdown);
        et_channel_number = findViewById(R.id.et_channel_number);
        tv_editing_channel = findViewById(R.id.tv_editing_channel);
        ll_charge_view = findViewById(R.id.ll_charge_view);
        rl_channel_view = findViewById(R.id.rl_channel_view);
        rl_sett_help = findViewById(R.id.rl_sett_help);
        rl_firmware_upgrade = findViewById(R.id.rl_firmware_upgrade);
        rl_version = findViewById(R.id.rl_version);
        tv_version_code = findViewById(R.id.tv_version_code);
        ll_channelall = findViewById(R.id.ll_channelall);
        tv_add_all = findViewById(R.id.tv_add_all);
        ll_charge_mode = findViewById(R.id.ll_charge_mode);
        tv_device_title = findViewById(R.id.tv_device_title);
        iv_device_img = findViewById(R.id.iv_device_img);
        rl_title_view = findViewById(R.id.rl_title_view);

        ll_back.setOnClickListener(this);
        tv_editing_channel.setOnClickListener(this);
        tv_edt_flag.setOnClickListener(this);
        ll_charge_mode_open.setOnClickListener(this);
        ll_charge_mode_close.setOnClickListener(this);
        ll_small.setOnClickListener(this);
        ll_big.setOnClickListener(this);
        iv_lock_state.setOnClickListener(this);
        iv_conntct_code.setOnClickListener(this);
        rl_sett_help.setOnClickListener(this);
        rl_firmware_upgrade.setOnClickListener(this);


    }

    /**
     * 设备设置结果
     */
    @Subscribe
    public void notifyEquipSetupEvent(EquipSetupEvent event) {
        // Every result closes the loading dialog, whatever the code.
        dismissLoading();
        if (event.getCode() == 200) {

            // settType was set when the request was sent. Types 1 (charge) and 5 (channel) need no
            // redraw here, because their icons or field were already updated from the device
            // reply, so they fall through to the generic success toast.
            if (settType == 2) {//力反馈大小
                // The torque and lock flags were changed before their requests were sent, so a
                // successful result only redraws the icons from those flags.
                initTorque();
            } else {
                if (settType == 3) {//锁车
                    initLockState();
                } else if (settType == 4) {//连接码
                    initConntctCodeFlag();
                } else if (settType == 6) {//修改名称成功
                    // The new name is stored only after the server accepts it. The link record is
                    // then saved again with that name, and the early return skips the generic
                    // success toast because a rename-specific one was already shown.
                    tv_device_title.setText(editDeviceName);
                    equipmentVo.setName(editDeviceName);
                    UIUtils.showToastCenter(mContext, getString(R.string.device_name_successfully));
                    //修改服务条名称
                    DeviceInfoRequestV2.getUserDeviceLinkSave(equipmentVo.getMac(), equipmentVo.getName(), equipmentVo.getNumber(),
                            equipmentVo.getSerialNum(), "1", "1", equipmentVo.getEquipId(), equipmentVo.getProductId());

                    return;
                }
            }
            UIUtils.showToastCenter(mContext, UIUtils.getString(R.string.setting_succeed));

        } else if (event.getCode() == Constants.errorFlag) {
            UIUtils.showToastCenter(mContext, event.getMessage());
        } else if (event.getCode() == 404) {
            UIUtils.showToastCenter(mContext, mContext.getResources().getString(R.string.network_error));
        } else {
            UIUtils.showToastCenter(mContext, event.getMessage());
        }

    }

    /**
     * If the permission check returns false, nothing is shown. Otherwise a dialog is opened for
     * the device's serial number.
     */
    private void saveQrCodeImage() {
        //检查文件读写权限
        boolean flag = PermissionUts.getReadExternalStoreage(BleDeviceSettingActivity.this, WRITE_CODE);
        if (!flag) {
            return;
        }

        new BLEQrCodeSaveDialog(this, equipmentVo.getSerialNum());
    }

    @Override
    public void onClick(View v) {
        // When isFastClick returns false, the click is rejected with a toast and no branch below
        // runs.
        if (!UIUtils.isFastClick()) {
            Toast.makeText(mContext, mContext.getResources().getString(R.string.toast_click_tilte), Toast.LENGTH_SHORT).show();
            return;
        }
        switch (v.getId()) {
            case R.id.ll_back://返回
                AppManager.getInstance().finishActivity();
                break;
            // Opens an edit dialog filled with the current name and limited to 16 characters. The
            // name is applied only when the server result arrives with settType 6.
            case R.id.tv_edt_flag:
                if (equipmentVo != null) {
                    GeneralBlackEditDialog dialog = new GeneralBlackEditDialog(mContext);
                    dialog.getTvTitle().setText(getString(R.string.edt_device_name));
                    dialog.getTv_cancel().setVisibility(View.VISIBLE);
                    dialog.getRl_close().setVisibility(View.VISIBLE);
                    dialog.getEdt_content().setText(equipmentVo.getName());
                    dialog.setEditMaxLength(16);
                    dialog.setGeneral(new GeneralBlackEditDialog.onClickGeneral() {
                        @Override
                        public void onCancel() {
                            dialog.dismiss();
                        }

                        @Override
                        public void onSure() {
                            editDeviceName = dialog.getEdt_content().getText().toString();
                            dialog.dismiss();
                            settType = 6;
                            // Sends the last channel number stored by a channel edit along with
                            // the new name. That value is null if no channel edit has run on this
                            // screen.
                            DeviceInfoRequestV2.getEquipSetup(equipmentVo.getEqId(), channelNumber, editDeviceName);
                        }
                    });
                    // Guards against showing the same dialog twice.
                    if (!dialog.isShowing()) {
                        dialog.show();
                    }
                }

                break;

            // Charge mode is sent to the device, not the server: 0x11 requests open and 0x10
            // requests close. The server is updated only after the device echoes its state in a
            // 0xC4 reply.
            case R.id.ll_charge_mode_open://充电打开
                if (isReturnFlag()) {
                    return;
                }
                showLoading();
                settType = 1;
                BleVellevelControl.sendActivation(bleDevice, 0x11);
                break;
            case R.id.ll_charge_mode_close://充电关闭
                if (isReturnFlag()) {
                    return;
                }
                showLoading();
                settType = 1;
                BleVellevelControl.sendActivation(bleDevice, 0x10);
                break;
            // Torque is set through the server only, sending "1" for small and "2" for large in
            // the seventh argument. The flag is changed now, but the icons are redrawn only when a
            // code 200 result arrives.
            case R.id.ll_small://小
                if (isReturnFlag()) {
                    return;
                }
                showLoading();
                isTorqueFlag = false;
                settType = 2;
                DeviceInfoRequest.getEquipSetup(equipmentVo.getEqId(), "", "", "", "", "", "1", "", "");
                break;
            case R.id.ll_big://大
                if (isReturnFlag()) {
                    return;
                }
                showLoading();
                isTorqueFlag = true;
                settType = 2;
                DeviceInfoRequest.getEquipSetup(equipmentVo.getEqId(), "", "", "", "", "", "2", "", "");
                break;
            // Flips the lock flag and sends "1" for locked or "2" for unlocked in the fifth
            // argument. The switch image changes only on a code 200 result.
            case R.id.iv_lock_state://锁车状态
                if (isLockState) {
                    isLockState = false;
                } else {
                    isLockState = true;
                }
                settType = 3;
                showLoading();
                DeviceInfoRequest.getEquipSetup(equipmentVo.getEqId(), "", "", "", "", isLockState ? "1" : "2", "", "", "");
                break;
            case R.id.iv_conntct_code:

                if (isReturnFlag()) {
                    return;
                }
                // The flag is flipped before validation. If turning it on fails a check below, it
                // is flipped back so the switch stays off.
                if (isConntctCodeFlag) {
                    isConntctCodeFlag = false;
                } else {
                    isConntctCodeFlag = true;
                }
                String code = et_conntct_code.getText().toString().trim();
                // Turning the code on needs at least 4 characters. For example, the text "12"
                // resets the flag and shows a toast, while "1234" goes on to the request.
                if (TextUtils.isEmpty(code) && isConntctCodeFlag) {
                    isConntctCodeFlag = false;
                    UIUtils.showToastCenter(mContext, UIUtils.getString(R.string.input_connect_number));
                    return;
                }
                if (code.length() < 4 && isConntctCodeFlag) {
                    isConntctCodeFlag = false;
                    UIUtils.showToastCenter(mContext, UIUtils.getString(R.string.input_connect_number));
                    return;
                }
                showLoading();
                settType = 4;
                // Sends "1" or "2" as the new code status in the third argument and the trimmed
                // text as the code in the fourth. When the switch is turned off, the code field is
                // not checked.
                DeviceInfoRequest.getEquipSetup(equipmentVo.getEqId(), "", isConntctCodeFlag ? "1" : "2", code, "", "", "", "", "");
                break;
            case R.id.rl_sett_help://更多帮助
                mContext.startActivity(new Intent(mContext, SettingHelpActivity.class));
                break;
            case R.id.rl_firmware_upgrade://固件升级
                mContext.startActivity(new Intent(mContext, FirmwareUpgradeActivity.class));
                break;
            // The first click only shows the hint dialog, relabels the button and shows the
            // channelAll text. Every later click runs the channel write flow.
            case R.id.tv_editing_channel://频道设置
                if (!isHubHintFlag) {//频道提示用户
                    new BleHubSettingHintDialog(mContext);
                    isHubHintFlag = true;
                    tv_editing_channel.setText(UIUtils.getString(R.string.hub_setting));
                    if (!TextUtils.isEmpty(equipmentVo.getChannelAll())) {
                        tv_add_all.setText(UIUtils.getString(R.string.ble_hub_text) + equipmentVo.getChannelAll());
                    }

                } else {//设置通道
                    channelNumber = et_channel_number.getText().toString().trim();
                    if (TextUtils.isEmpty(channelNumber)) {
                        UIUtils.showToastSafe(UIUtils.getString(R.string.ble_hub_text1));
                        return;
                    }
                    // Only channels 1 to 99 are accepted. For example, "0" and "100" are rejected
                    // and "42" is kept.
                    if (Integer.valueOf(channelNumber) <= 0 || Integer.valueOf(channelNumber) >= 100) {
                        UIUtils.showToastSafe(UIUtils.getString(R.string.ble_hub_text2));
                        return;
                    }
                    showLoading();
                    // Clears any timeout still pending from an earlier attempt, so it cannot fire
                    // during this one.
                    mHandler.removeMessages(10026);
                    mHandler.removeMessages(10027);
                    // Makes the next 0xb0 reply start the write sequence instead of just filling
                    // the field. If no reply comes within 8 seconds, message 10027 closes the
                    // loading dialog.
                    isReadChannel = true;
                    mHandler.sendEmptyMessageDelayed(10027, 8000L);
                    BleVellevelControl.sendWirelessChannel(bleDevice);//读取当前无限通道值
                }

                break;

        }
    }

    /**
     * Returns true, after a toast giving the reason, when there is no network or the BLE device is
     * not connected. Callers stop their click branch on true.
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
     * Draws the open/close pair as a radio choice: exactly one of the two icons gets the chosen
     * image, based on isChargeMode.
     */
    private void initChargeMode() {
        if (isChargeMode) {
            iv_charge_mode_open.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_popup_choice));
            iv_charge_mode_close.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_popup_unchoice));
        } else {
            iv_charge_mode_close.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_popup_choice));
            iv_charge_mode_open.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_popup_unchoice));
        }
    }

    /**
     * Same radio drawing for the small/large torque pair, where true means large.
     */
    private void initTorque() {
        if (isTorqueFlag) {
            iv_big.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_popup_choice));
            iv_small.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_popup_unchoice));
        } else {
            iv_small.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_popup_choice));
            iv_big.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_popup_unchoice));
        }
    }

    /**
     * Updates both the lock label text and the switch image from isLockState.
     */
    private void initLockState() {
        if (isLockState) {
            tv_lock_state.setText(mContext.getResources().getString(R.string.lock_state));
            iv_lock_state.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.bg_switch_on));
        } else {
            tv_lock_state.setText(mContext.getResources().getString(R.string.unlock_state));
            iv_lock_state.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.bg_switch_off));
        }
    }

    /**
     * Draws only the code switch image; the code text field is not touched.
     */
    private void initConntctCodeFlag() {
        if (isConntctCodeFlag) {
            iv_conntct_code.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.bg_switch_on));
        } else {
            iv_conntct_code.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.bg_switch_off));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (bleDevice != null) {
            BluetoothDeviceManager.getInstance().disconnect(bleDevice);
        }
        if (mHandler != null) {
            mHandler.removeMessages(10026);
            mHandler.removeMessages(10027);
            mHandler = null;
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        Message message = new Message();
        message.what = 100001;
        EventBus.getDefault().post(message);
    }

    /**
     * 监听蓝牙返回数据
     */
    @com.vise.xsnow.event.Subscribe
    public void showDeviceNotifyData(NotifyDataEvent event) {
        if (event.getData() == null) {
            return;
        }
        // Hex text is used only in the log line below.
        String dataString = HexUtil.encodeHexStr(event.getData());
        byte[] data = event.getData();
        // Bytes 2 to 5 are read as opcode, length, parameter and an extra byte, so frames shorter
        // than 6 bytes are ignored.
        if (data.length < 6) {
            return;
        }
        byte operationPack = data[2];
        byte dataLength = data[3];
        byte param = data[4];
        byte temp = data[5];
        LogUtils.e("设备设置页蓝牙成功数据:" + operationPack + "     " + dataString + "   dataLength   " + dataLength + "  param  " + param);
        // Java bytes are signed, so each case casts its hex opcode to byte. For example, (byte)
        // 0xC4 is -60, which is the value data[2] holds when the frame carries 0xC4.
        switch (operationPack) {
            case (byte) 0xC4://反馈充电模式
                String btnState = "2";
                isChargeMode = false;
                // 0x11 matches the open command sent from onClick. Every other value, including
                // 0x10, is taken as closed and reported to the server as "2".
                if (param == 0x11) {//开
                    isChargeMode = true;
                    btnState = "1";
                }
                initChargeMode();
                // Sends the state the device confirmed as the second argument. The result arrives
                // as an EquipSetupEvent and is handled according to the current settType.
                DeviceInfoRequest.getEquipSetup(equipmentVo.getEqId(), btnState, "", "", "", "", "", "", "");

                break;
            case (byte) 0xb0://读到无限通道值
                // Any channel reply cancels the read timeout, whether or not a write is in
                // progress.
                mHandler.removeMessages(10027);
                if (isReadChannel) {
                    // Because param is a signed byte, values 0x80 to 0xFF read as negative (0xFF
                    // is -1). A negative value means the device does not support the setting, so
                    // the field is reset to the server's channel.
                    if (param <= -1) {
                        dismissLoading();
                        UIUtils.showToastCenter(mContext, UIUtils.getString(R.string.device_nonsupport_sett));
                        if (equipmentVo != null && equipmentVo.getChannel() > 0) {
                            et_channel_number.setText(equipmentVo.getChannel() + "");
                        }
                        return;
                    }
                    UIUtils.showToastCenter(mContext, getString(R.string.go_set_wireless_channel));
                    // Asks the device to enter channel-setting mode; the device answers with a
                    // 0xB1 frame.
                    BleVellevelControl.sendSetInWirelessChannel(bleDevice);
                } else {
                    // Reply to the read sent from initData: the field shows the device's channel
                    // as a signed decimal number.
                    et_channel_number.setText(param + "");
                }

                break;
            case (byte) 0xB1:


                // A negative reply means the device does not support the setting. The device is
                // told to leave setting mode, and the field is reset to the server's channel.
                if (param <= -1) {
                    dismissLoading();
                    BleVellevelControl.sendSetQuitWirelessChannel(bleDevice);
                    UIUtils.showToastCenter(mContext, UIUtils.getString(R.string.device_nonsupport_sett));
                    if (equipmentVo != null && equipmentVo.getChannel() > 0) {
                        et_channel_number.setText(equipmentVo.getChannel() + "");
                    }
                    return;
                }
                // 1 means the device entered setting mode. The number checked in onClick (1 to 99)
                // is then sent, and if no 0xB2 reply comes within 5 seconds, message 10026 closes
                // the loading dialog.
                if (param == 1) {
                    UIUtils.showToastCenter(mContext, getString(R.string.set_up_wireless_channel));
                    BleVellevelControl.sendSetWirelessChannel(bleDevice, Integer.valueOf(channelNumber), 2);
                    mHandler.sendEmptyMessageDelayed(10026, 5000L);

                } else {
                    // Any other positive reply, or 0, ends the flow without writing a channel.
                    UIUtils.showToastCenter(mContext, UIUtils.getString(R.string.set_channel_exit));
                    dismissLoading();
                }
                break;
            case (byte) 0xB2:
                // The device confirmed the new channel, so the write timeout is cancelled and
                // setting mode is closed. The channel is then saved on the server with the current
                // name. settType 5 makes the server result show the generic success toast.
                mHandler.removeMessages(10026);
                BleVellevelControl.sendSetQuitWirelessChannel(bleDevice);
                settType = 5;
                UIUtils.showToastCenter(mContext, getString(R.string.setting_wireless_channel_succeeded));
                DeviceInfoRequestV2.getEquipSetup(equipmentVo.getEqId(), channelNumber, equipmentVo.getName());

                break;


        }
    }

    /**
     * Both timeouts do the same thing: close the loading dialog and show the same long toast. They
     * only fire if the matching device reply did not cancel them first.
     */
    private void initHandler() {
        mHandler = new MyHandler(BleDeviceSettingActivity.this) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 10027://读取通道超时
                        dismissLoading();
                        UIUtils.showToastCenterL(mContext, UIUtils.getString(R.string.ble_setting_channel_number));
                        break;

                    case 10026://设置通道超时
                        dismissLoading();
                        UIUtils.showToastCenterL(mContext, UIUtils.getString(R.string.ble_setting_channel_number));
                        break;


                }
            }

        };
    }
}
