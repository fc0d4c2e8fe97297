/*
 * Scans for nearby BLE devices, keeps a de-duplicated list of the matching ones, and takes a
 * tapped VELLEVEL device through connect, channel binding and a chip ID exchange before handing it
 * to the settings screen. Scanning, rescanning and connecting all first pass getApplyPermission.
 * The connect sequence runs as delayed Handler messages 10012 to 10015, which share bleDevice,
 * BLEBindChanneFlag and retryCont. Connect results and notify data arrive as bus events, and a
 * valid chip ID reply starts a server lookup whose result event either opens
 * SimulatorParamSettActivity or drops the link. Rows of the other device type start the update
 * flow in UpdateAccApkUtils instead, and its progress comes back as message 10018.
 */
package com.vellevel.simulator.activity.home;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vise.baseble.callback.scan.ScanCallback;
import com.vise.baseble.callback.scan.IScanCallback;
import com.vise.baseble.model.BluetoothLeDeviceStore;
import com.vellevel.simulator.utils.HexUtil;
import com.vise.baseble.ViseBle;

import com.vellevel.simulator.R;
import com.vellevel.simulator.adapter.uible.ScanLinkDeviceAdapter;
import com.vellevel.simulator.base.BaseWhiteActivity;
import com.vellevel.simulator.ble.BLEDataConfig;
import com.vellevel.simulator.ble.BleVellevelControl;
import com.vellevel.simulator.ble.BluetoothDeviceManager;
import com.vellevel.simulator.ble.ConnectEvent;
import com.vellevel.simulator.ble.NotifyDataEvent;
import com.vellevel.simulator.event.bledevice.QueryByMacEvent;
import com.vellevel.simulator.gtble.gtactivity.GTAcceleratorInitActivity;
import com.vellevel.simulator.model.devicevo.CustomEquipmentVo;
import com.vellevel.simulator.model.devicevo.ScanLinkDeviceVo;
import com.vellevel.simulator.network.UpdateAccApkUtils;
import com.vellevel.simulator.network.bledevice.DeviceInfoRequestV2;
import com.vellevel.simulator.utils.Constants;
import com.vellevel.simulator.utils.LogUtils;
import com.vellevel.simulator.utils.PermissionUts;
import com.vellevel.simulator.utils.StringUtils;
import com.vellevel.simulator.utils.UIUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.vise.baseble.common.PropertyType;
import com.vise.baseble.model.BluetoothLeDevice;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * Screen that scans for BLE devices and lists those named VELLEVEL (type 1) or WIND
 * BOOSTER/WINDBOOSTER (type 2). Tapping a VELLEVEL entry connects, asks for its chip ID, looks the
 * ID up on the server, and then opens the parameter settings screen.
 */
public class ScanLinkDeviceActivity extends BaseWhiteActivity implements View.OnClickListener {
    private Context mContext;
    private ImageView iv_right_view;
    private TextView tv_title;
    private ProgressBar pb_load;
    private RelativeLayout rl_nodata_view;
    private LinearLayout ll_no_search_ble;
    private TextView tv_confirm;
    private RelativeLayout rl_data_view;
    private RecyclerView rlv_data_view;
    private LinearLayout ll_buttom_view;
    private TextView tv_cancel, tv_search;

    /**
     * True only between onResume and onPause, so showDeviceNotifyData ignores notify data that
     * arrives while this screen is not in front.
     */
    private boolean isIntentFlag;
    /**
     * Set when a connect is scheduled and cleared by any ConnectEvent. While it is set, newly
     * found devices are skipped and the search buttons only show a toast.
     */
    private boolean isConnectFlag;

    private MyHandler mHandler = null;
    /**
     * In milliseconds. scanLeDevice uses it as a fallback timer that ends the scan UI after 10 s
     * even if the scan callback never reports.
     */
    private final int SCAN_PERIOD = 10000;//扫描时间

