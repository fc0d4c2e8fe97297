/*
 * Shows the user's bound BLE devices in a pull-to-refresh list and lets the user add one by
 * scanning a QR code or unbind one through a confirm dialog. Tapping a device finds it over
 * Bluetooth and then opens its settings screen. Server replies arrive at the subscriber methods,
 * which update listData and the adapter. A row tap checks permissions, then scans for a device
 * named "VELLEVEL" whose MAC-derived number matches the row. Handler messages 10012, 10013, 10014
 * and 10015 then connect, bind channels and request the version with retries, and the version
 * reply opens BleDeviceSettingActivity. The flags isSeekFlag, isSelectBleFlag and isIntentFlag and
 * the index connectIndex tie the scan callbacks, connection events and list rows together.
 */
package com.vellevel.simulator.activity.mine.ble;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.vellevel.simulator.R;
import com.vellevel.simulator.activity.home.BLEDeviceBindingActivity;
import com.vellevel.simulator.activity.home.QrCodeActivity;
import com.vellevel.simulator.activity.home.ScanResultErrorActivity;
import com.vellevel.simulator.adapter.uible.BLEEquipmentAdapter;
import com.vellevel.simulator.base.BaseWhiteActivity;
import com.vellevel.simulator.ble.BLEDataConfig;
import com.vellevel.simulator.ble.BleVellevelControl;
import com.vellevel.simulator.ble.BluetoothDeviceManager;
import com.vellevel.simulator.ble.ConnectEvent;
import com.vellevel.simulator.ble.NotifyDataEvent;
import com.vellevel.simulator.config.UserConfig;
import com.vellevel.simulator.event.bledevice.CodeDeviceInfoEvent;
import com.vellevel.simulator.event.bledevice.QueryUserAllDeviceEvent;
import com.vellevel.simulator.event.bledevice.UnbindingDeviceEvent;
import com.vellevel.simulator.model.devicevo.CustomEquipmentVo;
import com.vellevel.simulator.network.bledevice.DeviceInfoRequestV2;
import com.vellevel.simulator.utils.Constants;
import com.vellevel.simulator.utils.LogUtils;
import com.vellevel.simulator.utils.PermissionUts;
import com.vellevel.simulator.utils.StringUtils;
import com.vellevel.simulator.utils.UIUtils;
import com.vellevel.simulator.widget.dialog.GeneralDialog;
import com.vellevel.simulator.widget.uiview.SlideRecyclerView;
import com.vellevel.simulator.widget.uiview.refreshui.ClassicsHeader;
import com.vellevel.simulator.widget.uiview.refreshui.RefreshsFooter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.vise.baseble.ViseBle;
import com.vise.baseble.callback.scan.IScanCallback;
import com.vise.baseble.callback.scan.ScanCallback;
import com.vise.baseble.common.PropertyType;
import com.vise.baseble.model.BluetoothLeDevice;
import com.vise.baseble.model.BluetoothLeDeviceStore;
import com.vise.baseble.utils.HexUtil;

import java.util.ArrayList;
import java.util.List;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import org.greenrobot.eventbus.Subscribe;

public class BleEquipmentManageActivity extends BaseWhiteActivity implements View.OnClickListener {

    /**
     * Set to this in initView; every toast, resource lookup and intent goes through it, so nothing
     * that uses it may run before initView.
     */
    private Context mContext;
    private LinearLayout ll_back;
    private TextView tv_title, tv_right_view;
    private SmartRefreshLayout refreshFind;
    private SlideRecyclerView mEquipmentRcv;
    private List<CustomEquipmentVo> listData;
    private BLEEquipmentAdapter equipmentAdapter;
    /**
     * Row waiting for unbind confirmation or for the server reply; -1 means no unbind is pending.
     */
    private int unbindIndex = -1;
    private LinearLayout ll_no_data_view;
    private String toastClickTilte;
    /**
     * Last text returned by the QR screen, kept so a 10025 lookup reply can hand it to
     * ScanResultErrorActivity.
     */
    private String scanResult;

    /**
     * Shared by three flows: the unbind target, the search target whose number is matched against
     * scanned MACs, and the decoded QR lookup result. Starting any one flow overwrites it.
     */
    private CustomEquipmentVo equipmentVo;
    private Handler mHandler = null;
    /**
     * Tag sent with the code lookup request; notifyCodeDeviceInfoEvent ignores replies that carry
     * a different tag.
     */
    private int eventType = 100601;

