/*
 * Lets the user scan a device QR code, then find and connect that exact device over Bluetooth LE.
 * Tapping the right header icon runs the permission, Bluetooth and location checks, forgets any
 * earlier device, and opens QrCodeActivity; onActivityResult strips the prefix from a serial
 * starting with "CS" and sends it to DeviceInfoRequest. A QueryBindingStatusEvent with code 200
 * stores the returned CustomEquipmentVo and, in search mode, starts a scan limited to SCAN_PERIOD.
 * scanCallback compares each named device's address with the stored MAC; on a match it stops the
 * scan and posts message 10012, whose handler connects. isSeekFlag, isSelectBleFlag, equipmentVo
 * and bleDevice are shared across these callbacks.
 */
package com.vellevel.simulator.activity.home;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import com.vellevel.simulator.R;
import com.vellevel.simulator.base.BaseActivity;
import com.vellevel.simulator.ble.BleUtil;
import com.vellevel.simulator.ble.BluetoothDeviceManager;
import com.vellevel.simulator.ble.ConnectEvent;
import com.vellevel.simulator.config.UserConfig;
import com.vellevel.simulator.event.bledevice.QueryBindingStatusEvent;
import com.vellevel.simulator.model.devicevo.CustomEquipmentVo;
import com.vellevel.simulator.network.DeviceInfoRequest;
import com.vellevel.simulator.utils.Constants;
import com.vellevel.simulator.utils.LogUtils;
import com.vellevel.simulator.utils.PermissionUts;
import com.vellevel.simulator.utils.UIUtils;
import com.vise.baseble.callback.scan.ScanCallback;
import com.vise.baseble.model.BluetoothLeDevice;

import org.greenrobot.eventbus.Subscribe;

/**
 * 功能：扫码绑定、开启搜索
 */
public class BLEChargingDeviceActivity extends BaseActivity implements View.OnClickListener {
    LinearLayout ll_back;
    TextView tv_title;
    ImageView iv_right_view;
    TextView tv_device_use_record;

    public static final int REQUEST_BLUETOOTH_SCAN = 1001;
    private Context mContext;
    public static final int REQUEST_CODE_SCAN = 1105;
    // 10秒后停止查找搜索.
    private static final long SCAN_PERIOD = 10000;
    private String scanResult;
    /**
     * Device matched in onDeviceFound; the delayed 10012 message connects whatever this holds when
     * it runs, and the right button disconnects and clears it before a new QR scan.
     */
    private BluetoothLeDevice bleDevice;
    /**
     * Binding record from the last successful query; it is null until a code-200 event arrives, so
     * onDeviceFound ignores every device while it is null.
     */
    private CustomEquipmentVo equipmentVo;

    //1代码二维码  2代码搜索我的设备
    private int scanTypeFlag = 1;
    /**
     * Set true once a scanned device matches; while it is false, the end of a scan shows the
     * no-device toast. It is reset to false before each scan.
     */
    public Boolean isSelectBleFlag = false;

    /**
     * Null until initData runs, so scanLeDevice and the match path in onDeviceFound need initData
     * to have been called first.
     */
    private Handler mHandler = null;
    private Runnable scanStopRunnable;

    @Override
    public int getLayoutId() {
        return R.layout.activity_ble_charging_device;
    }

    @Override
    public void initData() {
        mHandler = new Handler() {
            @Override
            public void handleMessage(@NonNull Message msg) {
                super.handleMessage(msg);
                if (msg.what == 10012) {
                    //蓝牙连接设备
                    BluetoothDeviceManager.getInstance().connect(bleDevice);
                }
            }
        };
    }

    @Override
    public void initView() {
        mContext = this;

        ll_back = (LinearLayout) findViewById(R.id.ll_back);
        tv_title = (TextView) findViewById(R.id.tv_title);
        iv_right_view = (ImageView) findViewById(R.id.iv_right_view);
        tv_device_use_record = (TextView) findViewById(R.id.tv_device_use_record);

        ll_back.setOnClickListener(this);
        iv_right_view.setOnClickListener(this);
        tv_device_use_record.setOnClickListener(this);

        iv_right_view.setVisibility(View.VISIBLE);
        tv_title.setText(mContext.getResources().getString(R.string.ble_charging_device));

    }