    /**
     * Set by BLEBindChanne and reset by message 10012, so each fresh connect binds the channels
     * once and later 10013 messages on the same link do not bind again.
     */
    private boolean BLEBindChanneFlag;

    /**
     * Counts the chip ID resends made by message 10015; message 10014 resets it to 0 for each new
     * request.
     */
    private int retryCont = 0;

    private ScanLinkDeviceAdapter deviceAdapter;
    /**
     * The device being connected or already connected. It is set on tap and cleared by
     * getDisconnect, and every handler step checks it, so a null value stops the sequence.
     */
    public BluetoothLeDevice bleDevice;
    /**
     * Backs the adapter; each change to it is followed by notifyDataSetChanged.
     */
    private List<ScanLinkDeviceVo> linkDeviceVo;

    /**
     * Server record for the connected device, filled by notifyQueryByMacEvent and passed on to the
     * settings screen.
     */
    public CustomEquipmentVo equipmentVo;

    @Override
    public int getLayoutId() {
        return R.layout.activity_scan_link_device;
    }

    @Override
    public void initData() {

        isConnectFlag = false;
        tv_title.setText(R.string.ble_connect);
        //初始化handler
        initHandler();
        initAdapter();
        // getApplyPermission returns true when something is missing, so true shows the empty view
        // with a prompt and false starts a scan at once.
        if (getApplyPermission()) {
            rl_nodata_view.setVisibility(View.VISIBLE);
            rl_data_view.setVisibility(View.GONE);
            UIUtils.getToastCenter(getString(R.string.open_ble));
        } else {
            rl_nodata_view.setVisibility(View.GONE);
            rl_data_view.setVisibility(View.VISIBLE);
            ll_no_search_ble.setVisibility(View.GONE);
            scanLeDevice(true);
        }
    }

