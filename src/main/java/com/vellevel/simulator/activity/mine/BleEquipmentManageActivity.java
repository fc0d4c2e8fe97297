/*
 * Lists the user's bound BLE devices and connects to one, starting either from a row's settings
 * icon or from a scanned QR code, then opens a settings, binding or parameter page. Server replies
 * (device list, binding status, unbind) arrive as EventBus events, while BLE connection and
 * notification results arrive through the xsnow event bus. The handler built in initData chains
 * the steps between them with delayed messages: pick a record into equipmentVo, scan, match a
 * found device by number, connect, bind channels, then ask for the version (list mode) or the chip
 * ID (QR mode) and route on the reply. isScanFlag selects the mode, connectIndex ties list-mode
 * status to one row, and isIntentFlag limits BLE events to the resumed page.
 */
package com.vellevel.simulator.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.vellevel.simulator.R;
import com.vellevel.simulator.activity.home.BLEDeviceBindingActivity;
import com.vellevel.simulator.activity.home.BLEDeviceParamSettingActivity;
import com.vellevel.simulator.activity.home.QrCodeActivity;
import com.vellevel.simulator.activity.home.ScanResultErrorActivity;
import com.vellevel.simulator.activity.login.ScanQRCodeLoginActivity;
import com.vellevel.simulator.adapter.uible.BLEEquipmentAdapter;
import com.vellevel.simulator.base.BaseActivity;
import com.vellevel.simulator.ble.BleVellevelControl;
import com.vellevel.simulator.ble.BleUtil;
import com.vellevel.simulator.ble.BluetoothDeviceManager;
import com.vellevel.simulator.ble.ConnectEvent;
import com.vellevel.simulator.ble.NotifyDataEvent;
import com.vellevel.simulator.config.BLEDataConfig;
import com.vellevel.simulator.config.UserConfig;
import com.vellevel.simulator.event.bledevice.QueryBindingStatusEvent;
import com.vellevel.simulator.event.bledevice.QueryUserAllDeviceEvent;
import com.vellevel.simulator.event.bledevice.UnbindingDeviceEvent;
import com.vellevel.simulator.model.devicevo.CustomEquipmentVo;
import com.vellevel.simulator.network.DeviceInfoRequest;
import com.vellevel.simulator.utils.HexUtil;
import com.vellevel.simulator.utils.LogUtils;
import com.vellevel.simulator.utils.PermissionUts;
import com.vellevel.simulator.utils.StringUtils;
import com.vellevel.simulator.utils.UIUtils;
import com.vellevel.simulator.widget.dialog.GeneralDialog;
import com.vellevel.simulator.widget.uiview.refreshui.ClassicsHeader;
import com.vellevel.simulator.widget.uiview.refreshui.RefreshsFooter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.a.j;
import com.vise.baseble.b.d.b_2;
import com.vise.baseble.common.PropertyType;
import com.vise.baseble.model.BluetoothLeDevice;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * 我的设备
 */
