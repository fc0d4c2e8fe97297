/*
 * Shows the user's saved device link records, lets them delete records, and connects to a chosen
 * or QR-scanned device over Bluetooth LE. A tap or scan starts a chain: a server lookup fills
 * equipmentVo, an optional join-code check and dialog follow, then a 10-second BLE scan looks for
 * a matching device. A match leads to a delayed connect, channel binding and a chip-ID request
 * that is retried on a timer. A valid chip-ID reply opens the binding or parameter screen. Server
 * replies and BLE events arrive as bus events, and all steps share connectIndes, bleDevice,
 * equipmentVo and several boolean flags.
 */
package com.vellevel.simulator.fragment.homeui;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.vellevel.simulator.R;
import com.vellevel.simulator.activity.MainActivity;
import com.vellevel.simulator.activity.home.BLEDeviceBindingActivity;
import com.vellevel.simulator.activity.home.BLEDeviceParamSettingActivity;
import com.vellevel.simulator.activity.home.ScanDeviceActivity;
import com.vellevel.simulator.activity.home.ScanResultErrorActivity;
import com.vellevel.simulator.activity.login.ScanQRCodeLoginActivity;
import com.vellevel.simulator.adapter.uible.DeviceFragmentAdapter;
import com.vellevel.simulator.base.BaseFragment;
import com.vellevel.simulator.ble.BleVellevelControl;
import com.vellevel.simulator.ble.BleUtil;
import com.vellevel.simulator.ble.BluetoothDeviceManager;
import com.vellevel.simulator.ble.ConnectEvent;
import com.vellevel.simulator.ble.NotifyDataEvent;
import com.vellevel.simulator.ble.BLEDataConfig;
import com.vellevel.simulator.config.UserConfig;
import com.vellevel.simulator.event.bledevice.CheckEquipLinkEvent;
import com.vellevel.simulator.event.bledevice.DeviceLinkDeleteEvent;
import com.vellevel.simulator.event.bledevice.DeviceLinkRecordEvent;
import com.vellevel.simulator.event.bledevice.EquipLinkChargeEvent;
import com.vellevel.simulator.event.bledevice.EquipLinkEvent;
import com.vellevel.simulator.event.bledevice.MianQueryBindingStatusEvent;
import com.vellevel.simulator.gtble.gtactivity.GTAcceleratorInitActivity;
import com.vellevel.simulator.model.devicevo.CustomEquipmentVo;
import com.vellevel.simulator.model.devicevo.DeviceLinkRecordVo;
import com.vellevel.simulator.network.DeviceInfoRequest;
import com.vellevel.simulator.utils.Constants;
import com.vellevel.simulator.utils.LogUtils;
import com.vellevel.simulator.utils.PermissionUts;
import com.vellevel.simulator.utils.StringUtils;
import com.vellevel.simulator.utils.UIUtils;
import com.vellevel.simulator.utils.WifiUtil;
import com.vellevel.simulator.widget.dialog.BLEJoinCodeFourDialog;
import com.vellevel.simulator.widget.dialog.BLEJoinCodeThreeDialog;
import com.vellevel.simulator.widget.uiview.DialogUtils;
import com.vellevel.simulator.widget.uiview.SlideRecyclerView;
import com.vellevel.simulator.widget.uiview.refreshui.ClassicsHeader;
import com.vellevel.simulator.widget.uiview.refreshui.RefreshsFooter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.vise.baseble.callback.scan.IScanCallback;
import com.vise.baseble.callback.scan.ScanCallback;
import com.vise.baseble.common.PropertyType;
import com.vise.baseble.model.BluetoothLeDevice;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class HomeFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Request code passed to BleUtil.enableBluetooth when Bluetooth is off. Every permission-gated
     * entry point returns right after that call, so the user has to tap again once Bluetooth is
     * on.
     */
    public static final int REQUEST_CODE_FOR_BLE = 3;
    ImageView iv_add_device;

    ImageView iv_other;
    TextView tv_complete;
    LinearLayout rl_delete_view;
    TextView tv_select_all;
    TextView tv_delete, tv_no_device;
    private Handler mHandler = null;
    private Runnable scanStopRunnable;
    /**
     * Delay in milliseconds before scanStopRunnable ends a scan started by scanLeDevice(true).
     */
    private static final long SCAN_PERIOD = 10000;//10秒后停止查找搜索.
    private View view;
    ImageView iv_scan;
    LinearLayout ll_no_net_view;
    TextView tv_afresh_load;
    RelativeLayout rl_data_view;
    SmartRefreshLayout refreshFind;
    SlideRecyclerView mDeviceRcv;
    /**
     * Backing list shared with deviceFragmentAdapter. It is only changed in place (clear, addAll,
     * remove, setters) followed by a notify call, so the adapter keeps seeing the same instance.
     */
    private List<DeviceLinkRecordVo> linkListBeanList;
    private Gson gson;
    private String scanResult;
    private DeviceFragmentAdapter deviceFragmentAdapter;
    /**
     * Last device matched by the scan callback. The connect message, the chip-ID requests and the
     * Intent extras for the next screens all read it, and each new tap or scan disconnects it
     * first.
     */
    public BluetoothLeDevice bleDevice;
    /**
     * False before every new scan and true once onDeviceFound matches a device. While false, the
     * stop paths show the "no device" toast and reset the row.
     */
    public Boolean isSelectBleFlag = false;
    private Dialog loadingDialog;
    private BLEJoinCodeFourDialog joinCodeFourDialog;
    private BLEJoinCodeThreeDialog codeThreeDialog;
    /**
     * Filled from the binding-status reply and read later by the scan match (device number), the
     * join-code dialogs, the timing command and the binding screen. It stays null until the first
     * successful reply, and the scan match checks for that.
     */
    private CustomEquipmentVo equipmentVo;
    /**
     * Starts at -1, so the range checks used before every row update skip the update until a row
     * has been tapped.
     */
    private int connectIndes = -1;// 当前列表中点击的位置
    /**
     * isSeekFlag is true while a scan runs and blocks taps, refresh and the add/scan buttons.
     * isScanFlag is true when the flow began from scanned text; row status updates are then
     * replaced by toasts.
     */
    private boolean isSeekFlag, isScanFlag = false;
    /**
     * Set false when the tapped row's link type is "2". That selects the MAC-address branch in
     * onDeviceFound and skips the server lookup on tap.
     */
    private boolean linkTypeFlag = true;
    /**
     * Tag sent with the join-code requests. The handlers ignore check and join-code events whose
     * tag differs from this value.
     */
    private int eventCode = 100359;
    /**
     * Reset to "0" on each row tap and on the scan button. A value other than "0" together with
     * isScanFlag makes the binding-status handler scan at once, without checking for a join code.
     */
    private String serialNumType = "0";// 扫码链接中的 type 参数
    private String bleLinkAddress;
    /**
     * Makes sure the write and notify channels are bound only once per connect attempt. Message
     * 10012 resets it, and its value is passed on to the parameter screen.
     */
    private boolean BLEBindChanneFlag = false;
    /**
     * Reset to 0 by message 10014 and raised by each resend in message 10015.
     */
    private int retryCont = 0; //读取芯片ID的重试次数
    private boolean isIntentFlag; //页面不可见时忽略蓝牙事件
    /**
     * True while a join-code dialog is open and nothing has been submitted yet. A submit clears it
     * first, so the dismiss listener resets the row only when the dialog was closed without
     * submitting.
     */
    private boolean dismissFlag = false; //连接码弹窗

    @Override
    public View initView() {
        // Inflates the layout only once and returns the cached view on later calls, so the field
        // references found in initData stay valid.
        if (view == null)
            view = View.inflate(mContext, R.layout.fragment_home, null);

        return view;
    }

    @Override
    public void initData() {
        // Needs initView to have run first, because every lookup goes through the cached view.
        iv_scan = view.findViewById(R.id.iv_scan);
        tv_no_device = view.findViewById(R.id.tv_no_device);
        iv_add_device = view.findViewById(R.id.iv_add_device);
        ll_no_net_view = view.findViewById(R.id.ll_no_net_view);
        tv_afresh_load = view.findViewById(R.id.tv_afresh_load);
        rl_data_view = view.findViewById(R.id.rl_data_view);
        mDeviceRcv = view.findViewById(R.id.recycler_data_view);
        refreshFind = view.findViewById(R.id.refresh_layout);

        iv_other = view.findViewById(R.id.iv_other);
        tv_complete = view.findViewById(R.id.tv_complete);
        rl_delete_view = view.findViewById(R.id.rl_delete_view);
        tv_delete = view.findViewById(R.id.tv_delete);
        tv_select_all = view.findViewById(R.id.tv_select_all);

        iv_scan.setOnClickListener(this);
        iv_add_device.setOnClickListener(this);
        tv_afresh_load.setOnClickListener(this);
        iv_other.setOnClickListener(this);
        tv_complete.setOnClickListener(this);
        tv_select_all.setOnClickListener(this);
        tv_delete.setOnClickListener(this);

        // gson, the loading dialog, the adapter and the handler are created before the first
        // network request. The reply handlers and scanLeDevice use all of them and would throw if
        // a reply arrived first.
        gson = new Gson();
        loadingDialog = DialogUtils.createLoadDialog(mContext, true);
        initRefreshFind();
        initDeviceAdapter();
        initHandler();

        // When offline, the no-network panel replaces the list and nothing is requested. The
        // tv_afresh_load button retries later.
        if (!WifiUtil.getInstance().isNetworkAvailable()) {
            ll_no_net_view.setVisibility(View.VISIBLE);
            rl_data_view.setVisibility(View.GONE);
        } else {
            DeviceInfoRequest.getUserDeviceLinkRecord(UserConfig.getToken());
        }

    }

    private void initDeviceAdapter() {
        linkListBeanList = new ArrayList<>();
        deviceFragmentAdapter = new DeviceFragmentAdapter(R.layout.item_fragment_device, linkListBeanList, getActivity());
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        mDeviceRcv.setLayoutManager(manager);
        mDeviceRcv.setAdapter(deviceFragmentAdapter);

        //侧滑删除
        deviceFragmentAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Handles taps on child views of a row: the edit-mode checkbox area and the
                // swipe-menu delete button.
                switch (view.getId()) {
                    case R.id.rl_select_view:
                        // Toggles the row's mark between 0 and 1. For example, a row at 0 becomes
                        // 1 and is redrawn on its own.
                        int deleteFlag = linkListBeanList.get(position).getDeleteFlag();
                        linkListBeanList.get(position).setDeleteFlag(deleteFlag == 0 ? 1 : 0);
                        deviceFragmentAdapter.notifyItemChanged(position);
                        boolean flag = false;
                        // Checks the whole list after every toggle, so the delete button is fully
                        // opaque while at least one row is marked and at half alpha otherwise.
                        for (int i = 0; i < linkListBeanList.size(); i++) {
                            if (linkListBeanList.get(i).getDeleteFlag() == 1) {
                                flag = true;
                            }
                        }
                        if (flag) {
                            tv_delete.setAlpha(1f);
                        } else {
                            tv_delete.setAlpha(0.5f);
                        }
                        break;
                    case R.id.tv_delete:
                        // Deletes a single row from its swipe menu by sending a one-element id
                        // list. The row leaves linkListBeanList only when
                        // notifyDeviceLinkDeleteEvent reports success.
                        mDeviceRcv.closeMenu();
                        List<Integer> list = new ArrayList<>();
                        list.add(linkListBeanList.get(position).getLinkId());
                        loadingDialog.show();
                        DeviceInfoRequest.getDeviceLinkDelete(list);
                        break;
                }

            }
        });
        //列表item点击
        deviceFragmentAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                mDeviceRcv.closeMenu();
                // Refuses the tap while a scan is running, so connectIndes and the row states
                // can't change in the middle of a search.
                if (isSeekFlag) {
                    UIUtils.showToastCenter(mContext, mContext.getResources().getString(R.string.ble_device_search));
                    return;
                }
                // Location, scan and connect permissions, Bluetooth power and location services
                // are checked in turn. Any check that fails ends the tap before any state is
                // changed.
                if (!PermissionUts.getAccessFineLocationDialog(getActivity(), 1001))
                    return;
                if (!PermissionUts.getAccessCoarseLocation(getActivity(), 1001))
                    return;
                // 检查扫描权限
                if (!PermissionUts.getBluetoothScan(getActivity(), 1001)) {
                    return;
                }
                // 检查连接权限
                if (!PermissionUts.getBluetoothCannect(getActivity(), 1002)) {
                    return;
                }
                if (!BleUtil.isBleEnable(getActivity())) {
                    BleUtil.enableBluetooth(getActivity(), REQUEST_CODE_FOR_BLE);
                    return;
                }
                if (!PermissionUts.isLocationEnabled()) {//判断定位服务是否开启
                    PermissionUts.showOpenLOCATION(mContext);
                    return;
                }
                DeviceLinkRecordVo vo = linkListBeanList.get(position);
                // A link type of "2" sends the tap down the MAC-address path. Any other value uses
                // the equipment lookup when an equip id is present.
                if (vo.getLinkType().equals("2")) {
                    linkTypeFlag = false;
                } else {
                    linkTypeFlag = true;
                }

                // Clears every row's status so that only the tapped row shows 4 (searching). The
                // previous device is then disconnected before the new attempt.
                for (int i = 0; i < linkListBeanList.size(); i++) {
                    linkListBeanList.get(i).setConnectType(0);
                }

                if (bleDevice != null) {
                    BluetoothDeviceManager.getInstance().disconnect(bleDevice);
                }
                connectIndes = position;
                linkListBeanList.get(connectIndes).setConnectType(4);//搜索中
                // A row tap is not a QR flow, so clearing isScanFlag lets the later status changes
                // update the tapped row.
                isScanFlag = false;
                serialNumType = "0";
                deviceFragmentAdapter.notifyDataSetChanged();
                // Asks the server about the equipment by its id and shows the loader. This branch
                // does not start scanning.
                if (linkTypeFlag && !TextUtils.isEmpty(vo.getLinkEquipId())) {
                    if (loadingDialog != null && !loadingDialog.isShowing()) {
                        loadingDialog.show();
                    }
                    DeviceInfoRequest.getQueryByEquidId(3, UserConfig.getToken(), vo.getLinkEquipId());
                } else {
                    // Runs for link type "2" and also for rows without an equip id. In the second
                    // case linkTypeFlag is still true, so onDeviceFound matches by name and by
                    // equipmentVo's number left over from an earlier query, not by this MAC.
                    bleLinkAddress = vo.getLinkMac();
                    isSelectBleFlag = false;
                    scanLeDevice(true);
                }
            }
        });
    }


    private void initHandler() {

        // A Handler created without arguments uses the Looper of the thread that constructs it.
        // The messages form a chain: 10012 connects, 10013 binds the channels and schedules 10014,
        // 10014 sends the first chip-ID request, and 10015 resends it every 3 seconds.
        mHandler = new Handler() {
            @Override
            public void handleMessage(@NonNull Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 10012:
                        //连接
                        if (!isScanFlag && linkListBeanList != null && connectIndes >= 0 && connectIndes < linkListBeanList.size()) {
                            linkListBeanList.get(connectIndes).setConnectType(1);//提示用户连接中
                            deviceFragmentAdapter.notifyItemChanged(connectIndes);
                        } else {
                            UIUtils.showToastCenter(mContext, mContext.getResources().getString(R.string.ble_device_reconnection));
                        }
                        // isIntentFlag has to be true before connect is called, otherwise
                        // showConnectedDevice would drop the resulting ConnectEvent.
                        BLEBindChanneFlag = false;
                        isIntentFlag = true;
                        BluetoothDeviceManager.getInstance().connect(bleDevice);
                        break;
                    case 10013:
                        // A repeated 10013 for the same attempt does not bind the channels a
                        // second time.
                        if (!BLEBindChanneFlag) {
                            BLEBindChanneFlag = true;
                            BLEBindChanne();//绑定通知
                        }
                        // Pending chip-ID messages are cleared before the single new one is
                        // queued, so repeated connect events don't stack requests. The first
                        // request goes out 1 second after the channels are bound.
                        mHandler.removeMessages(10014);
                        mHandler.removeMessages(10015);
                        mHandler.sendEmptyMessageDelayed(10014, 1000);
                        break;
                    case 10014:
                        if (bleDevice != null) {
                            // Resets the retry count and arms a 3-second timeout. A -93 reply in
                            // showDeviceNotifyData cancels that timeout.
                            retryCont = 0;
                            BleVellevelControl.sendChipID(bleDevice);
                            mHandler.sendEmptyMessageDelayed(10015, 3000);
                        }
                        break;
                    case 10015:
                        // Trace: 10014 sends the first request. At 3, 6, 9 and 12 seconds
                        // retryCont moves from 0 to 1, 2, 3 and 4, with a resend each time. At 15
                        // seconds the count is 4, which is more than 3, so the device is
                        // disconnected after five requests in all. If the device is no longer
                        // connected, the chain simply stops.
                        if (bleDevice != null && BluetoothDeviceManager.getInstance().isConnected(bleDevice) && retryCont <= 3) {
                            retryCont++;
                            BleVellevelControl.sendChipID(bleDevice);
                            mHandler.sendEmptyMessageDelayed(10015, 3000);
                        } else if (bleDevice != null && BluetoothDeviceManager.getInstance().isConnected(bleDevice)) {
                            LogUtils.e("获取设备芯片ID失败");
                            BluetoothDeviceManager.getInstance().disconnect(bleDevice);
                        }
                        break;
                }
            }
        };

    }

    private void initRefreshFind() {
        // Only pull-to-refresh is enabled. finishRefresh(2000) closes the header after 2 seconds
        // no matter what the request returns; the list itself changes only when
        // DeviceLinkRecordEvent arrives.
        refreshFind.setRefreshHeader(new ClassicsHeader(mContext));
        refreshFind.setRefreshFooter(new RefreshsFooter(mContext));
        refreshFind.setEnableRefresh(true);//启用下拉刷新
        refreshFind.setEnableLoadMore(false);//禁用上拉加载
        refreshFind.setOnRefreshListener(new OnRefreshListener() {//刷新
            @Override
            public void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
                if (isSeekFlag) {
                    UIUtils.showToastCenter(mContext, mContext.getResources().getString(R.string.ble_device_search));
                    refreshFind.finishRefresh(2000);
                    return;
                }
                DeviceInfoRequest.getUserDeviceLinkRecord(UserConfig.getToken());
                refreshFind.finishRefresh(2000);
            }
        });
    }

    /**
     * 蓝牙搜索
     */
    private void scanLeDevice(boolean enable) {
        // In a scan-started flow this shows the searching toast but does not return, so the scan
        // still starts.
        if (isScanFlag) {
            UIUtils.showToastCenter(mContext, mContext.getResources().getString(R.string.ble_device_search));
        }
        if (enable) {
            isSeekFlag = true;
            // The stop timer is posted before the scan starts. Each call cancels the previous
            // timer and posts a new one, which is not cancelled when a device is matched early. It
            // still clears isSeekFlag and stops the scan; isSelectBleFlag is already true by then,
            // so it shows no toast.
            if (scanStopRunnable != null) {
                mHandler.removeCallbacks(scanStopRunnable);
            }
            mHandler.postDelayed(scanStopRunnable = new Runnable() {
                @Override
                public void run() {
                    isSeekFlag = false;
                    com.vise.baseble.ViseBle.getInstance().stopScan(scanCallback);
                    if (!isSelectBleFlag) {
                        UIUtils.showToastCenter(mContext, mContext.getResources().getString(R.string.ble_no_device));
                        if (!isScanFlag && linkListBeanList != null && connectIndes >= 0 && connectIndes < linkListBeanList.size()) {
                            linkListBeanList.get(connectIndes).setConnectType(0);//提示重新连接
                            deviceFragmentAdapter.notifyItemChanged(connectIndes);
                        }
                    }
                }
            }, SCAN_PERIOD);
            com.vise.baseble.ViseBle.getInstance().startScan(scanCallback);
        } else {
            // Stops at once and, unless a device was already matched, reports "no device" and
            // resets the selected row, the same way the timed stop does.
            isSeekFlag = false;
            com.vise.baseble.ViseBle.getInstance().stopScan(scanCallback);
            if (!isSelectBleFlag) {
                UIUtils.showToastCenter(mContext, mContext.getResources().getString(R.string.ble_no_device));
                if (!isScanFlag && linkListBeanList != null && connectIndes >= 0 && connectIndes < linkListBeanList.size()) {
                    linkListBeanList.get(connectIndes).setConnectType(0);//提示重新连接
                    deviceFragmentAdapter.notifyItemChanged(connectIndes);
                }
            }
        }

    }

    /**
     * The same callback object is passed to startScan and to every stopScan, which lets the
     * library stop the scan that this callback started.
     */
    private ScanCallback scanCallback = new ScanCallback(new IScanCallback() {
        @Override
        public void onScanFinish(com.vise.baseble.model.BluetoothLeDeviceStore device) {
            // When the library finishes a scan, the search flag is cleared and the "no device"
            // toast appears if nothing matched. The row is not reset here.
            isSeekFlag = false;
            if (!isSelectBleFlag) {
                UIUtils.showToastCenter(mContext, mContext.getResources().getString(R.string.ble_no_device));
            }
        }

        @Override
        public void onScanTimeout() {
            isSeekFlag = false;
        }

        @Override
        public void onDeviceFound(BluetoothLeDevice ble) {
            // Advertisements without a name are ignored, because both branches below match on the
            // name.
            if (!TextUtils.isEmpty(ble.getName())) {
                LogUtils.i(ble.getName() + "=蓝牙搜索===>" + ble.getAddress());
                // With linkTypeFlag on, every name here contains "VELLEVEL", so the first test alone
                // decides the match.
                if ((linkTypeFlag && ble.getName().contains("VELLEVEL") || linkTypeFlag && ble.getName().contains("VELLEVEL C5") || linkTypeFlag && ble.getName().contains("VELLEVEL LP8"))) {
                    // Removes the colons from the MAC, so six two-character parts become a
                    // twelve-character string. StringUtils.getIntTitle of that string has to equal
                    // equipmentVo's number for a match.
                    String s = ble.getAddress().replaceAll(":", "");
                    if (equipmentVo != null && equipmentVo.getNumber().equals(StringUtils.getIntTitle(s))) {
                        LogUtils.e("设备号：" + equipmentVo.getNumber() + "      " + StringUtils.getIntTitle(s));
                        if (bleDevice != null) {
                            bleDevice = null;
                        }
                        bleDevice = ble;
                        isSeekFlag = false;
                        com.vise.baseble.ViseBle.getInstance().stopScan(scanCallback);
                        // After the scan stops, the connect is queued as message 10012 with a 500
                        // ms delay instead of being called directly.
                        mHandler.sendEmptyMessageDelayed(10012, 500);
                        isSelectBleFlag = true;
                    }
                } else if (ble.getName().contains("WIND BOOSTER") || ble.getName().contains("Throttle-Master") || ble.getName().contains("WINDBOOSTER")) {
                    if (!linkTypeFlag && bleLinkAddress.equals(ble.getAddress())) {
                        if (bleDevice != null) {
                            bleDevice = null;
                        }
                        bleDevice = ble;
                        isSeekFlag = false;
                        com.vise.baseble.ViseBle.getInstance().stopScan(scanCallback);
                        isSelectBleFlag = true;
                        linkListBeanList.get(connectIndes).setConnectType(0);
                        deviceFragmentAdapter.notifyItemChanged(connectIndes);

                        Intent intent = new Intent(mContext, GTAcceleratorInitActivity.class);
                        intent.putExtra("macAddress", StringUtils.getIntTitle(bleDevice.getAddress().replaceAll(":", "")));
                        intent.putExtra("BLEDevice", bleDevice);
                        mContext.startActivity(intent);
                    }
                }
            }
        }

    });

    /**
     * 检查设备是否需要连接码
     */
    @Subscribe
    public void notifyCheckEquipLinkEvent(CheckEquipLinkEvent eventCode) {
        // Handles the reply to getCheckEquipLink, filtered by this fragment's tag. Code 200 with a
        // false result goes to the join-code dialogs, and a true result scans at once.
        if (eventCode.getEventCode() == this.eventCode) {
            if (eventCode.getCode() == 200) {
                if (!(Boolean) eventCode.getResult()) {
                    checkJoinCode();
                } else {
                    scanLeDevice(true);
                }
            } else {
                UIUtils.showToastCenter(mContext, eventCode.getMessage());
                // Any other code shows the server message and returns the row to 0 so it can be
                // tapped again.
                if (!isScanFlag && linkListBeanList != null && connectIndes >= 0 && connectIndes < linkListBeanList.size()) {
                    linkListBeanList.get(connectIndes).setConnectType(0);//提示重新连接
                    deviceFragmentAdapter.notifyItemChanged(connectIndes);
                }
            }
        }
    }

    /**
     * Needs equipmentVo to be non-null. dismissFlag is set before a dialog opens. chargMode "1"
     * selects the three-part dialog, codeStatus "1" the four-part one, and otherwise scanning
     * starts directly.
     */
    private void checkJoinCode() {
        dismissFlag = true;
        if (!TextUtils.isEmpty(equipmentVo.getChargMode()) && equipmentVo.getChargMode().equals("1")) {
            showThreeDialog();
        } else if (!TextUtils.isEmpty(equipmentVo.getCodeStatus()) && equipmentVo.getCodeStatus().equals("1")) {
            showFourDialog();
        } else {
            scanLeDevice(true);
        }
    }


    /**
     * 删除设备
     */
    @Subscribe
    public void notifyDeviceLinkDeleteEvent(DeviceLinkDeleteEvent eventCode) {
        // The loader is dismissed before the result is checked, so it closes on success and on
        // failure alike.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        if (eventCode.getCode() == 200) {
            List<Integer> linkIds = eventCode.getLinkIds();
            // For each returned id, removes the first row with that link id and then breaks,
            // because removal shifts the indices. Example: ids [5, 9] on rows [3, 5, 9] remove
            // index 1, leaving [3, 9], and then index 1 again, leaving [3].
            for (int i = 0; i < linkIds.size(); i++) {
                for (int j = 0; j < linkListBeanList.size(); j++) {
                    if (linkIds.get(i) == linkListBeanList.get(j).getLinkId()) {
                        linkListBeanList.remove(j);
                        break;
                    }
                }
            }
            deviceFragmentAdapter.notifyDataSetChanged();
            UIUtils.showToastSafe(UIUtils.getString(R.string.game_save_9));
        } else {
            UIUtils.showToastSafe(UIUtils.getString(R.string.delete_fail));
        }
    }

    /**
     * 获取设备连接记录
     */
    @Subscribe
    public void notifyDeviceLinkRecordEvent(DeviceLinkRecordEvent eventCode) {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        if (eventCode.getCode() == 200) {
            // Converts whatever object the event carries into a typed List<DeviceLinkRecordVo> by
            // writing it to JSON and reading it back with a TypeToken.
            List<DeviceLinkRecordVo> list = gson.fromJson(gson.toJson(eventCode.getResult()), new TypeToken<List<DeviceLinkRecordVo>>() {
            }.getType());
            // A null or empty result only hides the list and shows the "no device" text.
            // linkListBeanList is not cleared, so earlier rows stay in the adapter while hidden.
            if (list != null && list.size() > 0) {
                tv_no_device.setVisibility(View.GONE);
                mDeviceRcv.setVisibility(View.VISIBLE);
                linkListBeanList.clear();
                linkListBeanList.addAll(list);
                deviceFragmentAdapter.notifyDataSetChanged();
            } else {
                tv_no_device.setVisibility(View.VISIBLE);
                mDeviceRcv.setVisibility(View.GONE);
            }
        } else if (eventCode.getCode() == Constants.errorFlag) {
            UIUtils.showToastCenter(mContext, eventCode.getMessage());
        } else if (eventCode.getCode() == 404) {
            UIUtils.showToastCenter(mContext, mContext.getResources().getString(R.string.network_error));
        }

    }

    /**
     * 自定义物理设备连接码的校验结果
     */
    @Subscribe
    public void notifyEquipLinkChargeEvent(EquipLinkChargeEvent eventCode) {
        // Reply to the three-part (custom physical) join code sent from showThreeDialog. A match
        // with code 200 starts the scan; a failure shows the message and resets the row.
        if (eventCode.getEventCode() == this.eventCode) {
            if (eventCode.getCode() == 200) {
                scanLeDevice(true);
            } else {
                UIUtils.showToastCenter(mContext, eventCode.getMessage());
                if (!isScanFlag && linkListBeanList != null && connectIndes >= 0 && connectIndes < linkListBeanList.size()) {
                    linkListBeanList.get(connectIndes).setConnectType(0);//提示重新连接
                    deviceFragmentAdapter.notifyItemChanged(connectIndes);
                }
            }
        }
    }

    /**
     * 四位连接码的校验结果
     */
    @Subscribe
    public void notifyEquipLinkEvent(EquipLinkEvent eventCode) {
        // Reply to the four-part join code sent from showFourDialog. It follows the same rule:
        // code 200 scans, and anything else resets the row.
        if (eventCode.getEventCode() == this.eventCode) {
            if (eventCode.getCode() == 200) {
                scanLeDevice(true);
            } else {
                UIUtils.showToastCenter(mContext, eventCode.getMessage());
                if (!isScanFlag && linkListBeanList != null && connectIndes >= 0 && connectIndes < linkListBeanList.size()) {
                    linkListBeanList.get(connectIndes).setConnectType(0);//提示重新连接
                    deviceFragmentAdapter.notifyItemChanged(connectIndes);
                }
            }
        }
    }

    /**
     * 根据设备序列号查询设备绑定状态接口
     */
    @Subscribe
    public void notifyMianQueryBindingStatusEvent(MianQueryBindingStatusEvent eventCode) {
        // Binding-status reply. The QR flow requests it through getMainQueryBindingStatus. The
        // loader is closed first, whatever the outcome.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        if (eventCode.getCode() == 200) {
            // Replaces equipmentVo with the new reply. It is kept for the scan match and the
            // following screens.
            equipmentVo = gson.fromJson(gson.toJson(eventCode.getResult()), CustomEquipmentVo.class);
            if (equipmentVo != null) {
                //判断设备号锁定状态
                if (equipmentVo.getLockStatus().equals("1")) {
                    UIUtils.showToastCenter(mContext, mContext.getResources().getString(R.string.device_locked));
                    if (!isScanFlag && linkListBeanList != null && connectIndes >= 0 && connectIndes < linkListBeanList.size()) {
                        linkListBeanList.get(connectIndes).setConnectType(0);//提示重新连接
                        deviceFragmentAdapter.notifyItemChanged(connectIndes);
                    }
                    return;
                }

                // isSelectBleFlag is reset before any scan below starts, so a device matched in an
                // earlier attempt doesn't suppress the "no device" toast.
                isSelectBleFlag = false;
                // Order: a scan flow with a non-"0" type scans directly. Otherwise chargMode "1"
                // or codeStatus "1" both ask the server through getCheckEquipLink, tagged with
                // eventCode. Everything else scans.
                if (!serialNumType.equals("0") && isScanFlag) {
                    scanLeDevice(true);
                } else if (!TextUtils.isEmpty(equipmentVo.getChargMode()) && equipmentVo.getChargMode().equals("1")) {//1 表示需要物理设备连接码的
                    //查询绑定码是否为空
                    DeviceInfoRequest.getCheckEquipLink(equipmentVo.getEquipId(), this.eventCode);
                } else if (!TextUtils.isEmpty(equipmentVo.getCodeStatus()) && equipmentVo.getCodeStatus().equals("1")) {
                    //查询绑定码是否为空
                    DeviceInfoRequest.getCheckEquipLink(equipmentVo.getEquipId(), this.eventCode);
                } else {
                    scanLeDevice(true);
                }
            } else {
                UIUtils.showToastCenter(mContext, mContext.getResources().getString(R.string.queried_no_device_info));
            }

        } else if (eventCode.getCode() == 10025) {
            Intent intent = new Intent(mContext, ScanResultErrorActivity.class);
            intent.putExtra("scanResult", scanResult);
            mContext.startActivity(intent);
        } else if (eventCode.getCode() == Constants.errorFlag) {
            UIUtils.showToastCenter(mContext, eventCode.getMessage());
        } else {
            // Any other non-200 code shows the generic unknown-error toast.
            UIUtils.showToastCenter(mContext, mContext.getResources().getString(R.string.unknown_error));
        }
    }

    /**
     * 控件点击事件
     */
    @Override
    public void onClick(View view) {
        // A click is ignored with a toast whenever UIUtils.isFastClick returns false. The throttle
        // applies to every button handled below.
        if (!UIUtils.isFastClick()) {
            Toast.makeText(mContext, mContext.getResources().getString(R.string.toast_click_tilte), Toast.LENGTH_SHORT).show();
            return;
        }
        switch (view.getId()) {
            // Collects the link ids of all marked rows into one request. With none marked it only
            // prompts. Either way the button goes back to half alpha.
            case R.id.tv_delete:
                List<Integer> list = new ArrayList<>();
                for (int i = 0; i < linkListBeanList.size(); i++) {
                    if (linkListBeanList.get(i).getDeleteFlag() == 1) {
                        list.add(linkListBeanList.get(i).getLinkId());
                    }
                }
                if (list.size() > 0) {
                    loadingDialog.show();
                    DeviceInfoRequest.getDeviceLinkDelete(list);
                } else {
                    UIUtils.showToastSafe(getString(R.string.select_delete_device));
                }
                tv_delete.setAlpha(0.5f);
                break;
            case R.id.tv_select_all:
                // If any row is unmarked, every row is marked (1); if all rows are already marked,
                // every mark is cleared (0). Example: marks 1, 0, 1 become 1, 1, 1, and 1, 1, 1
                // become 0, 0, 0. An empty list gives 0.
                int flag = 0;
                for (int i = 0; i < linkListBeanList.size(); i++) {
                    if (linkListBeanList.get(i).getDeleteFlag() == 0) {
                        flag = 1;
                        break;
                    }
                }
                for (int i = 0; i < linkListBeanList.size(); i++) {
                    linkListBeanList.get(i).setDeleteFlag(flag);
                }
                deviceFragmentAdapter.notifyDataSetChanged();
                if (flag == 1) {
                    tv_delete.setAlpha(1f);
                } else {
                    tv_delete.setAlpha(0.5f);
                }
                break;
            case R.id.tv_complete:
                // Leaves edit mode: swaps the buttons back, clears all marks and hides the delete
                // bar.
                tv_complete.setVisibility(View.GONE);
                iv_other.setVisibility(View.VISIBLE);
                for (int i = 0; i < linkListBeanList.size(); i++) {
                    linkListBeanList.get(i).setDeleteFlag(0);
                }
                deviceFragmentAdapter.setDeleteFlag(false);
                rl_delete_view.setVisibility(View.GONE);
                tv_delete.setAlpha(0.5f);
                break;
            case R.id.iv_other:
                // Enters edit mode with every mark cleared, so marks from an earlier session don't
                // carry over.
                tv_complete.setVisibility(View.VISIBLE);
                iv_other.setVisibility(View.GONE);
                for (int i = 0; i < linkListBeanList.size(); i++) {
                    linkListBeanList.get(i).setDeleteFlag(0);
                }
                deviceFragmentAdapter.setDeleteFlag(true);
                rl_delete_view.setVisibility(View.VISIBLE);
                tv_delete.setAlpha(0.5f);
                break;
            case R.id.iv_add_device:
                // These are the same gates as the row tap, but location services and the location
                // permissions are checked after Bluetooth power here. The previous device is
                // disconnected before ScanDeviceActivity opens.
                if (!PermissionUts.getBluetoothScan(getActivity(), 1001)) {
                    return;
                }
                // 检查连接权限
                if (!PermissionUts.getBluetoothCannect(getActivity(), 1002)) {
                    return;
                }
                if (!BleUtil.isBleEnable(getActivity())) {
                    BleUtil.enableBluetooth(getActivity(), REQUEST_CODE_FOR_BLE);
                    return;
                }
                if (!PermissionUts.isLocationEnabled()) {//判断定位服务是否开启
                    PermissionUts.showOpenLOCATION(mContext);
                    return;
                }
                if (!PermissionUts.getAccessFineLocationDialog(getActivity(), 1001))
                    return;
                if (!PermissionUts.getAccessCoarseLocation(getActivity(), 1001))
                    return;

                if (isSeekFlag) {
                    UIUtils.showToastCenter(mContext, mContext.getResources().getString(R.string.ble_device_search));
                    return;
                }
                if (bleDevice != null) {
                    BluetoothDeviceManager.getInstance().disconnect(bleDevice);//连接新的之前先断开上次已经连接的蓝牙。
                }
                startActivity(new Intent(mContext, ScanDeviceActivity.class));
                break;
            case R.id.iv_scan:
                if (!PermissionUts.getBluetoothScan(getActivity(), 1001)) {
                    return;
                }
                // 检查连接权限
                if (!PermissionUts.getBluetoothCannect(getActivity(), 1002)) {
                    return;
                }
                if (!BleUtil.isBleEnable(getActivity())) {
                    BleUtil.enableBluetooth(getActivity(), REQUEST_CODE_FOR_BLE);
                    return;
                }
                if (!PermissionUts.isLocationEnabled()) {//判断定位服务是否开启
                    PermissionUts.showOpenLOCATION(mContext);
                    return;
                }
                // Set before the camera check, so the scan flow uses name and number matching even
                // if a later check ends the click early.
                linkTypeFlag = true;
                if (!PermissionUts.getPremissionCamera(getActivity(), 1001)) {
                    return;
                }

                if (isSeekFlag) {
                    UIUtils.showToastCenter(mContext, mContext.getResources().getString(R.string.ble_device_search));
                    return;
                }
                if (!PermissionUts.getAccessFineLocationDialog(getActivity(), 1001))
                    return;
                if (!PermissionUts.getAccessCoarseLocation(getActivity(), 1001))
                    return;

                if (bleDevice != null) {
                    BluetoothDeviceManager.getInstance().disconnect(bleDevice);//连接新的之前先断开上次已经连接的蓝牙。
                }
                // The type is reset before MainActivity starts its QR screen, so a type left over
                // from an earlier scan can't skip the join-code check.
                serialNumType = "0";
                MainActivity.getInstance().startMainQrCodeActivity(1);
                break;
            case R.id.tv_afresh_load:
                // Checks the network again before swapping panels. The list reloads when
                // DeviceLinkRecordEvent arrives.
                if (!WifiUtil.getInstance().isNetworkAvailable()) {
                    ll_no_net_view.setVisibility(View.VISIBLE);
                    rl_data_view.setVisibility(View.GONE);
                    UIUtils.showToastCenter(mContext, mContext.getResources().getString(R.string.network_error));
                    return;
                }
                ll_no_net_view.setVisibility(View.GONE);
                rl_data_view.setVisibility(View.VISIBLE);
                if (loadingDialog != null && !loadingDialog.isShowing()) {
                    loadingDialog.show();
                }
                DeviceInfoRequest.getUserDeviceLinkRecord(UserConfig.getToken());
                break;
        }
    }


    /**
     * 扫码查询设备信息
     */
    @Override
    @Subscribe
    public void onEventRefresh(Message eventCode) {
        switch (eventCode.what) {
            // Message 100510 carries the scanned text in obj. Empty text is ignored.
            case 100510:
                scanResult = (String) eventCode.obj;
                if (TextUtils.isEmpty(scanResult)) {
                    return;
                }
                // From here on this is a scan flow: status changes become toasts and no row is
                // updated.
                isScanFlag = true;

                // 二维码链接带 serialNum 与 type 参数
                if (scanResult.startsWith("https://www.qrlink.example/app/") && scanResult.contains("serialNum") && scanResult.contains("type")) {
                    // Example query "…serialNum=CS061ABC&type=2": splitting on "=" gives three
                    // parts. The last part, "2", becomes serialNumType, and part 1 split on "&"
                    // gives "CS061ABC". The type is only read correctly when it is the last
                    // parameter.
                    String[] typeSplit = scanResult.split("=");
                    int length = typeSplit.length;
                    if (length > 1) {
                        serialNumType = typeSplit[length - 1];
                        String[] serialNumSplit = typeSplit[1].split("&");
                        if (serialNumSplit.length >= 1) {
                            String s1 = serialNumSplit[0];
                            if (s1.startsWith("CS061")) {
                                // Removes the five-character "CS061" prefix and sends the rest as
                                // the serial to query, for example "ABC".
                                String s = s1.substring(5, s1.length());
                                if (loadingDialog != null && !loadingDialog.isShowing()) {
                                    loadingDialog.show();
                                }
                                DeviceInfoRequest.getMainQueryBindingStatus(s);
                            } else if (s1.startsWith("QR061")) {
                                LogUtils.e("扫码登录");
                                Intent intent = new Intent(mContext, ScanQRCodeLoginActivity.class);
                                intent.putExtra("resultStrQR", s1);
                                intent.putExtra("serialNumType", serialNumType);
                                mContext.startActivity(intent);
                            }
                        }
                    }
                } else if (scanResult.startsWith("https://www.qrlink.example/app/") && scanResult.contains("serialNum")) {
                    // When only serialNum is present, everything after the first "=" is taken as
                    // the serial. Only the "CS061" form is queried; any other text is silently
                    // ignored.
                    String[] scanDefSplit = scanResult.split("=");
                    if (scanDefSplit.length > 1) {
                        String s1 = scanDefSplit[1];
                        if (s1.startsWith("CS061")) {
                            String s = s1.substring(5, s1.length());
                            if (loadingDialog != null && !loadingDialog.isShowing()) {
                                loadingDialog.show();
                            }
                            DeviceInfoRequest.getMainQueryBindingStatus(s);
                        }
                    }
                } else {
                    // Text that doesn't match the link prefix is sent to the binding-status query
                    // unchanged.
                    if (loadingDialog != null && !loadingDialog.isShowing()) {
                        loadingDialog.show();
                    }
                    DeviceInfoRequest.getMainQueryBindingStatus(scanResult);
                }
                break;
            case 100511:
                // Message 100511 reloads the link records.
                DeviceInfoRequest.getUserDeviceLinkRecord(UserConfig.getToken());
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // BLE events are ignored while the fragment is paused. Only message 10012 sets the flag
        // back to true.
        isIntentFlag = false;
    }

    @Override
    public void onStop() {
        super.onStop();
        // Drops the pending connect, bind and chip-ID messages, so no connect or resend fires
        // after the fragment stops.
        if (mHandler != null) {
            mHandler.removeMessages(10012);
            mHandler.removeMessages(10013);
            mHandler.removeMessages(10014);
            mHandler.removeMessages(10015);
        }

    }

    public void refreshMainData() {
        if (WifiUtil.getInstance().isNetworkAvailable() && linkListBeanList != null && linkListBeanList.size() < 0) {
            DeviceInfoRequest.getUserDeviceLinkRecord(UserConfig.getToken());
        }
    }

    /**
     * 蓝牙默认四联连接码
     */
    private void showFourDialog() {
        // Passes the equipment id to the four-part dialog. On submit, dismissFlag is cleared
        // before dismiss, so the dismiss listener leaves the row alone and the code is sent with
        // this fragment's tag.
        joinCodeFourDialog = new BLEJoinCodeFourDialog(mContext, UIUtils.getString(R.string.input_four_join_code), equipmentVo.getEquipId());
        joinCodeFourDialog.setGeneral(new BLEJoinCodeFourDialog.onClickJoinCode() {
            @Override
            public void onJoinCode(String sign, String number) {
                dismissFlag = false;
                joinCodeFourDialog.dismiss();
                DeviceInfoRequest.getEquipLink(sign, number, eventCode);
            }
        });
        joinCodeFourDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // A dismiss while dismissFlag is still true means the dialog closed without a
                // submit, so the row goes back to 0.
                if (dismissFlag && !isScanFlag && linkListBeanList != null && connectIndes >= 0 && connectIndes < linkListBeanList.size()) {
                    linkListBeanList.get(connectIndes).setConnectType(0);//提示重新连接
                    deviceFragmentAdapter.notifyItemChanged(connectIndes);
                }
                dismissFlag = false;
            }
        });

    }

    /**
     * 自定义物理设备连接码
     */
    private void showThreeDialog() {
        // The + "" concatenation turns getEqId() into the string that the three-part dialog takes.
        // Submit and dismiss follow the same order as the four-part dialog.
        codeThreeDialog = new BLEJoinCodeThreeDialog(mContext, UIUtils.getString(R.string.input_three_join_code), equipmentVo.getEqId() + "");
        codeThreeDialog.setGeneral(new BLEJoinCodeThreeDialog.onClickJoinCode() {
            @Override
            public void onJoinCode(String sign, String number) {
                dismissFlag = false;
                codeThreeDialog.dismiss();
                DeviceInfoRequest.getEquipLinkCharge(sign, number, eventCode);
            }
        });
        codeThreeDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (dismissFlag && !isScanFlag && linkListBeanList != null && connectIndes >= 0 && connectIndes < linkListBeanList.size()) {
                    linkListBeanList.get(connectIndes).setConnectType(0);//提示重新连接
                    deviceFragmentAdapter.notifyItemChanged(connectIndes);
                }
                dismissFlag = false;
            }
        });
    }

    // 连接成功后后直接绑定写入通道
    public void BLEBindChanne() {
        // Binds the write characteristic first and then the notify characteristic on the same
        // service, and registers for notifications. Called once per attempt from message 10013.
        BluetoothDeviceManager.getInstance().bindChannel(bleDevice, PropertyType.PROPERTY_WRITE,
                BLEDataConfig.SERVICE_UUID, BLEDataConfig.WRITE_CHARACTERISTIC_UUID, null);
        BluetoothDeviceManager.getInstance().bindChannel(bleDevice, PropertyType.PROPERTY_NOTIFY,
                BLEDataConfig.SERVICE_UUID, BLEDataConfig.READ_CHARACTERISTIC_UUID, null);
        BluetoothDeviceManager.getInstance().registerNotify(bleDevice, false);
    }


    /**
     * 蓝牙连接状态
     */
    @com.vise.xsnow.event.Subscribe
    public void showConnectedDevice(ConnectEvent connectEvent) {
        // Events are dropped unless isIntentFlag is set. Only message 10012 sets it; onPause and a
        // valid chip-ID reply clear it.
        if (!isIntentFlag)
            return;
        if (connectEvent.isSuccess()) {
            LogUtils.e("HomeFragment====>连接成功" + isIntentFlag);
            // On success the row shows 2 (connected), or a toast in a scan flow. Message 10013 is
            // removed and sent again so exactly one bind and chip-ID sequence starts.
            if (!isScanFlag && linkListBeanList != null && connectIndes >= 0 && connectIndes < linkListBeanList.size()) {
                linkListBeanList.get(connectIndes).setConnectType(2);
                deviceFragmentAdapter.notifyItemChanged(connectIndes);
            } else {
                UIUtils.showToastCenter(mContext, mContext.getResources().getString(R.string.ble_device_connection_ok));
            }
            mHandler.removeMessages(10013);
            mHandler.sendEmptyMessage(10013);
        } else {
            // On disconnect the pending chip-ID retry is cancelled and the row shows 3 (reconnect
            // hint), or a toast in a scan flow.
            mHandler.removeMessages(10015);
            if (connectEvent.getIsDisconnected()) {
                LogUtils.e("主动断开蓝牙");
            } else {
                LogUtils.e("被动断开蓝牙");
            }
            if (!isScanFlag && linkListBeanList != null && connectIndes >= 0 && connectIndes < linkListBeanList.size()) {
                linkListBeanList.get(connectIndes).setConnectType(3);//提示重新连接
                deviceFragmentAdapter.notifyItemChanged(connectIndes);
            } else {
                UIUtils.showToastCenter(mContext, mContext.getResources().getString(R.string.ble_device_disconnect));
            }

        }
    }


    /**
     * 获取通知数据
     */
    @com.vise.xsnow.event.Subscribe
    public void showDeviceNotifyData(NotifyDataEvent connectEvent) {
        if (!isIntentFlag)
            return;
        // Frames shorter than 6 bytes are ignored, because bytes 2 to 5 are read unconditionally.
        // Byte 2 selects the case and byte 4 is the parameter.
        if (connectEvent.getData() == null) {
            return;
        }
        String s = com.vise.baseble.utils.HexUtil.encodeHexStr(connectEvent.getData());
        byte[] response = connectEvent.getData();
        if (response.length < 6)
            return;
        byte reponseComand = response[2];
        byte dataLength = response[3];
        byte param = response[4];
        byte lastParam = response[5];
        LogUtils.e("首页蓝牙成功数据:" + reponseComand + "     " + s + "   dataLength   " + dataLength + "  param  " + param);

        switch (reponseComand) {
            // This reply toasts and opens the parameter screen straight away.
            case -58:
                UIUtils.showToastCenter(mContext, "计时开始");
                startParamSettingActivity();
                break;
            case -57:
                // With param 1, the remaining duration is sent after a cast to short, so values
                // above 32767 wrap (40000 becomes -25536). A duration of 0 or less sends the stop
                // command with 2 instead.
                if (param == 1) {
                    if (equipmentVo.getDuration() > 0) {
                        BleVellevelControl.sendTiming(bleDevice, (short) equipmentVo.getDuration());
                    } else {
                        UIUtils.showToastCenter(mContext, "剩余时长小于0");
                        BleVellevelControl.sendEmulatorStopOrStart(bleDevice, 2);
                    }
                } else {
                    UIUtils.showToastCenter(mContext, "计时停止");
                }
                break;
            case -93:
                // The chip-ID reply cancels the retry timer, then checks the last two bytes and a
                // hex length of 38, which is 19 bytes at two characters per byte. The logged
                // substring 8 to 32 covers bytes 4 to 15.
                mHandler.removeMessages(10015);
                byte endCodeFC = response[response.length - 2];
                byte endCodeFD = response[response.length - 1];
                LogUtils.e("蓝牙成功数据endCodeFC    " + endCodeFC + "   " + endCodeFD);
                if (endCodeFC == -4 && endCodeFD == -3 && s.length() == 38) {
                    LogUtils.e("蓝牙成功数据equidId    " + s.substring(8, 32));
                    // Clears isIntentFlag before leaving, so later BLE events from this connection
                    // are ignored here until the next connect.
                    isIntentFlag = false;
                    startDeviceBindingActivity(equipmentVo);
                }
                break;
        }

    }

    // 读取芯片ID成功后跳转
    private void startDeviceBindingActivity(CustomEquipmentVo equipmentVo) {
        if (equipmentVo != null) {
            // Returns the row to 0 before the next screen opens, unless this was a scan flow.
            if (!isScanFlag && linkListBeanList != null && connectIndes < linkListBeanList.size()) {
                linkListBeanList.get(connectIndes).setConnectType(0);//提示重新连接
                deviceFragmentAdapter.notifyItemChanged(connectIndes);
            }
            // An activation status of "1" or an empty binding mobile opens
            // BLEDeviceBindingActivity with page type 1, the type, the equipment and the device.
            // Every other case opens the parameter screen, whatever chargMode holds.
            if (equipmentVo.getActivationStatus().equals("1") || TextUtils.isEmpty(equipmentVo.getBindingMobile())) {//设备未激活,设备未绑定
                if (equipmentVo.getActivationStatus().equals("1")) { //设备是否激活 0激活 1未激活 ； 当 设备未激活 ，直接跳转设备绑定页面
                    UIUtils.showToastCenter(mContext, mContext.getResources().getString(R.string.ble_device_nonactivated));
                } else { //设备未绑定
                    UIUtils.showToastCenter(mContext, mContext.getResources().getString(R.string.ble_device_unbound));
                }
                Intent intent = new Intent(mContext, BLEDeviceBindingActivity.class);
                intent.putExtra("bindPageType", 1);
                intent.putExtra("serialNumType", serialNumType);
                intent.putExtra("equipmentVo", equipmentVo);
                intent.putExtra("BLEDevice", bleDevice);
                mContext.startActivity(intent);
            } else if (!TextUtils.isEmpty(equipmentVo.getChargMode()) && equipmentVo.getChargMode().equals("1")) {//设备是否需要输入自定义的物理设备连接码
                startParamSettingActivity();
            } else {
                startParamSettingActivity();
            }
        }
    }

    // 跳转参数设置界面
    private void startParamSettingActivity() {
        // Passes the connected device, whether the channels were bound here, and equipmentVo to
        // BLEDeviceParamSettingActivity.
        Intent intent = new Intent(mContext, BLEDeviceParamSettingActivity.class);
        intent.putExtra("BLEDevice", bleDevice);
        intent.putExtra("BLEBindChanneFlag", BLEBindChanneFlag);
        intent.putExtra("equipmentVo", equipmentVo);
        mContext.startActivity(intent);
    }
}