    private void initAdapter() {
        rlv_data_view.setLayoutManager(new LinearLayoutManager(mContext));
        linkDeviceVo = new ArrayList<>();
        deviceAdapter = new ScanLinkDeviceAdapter(R.layout.item_sacn_link_device, linkDeviceVo);
        deviceAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.tv_device_link) {
                    // Type 2 rows are not connected here. They start the update flow with
                    // mHandler, whose case 10018 reads the current and fileSize progress values.
                    if (linkDeviceVo.get(position).getDeviceType() == 2) {
                        updateGT(mContext, mHandler);
                    } else {
                        //连接
                        getLinkSimulator(position);
                    }
                }
            }
        });
        rlv_data_view.setAdapter(deviceAdapter);
    }

    @SuppressLint("HandlerLeak")
    private void initHandler() {
        // Each case below is one step of the connect sequence. The steps check bleDevice, so
        // clearing it ends the chain.
        mHandler = new MyHandler(this) {
            @Override
            public void handleMessage(Message message) {
                super.handleMessage(message);
                switch (message.what) {
                    case 10012://连接设备
                        if (bleDevice != null) {
                            // Cleared before connecting so that the 10013 step binds the channels
                            // again on the new link.
                            BLEBindChanneFlag = false;
                            //重新连接bluetooth连接
                            BluetoothDeviceManager.getInstance().connect(bleDevice);
                        }
                        break;
                    case 10013://连接成功后绑定通道
                        if (!BLEBindChanneFlag) {
                            BLEBindChanne();//注册
                        }
                        // Pending request and retry messages are removed first, so repeated
                        // connect events cannot run two chip ID chains at once. The request then
                        // goes out 1 s after binding.
                        mHandler.removeMessages(10014);
                        mHandler.removeMessages(10015);
                        mHandler.sendEmptyMessageDelayed(10014, 1 * 1000);
                        break;
                    case 10014://发送芯片ID请求
                        if (bleDevice != null) {
                            // Example: the first request goes out at 0 s and retries follow at 2,
                            // 4, 6 and 8 s as retryCont rises from 0 to 4. The 10015 at 10 s finds
                            // retryCont at 4, shows the restart prompt and disconnects.
                            retryCont = 0;
                            BleVellevelControl.sendChipID(bleDevice);
                            mHandler.sendEmptyMessageDelayed(10015, 2 * 1000);
                        }
                        break;
                    case 10015://未收到芯片ID回复时重试

                        // Resends only while the link is up. If the link has dropped, neither
                        // branch runs and the chain just stops.
                        if (bleDevice != null && BluetoothDeviceManager.getInstance().isConnected(bleDevice) && retryCont <= 3) {
                            retryCont++;
                            BleVellevelControl.sendChipID(bleDevice);
                            mHandler.sendEmptyMessageDelayed(10015, 2 * 1000);
                        } else if (bleDevice != null && BluetoothDeviceManager.getInstance().isConnected(bleDevice)) {
                            UIUtils.showToastCenter(getString(R.string.please_restart_device));
                            getDisconnect();
                        }
                        break;
                    case 10018://固件升级进度
                        // Both values come from the message Bundle; a missing key reads as 0.
                        long current = message.getData().getLong("current");
                        long fileSize = message.getData().getLong("fileSize");
                        updatePg(current, fileSize);
                        break;
                }
            }
        };
    }

    @Override
    public void initView() {
        mContext = this;
        iv_right_view = (ImageView) findViewById(R.id.iv_right_view);
        tv_title = (TextView) findViewById(R.id.tv_title);
        pb_load = (ProgressBar) findViewById(R.id.pb_load);
        rl_nodata_view = (RelativeLayout) findViewById(R.id.rl_nodata_view);
        ll_no_search_ble = (LinearLayout) findViewById(R.id.ll_no_search_ble);
        tv_confirm = (TextView) findViewById(R.id.tv_confirm);
        rl_data_view = (RelativeLayout) findViewById(R.id.rl_data_view);
        rlv_data_view = (RecyclerView) findViewById(R.id.rlv_data_view);
        ll_buttom_view = (LinearLayout) findViewById(R.id.ll_buttom_view);
        tv_cancel = (TextView) findViewById(R.id.tv_cancel);
        tv_search = (TextView) findViewById(R.id.tv_search);

        // The close icon and cancel stop the scan and finish the screen. Confirm and search both
        // restart the scan.
        iv_right_view.setOnClickListener(this);
        tv_confirm.setOnClickListener(this);
        tv_cancel.setOnClickListener(this);
        tv_search.setOnClickListener(this);
    }

    /**
     * Uses the greenrobot EventBus annotation, unlike the connect and notify handlers below, which
     * use the vise xsnow one.
     */
    @Subscribe
    public void notifyQueryByMacEvent(QueryByMacEvent event) {
        // Hides the loading indicator shown when the chip ID lookup was sent, whatever the result.
        dismissLoading();
        if (event.getCode() == 200) {
            // The result is turned back into JSON and parsed again, which converts the generic
            // result object into a CustomEquipmentVo.
            equipmentVo = gson.fromJson(gson.toJson(event.getResult()), CustomEquipmentVo.class);
            if (equipmentVo != null) {
                startParamSettingActivity();
            } else {
                UIUtils.showToastCenter(mContext, getString(R.string.queried_no_device_info));
                getDisconnect();
            }
        } else if (event.getCode() == Constants.errorFlag) {
            UIUtils.showToastCenter(mContext, event.getMessage());
            getDisconnect();
        } else {
            UIUtils.showToastCenter(mContext, mContext.getResources().getString(R.string.unknown_error));
            getDisconnect();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_right_view:
            case R.id.tv_cancel:
                scanLeDevice(false);
                this.finish();
                break;
            case R.id.tv_confirm:
            case R.id.tv_search:
                // A connect in progress blocks a rescan, because the rescan clears the list that
                // holds the row being connected.
                if (isConnectFlag) {
                    UIUtils.showToastCenter(mContext, mContext.getResources().getString(R.string.ble_device_reconnection));
                    return;
                }
                // Stops here when getApplyPermission reports something missing, and the current
                // list is left as it is.
                if (getApplyPermission()) {
                    return;
                }
                linkDeviceVo.clear();
                deviceAdapter.notifyDataSetChanged();
                rl_nodata_view.setVisibility(View.GONE);
                rl_data_view.setVisibility(View.VISIBLE);
                ll_no_search_ble.setVisibility(View.GONE);
                scanLeDevice(true);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        isIntentFlag = false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        isIntentFlag = false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Codes 1001 and 1002 match the Bluetooth requests in getApplyPermission, and only a
        // refusal shows a hint. The location codes 1006 and 1007 are not handled here.
        if (requestCode == 1001 && permissions[0].equals(Manifest.permission.BLUETOOTH_SCAN) && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
            UIUtils.getToastCenter(UIUtils.getString(R.string.bluetooth_search_permission));
        } else if (requestCode == 1002 && permissions[0].equals(Manifest.permission.BLUETOOTH_CONNECT) && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
            UIUtils.getToastCenter(UIUtils.getString(R.string.bluetooth_connection_permission));
        } else if (requestCode == 10015 || requestCode == 1016) {
            getRequestResult(requestCode, grantResults);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        isIntentFlag = true;
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Drops the pending connect steps when the screen stops, so no connect, bind or chip ID
        // send fires in the background. The scan timer posted by scanLeDevice and any 10018
        // message are not removed here.
        if (mHandler != null) {
            mHandler.removeMessages(10012);
            mHandler.removeMessages(10013);
            mHandler.removeMessages(10014);
            mHandler.removeMessages(10015);
        }
    }


    @com.vise.xsnow.event.Subscribe
    public void showConnectedDevice(ConnectEvent event) {//成功
        // Cleared on both outcomes so that scanning and tapping work again.
        isConnectFlag = false;
        if (event.isSuccess()) {
            LogUtils.e("ScanDeviceActivity====>连接成功");
            if (bleDevice != null) {
                UIUtils.showToastCenter(mContext, getString(R.string.detecting_device_information));
                // Removed before sending so that a second success event does not queue a duplicate
                // bind step.
                mHandler.removeMessages(10013);
                mHandler.sendEmptyMessage(10013);
            }
            // Marks the connected row with 3 and resets every other row to 0.
            updateDeviceLinkState(3);
        } else {//失败
            // Stops chip ID retries, since they need the link.
            mHandler.removeMessages(10015);
            // Both branches show the same toast and differ only in the log line.
            if (event.getIsDisconnected()) {
                LogUtils.e("主动断开蓝牙");
                UIUtils.showToastCenter(mContext, mContext.getResources().getString(R.string.ble_device_disconnect));
            } else {
                LogUtils.e("被动断开蓝牙");
                UIUtils.showToastCenter(mContext, mContext.getResources().getString(R.string.ble_device_disconnect));
            }
            // Marks the row of bleDevice with 4 and resets the rest to 0.
            updateDeviceLinkState(4);
        }
    }


    /**
     * 蓝牙通知数据接受
     */
    @com.vise.xsnow.event.Subscribe
    public void showDeviceNotifyData(NotifyDataEvent event) {
        if (isIntentFlag) {
            if (event.getData() == null) {
                return;
            }
            // The hex text is used for the frame check and the ID slice below, and the raw bytes
            // are used for the command check.
            String data = HexUtil.encodeHexStr(event.getData());
            byte[] bt = event.getData();
            // Six bytes are needed to read bt[2] to bt[5]. Of these, dataLength and param are only
            // logged and value is not used further.
            if (bt.length < 6) {
                return;
            }
            // Java bytes are signed, so a command byte above 0x7F compares as a negative number.
            int command = bt[2];
            int dataLength = bt[3];
            int param = bt[4];
            int value = bt[5];
            LogUtils.e("搜索页蓝牙成功数据:" + command + "     " + data + "   dataLength   " + dataLength + "  param  " + param);
            if (command == -93) {//芯片ID回复
                // Any chip ID reply stops the retries, even one that fails the checks below.
                mHandler.removeMessages(10015);
                // Checks the frame on the hex text: it must start with bytes fa fb and end with fc
                // fd. An unframed reply drops the link.
                if (data.startsWith("fafb") && data.endsWith("fcfd")) {
                    // 38 hex characters make 19 bytes. substring(8, 32) takes 24 hex characters,
                    // the 12 bytes after the first four, as the ID. A framed reply of any other
                    // length is ignored without a disconnect.
                    if (data.length() == 38) {
                        String equidId = data.substring(8, 32);
                        LogUtils.e("蓝牙成功数据equidId    " + equidId);
                        // notifyQueryByMacEvent hides this indicator again.
                        showLoading();
                        DeviceInfoRequestV2.getQueryByEquidId(1, equidId);
                    }
                } else {
                    if (bleDevice != null && BluetoothDeviceManager.getInstance().isConnected(bleDevice)) {
                        getDisconnect();//断开
                    }
                }
            }
        }
    }


    /**
     * 通道注册
     */
    public void BLEBindChanne() {
        // Set before binding, so a later 10013 on the same link skips this method.
        BLEBindChanneFlag = true;
        // The write and notify characteristics are bound on the same service, and then
        // notifications are registered. The bind flag is later handed to the settings screen.
        BluetoothDeviceManager.getInstance().bindChannel(bleDevice, PropertyType.PROPERTY_WRITE, BLEDataConfig.SERVICE_UUID,
                BLEDataConfig.WRITE_CHARACTERISTIC_UUID, null);
        BluetoothDeviceManager.getInstance().bindChannel(bleDevice, PropertyType.PROPERTY_NOTIFY, BLEDataConfig.SERVICE_UUID,
                BLEDataConfig.READ_CHARACTERISTIC_UUID, null);
        BluetoothDeviceManager.getInstance().registerNotify(bleDevice, false);
    }


    /**
     * Returns true when something is missing, so callers treat true as "stop". The checks run in
     * order and stop at the first failure: scan permission, connect permission, adapter on,
     * location service on, fine location, then coarse location. Request codes 1001, 1002, 1006 and
     * 1007 come back to onRequestPermissionsResult.
     */
    private boolean getApplyPermission() {
        if (!PermissionUts.getBluetoothScan(this, 1001)) {
            return true;
        }
        if (!PermissionUts.getBluetoothCannect(this, 1002)) {
            return true;
        }
        if (!PermissionUts.isBleEnable(this)) {
            return true;
        }
        if (!PermissionUts.isLocationEnabled()) {
            //没有打开定位
            PermissionUts.showOpenLOCATION(mContext);
            return true;
        }
        if (!PermissionUts.getAccessFineLocationDialog(this, 1006)) {
            return true;
        }
        if (!PermissionUts.getAccessCoarseLocation(this, 1007)) {
            return true;
        }
        return false;
    }


    private void startParamSettingActivity() {
        // The link can drop during the server lookup, so it is checked again. If it is lost, the
        // row is marked 4 and no screen opens.
        if (BluetoothDeviceManager.getInstance().isConnected(bleDevice)) {
            Intent intent = new Intent(mContext, SimulatorParamSettActivity.class);
            intent.putExtra("BLEDevice", bleDevice);
            intent.putExtra("BLEBindChanneFlag", BLEBindChanneFlag);
            intent.putExtra("equipmentVo", equipmentVo);
            mContext.startActivity(intent);
            // Finishing here does not disconnect, so the open link stays with the next screen.
            this.finish();
        } else {
            mHandler.removeMessages(10015);
            //设置状态
            updateDeviceLinkState(4);
        }
    }

    /**
     * Drops any current device, then opens GTAcceleratorInitActivity for the chosen row. The row's
     * MAC address has its colons removed and goes through StringUtils.getIntTitle.
     */
    private void connectVellevelGT(int position) {
        if (bleDevice != null) {
            if (BluetoothDeviceManager.getInstance().isConnected(bleDevice)) {
                BluetoothDeviceManager.getInstance().disconnect(bleDevice);
            }
            bleDevice = null;
        }
        bleDevice = linkDeviceVo.get(position).getBleDevice();
        Intent intent = new Intent(mContext, GTAcceleratorInitActivity.class);
        intent.putExtra("macAddress", StringUtils.getIntTitle(bleDevice.getAddress().replaceAll(":", "")));
        intent.putExtra("BLEDevice", bleDevice);
        mContext.startActivity(intent);
        this.finish();
    }

    private void getDisconnect() {
        // Only a connected device is disconnected and released. If the link is already down,
        // bleDevice keeps its value.
        if (bleDevice != null && BluetoothDeviceManager.getInstance().isConnected(bleDevice)) {
            BluetoothDeviceManager.getInstance().disconnect(bleDevice);//断开连接
            BluetoothDeviceManager.getInstance().clearBleResource();
            bleDevice = null;
        }
    }

    /**
     * 进行连接
     */
    private void getLinkSimulator(int position) {

        // Only rows in state 0 respond. During a connect every row is 1 or 2, so repeated taps do
        // nothing.
        if (linkDeviceVo.get(position).getLinkState() == 0) {

            if (getApplyPermission()) {
                return;
            }
            // Any earlier device is disconnected and forgotten before the new one is chosen.
            if (bleDevice != null) {
                if (BluetoothDeviceManager.getInstance().isConnected(bleDevice)) {
                    BluetoothDeviceManager.getInstance().disconnect(bleDevice);//断开连接
                }
                bleDevice = null;
            }
            // Example with three rows and a tap on row 1: rows 0 and 2 become 1 and row 1 becomes
            // 2. After the connect event, updateDeviceLinkState sets row 1 to 3 or 4 and the other
            // rows back to 0.
            for (int i = 0; i < linkDeviceVo.size(); i++) {
                linkDeviceVo.get(i).setLinkState(1);
            }
            linkDeviceVo.get(position).setLinkState(2);
            deviceAdapter.notifyDataSetChanged();
            //进行连接
            bleDevice = linkDeviceVo.get(position).getBleDevice();
            // A device without a name gets only a toast and is not connected.
            if (bleDevice == null || TextUtils.isEmpty(bleDevice.getName())) {
                UIUtils.showToastCenter(mContext, UIUtils.getString(R.string.ble_connect_frequently));
            } else {
                isConnectFlag = true;
                // The connect runs 500 ms later through message 10012, after the disconnect above.
                mHandler.sendEmptyMessageDelayed(10012, 500);
            }
        }

    }

    /**
     * Shared by scan start and stop. Both the finish and the timeout callbacks reset the scan UI.
     */
    private ScanCallback scanCallback = new ScanCallback(new IScanCallback() {
        @Override
        public void onScanFinish(BluetoothLeDeviceStore result) {
            scanFinishUI();
        }

        @Override
        public void onScanTimeout() {
            scanFinishUI();
        }

        @Override
        public void onDeviceFound(BluetoothLeDevice bleDevice) {
            // Devices without a name, and any device found while a connect is pending, are
            // ignored.
            if (!TextUtils.isEmpty(bleDevice.getName()) && !isConnectFlag) {
                LogUtils.i(bleDevice.getName() + "=蓝牙搜索===>" + bleDevice.getAddress());
                // VELLEVEL is tested first, so a name that contains both markers is listed as type
                // 1. New rows start at link state 0.
                if (bleDevice.getName().contains("VELLEVEL")) {
                    if (linkDeviceVo.isEmpty()) {
                        linkDeviceVo.add(new ScanLinkDeviceVo(bleDevice, 0, 1));
                        deviceAdapter.notifyDataSetChanged();
                    } else {
                        // Duplicates are found by MAC address, so repeated advertisements from one
                        // device add a single row.
                        for (ScanLinkDeviceVo vo : linkDeviceVo) {
                            if (vo.getBleDevice().getAddress().equals(bleDevice.getAddress())) {
                                return;
                            }
                        }
                        linkDeviceVo.add(new ScanLinkDeviceVo(bleDevice, 0, 1));
                        deviceAdapter.notifyDataSetChanged();
                    }
                } else if (bleDevice.getName().contains("WIND BOOSTER") || bleDevice.getName().contains("WINDBOOSTER")) {
                    if (linkDeviceVo.isEmpty()) {
                        linkDeviceVo.add(new ScanLinkDeviceVo(bleDevice, 0, 2));
                        deviceAdapter.notifyDataSetChanged();
                    } else {
                        for (ScanLinkDeviceVo vo : linkDeviceVo) {
                            if (vo.getBleDevice().getAddress().equals(bleDevice.getAddress())) {
                                return;
                            }
                        }
                        linkDeviceVo.add(new ScanLinkDeviceVo(bleDevice, 0, 2));
                        deviceAdapter.notifyDataSetChanged();
                    }
                }
            }
        }

    });

    /**
     * 最新更新状态
     */
    private void updateDeviceLinkState(int state) {
        // Only the row whose address matches bleDevice gets the new state. Every other row goes
        // back to 0, and so does every row when bleDevice is null.
        for (int i = 0; i < linkDeviceVo.size(); i++) {
            if (bleDevice != null && !TextUtils.isEmpty(bleDevice.getAddress()) && linkDeviceVo.get(i).getBleDevice().getAddress().equals(bleDevice.getAddress())) {
                linkDeviceVo.get(i).setLinkState(state);
            } else {
                linkDeviceVo.get(i).setLinkState(0);
            }
        }
        deviceAdapter.notifyDataSetChanged();
    }

    private void scanFinishUI() {
        // Can run more than once per scan (finish callback, timeout callback and the 10 s timer).
        // Each run stops the scan and hides the spinner again.
        ViseBle.getInstance().stopScan(scanCallback);
        pb_load.setVisibility(View.GONE);
        // With no matches, the list area is replaced by the empty view and the confirm button
        // shows the search-again text.
        if (linkDeviceVo.size() <= 0) {
            rl_data_view.setVisibility(View.GONE);
            ll_buttom_view.setVisibility(View.GONE);
            rl_nodata_view.setVisibility(View.VISIBLE);
            ll_no_search_ble.setVisibility(View.VISIBLE);
            tv_confirm.setText(getString(R.string.again_search));
        } else {

            ll_buttom_view.setVisibility(View.VISIBLE);
        }
    }

    private void scanLeDevice(final boolean enable) {
        // Stopping a scan also passes through this permission check.
        if (getApplyPermission()) {
            return;
        }

        if (enable) {
            pb_load.setVisibility(View.VISIBLE);
            //10秒后取消
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    scanFinishUI();
                }
            }, SCAN_PERIOD);

            ViseBle.getInstance().startScan(scanCallback);
        } else {
            scanFinishUI();
        }
    }

    /**
     * Starts the update flow with the given Handler, whose case 10018 passes progress on to
     * updatePg.
     */
    private void updateGT(Context context, Handler handler) {
        UpdateAccApkUtils.getInstance().updateVellevelGT(context, handler);
    }

    private void updatePg(long current, long fileSize) {
        UpdateAccApkUtils.getInstance().updateProgress(current, fileSize);
    }

    private void getRequestResult(int requestCode, int[] grantResults) {
        UpdateAccApkUtils.getInstance().getRequestCode(requestCode, grantResults);
    }
}