public class BleEquipmentManageActivity extends BaseActivity {
    @BindView(R.id.ll_back)
    LinearLayout ll_back;
    @BindView(R.id.tv_right_view)
    TextView tv_right_view;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.equipment_rcv)
    RecyclerView mEquipmentRcv;
    @BindView(R.id.refresh_find)
    SmartRefreshLayout refreshFind;

    private Context mContext;
    /**
     * Backing list shared with equipmentAdapter; the adapter must be notified after every change
     * here.
     */
    private List<CustomEquipmentVo> listData;
    private String toastClickTilte;
    private BLEEquipmentAdapter equipmentAdapter;
    /**
     * Device record the page is acting on, set by a row tap, a binding-status reply or an unbind;
     * the scan callback compares found devices against its number.
     */
    private CustomEquipmentVo equipmentVo;
    /**
     * Row position of a pending unbind, or -1 when none is pending.
     */
    private int unbindIndex = -1;
    public static final int REQUEST_EXTERNAL_STORAGE = 1001;
    private GeneralDialog generalDialog;
    /**
     * Device matched by the scan callback; it is connected, used for every request and passed to
     * the next page.
     */
    public BluetoothLeDevice bleDevice;
    public static final int REQUEST_CODE_FOR_BLE = 3;//设备蓝牙权限请求码
    public static final int REQUEST_CODE_SCAN = 5;
    /**
     * isSeekFlag is true while a scan window is open; isIntentFlag is true between onResume and
     * onPause and is cleared before another page is opened, so BLE events are ignored while this
     * page is not in front.
     */
    private boolean isSeekFlag, isIntentFlag;
    private String scanResult;
    /**
     * Set when a scan finds a matching device; while false, the end of a scan shows the no-device
     * toast.
     */
    public Boolean isSelectBleFlag = false;
    /**
     * Makes BLEBindChanne run once per connection: message 10012 clears it before connecting and
     * 10013 sets it.
     */
    private boolean BLEBindChanneFlag = false;
    /**
     * True for the QR-code flow, false for the list flow; in list mode the row at connectIndex
     * shows progress instead of toasts.
     */
    private boolean isScanFlag = false;
    /**
     * Row whose connect type shows progress: 4 while scanning, 1 while connecting, 2 once
     * connected, 3 after a disconnect, 0 when idle.
     */
    private int connectIndex = -1;
    private Handler mHandler = null;
    private Runnable scanTimeoutRunnable;
    /**
     * Count of chip ID re-sends made by message 10015.
     */
    private int retryCont = 0;

    /**
     * 10秒后停止查找搜索.
     */
    private static final long SCAN_PERIOD = 10000;
    private String userType = "1";
    /**
     * Last value of a scanned link's type parameter, or "0" when there was none; it gates the
     * charge-mode check and is forwarded to the next pages.
     */
    private String serialNumType = "0";

    @Override
    public int getLayoutId() {
        return R.layout.activity_ble_equipment_manage;
    }

    @Override
    public void initData() {
        // The handler sequences the connection: 10012 connects, 10013 binds channels and picks the
        // next request, 10014 and 10015 send the chip ID with retries, and 10016 asks for the
        // version.
        mHandler = new MyHandler(this) {
            @Override
            public void handleMessage(@NonNull Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    // Posted 500 ms after the scan callback matches a device; the result of the
                    // connect arrives later in showConnectedDevice.
                    case 10012:
                        BLEBindChanneFlag = false;
                        if (!isScanFlag && listData != null && connectIndex >= 0 && connectIndex < listData.size()) {
                            listData.get(connectIndex).setConnectType(1);
                            equipmentAdapter.notifyDataSetChanged();
                        }
                        BluetoothDeviceManager.getInstance().connect(bleDevice);
                        break;
                    case 10013:
                        // Duplicate 10013 messages on the same connection do not bind the channels
                        // twice.
                        if (!BLEBindChanneFlag) {
                            BLEBindChanneFlag = true;
                            BLEBindChanne();
                        }
                        // Stale chip ID attempts are cancelled so that only one retry chain runs
                        // at a time.
                        mHandler.removeMessages(10014);
                        mHandler.removeMessages(10015);
                        // List mode asks for the version (10016) and QR mode asks for the chip ID
                        // (10014), each 1 s after the channels are bound.
                        if (!isScanFlag) {
                            mHandler.sendEmptyMessageDelayed(10016, 1000);
                        } else {
                            mHandler.sendEmptyMessageDelayed(10014, 1000);
                        }
                        break;
                    case 10014:
                        if (bleDevice != null) {
                            // Starts a fresh retry count and schedules the first re-send 3 s
                            // later; an 0xA3 reply cancels it in showDeviceNotifyData.
                            retryCont = 0;
                            BleVellevelControl.sendChipID(bleDevice);
                            mHandler.sendEmptyMessageDelayed(10015, 3000);
                        }
                        break;
                    case 10015:
                        if (bleDevice != null && BluetoothDeviceManager.getInstance().isConnected(bleDevice)) {
                            // With retryCont starting at 0, re-sends happen at counts 0, 1, 2 and
                            // 3, so there are five sends in total, 3 s apart, before the failure
                            // is logged. The chain stops once the device is no longer connected.
                            if (retryCont <= 3) {
                                retryCont++;
                                BleVellevelControl.sendChipID(bleDevice);
                                mHandler.sendEmptyMessageDelayed(10015, 3000);
                            } else {
                                LogUtils.e("获取设备芯片ID失败");
                            }
                        }
                        break;
                    case 10016:
                        BleVellevelControl.sendDeviceVersion(bleDevice);
                        break;
                    default:
                        break;
                }
            }
        };
        // Loads the device list as soon as the page starts; the reply arrives in
        // notifyQueryUserAllDeviceEvent.
        DeviceInfoRequest.getQueryUserAllDevice(UserConfig.getToken(), UserConfig.getPhone());
        initRefreshView();
    }

    /**
     * 初始化SmartRefreshLayout控件
     */
    private void initRefreshView() {
        refreshFind.Q(new ClassicsHeader(mContext));
        refreshFind.O(new RefreshsFooter(mContext));
        refreshFind.K(true);
        refreshFind.N(new com.scwang.smartrefresh.layout.d.c_2() {
            @Override
            public void g(j refreshlayout) {
                // Pulling to refresh requests the whole list again; the rows are replaced when the
                // reply arrives.
                DeviceInfoRequest.getQueryUserAllDevice(UserConfig.getToken(), UserConfig.getPhone());
                refreshFind.u(2 * 1000);
            }
        });
    }


    @Override
    public void initView() {
        mContext = this;
        // Replaces the default "1" with the caller's extra; it is given to the adapter and
        // forwarded to the settings page.
        userType = getIntent().getStringExtra("userType");
        tv_title.setText(mContext.getResources().getString(R.string.equipment_title));
        tv_right_view.setText(mContext.getResources().getString(R.string.equipment_add));
        tv_right_view.setVisibility(View.VISIBLE);
        toastClickTilte = mContext.getResources().getString(R.string.toast_click_tilte);
        listData = new ArrayList<>();
        equipmentAdapter = new BLEEquipmentAdapter(R.layout.item_ble_equipment_manage, listData, userType, mContext);
        mEquipmentRcv.setLayoutManager(new LinearLayoutManager(this));
        mEquipmentRcv.setAdapter(equipmentAdapter);
        equipmentAdapter.setOnItemChildClickListener(new BaseQuickAdapter.h() {
            @Override
            public void a(BaseQuickAdapter adapter, View view, int position) {

                switch (view.getId()) {
                    case R.id.iv_sett:// 设置
                        // Drops any earlier connection so the new scan starts from no device.
                        if (bleDevice != null) {
                            BluetoothDeviceManager.getInstance().disconnect(bleDevice);
                            bleDevice = null;
                        }
                        equipmentVo = listData.get(position);
                        isScanFlag = false;
                        serialNumType = "0";
                        // Every row is reset to 0 so only the chosen row shows status; 4 marks it
                        // as being searched.
                        for (int i = 0; i < listData.size(); i++) {
                            listData.get(i).setConnectType(0);
                        }
                        connectIndex = position;
                        listData.get(position).setConnectType(4);
                        equipmentAdapter.notifyDataSetChanged();
                        scanLeDevice(true);
                        break;
                    case R.id.item_equipment_bind:
                        // unbindIndex remembers which row to remove when the unbind request
                        // reports success; no new unbind starts while one is pending.
                        if (unbindIndex < 0) {
                            equipmentVo = listData.get(position);
                            unbindIndex = position;
                            generalDialog = new GeneralDialog(mContext, UIUtils.getString(R.string.affirm_relieve_binding));
                            generalDialog.setGeneral(new GeneralDialog.onClickGeneral() {
                                @Override
                                public void onCancel() {
                                    generalDialog.dismiss();
                                    // Clearing the index on cancel lets another unbind start.
                                    unbindIndex = -1;
                                }

                                @Override
                                public void onSure() {
                                    generalDialog.dismiss();
                                    // The result arrives in notifyUnbindingDeviceEvent, which
                                    // clears unbindIndex.
                                    DeviceInfoRequest.getUnbindingDevice(UserConfig.getToken(), equipmentVo.getSerialNum());
                                }
                            });
                        }
                        break;
                    default:
                        break;
                }

            }
        });
    }

    /**
     * 绑定写入和通知通道并注册通知
     */
    private void BLEBindChanne() {
        // Runs from message 10013 after a connection succeeds; version and chip ID requests are
        // sent 1 s later, on these channels.
        BluetoothDeviceManager.getInstance().bindChannel(bleDevice, PropertyType.PROPERTY_WRITE, BLEDataConfig.SERVICE_UUID, BLEDataConfig.WRITE_CHARACTERISTIC_UUID, null);
        BluetoothDeviceManager.getInstance().bindChannel(bleDevice, PropertyType.PROPERTY_NOTIFY, BLEDataConfig.SERVICE_UUID, BLEDataConfig.READ_CHARACTERISTIC_UUID, null);
        BluetoothDeviceManager.getInstance().registerNotify(bleDevice, false);
    }

    @OnClick({R.id.ll_back, R.id.tv_right_view})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_right_view:// 扫描
                // When UIUtils.isFastClick returns false, only a toast is shown.
                if (!UIUtils.isFastClick()) {
                    Toast.makeText(mContext, toastClickTilte, Toast.LENGTH_SHORT).show();
                    return;
                }
                // Each permission check that fails returns without opening the scanner.
                if (!PermissionUts.getPremissionCamera(this, REQUEST_EXTERNAL_STORAGE)) {
                    return;
                }
                if (!PermissionUts.getAccessFineLocationDialog(this, REQUEST_EXTERNAL_STORAGE)) {
                    return;
                }
                if (!PermissionUts.getAccessCoarseLocation(this, REQUEST_EXTERNAL_STORAGE)) {
                    return;
                }
                // If Bluetooth is off, the enable request uses REQUEST_CODE_FOR_BLE, and a cancel
                // is reported in onActivityResult.
                if (!BleUtil.isBleEnable(this)) {
                    BleUtil.enableBluetooth(this, REQUEST_CODE_FOR_BLE);
                    return;
                }
                if (bleDevice != null) {
                    BluetoothDeviceManager.getInstance().disconnect(bleDevice);
                    bleDevice = null;
                }
                // Switches to QR mode before the scanner opens; the scan text comes back in
                // onActivityResult with REQUEST_CODE_SCAN.
                isScanFlag = true;
                Intent intentScan = new Intent(mContext, QrCodeActivity.class);
                startActivityForResult(intentScan, REQUEST_CODE_SCAN);
                break;
            default:
                break;
        }
    }

    //查询二维码绑定设备状态
    @Subscribe
    public void notifyQueryBindingStatusEvent(QueryBindingStatusEvent event) {
        if (event.getCode() == 200) {
            if (equipmentVo != null) {
                equipmentVo = null;
            }
            // Round-tripping through JSON turns the generic result into a CustomEquipmentVo.
            equipmentVo = gson.fromJson(gson.toJson(event.getResult()), CustomEquipmentVo.class);
            if (equipmentVo != null) {
                // Reset so the end of the coming scan can report that nothing matched.
                isSelectBleFlag = false;
                // When the scanned link carried a type, the search continues only for charge mode
                // "2"; any other mode shows the billing toast and no scan starts.
                if (!serialNumType.equals("0") && isScanFlag) {
                    LogUtils.e("是否为收费设备" + equipmentVo.getChargMode());
                    if (equipmentVo.getChargMode().equals("2")) {
                        UIUtils.showToastCenter(mContext, mContext.getResources().getString(R.string.ble_device_search));
                        scanLeDevice(true);
                    } else {
                        UIUtils.showToastCenter(mContext, mContext.getResources().getString(R.string.device_billing));
                    }
                } else {
                    if (isScanFlag) {
                        UIUtils.showToastCenter(mContext, mContext.getResources().getString(R.string.ble_device_search));
                    }
                    scanLeDevice(true);
                }
            } else {
                UIUtils.showToastCenter(mContext, mContext.getResources().getString(R.string.ble_device_info_error));
            }
        } else if (event.getCode() == 10025) {
            Intent intentResult = new Intent(mContext, ScanResultErrorActivity.class);
            intentResult.putExtra("scanResult", scanResult);
            mContext.startActivity(intentResult);

        } else if (event.getCode() == 500) {
            UIUtils.showToastCenter(mContext, event.getMessage());
        } else {
            UIUtils.showToastCenter(mContext, mContext.getResources().getString(R.string.unknown_error));
        }
    }

    /**
     * 设备蓝牙扫描
     *
     * @param enable 是否开始扫描
     */
    private void scanLeDevice(final boolean enable) {
        if (enable) {
            // Every scan needs equipmentVo to be set, because the callback compares against its
            // number.
            isSeekFlag = true;
            // 经过预定义的扫描周期后停止扫描. A pending timeout from an earlier scan is cancelled first.
            mHandler.removeCallbacks(scanTimeoutRunnable);
            // After SCAN_PERIOD (10 s), scanCallback is passed to m, the no-device toast is shown
            // unless a match was found, and in list mode the row is reset to 0.
            scanTimeoutRunnable = new Runnable() {
                @Override
                public void run() {
                    isSeekFlag = false;
                    com.vise.baseble.a_2.i().m(scanCallback);
                    if (!isSelectBleFlag) {
                        UIUtils.showToastCenter(mContext, mContext.getResources().getString(R.string.ble_no_device));
                    }
                    if (!isScanFlag && listData != null && connectIndex >= 0 && connectIndex < listData.size()) {
                        listData.get(connectIndex).setConnectType(0);
                        equipmentAdapter.notifyDataSetChanged();
                    }
                }
            };
            mHandler.postDelayed(scanTimeoutRunnable, SCAN_PERIOD);
            com.vise.baseble.a_2.i().l(scanCallback);
        } else {
            // Performs the same end-of-scan steps at once, with no timer.
            isSeekFlag = false;
            com.vise.baseble.a_2.i().m(scanCallback);
            if (!isSelectBleFlag) {
                UIUtils.showToastCenter(mContext, mContext.getResources().getString(R.string.ble_no_device));
            }
            if (!isScanFlag && listData != null && connectIndex >= 0 && connectIndex < listData.size()) {
                listData.get(connectIndex).setConnectType(0);
                equipmentAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Callback handed to the scan calls: a shows the no-device toast unless a match was found and
     * resets the list row, b clears isSeekFlag, and c checks each found device.
     */
    private b_2 scanCallback = new b_2(new com.vise.baseble.b.d.a_2() {

        @Override
        public void a(com.vise.baseble.model.a_2 exception) {
            if (!isSelectBleFlag) {
                UIUtils.showToastCenter(mContext, mContext.getResources().getString(R.string.ble_no_device));
            }
            if (!isScanFlag && listData != null && connectIndex >= 0 && connectIndex < listData.size()) {
                listData.get(connectIndex).setConnectType(0);
                equipmentAdapter.notifyDataSetChanged();
            }
        }

        @Override
        public void b() {
            isSeekFlag = false;
        }

        @Override
        public void c(BluetoothLeDevice bleDevice) {
            // Only devices whose f() value is non-empty and contains "VELLEVEL" are considered.
            if (!TextUtils.isEmpty(bleDevice.f())) {
                LogUtils.i(bleDevice.f() + "=蓝牙搜索===>" + bleDevice.b());
                if (bleDevice.f().contains("VELLEVEL")) {
                    String mac = bleDevice.b().replaceAll(":", "");
                    // The last two characters of the colon-stripped b() value go to
                    // HexUtil.decodeHEX; for example "AA:BB:CC:DD:EE:1F" becomes "AABBCCDDEE1F"
                    // and "1F" is decoded, then StringUtils.getIntTitle formats the result for the
                    // compare.
                    int startEquipmentNum = Math.abs(HexUtil.decodeHEX(mac.substring(mac.length() - 2, mac.length())));
                    LogUtils.e(equipmentVo.getNumber() + "      " + StringUtils.getIntTitle(startEquipmentNum));
                    if (equipmentVo.getNumber().equals(StringUtils.getIntTitle(startEquipmentNum))) {
                        // On a match the field is set, scanCallback is passed to m, the connect is
                        // scheduled, and isSelectBleFlag stops the timeout from showing the
                        // no-device toast.
                        BleEquipmentManageActivity.this.bleDevice = bleDevice;
                        if (isScanFlag) {
                            UIUtils.showToastCenter(mContext, mContext.getResources().getString(R.string.ble_device_reconnection));
                        }
                        com.vise.baseble.a_2.i().m(scanCallback);
                        mHandler.sendEmptyMessageDelayed(10012, 500);
                        isSelectBleFlag = true;

                    }
                }
            }
        }
    });

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent datas) {
        super.onActivityResult(requestCode, resultCode, datas);
        if (resultCode == RESULT_OK) {
            if (datas != null) {
                //处理二维码扫描结果
                if (requestCode == REQUEST_CODE_SCAN) {
                    // Reset for every scan, so only a link with a type value changes it.
                    serialNumType = "0";
                    scanResult = datas.getStringExtra("SCAN_RESULT");
                    LogUtils.i("设备页面二维码数据：            " + scanResult);
                    if (TextUtils.isEmpty(scanResult)) {
                        return;
                    }
                    isScanFlag = true;
                    // A bare code loses its five-character prefix: "CS061ABC123" queries serial
                    // "ABC123".
                    if (scanResult.startsWith("CS061")) {
                        String serialNum = scanResult.substring(5, scanResult.length());
                        DeviceInfoRequest.getQueryBindingStatus(UserConfig.getToken(), serialNum);
                    } else if (scanResult.startsWith("https://www.qrlink.example/app/") && scanResult.contains("serialNum") && scanResult.contains("type")) {
                        String[] arrs = scanResult.split("=");
                        int indexlenght = arrs.length;
                        if (indexlenght > 1) {
                            serialNumType = arrs[indexlenght - 1];
                            String[] newArr = arrs[1].split("&");
                            if (newArr.length >= 1) {
                                String numSerialNum = newArr[0];
                                if (numSerialNum.startsWith("CS061")) {
                                    String serialNum = numSerialNum.substring(5, numSerialNum.length());
                                    DeviceInfoRequest.getQueryBindingStatus(UserConfig.getToken(), serialNum);
                                } else if (numSerialNum.startsWith("QR061")) {
                                    //二维码登录
                                    LogUtils.e("扫码登录");
                                    Intent intentLogin = new Intent(mContext, ScanQRCodeLoginActivity.class);
                                    intentLogin.putExtra("resultStrQR", numSerialNum);
                                    intentLogin.putExtra("serialNumType", serialNumType);
                                    mContext.startActivity(intentLogin);
                                }
                            }
                        }

                    } else if (scanResult.startsWith("https://www.qrlink.example/app/") && scanResult.contains("serialNum")) {
                        String[] arrs = scanResult.split("=");
                        if (arrs.length > 1) {
                            String numSerialNum = arrs[1];
                            if (numSerialNum.startsWith("CS061")) {
                                String serialNum = numSerialNum.substring(5, numSerialNum.length());
                                DeviceInfoRequest.getQueryBindingStatus(UserConfig.getToken(), serialNum);
                            }
                        }

                    } else {
                        Intent intentResult = new Intent(mContext, ScanResultErrorActivity.class);
                        intentResult.putExtra("scanResult", scanResult);
                        mContext.startActivity(intentResult);
                    }
                }

            }
        }
        if (resultCode == RESULT_CANCELED && requestCode == REQUEST_CODE_FOR_BLE) {
            Toast.makeText(mContext, mContext.getResources().getString(R.string.ble_start_permission), Toast.LENGTH_SHORT).show();
        }
    }


    //查询用户所有绑定的设备
    @Subscribe
    public void notifyQueryUserAllDeviceEvent(QueryUserAllDeviceEvent event) {
        if (event.getCode() == 200) {
            List<CustomEquipmentVo> dataList = gson.fromJson(gson.toJson(event.getResult()), new TypeToken<List<CustomEquipmentVo>>() {
            }.getType());
            // A null or empty result leaves the current rows in place.
            if (dataList != null && dataList.size() > 0) {
                listData.clear();
                listData.addAll(dataList);
                equipmentAdapter.notifyDataSetChanged();
            }
        } else if (event.getCode() == 500) {
            UIUtils.showToastCenter(mContext, event.getMessage());
        } else if (event.getCode() == 404) {
            UIUtils.showToastCenter(mContext, mContext.getResources().getString(R.string.network_error));
        }
    }

    //解绑设备
    @Subscribe
    public void notifyUnbindingDeviceEvent(UnbindingDeviceEvent event) {
        if (event.getCode() == 200) {
            UIUtils.showToastCenter(mContext, UIUtils.getString(R.string.unbundle_succeed));
            if (listData != null && listData.size() > 0) {
                // The row is removed by the stored index if it is still there; otherwise the list
                // is reloaded. The index is then reset to -1.
                if (unbindIndex >= 0 && unbindIndex < listData.size() && listData.get(unbindIndex) == equipmentVo) {
                    listData.remove(unbindIndex);
                } else {
                    DeviceInfoRequest.getQueryUserAllDevice(UserConfig.getToken(), UserConfig.getPhone());
                }
                unbindIndex = -1;
                equipmentVo = null;
                equipmentAdapter.notifyDataSetChanged();
            }

        } else if (event.getCode() == 500) {
            UIUtils.showToastCenter(mContext, event.getMessage());
        } else if (event.getCode() == 404) {
            UIUtils.showToastCenter(mContext, mContext.getResources().getString(R.string.network_error));
        }
        // Cleared after every reply, including errors, so a new unbind can start.
        unbindIndex = -1;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing the sequencing messages stops connects and requests from firing after the page
        // is gone.
        if (mHandler != null) {
            mHandler.removeMessages(10012);
            mHandler.removeMessages(10013);
            mHandler.removeMessages(10014);
            mHandler.removeMessages(10015);
            mHandler.removeMessages(10016);
        }
    }

    @Override
    @Subscribe
    public void onEventRefresh(Message message) {
        // Only message 100001 reloads the list; other messages are ignored.
        if (message.what == 100001) {
            DeviceInfoRequest.getQueryUserAllDevice(UserConfig.getToken(), UserConfig.getPhone());
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        isIntentFlag = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        isIntentFlag = true;
    }

    @com.vise.xsnow.event.Subscribe
    public void showConnectedDevice(ConnectEvent event) {
        // Ignored unless the page is resumed, so a later page's connection does not drive this
        // one.
        if (!isIntentFlag) {
            return;
        }
        if (event.isSuccess()) {
            LogUtils.e("BLeEquipmentMange====>连接成功");
            if (!isScanFlag && listData != null && connectIndex >= 0 && connectIndex < listData.size()) {
                listData.get(connectIndex).setConnectType(2);
                equipmentAdapter.notifyDataSetChanged();
            } else {
                UIUtils.showToastCenter(mContext, mContext.getResources().getString(R.string.ble_device_connection_ok));
            }
            // Removing any queued 10013 before sending leaves a single one pending when several
            // success events arrive.
            mHandler.removeMessages(10013);
            mHandler.sendEmptyMessage(10013);
        } else {
            if (event.getIsDisconnected()) {
                LogUtils.e("主动断开蓝牙");
            } else {
                LogUtils.e("被动断开蓝牙");
            }
            // In list mode the row shows 3 after a disconnect; in QR mode a toast is shown
            // instead.
            if (!isScanFlag && listData != null && connectIndex >= 0 && connectIndex < listData.size()) {
                listData.get(connectIndex).setConnectType(3);
                equipmentAdapter.notifyDataSetChanged();
            } else {
                UIUtils.showToastCenter(mContext, mContext.getResources().getString(R.string.ble_device_disconnect));
            }
        }
    }

    @com.vise.xsnow.event.Subscribe
    public void showDeviceNotifyData(NotifyDataEvent event) {
        if (!isIntentFlag) {
            return;
        }
        if (event.getData() == null) {
            return;
        }
        String rawdata = com.vise.baseble.c.c_2.h(event.getData());
        byte[] data = event.getData();
        // data[5] is read below
        if (data.length < 6) {
            return;
        }
        // Bytes 2 to 5 are read as id, length, parameter and equipment parameter; only the id and
        // parameter drive behaviour.
        byte dataId = data[2];
        byte dataLength = data[3];
        byte dataParam = data[4];
        byte equipParam = data[5];
        LogUtils.e("设备管理页蓝牙成功数据:" + dataId + "     " + rawdata + "   dataLength   " + dataLength + "  param  " + dataParam);
        // In an 0xA2 reply the parameter byte is the version. isIntentFlag is cleared so repeat
        // notifications do not open the page twice before this page resumes.
        if (dataId == (byte) 0xA2) {//读取设备当前版本
            if (!isScanFlag) {
                listData.get(connectIndex).setConnectType(0);
                equipmentAdapter.notifyDataSetChanged();
            }
            isIntentFlag = false;
            LogUtils.e("当前版本号:  " + dataParam);
            Intent intent = new Intent(mContext, BleDeviceSettingActivity.class);
            intent.putExtra("equipmentVo", equipmentVo);
            intent.putExtra("versionCode", (int) dataParam);
            intent.putExtra("userType", userType);
            intent.putExtra("BLEDevice", bleDevice);
            mContext.startActivity(intent);
        } else if (dataId == (byte) 0xA3) {
            // A 0xA3 reply ends the chip ID retry chain.
            mHandler.removeMessages(10015);
            byte endCodeFC = data[data.length - 2];
            byte endCode = data[data.length - 1];
            LogUtils.e("蓝牙成功数据endCodeFC    " + endCodeFC + "   " + endCode);
            // -4 and -3 are the signed byte values 0xFC and 0xFD, the two trailing bytes that must
            // end the frame.
            if (endCodeFC == -4 && endCode == -3) {
                // Only a 38-character string form continues; characters 8 to 31 are logged before
                // routing.
                if (rawdata.length() == 38) {
                    LogUtils.e("蓝牙成功数据equidId    " + rawdata.substring(8, 32));
                    isIntentFlag = false;
                    startDeviceBindingActivity(equipmentVo);
                }
            }
        }
    }


    /**
     * 根据设备的激活和绑定状态跳转到对应页面
     */
    private void startDeviceBindingActivity(CustomEquipmentVo equipmentVo) {
        // A null record opens nothing. Activation status "1" or an empty binding mobile opens the
        // binding page with bindPageType 2, and any other record opens the parameter page along
        // with BLEBindChanneFlag.
        if (equipmentVo != null) {
            if (equipmentVo.getActivationStatus().equals("1")) {
                UIUtils.showToastCenter(mContext, mContext.getResources().getString(R.string.ble_device_nonactivated));
                Intent intent = new Intent(mContext, BLEDeviceBindingActivity.class);
                intent.putExtra("bindPageType", 2);
                intent.putExtra("equipmentVo", equipmentVo);
                intent.putExtra("serialNumType", serialNumType);
                intent.putExtra("BLEDevice", bleDevice);
                mContext.startActivity(intent);
            } else {
                if (TextUtils.isEmpty(equipmentVo.getBindingMobile())) {
                    UIUtils.showToastCenter(mContext, mContext.getResources().getString(R.string.ble_device_unbound));
                    Intent intent = new Intent(mContext, BLEDeviceBindingActivity.class);
                    intent.putExtra("equipmentVo", equipmentVo);
                    intent.putExtra("bindPageType", 2);
                    intent.putExtra("serialNumType", serialNumType);
                    intent.putExtra("BLEDevice", bleDevice);
                    mContext.startActivity(intent);
                } else {
                    Intent intent = new Intent(mContext, BLEDeviceParamSettingActivity.class);
                    intent.putExtra("BLEDevice", bleDevice);
                    intent.putExtra("BLEBindChanneFlag", BLEBindChanneFlag);
                    intent.putExtra("equipmentVo", equipmentVo);
                    mContext.startActivity(intent);
                }

            }
        }
    }


}