    private GeneralDialog generalDialog;

    /**
     * Device matched by the latest scan; it is passed to connect, channel binding, version
     * requests and the settings screen.
     */
    public BluetoothLeDevice bleDevice;
    /**
     * True while a scan runs; searchDevice refuses to start a second search until it is cleared.
     */
    private boolean isSeekFlag = false;
    /**
     * Row whose connectType updateLinkDeviceState changes; -1 until the first search.
     */
    private int connectIndex = -1;
    /**
     * Scan length in milliseconds.
     */
    private final int SCAN_PERIOD = 10000;
    private boolean isSelectBleFlag = false;    //是否选中蓝牙
    /**
     * isIntentFlag lets the BLE event handlers act only between onResume and onPause;
     * BLEBindChanneFlag makes channel binding happen once per connection attempt.
     */
    private boolean isIntentFlag = false, BLEBindChanneFlag = false;
    /**
     * retryCont counts version-request retries in message 10015; versionCode holds the last
     * version byte received.
     */
    private int retryCont = 0, versionCode = 0;
    private ActivityResultLauncher launcher;
    /**
     * Kept so the next scan can cancel the previous timeout before posting its own.
     */
    private Runnable scanTimeoutRunnable;

    /**
     * Opens the QR scanner; its result is handled by the callback registered in initLauncher.
     */
    private void getScanQrCode(){
        // A false result from isFastClick ends here with a toast and no scanner.
        if (!UIUtils.isFastClick()) {
            Toast.makeText(mContext, toastClickTilte, Toast.LENGTH_SHORT).show();
            return;
        }
        // Without camera permission nothing is launched.
        if(!PermissionUts.getPremissionCamera(BleEquipmentManageActivity.this, 1001)){
            return;
        }
        Intent intent = new Intent(mContext,QrCodeActivity.class);
        // launcher must already be registered; initData calls initLauncher before the user can
        // tap.
        launcher.launch(intent);
    }