    @Subscribe
    public void notifyQueryBindingStatusEvent(QueryBindingStatusEvent queryBindingStatusEvent) {
        // Code 200 means the query succeeded; every other code only shows a toast and never starts
        // a scan.
        if (queryBindingStatusEvent.getCode() == 200) {
            // Round-trips the loosely typed result through JSON to turn it into a
            // CustomEquipmentVo; a null result leaves equipmentVo null and takes the
            // no-device-info branch.
            equipmentVo = gson.fromJson(gson.toJson(queryBindingStatusEvent.getResult()), CustomEquipmentVo.class);
            if (equipmentVo != null) {
                //搜索方式不同，采取的操作不同
                if (scanTypeFlag == 1) {
                    //如果是设备已经有内容，代表设备已经绑定，代码是需要扫码
                } else if (scanTypeFlag == 2) {
                    //代表搜索我的设备
                    isSelectBleFlag = false;
                    UIUtils.showToastCenter(mContext, mContext.getResources().getString(R.string.ble_device_search));
                    scanLeDevice(true);
                }
            } else {
                UIUtils.showToastCenter(mContext, mContext.getResources().getString(R.string.queried_no_device_info));
            }
        } else if (queryBindingStatusEvent.getCode() == 10025) {
            //10025，未查询到已绑定的该设备信息（设备序列号无效）
            UIUtils.showToastCenter(mContext, queryBindingStatusEvent.getMessage());
        } else if (queryBindingStatusEvent.getCode() == Constants.errorFlag) {
            //其余错误,直接提示内容
            UIUtils.showToastCenter(mContext, queryBindingStatusEvent.getMessage());
        } else {
            UIUtils.showToastCenter(mContext, mContext.getResources().getString(R.string.unknown_error));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //处理扫描结果（在界面上显示）
        if (resultCode == RESULT_OK) {
            // Only a successful result that carries an intent is handled; a cancelled scan or
            // missing data changes nothing.
            if (data == null) {
                return;
            }
            switch (requestCode) {
                case REQUEST_CODE_SCAN:
                    scanResult = data.getStringExtra("SCAN_RESULT");
                    LogUtils.i("计费页面二维码数据：            " + scanResult);
                    if (TextUtils.isEmpty(scanResult)) {
                        return;
                    }
                    if (scanResult.startsWith("CS")) {
                        //序列发  CSS2024A001G0002
                        String surSerialNumber = scanResult;
                        // Drops the first five characters, so "CSS2024A001G0002" is sent as
                        // "24A001G0002"; substring needs the scanned text to be at least five
                        // characters long.
                        surSerialNumber = surSerialNumber.substring(5, surSerialNumber.length());
                        // Sends the stripped serial with the user's token; nothing here waits for
                        // the reply.
                        DeviceInfoRequest.getQueryBindingStatus(UserConfig.getToken(), surSerialNumber);
                    } else if (scanResult.startsWith("QR")) {
                        //场馆二维码  QR0001


                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * One callback instance is reused for every scan, and the same instance is passed to both
     * startScan and stopScan.
     */
    private ScanCallback scanCallback = new ScanCallback(new com.vise.baseble.callback.scan.IScanCallback() {
        @Override
        public void onScanFinish(com.vise.baseble.model.BluetoothLeDeviceStore bluetoothLeDeviceStore) {
            // When the scan finishes the busy flag is cleared, so the right button can start a new
            // search.
            isSeekFlag = false;
            if (!isSelectBleFlag) {
                UIUtils.showToastCenter(mContext, mContext.getResources().getString(R.string.ble_no_device));
            }
        }


        @Override
        public void onScanTimeout() {
            // A timeout only clears the busy flag; unlike onScanFinish, it shows no toast.
            isSeekFlag = false;
        }

        @Override
        public void onDeviceFound(BluetoothLeDevice device) {
            if (!TextUtils.isEmpty(device.getName())) {
                LogUtils.i(device.getName() + "=蓝牙搜索===>" + device.getAddress());

                if (device.getName().contains("VELLEVEL") || device.getName().contains("VELLEVEL C5") || device.getName().contains("VELLEVEL LP8")) {
                    // The device name has to contain "VELLEVEL". The MAC address, with its colons
                    // removed, is then added after a fixed prefix and compared with the MAC the
                    // server returned. "AA:BB:CC:DD:EE:FF" becomes
                    // "0783B03E-8535-B5A0-7140-AABBCCDDEEFF".
                    String address = "0783B03E-8535-B5A0-7140-" + device.getAddress().replaceAll(":", "");
                    if (equipmentVo != null && equipmentVo.getMac().equals(address)) {
                        bleDevice = null;
                        bleDevice = device;
                        isSeekFlag = false;
                        // The scheduled stop task is not cancelled here, so it still runs at
                        // SCAN_PERIOD and calls stopScan again.
                        com.vise.baseble.ViseBle.getInstance().stopScan(scanCallback); //手动停止扫描
                        //连接蓝牙
                        mHandler.sendEmptyMessageDelayed(10012, 500);
                        // Setting this flag stops the finish callback and the scheduled stop from
                        // showing the "no device" toast after a match.
                        isSelectBleFlag = true;
                    }
                }
            }
        }
    });

    /**
     * True from scanLeDevice(true) until the stop task, onScanFinish, onScanTimeout or a match
     * clears it; while it is true, the right button opens no new QR scan.
     */
    private boolean isSeekFlag; //false-》去搜索设备  true-》搜索中

    /**
     * With true, schedules a stop after SCAN_PERIOD and then starts scanning; with false, stops at
     * once and shows the no-device toast unless a device matched.
     */
    private void scanLeDevice(final boolean enable) {
        if (enable) {
            isSeekFlag = true;
            // Cancels the stop task left by an earlier scan so it cannot end this new scan early.
            mHandler.removeCallbacks(scanStopRunnable);
            scanStopRunnable = new Runnable() {
                @Override
                public void run() {
                    isSeekFlag = false;
                    com.vise.baseble.ViseBle.getInstance().stopScan(scanCallback); //手动停止扫描

                    if (!isSelectBleFlag) {
                        UIUtils.showToastCenter(mContext, mContext.getResources().getString(R.string.ble_no_device));
                    }
                }
            };
            // Posting the stop before startScan means every started scan has a stop scheduled: a
            // scan begun at t=0 is stopped at t=10 s if nothing matches first.
            mHandler.postDelayed(scanStopRunnable, SCAN_PERIOD);
            com.vise.baseble.ViseBle.getInstance().startScan(scanCallback);
        } else {
            isSeekFlag = false;
            com.vise.baseble.ViseBle.getInstance().stopScan(scanCallback);

            if (!isSelectBleFlag) {
                UIUtils.showToastCenter(mContext, mContext.getResources().getString(R.string.ble_no_device));
            }
        }
    }

    @Override
    public void onClick(View v) {
        //防抖处理
        if (!UIUtils.isFastClick()) {
            // When isFastClick returns false, the tap only shows a toast.
            Toast.makeText(mContext, mContext.getResources().getString(R.string.toast_click_tilte), Toast.LENGTH_SHORT).show();
            return;
        }
        switch (v.getId()) {
            case R.id.ll_back:
                this.finish();
                break;
            // The checks run in this order: scan permission, connect permission, Bluetooth on,
            // location on. The first one that fails returns, so later steps run only when all the
            // earlier ones have passed.
            case R.id.iv_right_view:
                //扫码绑定或者搜索我的设备
                //检查蓝牙权限是否开启
                if (!PermissionUts.getBluetoothScan(this, REQUEST_BLUETOOTH_SCAN)) {
                    return;
                }
                //检查蓝牙权限是否开启
                if (!PermissionUts.getBluetoothCannect(this, 1002)) {
                    return;
                }
                //检查手机蓝牙是否开启
                if (!BleUtil.isBleEnable(this)) {
                    BleUtil.enableBluetooth(this, 1003);
                    return;
                }
                //检查手机GPS是否开启
                if (!PermissionUts.isLocationEnabled()) {
                    PermissionUts.showOpenLOCATION(this);
                    return;
                }
                if (!isSeekFlag) {
                    if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                        // The camera request uses code 1001, the same value as
                        // REQUEST_BLUETOOTH_SCAN above.
                        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 1001);
                    } else {
                        // Disconnects and forgets the previous device so that a new match replaces
                        // it.
                        if (bleDevice != null) {
                            if (BluetoothDeviceManager.getInstance().isConnected(bleDevice)) {
                                BluetoothDeviceManager.getInstance().disconnect(bleDevice);
                            }
                            bleDevice = null;
                        }
                        // Search mode plus a cleared record means the next code-200 reply starts a
                        // scan, and no device can match until that reply arrives.
                        scanTypeFlag = 2;
                        equipmentVo = null;
                        Intent intent = new Intent(mContext, QrCodeActivity.class);
                        // The scanned text comes back through onActivityResult under
                        // REQUEST_CODE_SCAN.
                        startActivityForResult(intent, REQUEST_CODE_SCAN);
                    }
                } else {
                    UIUtils.showToastCenter(mContext, mContext.getResources().getString(R.string.ble_device_search));
                }


                break;
            case R.id.tv_device_use_record:
                Intent intent = new Intent(mContext, BleDeviceUseRecordActivity.class);
                mContext.startActivity(intent);
                break;
        }
    }

    /**
     * Connection results come on the xsnow event bus, not the greenrobot bus used for
     * QueryBindingStatusEvent; each outcome is only logged.
     */
    @com.vise.xsnow.event.Subscribe
    public void showConnectedDevice(ConnectEvent event) {
        if (event.isSuccess()) { //连接成功
            LogUtils.e("ScanDeviceActivity====>连接成功");

        } else if (event.getIsDisconnected()) {
            LogUtils.e("主动断开蓝牙");
        } else {
            LogUtils.e("被动断开蓝牙");
        }
    }
}