    /**
     * Registers the QR code scan result handler.
     */
    private void initLauncher(){
        // The ActivityResult API requires registration before the activity reaches STARTED, so
        // this is done from initData rather than on click.
        launcher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult result) {
                if(result.getResultCode() == RESULT_OK && result.getData() != null){
                    // The scanner's text comes back under the "SCAN_RESULT" extra.
                    scanResult = result.getData().getStringExtra("SCAN_RESULT");
                    // A null result is rejected before either test runs, since both sides are
                    // evaluated when the text is empty.
                    if(scanResult != null && (!TextUtils.isEmpty(scanResult)|| scanResult.contains("http"))){
                        // The reply comes back as a CodeDeviceInfoEvent tagged with eventType.
                        DeviceInfoRequestV2.getScanCodeDeviceInfo(scanResult,eventType);
                    }
                }
            }
        });

    }

    @Override
    public void onClick(View view) {
        // Both the empty-list view and the add text open the QR scanner.
        int viewId = view.getId();
        if (viewId == R.id.ll_back) {
            BleEquipmentManageActivity.this.finish();
        } else if (viewId == R.id.ll_no_data_view) {
            getScanQrCode();

        }else if(viewId == R.id.tv_right_view){
            getScanQrCode();
        }
    }

    private void initRefreshView() {
        refreshFind.setRefreshHeader(new ClassicsHeader(mContext));
        refreshFind.setRefreshFooter(new RefreshsFooter(mContext));
        refreshFind.setEnableRefresh(true);
        refreshFind.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // The new list arrives later through notifyQueryUserAllDeviceEvent.
                DeviceInfoRequestV2.getEqidBindingList(UserConfig.getToken());
                // The refresh header closes after 1000 ms whether or not the reply has arrived.
                refreshFind.finishRefresh(1000);
            }
        });
    }

    private void initAdapter() {
        // The adapter gets this same list object, so later clear, addAll and remove calls on
        // listData show up after a notify call; reassigning the field would detach it from the
        // adapter.
        listData = new ArrayList<>();
        equipmentAdapter = new BLEEquipmentAdapter(R.layout.item_ble_equipment_manage, listData, mContext);
        mEquipmentRcv.setLayoutManager(new LinearLayoutManager(this));
        mEquipmentRcv.setAdapter(equipmentAdapter);

        equipmentAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A row tap and the gear icon both start searchDevice for that row.
                searchDevice(position);
            }
        });

        equipmentAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.tv_unbundle:
                        // Closes the swiped-open row menu before the dialog appears.
                        mEquipmentRcv.closeMenu();
                        // A new unbind request is accepted only while no earlier one is pending.
                        // unbindIndex is reset to -1 when the unbind reply arrives or the dialog is
                        // cancelled.
                        if (unbindIndex < 0) {
                            // The row and its index are stored now because the dialog answer and
                            // the server reply come later.
                            equipmentVo = listData.get(position);
                            unbindIndex = position;
                            generalDialog = new GeneralDialog(mContext, UIUtils.getString(R.string.affirm_relieve_binding));
                            generalDialog.setGeneral(new GeneralDialog.onClickGeneral() {
                                @Override
                                public void onCancel() {
                                    unbindIndex = -1;
                                    generalDialog.dismiss();
                                }

                                @Override
                                public void onSure() {
                                    generalDialog.dismiss();
                                    // The unbind request carries the row's eqId; unbindIndex stays
                                    // set until notifyUnbindingDeviceEvent runs.
                                    DeviceInfoRequestV2.getEqidBinding(UserConfig.getToken(), equipmentVo.getEqId(), 2);
                                }
                            });
                        }
                        break;
                    case R.id.iv_sett:
                        searchDevice(position);
                        break;
                }

            }
        });
    }

    /**
     * Checks permissions and starts searching for the device of the given list item.
     *
     * @param position index of the item in the list
     */
    private void searchDevice(int position) {
        // Only one search runs at a time.
        if (isSeekFlag) {
            UIUtils.showToastCenter(mContext, mContext.getResources().getString(R.string.ble_device_search));
            return;
        }

        // The checks run in order and the method stops at the first one that fails, so a search
        // starts only when all of them pass.
        if (!PermissionUts.getAccessFineLocationDialog(BleEquipmentManageActivity.this, 1004)) {
            return;
        }
        if (!PermissionUts.getAccessCoarseLocation(BleEquipmentManageActivity.this, 1005)) {
            return;
        }

        if (!PermissionUts.getBluetoothScan(BleEquipmentManageActivity.this, 1001)) {
            return;
        }

        if (!PermissionUts.getBluetoothCannect(BleEquipmentManageActivity.this, 1002)) {
            return;
        }

        if (!PermissionUts.isBleEnable(BleEquipmentManageActivity.this)) {
            return;
        }

        if (!PermissionUts.isLocationEnabled()) {
            PermissionUts.showOpenLOCATION(mContext);
            return;
        }

        // Stored before the scan so onDeviceFound compares scanned MACs against this row's number.
        equipmentVo = listData.get(position);

        // reset the connection state of every item
        for (int i = 0; i < listData.size(); i++) {
            listData.get(i).setConnectType(0);
        }
        equipmentAdapter.notifyDataSetChanged();

        // Any earlier device is disconnected and its resources are cleared before the new scan.
        if (bleDevice != null) {
            BluetoothDeviceManager.getInstance().disconnect(bleDevice);
            BluetoothDeviceManager.getInstance().clearBleResource();
        }

        connectIndex = position;
        // State 1 marks the chosen row as searching.
        updateLinkDeviceState(1);

        // Reset so that onScanFinish and the timeout report failure unless this scan finds the
        // device.
        isSelectBleFlag = false;

        scanLeDevice(true);

    }

    /**
     * @param connectType connection state of the selected item: 0 idle, 1 searching, 2 connecting,
     *                    3 reading version, 4 disconnected
     */
    private void updateLinkDeviceState(int connectType) {
        // Rows change only when the list is not empty and connectIndex is below its size; for
        // example, with 3 rows and connectIndex 3 nothing changes.
        if (listData.size() > 0 && listData.size() > connectIndex) {
            listData.get(connectIndex).setConnectType(connectType);
            equipmentAdapter.notifyItemChanged(connectIndex);
        }
    }

    @Override
    public void initData() {
        // mHandler must exist before any search, and the views found in initView must exist before
        // the adapter and refresh layout are set up.
        initHandler();
        initAdapter();

        initRefreshView();
        initLauncher();
        // Initial load; the reply fills the list through notifyQueryUserAllDeviceEvent.
        DeviceInfoRequestV2.getEqidBindingList(UserConfig.getToken());
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_ble_equipment_manage;
    }

    @Override
    public void initView() {
        mContext = this;

        ll_back = findViewById(R.id.ll_back);
        tv_title = findViewById(R.id.tv_title);
        tv_right_view = findViewById(R.id.tv_right_view);
        tv_right_view.setTextColor(mContext.getResources().getColor(R.color.color_91cb00));
        refreshFind = findViewById(R.id.refresh_find);
        mEquipmentRcv = findViewById(R.id.equipment_rcv);
        ll_no_data_view = findViewById(R.id.ll_no_data_view);
        ll_no_data_view.setOnClickListener(this);
        ll_back.setOnClickListener(this);
        tv_right_view.setOnClickListener(this);

        tv_title.setText(mContext.getResources().getString(R.string.equipment_title));
        tv_right_view.setText(mContext.getResources().getString(R.string.equipment_add));
        tv_right_view.setVisibility(View.VISIBLE);
        toastClickTilte =
                mContext.getResources().getString(R.string.toast_click_tilte);
    }

    @Override
    @Subscribe
    public void onEventRefresh(Message msg) {
        // Only message 100001 is acted on; other what values are ignored.
        int type = msg.what;
        switch (type) {
            case 100001: // reload the bound device list
                DeviceInfoRequestV2.getEqidBindingList(UserConfig.getToken());
                break;

        }
    }

    /**
     * Result of looking up a scanned device code.
     * @param event lookup result
     */
    @Subscribe
    public void notifyCodeDeviceInfoEvent(CodeDeviceInfoEvent event){
        // Replies to lookups with another tag are ignored entirely.
        if (event.getEventType() == eventType) {
            if (event.getCode() == 200) {
                // The generic result is converted into CustomEquipmentVo by serializing it to JSON
                // and parsing that back.
                String json = gson.toJson(event.getResult());
                equipmentVo =
                        gson.fromJson(json, CustomEquipmentVo.class);
                // The binding screen opens only for a device with no binding mobile and a customId
                // of 0 or less; customId 0 with an empty mobile opens it, while customId 5 shows
                // the already-bound toast.
                if (equipmentVo != null && TextUtils.isEmpty(equipmentVo.getBindingMobile()) && equipmentVo.getCustomId() <= 0) {
                    Intent intent = new Intent(mContext, BLEDeviceBindingActivity.class);
                    intent.putExtra("equipmentVo", equipmentVo);
                    mContext.startActivity(intent);
                } else {
                    UIUtils.showToastCenter(getString(R.string.device_has_binding));
                }
            } else if(event.getCode() == 10025){
                // For code 10025 the scanned text is forwarded to the error screen.
                Intent intent = new Intent(mContext, ScanResultErrorActivity.class);
                intent.putExtra("scanResult",scanResult);
                mContext.startActivity(intent);
            }else if(event.getCode() == Constants.errorFlag){
                UIUtils.showToastCenter(mContext,event.getMessage());
            } else {
                // Any other code shows the unknown-error toast.
                UIUtils.showToastCenter(mContext,mContext.getResources().getString(R.string.unknown_error));
            }
        }
    }

    /**
     * Result of querying all devices bound to the user.
     *
     * @param event
     */
    @Subscribe
    public void notifyQueryUserAllDeviceEvent(QueryUserAllDeviceEvent event) {

        if (event.getCode() == 200) {
            String json = gson.toJson(event.getResult());
            // The TypeToken keeps the element type, so Gson builds CustomEquipmentVo objects
            // rather than maps.
            List<CustomEquipmentVo> list =
                    gson.fromJson(json, new TypeToken<List<CustomEquipmentVo>>() {
                    }.getType());
            // A null or empty reply leaves listData unchanged; the visibility switch below then
            // follows whatever the list already holds.
            if (list != null && list.size() > 0) {
                listData.clear();
                listData.addAll(list);
                equipmentAdapter.notifyDataSetChanged();
            }

            // With no rows, the empty view, which also opens the scanner, replaces the list.
            if (listData.size() <= 0) {
                ll_no_data_view.setVisibility(View.VISIBLE);
                mEquipmentRcv.setVisibility(View.GONE);
            } else {
                mEquipmentRcv.setVisibility(View.VISIBLE);
                ll_no_data_view.setVisibility(View.GONE);
            }
        } else if (event.getCode() == Constants.errorFlag) {
            UIUtils.showToastCenter(this.mContext, event.getMessage());
        } else if (event.getCode() == 404) {
            UIUtils.showToastCenter(mContext, mContext.getResources().getString(R.string.network_error));
        }

    }

    @Subscribe
    public void notifyUnbindingDeviceEvent(UnbindingDeviceEvent event) {

        if (event.getCode() == 200) {
            UIUtils.showToastCenter(this.mContext, UIUtils.getString(R.string.unbundle_succeed));
            if (listData != null && listData.size() > 0) {
                // This removes the row that was chosen in the unbind dialog if it is still at the
                // index stored when the dialog opened; otherwise the list is reloaded.
                if (unbindIndex >= 0 && unbindIndex < listData.size() && listData.get(unbindIndex) == equipmentVo) {
                    listData.remove(unbindIndex);
                } else {
                    DeviceInfoRequestV2.getEqidBindingList(UserConfig.getToken());
                }

                // Cleared on success so that a later search or lookup starts from a fresh
                // equipmentVo.
                unbindIndex = -1;
                equipmentVo = null;
                equipmentAdapter.notifyDataSetChanged();
                // Only the switch to the empty view is made here, since a removal can only shrink
                // the list.
                if (listData.size() <= 0) {
                    ll_no_data_view.setVisibility(View.VISIBLE);
                    mEquipmentRcv.setVisibility(View.GONE);
                }
            }
        } else if (event.getCode() == Constants.errorFlag) {
            UIUtils.showToastCenter(this.mContext, event.getMessage());
        } else if (event.getCode() == 404) {
            UIUtils.showToastCenter(mContext,mContext.getResources().getString(R.string.network_error));
        }
        // Reset for every reply code, so a failed unbind also allows a new one.
        unbindIndex = -1;
    }

    @Override
    public void onPause() {
        super.onPause();
        // BLE events are ignored while another screen, such as the settings screen opened from a
        // version reply, is in front.
        isIntentFlag = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Events are handled again once this screen is visible.
        isIntentFlag = true;
    }

    private void initHandler() {
        // The Handler binds to the looper of the thread that calls initHandler and handles its
        // messages one at a time in order.
        mHandler = new Handler() {
            public void handleMessage(@NonNull Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {

                    case 10012: // connect to the found device
                        // Clearing the bind flag lets the next successful connection bind channels
                        // once; isIntentFlag is set so the connection event is not ignored.
                        BLEBindChanneFlag = false;
                        isIntentFlag = true;
                        // State 2 marks the row as connecting.
                        updateLinkDeviceState(2);
                        BluetoothDeviceManager.getInstance().connect(bleDevice);
                        break;

                    case 10013: // connected: bind the channels, then ask for the version
                        // A success event can arrive more than once; the flag stops a second bind
                        // for the same attempt.
                        if (!BLEBindChanneFlag) {
                            BLEBindChanneFlag = true;
                            BLEBindChanne();
                        }

                        // Dropping pending 10014 and 10015 before rescheduling means repeated
                        // success events still lead to a single version request 1 s later.
                        mHandler.removeMessages(10014);
                        mHandler.removeMessages(10015);

                        mHandler.sendEmptyMessageDelayed(10014, 1000);
                        break;

                    case 10014: // request the device version
                        if (bleDevice != null) {

                            // Each fresh request starts the retry count from zero.
                            retryCont = 0;
                            updateLinkDeviceState(3);
                            BleVellevelControl.sendDeviceVersion(bleDevice);

                            // The first retry is scheduled 3 s later; a version or id reply, or a
                            // failed connection event, removes it.
                            mHandler.sendEmptyMessageDelayed(10015, 3000);
                        }
                        break;

                    case 10015: // retry the version request, give up after a few attempts
                        // Trace: 10014 sends once with retryCont 0, then each 10015 raises it to
                        // 1, 2, 3 and 4 and sends again, so the fifth pending 10015 sees 4, which
                        // is more than 3, and stops after five sends over about 15 s.
                        if (bleDevice == null || !BluetoothDeviceManager.getInstance().isConnected(bleDevice)
                                || retryCont > 3) {
                            // On giving up, a still-connected device is logged and disconnected; a
                            // device that has already dropped needs nothing more.
                            if (bleDevice != null && BluetoothDeviceManager.getInstance().isConnected(bleDevice)) {
                                LogUtils.e("\u83b7\u53d6\u8bbe\u5907\u7248\u672c\u53f7\u5931\u8d25");
                                BluetoothDeviceManager.getInstance().disconnect(bleDevice);
                            }
                        } else {
                            ++retryCont;
                            BleVellevelControl.sendDeviceVersion(bleDevice);
                            mHandler.sendEmptyMessageDelayed(10015, 3000);
                        }
                        break;

                    default:
                        break;
                }
            }
        };
    }

    private ScanCallback scanCallback = new ScanCallback(new IScanCallback() {
        @Override
        public void onScanFinish(BluetoothLeDeviceStore deviceStore) {
            // Reaching the end of a scan without a match shows the failure toast.
            isSeekFlag = false;

            if (!isSelectBleFlag) {
                UIUtils.showToastCenter(mContext, getString(R.string.search_connect_fail));
            }
        }

        @Override
        public void onScanTimeout() {
            // Only the flag is cleared here; the failure toast for a timed-out scan comes from
            // scanTimeoutRunnable.
            isSeekFlag = false;
        }

        @Override
        public void onDeviceFound(BluetoothLeDevice data) {
            // Devices without a name cannot match and are skipped.
            if (TextUtils.isEmpty(data.getName()))
                return;
            LogUtils.i(data.getName() + "=\u84dd\u7259\u641c\u7d22===>" + data.getAddress());
            if (data.getName().contains("VELLEVEL")) {
                String mac = data.getAddress();
                // Colons are stripped first, so a MAC such as 12:34:56:78:9A:BC becomes
                // 123456789ABC before StringUtils.getIntTitle converts it for comparison with the
                // row's number.
                mac = mac.replaceAll(":", "");
                // the device number is derived from the MAC address
                if (equipmentVo != null && equipmentVo.getNumber().equals(StringUtils.getIntTitle(mac))) {
                    LogUtils.e("\u8bbe\u5907\u53f7\uff1a" + equipmentVo.getNumber() + "      "
                            + StringUtils.getIntTitle(mac));
                    if (bleDevice != null) {
                        // A previously connected device is dropped before the new one replaces it.
                        getDisconnect();
                    }
                    bleDevice = data;
                    isSeekFlag = false;

                    // The scan stops as soon as the match is found, and the connect is posted 500
                    // ms later as message 10012.
                    ViseBle.getInstance().stopScan(scanCallback);
                    mHandler.sendEmptyMessageDelayed(10012, 500);

                    // Marks the search as successful so that neither onScanFinish nor the timeout
                    // shows the failure toast.
                    isSelectBleFlag = true;
                }
            }
        }
    });

    /**
     * bleDevice is cleared only when the device is still connected; a stored device that has
     * already disconnected stays in place until onDeviceFound replaces it.
     */
    private void getDisconnect() {
        if (bleDevice != null) {
            if (BluetoothDeviceManager.getInstance().isConnected(bleDevice)) {
                BluetoothDeviceManager.getInstance().disconnect(bleDevice);
                BluetoothDeviceManager.getInstance().clearBleResource();
                bleDevice = null;
            }
        }
    }

    /**
     * Starts or stops the BLE scan; a started scan stops itself after SCAN_PERIOD.
     *
     * @param enable
     */
    private void scanLeDevice(final boolean enable) {
        // Starting sets isSeekFlag, posts the timeout and then starts the library scan with the
        // shared callback.
        if (enable) {
            isSeekFlag = true;

            // This timeout stops the scan after SCAN_PERIOD, 10 seconds. A pending timeout from an
            // earlier scan is cancelled first. It is not cancelled when a device is found, so it
            // still runs then, but isSelectBleFlag keeps it from showing the failure toast.
            mHandler.removeCallbacks(scanTimeoutRunnable);
            scanTimeoutRunnable = new Runnable() {
                @Override
                public void run() {
                    isSeekFlag = false;
                    ViseBle.getInstance().stopScan(scanCallback);
                    if (!isSelectBleFlag) {
                        UIUtils.showToastCenter(mContext, mContext.getResources().getString(R.string.search_connect_fail));
                        // The row is reset to idle only when connectIndex points at an existing
                        // row.
                        if (listData == null || connectIndex < 0 || connectIndex >= listData.size())
                            return;
                        updateLinkDeviceState(0);
                    }
                }
            };
            mHandler.postDelayed(scanTimeoutRunnable, SCAN_PERIOD);

            ViseBle.getInstance().startScan(scanCallback);
        } else {
            // The stop path does what the timeout does, immediately: it stops the scan and, unless
            // a device was selected, shows the failure toast and resets the row to 0.
            isSeekFlag = false;
            ViseBle.getInstance().stopScan(scanCallback);
            if (!isSelectBleFlag) {
                UIUtils.showToastCenter(mContext, mContext.getResources().getString(R.string.search_connect_fail));
                if (listData == null || connectIndex < 0 || connectIndex >= listData.size()) return;
                updateLinkDeviceState(0);
            }
        }
    }

    /**
     * Binds the write and notify channels and registers for notifications.
     */
    public void BLEBindChanne() {
        // The write and notify characteristics both belong to BLEDataConfig.SERVICE_UUID; message
        // 10013 binds them before it schedules the version request.
        BluetoothDeviceManager.getInstance().bindChannel(bleDevice, PropertyType.PROPERTY_WRITE, BLEDataConfig.SERVICE_UUID, BLEDataConfig.WRITE_CHARACTERISTIC_UUID, null);
        BluetoothDeviceManager.getInstance().bindChannel(bleDevice, PropertyType.PROPERTY_NOTIFY, BLEDataConfig.SERVICE_UUID, BLEDataConfig.READ_CHARACTERISTIC_UUID, null);

        BluetoothDeviceManager.getInstance().registerNotify(bleDevice, false);
    }

    /**
     * Connection state change of the device.
     *
     * @param event
     */
    @com.vise.xsnow.event.Subscribe
    public void showConnectedDevice(ConnectEvent event) {
        // Events that arrive while the screen is paused are ignored.
        if (!isIntentFlag) return;

        if (event.isSuccess()) {
            // A pending 10013 is replaced so that quick repeated successes queue only one.
            mHandler.removeMessages(10013);
            mHandler.sendEmptyMessage(10013);
        } else {
            // A failed or lost connection cancels version retries, and the row shows state 4 when
            // connectIndex is valid.
            mHandler.removeMessages(10015);
            if (listData == null || connectIndex < 0 || connectIndex >= listData.size()) {
                // Without a valid row the failure is only reported by a toast.
                UIUtils.showToastCenter(mContext, mContext.getResources().getString(R.string.ble_device_disconnect));
                return;
            }
            updateLinkDeviceState(4);

        }
    }

    /**
     * Data notified by the device.
     *
     * @param event
     */
    @com.vise.xsnow.event.Subscribe
    public void showDeviceNotifyData(NotifyDataEvent event) {
        if (!isIntentFlag) return;
        if (event.getData() == null) {
            return;
        }
        String data = HexUtil.encodeHexStr(event.getData());
        byte[] btArray = event.getData();
        // Bytes 2 to 5 are read below, so shorter packets are dropped.
        if (btArray.length < 6) {
            return;
        }
        // Java bytes are signed, so case -94 matches a raw byte 0xA2 and case -93 matches 0xA3.
        byte cmdType = btArray[2];
        byte dataLength = btArray[3];
        byte param1 = btArray[4];
        byte param2 = btArray[5];

        LogUtils.e("\u9996\u9875\u84dd\u7259\u6210\u529f\u6570\u636e:" + cmdType + "     " + data + "   dataLength   " + dataLength + "  param  " + param1);
        switch (cmdType) {
            case -94: // device version
                // param1 is signed too, so a version byte above 127 is stored as a negative
                // number; for example, 0x81 becomes -127.
                versionCode = param1;
                mHandler.removeMessages(10015);
                LogUtils.e("\u5f53\u524d\u7248\u672c\u53f7:  " + versionCode);
                // Opening the settings screen pauses this one, which clears isIntentFlag, so later
                // notifications are ignored and do not open it again.
                Intent intent = new Intent(mContext, BleDeviceSettingActivity.class);
                intent.putExtra("equipmentVo", equipmentVo);
                intent.putExtra("versionCode", versionCode);
                intent.putExtra("BLEDevice", bleDevice);
                mContext.startActivity(intent);

                break;

            case -93: // device id
                mHandler.removeMessages(10015);
                // A 38-character hex string is 19 bytes; substring(8, 32) takes the 24 characters,
                // or 12 bytes, that follow the first four bytes, and the value is only logged.
                if (data.startsWith("fafb") && data.endsWith("fcfd") && data.length() == 38) {
                    String equidId = data.substring(8, 32);
                    LogUtils.e("\u84dd\u7259\u6210\u529f\u6570\u636eequidId    " + equidId);
                }

                break;
        }
    }

}
