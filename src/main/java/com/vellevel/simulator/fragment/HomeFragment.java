/*
 * Lists the user's saved device link records in a swipeable list under a banner carousel, and runs
 * a Bluetooth LE connection when a record is tapped. A tap resets the row states and may ask the
 * server for the bound equipment. It then scans for up to ten seconds for a device whose
 * address-derived number matches. A match is connected through timed Handler messages 10012 to
 * 10015, which bind channels, request the chip id and retry it, and the notify reply carrying that
 * id opens the parameter settings screen. Server results arrive as EventBus events that refill the
 * list, the banner and the shared product list, while isSeekFlag, isIntentFlag and connectIndes
 * tie the scan, connection and row states together.
 */
package com.vellevel.simulator.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.vellevel.simulator.R;
import com.vellevel.simulator.activity.home.ScanLinkDeviceActivity;
import com.vellevel.simulator.activity.home.SimulatorParamSettActivity;
import com.vellevel.simulator.adapter.uible.DeviceFragmentAdapter;
import com.vellevel.simulator.base.BaseFragment;
import com.vellevel.simulator.ble.BLEDataConfig;
import com.vellevel.simulator.ble.BleVellevelControl;
import com.vellevel.simulator.ble.BluetoothDeviceManager;
import com.vellevel.simulator.ble.ConnectEvent;
import com.vellevel.simulator.ble.NotifyDataEvent;
import com.vellevel.simulator.config.AppConfig;
import com.vellevel.simulator.config.UserConfig;
import com.vellevel.simulator.event.bledevice.BleProductListEvent;
import com.vellevel.simulator.event.bledevice.DeviceLinkDeleteEvent;
import com.vellevel.simulator.event.bledevice.DeviceLinkRecordEvent;
import com.vellevel.simulator.event.bledevice.MianQueryBindingStatusEvent;
import com.vellevel.simulator.event.common.BannerImgInfoEvent;
import com.vellevel.simulator.model.commonvo.BannerInfoBean;
import com.vellevel.simulator.model.devicevo.CustomEquipmentVo;
import com.vellevel.simulator.model.devicevo.DeviceLinkRecordVo;
import com.vellevel.simulator.model.gamevo.SortTitleVo;
import com.vellevel.simulator.model.minevo.salesvo.ProductVO;
import com.vellevel.simulator.model.playervo.BannerInfoHomeVo;
import com.vellevel.simulator.network.bledevice.CommonRequest;
import com.vellevel.simulator.network.bledevice.DeviceInfoRequestV2;
import com.vellevel.simulator.network.dynamic.ParamCommunityRequest;
import com.vellevel.simulator.utils.Constants;
import com.vellevel.simulator.utils.LogUtils;
import com.vellevel.simulator.utils.PermissionUts;
import com.vellevel.simulator.utils.StringUtils;
import com.vellevel.simulator.utils.UIUtils;
import com.vellevel.simulator.utils.WifiUtil;
import com.vellevel.simulator.utils.img.GlideLoadUtils;
import com.vellevel.simulator.widget.dialog.GeneralBlackDialog;
import com.vellevel.simulator.widget.uiview.SlideRecyclerView;
import com.vellevel.simulator.widget.uiview.refreshui.ClassicsHeader;
import com.vellevel.simulator.widget.uiview.refreshui.RefreshsFooter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.stx.xhb.androidx.XBanner;
import com.stx.xhb.androidx.transformers.Transformer;
import com.vise.baseble.common.PropertyType;
import com.vise.baseble.model.BluetoothLeDevice;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class HomeFragment extends BaseFragment implements View.OnClickListener {
    private View view;
    private LinearLayout ll_back;
    private TextView tv_title;
    private XBanner xbanner_view;
    private TextView tv_add_device;
    private RelativeLayout rl_data_view;
    private SlideRecyclerView recycler_view;
    private SmartRefreshLayout refreshFind;
    private DeviceFragmentAdapter deviceFragmentAdapter;
    /**
     * Backing list of deviceFragmentAdapter; it is only assigned in initDeviceAdapter and
     * afterwards cleared and refilled in place, so the adapter keeps seeing the same instance.
     */
    private List<DeviceLinkRecordVo> linkListBeanList;
    /**
     * Banner items; the click listener indexes into this list by carousel position, so it must
     * hold exactly the items last passed to setBannerData.
     */
    private List<BannerInfoHomeVo> listBanImg;


    /**
     * Created in initData through initHandler and null before that, which is why onStop checks it;
     * runs the timed connection steps keyed by message code as well as the scan-stop Runnable.
     */
    private Handler mHandler = null;
    private Runnable scanStopRunnable;
    /**
     * 10 * 1000 = 10000 ms, the delay after which scanStopRunnable ends a scan.
     */
    private static final long SCAN_PERIOD = 10 * 1000;
    public static final int REQUEST_CODE_FOR_BLE = 0x03;

    /**
     * Device picked by the scan callback; it is the target of connect, channel binding and chip-id
     * requests and is handed to the settings screen.
     */
    public BluetoothLeDevice bleDevice;

    /**
     * Cleared before each scan and set when the callback finds the matching device; if it is still
     * false when the scan ends, the "no device" toast is shown and the row is marked disconnected.
     */
    public Boolean isSelectBleFlag = false;
    private String bleLinkAddress;
    /**
     * Position of the tapped row whose connect state is updated; stays -1 until a row is tapped.
     */
    private int connectIndes = -1;
    /**
     * Device number of the tapped record, used for matching when the record has no equipment id;
     * reset to null on each tap so a previous record cannot match.
     */
    private String linkNum;

    /**
     * True while a scan runs; the row tap, pull-to-refresh and add-device handlers refuse to act
     * while it is set.
     */
    private boolean isSeekFlag;
    /**
     * Gate for the connect and notify subscribers: set when message 10012 starts a connection,
     * cleared in onPause and once the chip-id reply is handled, so events outside this fragment's
     * own connect attempt are ignored.
     */
    private boolean isIntentFlag;
    private boolean isScanFlag = false;
    /**
     * Ensures the channels are bound once per connection; message 10012 resets it, 10013 sets it,
     * and its value is passed to the settings screen.
     */
    private boolean BLEBindChanneFlag = false;

    /**
     * Equipment returned by the binding query; its number is compared with scanned devices and it
     * is passed to the settings screen. Reset to null on each tap.
     */
    private CustomEquipmentVo equipmentVo;
    /**
     * Number of chip-id resends made by message 10015; message 10014 resets it to 0 when it sends
     * the first request.
     */
    private int retryCont = 0;
    /**
     * Tag sent with the product list request and compared in notifyBleProductListEvent, so only
     * replies to this fragment's own request are applied.
     */
    private int eventType = 10010;



    /**
     * Opens the scan screen for adding a new device after the permission checks, and refuses while
     * a scan runs. Any current connection is dropped and every row is reset to state 0 first, so
     * no row shows a stale connection on return.
     */
    private void addDevice() {
        if (getApplyPermission())
            return; //权限
        if (isSeekFlag) {
            UIUtils.showToastCenter(mContext, mContext.getResources().getString(R.string.ble_device_search));
            return;
        }
        if (bleDevice != null) {
            BluetoothDeviceManager.getInstance().disconnect(bleDevice);
        }

        for (int i = 0; i < linkListBeanList.size(); i++) {
            linkListBeanList.get(i).setConnectType(0);
        }
        deviceFragmentAdapter.notifyDataSetChanged();
        startActivity(new Intent(mContext, ScanLinkDeviceActivity.class));
    }

    /*申请权限*/
    private boolean getApplyPermission() {
        // Returns true when any requirement is missing, and callers return early on true. Checks
        // run in a fixed order: scan permission, connect permission, Bluetooth enabled, location
        // services, then fine and coarse location. The first failure stops the chain; only the
        // location-services case shows its own prompt here.
        if (!PermissionUts.getBluetoothScan(getActivity(), 1001)) {
            return true;
        }
        if (!PermissionUts.getBluetoothCannect(getActivity(), 1002)) {
            return true;
        }
        if (!PermissionUts.isBleEnable(getActivity())) {
            return true;
        }
        if (!PermissionUts.isLocationEnabled()) {
            PermissionUts.showOpenLOCATION(mContext);
            return true;
        }
        if (!PermissionUts.getAccessFineLocationDialog(getActivity(), 1001)) {
            return true;
        }
        if (!PermissionUts.getAccessCoarseLocation(getActivity(), 1001)) {
            return true;
        }
        return false;
    }

    /**
     * Drops pending connection steps so a delayed connect, channel bind or chip-id retry does not
     * fire while the fragment is stopped.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (mHandler != null) {
            mHandler.removeMessages(10012);
            mHandler.removeMessages(10013);
            mHandler.removeMessages(10014);
            mHandler.removeMessages(10015);
        }

    }


    /**
     * Needs the view inflated by initView. After the views are bound and the refresh, list,
     * handler and banner are set up, three requests are sent whose results come back as bus
     * events; the product list is fetched only while the shared list is empty.
     */
    @Override
    public void initData() {
        ll_back = (LinearLayout) view.findViewById(R.id.ll_back);
        tv_title = (TextView) view.findViewById(R.id.tv_title);
        ll_back.setVisibility(View.GONE);
        tv_title.setText(mContext.getResources().getString(R.string.conf_device));

        xbanner_view = (XBanner) view.findViewById(R.id.xbanner_view);

        tv_add_device = (TextView) view.findViewById(R.id.tv_add_device);
        rl_data_view = (RelativeLayout) view.findViewById(R.id.rl_data_view);
        recycler_view = (SlideRecyclerView) view.findViewById(R.id.recycler_view);
        refreshFind = (SmartRefreshLayout) view.findViewById(R.id.refresh_layout);

        tv_add_device.setOnClickListener(this);


        initRefreshFind();
        initDeviceAdapter();
        initHandler();
        initBannerView();

        DeviceInfoRequestV2.getUserDeviceLinkRecord();  //列表数据
        getBannerRequest();
        if(AppConfig.getListProductInfo().size() <= 0)
            ParamCommunityRequest.getBleProductList(eventType);

    }

    /**
     * Picks the banner set by language flag: "zh" requests type 1, and any other value requests
     * type 2.
     */
    private void getBannerRequest() {
        if (!UserConfig.getLanguageFlag().equals("zh")) {
            CommonRequest.getBannerImgInfo(2);  //英文版
        } else {
            CommonRequest.getBannerImgInfo(1); //中文版本
        }

    }

    /**
     * Items with infoType 1 show a bundled drawable (the local fallback) and items with infoType 2
     * load their remote image through Glide; any other type leaves the view untouched.
     */
    private void initBannerView() {
        listBanImg = new ArrayList<>();
        xbanner_view.loadImage(new XBanner.XBannerAdapter() {
            @Override
            public void loadBanner(XBanner banner, Object model, View view, int position) {
                BannerInfoHomeVo b = (BannerInfoHomeVo) model;
                if (b.getInfoType() == 1) {
                    if (b.getXDrawable() != null)
                        ((ImageView) view).setImageDrawable(b.getXDrawable());
                } else if (b.getInfoType() == 2) {
                    if (!TextUtils.isEmpty(b.getBannerUrl())) {
                        GlideLoadUtils.getInstance().glideLoad(mContext, b.getBannerUrl(), ((ImageView) view));
                    }
                }
            }
        });
        xbanner_view.setOnItemClickListener(new XBanner.OnItemClickListener() {
            @Override
            public void onItemClick(XBanner banner, Object model, View view, int position) {
                // Only links starting with "http" are opened; anything else is just logged, so a
                // malformed link never launches an intent.
                if(listBanImg.get(position).getWebUrl().startsWith("http") ){
                    skipTaobaoShopDetails(listBanImg.get(position).getWebUrl());
                }else {
                    LogUtils.e("banner网址："+listBanImg.get(position).getWebUrl());
                }

            }
        });

    }

    /**
     * Hands the URL to the system with ACTION_VIEW so a browser or matching app opens it; without
     * a network it shows a toast and stops.
     */
    private void skipTaobaoShopDetails(String webUrl) {
        WifiUtil.getInstance();
        if (!WifiUtil.isNetworkAvailable()) {
            UIUtils.showToastSafe(UIUtils.getString(R.string.network_error));
            return;
        }
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        Uri content_url = Uri.parse(webUrl);
        intent.setData(content_url);
        startActivity(intent);
    }

    /**
     * Pull-to-refresh only, with load-more disabled. The header closes after 1000 ms whatever the
     * requests return; while a scan runs, a refresh only shows the busy toast, so the list under a
     * pending connection is not replaced.
     */
    private void initRefreshFind() {
        refreshFind.setRefreshHeader(new ClassicsHeader(mContext));
        refreshFind.setRefreshFooter(new RefreshsFooter(mContext));
        refreshFind.setEnableRefresh(true);
        refreshFind.setEnableLoadMore(false);
        refreshFind.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout refreshlayout) {
                refreshFind.finishRefresh(1000);

                if (isSeekFlag) {
                    UIUtils.showToastCenter(mContext, mContext.getResources().getString(R.string.ble_device_search));
                    return;
                }
                DeviceInfoRequestV2.getUserDeviceLinkRecord();  //主页刷新数据
                getBannerRequest();
                if(AppConfig.getListProductInfo().size() <= 0)
                    ParamCommunityRequest.getBleProductList(eventType);
            }
        });
    }


    private void initDeviceAdapter() {
        linkListBeanList = new ArrayList<>();
        deviceFragmentAdapter = new DeviceFragmentAdapter(R.layout.item_fragment_device, linkListBeanList, getActivity());
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        recycler_view.setLayoutManager(manager);
        recycler_view.setAdapter(deviceFragmentAdapter);
        // The delete child asks for confirmation and sends a one-element list of link ids; the row
        // disappears only when DeviceLinkDeleteEvent reports success.
        deviceFragmentAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.tv_delete) {

                    // Product name and link name, in this order, fill the placeholders of the
                    // delete_link_record string.
                    Object[] arg = new Object[]{linkListBeanList.get(position).getProductName(), linkListBeanList.get(position).getLinkName()};

                    GeneralBlackDialog dialog = new GeneralBlackDialog(mContext);
                    dialog.getTv_content().setText(mContext.getResources().getString(R.string.delete_link_record, arg));
                    dialog.getTv_cancel().setVisibility(View.VISIBLE);
                    dialog.getTv_sure().setText(getString(R.string.delete));
                    dialog.setGeneral(new GeneralBlackDialog.onClickGeneral() {
                        @Override
                        public void onCancel() {
                            dialog.dismiss();
                        }

                        @Override
                        public void onSure() {
                            dialog.dismiss();
                            List<Integer> integerList = new ArrayList<>();
                            integerList.add(linkListBeanList.get(position).getLinkId());
                            DeviceInfoRequestV2.getDeleteLinkRecord(integerList);
                        }
                    });
                    dialog.show();
                    // Closes the swiped-open delete menu once the dialog is up.
                    recycler_view.closeMenu();
                }
            }
        });
        //对item点击事件监听
        deviceFragmentAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Row tap starts the connect flow. It is blocked while scanning or when a
                // permission is missing.
                recycler_view.closeMenu();
                if (isSeekFlag) {
                    UIUtils.showToastCenter(mContext, mContext.getResources().getString(R.string.ble_device_search));
                    return;
                }
                //蓝牙权限
                if (getApplyPermission())
                    return;

                DeviceLinkRecordVo linkRecordVo = linkListBeanList.get(position);

                // Every row is reset to 0 and the previous device is disconnected and its
                // resources cleared, so only the tapped row shows the in-progress state.
                for (int i = 0; i < linkListBeanList.size(); i++) {
                    linkListBeanList.get(i).setConnectType(0);
                }
                if (bleDevice != null) {
                    BluetoothDeviceManager.getInstance().disconnect(bleDevice);
                    BluetoothDeviceManager.getInstance().clearBleResource();
                }

                connectIndes = position;
                updateLinkDeviceState(1); // 进行中
                isScanFlag = false;
                deviceFragmentAdapter.notifyDataSetChanged();
                equipmentVo = null;
                linkNum = null;
                // A record without an equipment id is matched directly by its own link number.
                // Otherwise the server is queried first, and notifyMianQueryBindingStatusEvent
                // fills equipmentVo and starts the scan.
                if (TextUtils.isEmpty(linkRecordVo.getLinkEquipId())) {
                    bleLinkAddress = linkRecordVo.getLinkMac();
                    linkNum = linkRecordVo.getLinkNum();

                    isSelectBleFlag = false;
                    scanLeDevice(true);
                } else {
                    DeviceInfoRequestV2.getQueryByEquidId(3, linkRecordVo.getLinkEquipId()); //根据设备Id查询是否绑定
                }

            }
        });

    }

    /**
     * Writes the state into the row at connectIndes and notifies only that row, so other rows keep
     * their views.
     */
    private void updateLinkDeviceState(int connectType) {
        if (linkListBeanList.size() > 0 && linkListBeanList.size() > connectIndes) {
            linkListBeanList.get(connectIndes).setConnectType(connectType);
            deviceFragmentAdapter.notifyItemChanged(connectIndes);
        }
    }


    /**
     * Inflates the layout once and returns the same view on later calls, so the views found in
     * initData stay bound to it.
     */
    @Override
    public View initView() {
        if (view == null) {
            view = View.inflate(mContext, R.layout.fragment_home, null);
        }
        return view;
    }

    /**
     * Drops rapid repeat clicks and requires a network before dispatching; only the add-device
     * button is handled.
     */
    @Override
    public void onClick(View view) {
        // 解决按钮重复点击
        if (!UIUtils.isFastClick())
            return;
        WifiUtil.getInstance();
        if (!WifiUtil.isNetworkAvailable()) {
            UIUtils.showToastSafe(UIUtils.getString(R.string.network_error));
            return;
        }
        switch (view.getId()) {
            case R.id.tv_add_device: //添加设备
                addDevice();
                break;
        }
    }

    /**
     * Reloads the link records when a Message with what 100511 is posted on the bus; other codes
     * are ignored.
     */
    @Override
    @Subscribe
    public void onEventRefresh(Message msgEvent) {
        if (msgEvent.what == 100511) {
            DeviceInfoRequestV2.getUserDeviceLinkRecord();
        }
    }

    /**
     * Checks the network before deciding whether to request the link records.
     */
    public void refreshMainData() { // 首页刷新数据
        WifiUtil.getInstance();
        if (WifiUtil.isNetworkAvailable()) {
            if (linkListBeanList != null && linkListBeanList.size() < 0) {
                DeviceInfoRequestV2.getUserDeviceLinkRecord(); //列表数据
            }
        }
    }

    /**
     * Clearing isIntentFlag makes connect and notify events ignored while paused, for example when
     * the settings screen is on top, so they cannot reopen it.
     */
    @Override
    public void onPause() {
        super.onPause();
        isIntentFlag = false;
    }


    /** ==========================蓝牙扫描||连接操作=========================*/
    private void scanLeDevice(final boolean enable) {
        // With enable true, a scan starts with a fresh timeout that replaces any pending one; with
        // false, the scan stops at once. In both cases, ending without a match shows the "no
        // device" toast and marks the row 3 if connectIndes is a valid index.
        if (isScanFlag) {
            UIUtils.showToastCenter(mContext, mContext.getResources().getString(R.string.ble_device_search));
        }
        if (enable) {
            isSeekFlag = true;
            // Stops scanning after a pre-defined scan period.
            mHandler.removeCallbacks(scanStopRunnable);
            // Runs SCAN_PERIOD later. If a match already stopped the scan, isSelectBleFlag is
            // true, so it only clears isSeekFlag and stops the scan again.
            scanStopRunnable = new Runnable() {
                @Override
                public void run() {
                    isSeekFlag = false;
                    com.vise.baseble.ViseBle.getInstance().stopScan(scanCallback); // 停止扫描
                    if (!isSelectBleFlag) {
                        UIUtils.showToastCenter(mContext, mContext.getResources().getString(R.string.ble_no_device));
                        if (!isScanFlag && linkListBeanList != null && connectIndes >= 0 && connectIndes < linkListBeanList.size()) {
                            updateLinkDeviceState(3); // 断开状态
                        }
                    }
                }
            };
            mHandler.postDelayed(scanStopRunnable, SCAN_PERIOD);
            com.vise.baseble.ViseBle.getInstance().startScan(scanCallback); //开始扫描
        } else {
            isSeekFlag = false;
            com.vise.baseble.ViseBle.getInstance().stopScan(scanCallback);
            if (!isSelectBleFlag) {
                UIUtils.showToastCenter(mContext, mContext.getResources().getString(R.string.ble_no_device));
                if (!isScanFlag && linkListBeanList != null && connectIndes >= 0 && connectIndes < linkListBeanList.size()) {
                    updateLinkDeviceState(3); // 断开状态
                }
            }
        }
    }

    // Device scan callback.
    private com.vise.baseble.callback.scan.ScanCallback scanCallback = new com.vise.baseble.callback.scan.ScanCallback(new com.vise.baseble.callback.scan.IScanCallback() {
        // Ignores unnamed devices and names lacking the marker text. The colons are stripped from
        // the address, so "AA:BB:CC:DD:EE:FF" becomes "AABBCCDDEEFF"; that string goes through
        // StringUtils.getIntTitle and is compared with equipmentVo's number or with linkNum.
        @Override
        public void onDeviceFound(BluetoothLeDevice bluetoothLeDevice) {
            // 扫描到设备
            if (TextUtils.isEmpty(bluetoothLeDevice.getName()))
                return;
            LogUtils.i(bluetoothLeDevice.getName() + "=蓝牙搜索===>" + bluetoothLeDevice.getAddress());
            if (bluetoothLeDevice.getName().contains("VELLEVEL")) {
                String num = bluetoothLeDevice.getAddress().replaceAll(":", "");

                if ((equipmentVo != null && equipmentVo.getNumber().equals(StringUtils.getIntTitle(num))) || (!TextUtils.isEmpty(linkNum) && linkNum.equals(StringUtils.getIntTitle(num)))) {
                    LogUtils.e("设备号：" + (equipmentVo != null ? equipmentVo.getNumber() : linkNum) + "      " + StringUtils.getIntTitle(num));
                    // On a match, any earlier device is dropped, the scan stops, and message 10012
                    // connects after 500 ms; isSelectBleFlag is set so the timeout Runnable
                    // reports nothing.
                    if (bleDevice != null) {
                        getDisconnect();
                    }
                    bleDevice = bluetoothLeDevice;
                    isSeekFlag = false;
                    com.vise.baseble.ViseBle.getInstance().stopScan(scanCallback); // 停止扫描
                    mHandler.sendEmptyMessageDelayed(10012, 500);
                    isSelectBleFlag = true;
                }
            }
        }

        // Only shows the toast when nothing matched; the row state is left to the stop Runnable or
        // to scanLeDevice(false).
        @Override
        public void onScanFinish(com.vise.baseble.model.BluetoothLeDeviceStore scanResult) {
            /** 扫描结束，结果回调*/
            isSeekFlag = false;
            if (!isSelectBleFlag) {
                UIUtils.showToastCenter(mContext, mContext.getResources().getString(R.string.ble_no_device));
            }
        }

        @Override
        public void onScanTimeout() {
            isSeekFlag = false;
        }
    });

    //首页蓝牙连接回调蓝牙广播
    @com.vise.xsnow.event.Subscribe
    public void showConnectedDevice(ConnectEvent event) {
        // On success, message 10013 is posted once, replacing any queued one, to bind channels and
        // request the chip id. On failure, the chip-id retry is cancelled and the row is marked 3;
        // both kinds of disconnect are only logged.
        if (!isIntentFlag)
            return;
        if (event.isSuccess()) {
            UIUtils.showToastCenter(mContext, getString(R.string.detecting_device_information));
            //连接成功后，读取Notify特征值
            mHandler.removeMessages(10013);
            mHandler.sendEmptyMessage(10013);
        } else {
            mHandler.removeMessages(10015);
            if (!isScanFlag && linkListBeanList != null && connectIndes >= 0 && connectIndes < linkListBeanList.size()) {
                linkListBeanList.get(connectIndes).setConnectType(3);
                deviceFragmentAdapter.notifyItemChanged(connectIndes);
            }
            if (event.getIsDisconnected()) {
                LogUtils.e("主动断开蓝牙");
            } else {
                LogUtils.e("被动断开蓝牙");
            }
            UIUtils.showToastCenter(mContext, mContext.getResources().getString(R.string.ble_device_disconnect));
        }
    }

    //首页蓝牙回调数据
    @com.vise.xsnow.event.Subscribe
    public void showDeviceNotifyData(NotifyDataEvent event) {

        // Frame layout read here: index 2 is the command, 3 the length, 4 the parameter, 5 one
        // more byte. Frames shorter than 6 bytes are dropped, so the indexing cannot go out of
        // range.
        if (isIntentFlag) {
            if (event.getData() == null) return;
            String Recstr = com.vise.baseble.utils.HexUtil.encodeHexStr(event.getData());
            byte[] data = event.getData();
            if (data.length < 6) return;
            byte cmd = data[2];
            byte dataLength = data[3];
            byte param = data[4];
            byte lastByte = data[5];
            LogUtils.e("首页蓝牙成功数据:" + cmd + "     " + Recstr + "   dataLength   " + dataLength + "  param  " + param);
            switch (cmd) {
                case -93:
                    // Chip-id reply. The retry loop is cancelled first. A framed reply of 38 hex
                    // chars, 19 bytes, yields substring(8, 32): 24 hex chars, the 12 bytes after
                    // the first four, which are logged as the id. isIntentFlag is cleared so later
                    // replies do not reopen the settings screen. An unframed reply disconnects the
                    // device.
                    mHandler.removeMessages(10015);
                    if (Recstr.startsWith("fafb") && Recstr.endsWith("fcfd")) {
                        if (Recstr.length() == 38) {
                            String equidId = Recstr.substring(8, 32);
                            LogUtils.e("蓝牙成功数据equidId    " + equidId);
                            isIntentFlag = false;
                            startDeviceBindingActivity(equipmentVo);
                        }
                    } else {
                        if (bleDevice != null && BluetoothDeviceManager.getInstance().isConnected(bleDevice)) {
                            LogUtils.e("获取设备芯片ID失败");
                            getDisconnect();
                        }
                    }
                    break;

                case -58://开始计时
                    UIUtils.showToastCenter(mContext, "计时开始");
                    startParamSettingActivity();
                    break;
                case -57://停止计时
                    // Parameter 1 resends the timing command with the equipment duration narrowed
                    // to short when it is above 0; otherwise it sends the stop/start command with
                    // value 2.
                    if (param == 0x01) {//计时时间到，停止计时成功，开始下一轮循环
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
            }
        }
    }

    //读取设备ID后回调
    private void startDeviceBindingActivity(CustomEquipmentVo equipmentVo) {
        // Resets the tapped row to idle before the settings screen opens, so the list does not
        // stay in progress on return.
        if (!isScanFlag && linkListBeanList != null && linkListBeanList.size() > connectIndes) {
            linkListBeanList.get(connectIndes).setConnectType(0);
            deviceFragmentAdapter.notifyItemChanged(connectIndes);
        }
        startParamSettingActivity();

    }

    // 主页读取设备完成，进行设备连接路由
    private void startParamSettingActivity() {
        // Opens the settings screen only if the device is still connected, passing the device, the
        // bind flag and equipmentVo as extras. Otherwise the chip-id retry is cancelled and the
        // row is marked disconnected.
        if (BluetoothDeviceManager.getInstance().isConnected(bleDevice)) {
            Intent intent = new Intent(mContext, SimulatorParamSettActivity.class);
            intent.putExtra("BLEDevice", bleDevice);
            intent.putExtra("BLEBindChanneFlag", BLEBindChanneFlag);
            intent.putExtra("equipmentVo", equipmentVo);
            mContext.startActivity(intent);
        } else {
            mHandler.removeMessages(10015);
            if (!isScanFlag && linkListBeanList != null && connectIndes >= 0 && connectIndes < linkListBeanList.size()) {
                linkListBeanList.get(connectIndes).setConnectType(3); //已断开
                deviceFragmentAdapter.notifyItemChanged(connectIndes);
            }
        }

    }

    private void getDisconnect() {
        // Acts only on a connected device; bleDevice is set to null only in that case.
        if (bleDevice != null && BluetoothDeviceManager.getInstance().isConnected(bleDevice)) {
            BluetoothDeviceManager.getInstance().disconnect(bleDevice);
            BluetoothDeviceManager.getInstance().clearBleResource();
            bleDevice = null;
        }
    }

    @Subscribe
    public void notifyBleProductListEvent(BleProductListEvent event) {
        // Replaces the shared product list with only the entries whose alias is C12, WB15 or LP8,
        // each as a SortTitleVo with false. A null or empty result leaves the old list in place.
        if (event.getEventType() == eventType) {
            if (event.getCode() == 200) {
                List<ProductVO> productList = gson.fromJson(gson.toJson(event.getResult()), new TypeToken<List<ProductVO>>() {
                }.getType());
                if (productList != null && productList.size() > 0) {
                    if (AppConfig.getListProductInfo().size() > 0)
                        AppConfig.getListProductInfo().clear();
                    for (int i = 0; i < productList.size(); i++) {
                        String alias = productList.get(i).getAlias();
                        if (alias.equals("C12") || alias.equals("WB15") || alias.equals("LP8")) {
                            AppConfig.getListProductInfo().add(new SortTitleVo(alias, productList.get(i).getProductId(), false));
                        }
                    }
                }
            } else {
                UIUtils.getToastCenter(mContext, event.getMessage());
            }
        }
    }

    @Subscribe
    public void notifyDeviceLinkRecordEvent(DeviceLinkRecordEvent event) {
        dismissLoading();
        // On 200, the list is cleared and refilled, so an empty result empties it. errorFlag shows
        // the server message and 404 the network toast; other codes only hide the loading
        // indicator.
        if (event.getCode() == 200) {
            List<DeviceLinkRecordVo> datas = gson.fromJson(gson.toJson(event.getResult()), new TypeToken<List<DeviceLinkRecordVo>>() {
            }.getType());
            if (linkListBeanList.size() > 0)
                linkListBeanList.clear();
            if (datas != null && datas.size() > 0)
                linkListBeanList.addAll(datas);

            deviceFragmentAdapter.notifyDataSetChanged();

        } else if (event.getCode() == Constants.errorFlag) {
            UIUtils.showToastCenter(mContext, event.getMessage());
        } else if (event.getCode() == 404) {
            UIUtils.showToastCenter(mContext, mContext.getResources().getString(R.string.network_error));
        }

    }

    @Subscribe
    public void notifyDeviceLinkDeleteEvent(DeviceLinkDeleteEvent event) {
        dismissLoading();
        if (event.getCode() == 200) {
            // For each returned id, the first row with an equal linkId is removed; for example ids
            // [7] remove one row with linkId 7. An empty id list shows the server message instead.
            if (event.getLinkIds() != null && event.getLinkIds().size() > 0) {
                for (int i = 0; i < event.getLinkIds().size(); i++) {
                    for (int j = 0; j < linkListBeanList.size(); j++) {
                        if (linkListBeanList.get(j).getLinkId() == event.getLinkIds().get(i)) {
                            linkListBeanList.remove(j);
                            break;
                        }
                    }
                }
                deviceFragmentAdapter.notifyDataSetChanged();
                UIUtils.showToastCenter(getString(R.string.deleted_successfully));
            } else {
                UIUtils.showToastCenter(mContext, event.getMessage());
            }

        } else {
            UIUtils.showToastCenter(mContext, event.getMessage());
        }

    }

    @Subscribe
    public void notifyMianQueryBindingStatusEvent(MianQueryBindingStatusEvent event) {
        dismissLoading();

        // A 200 reply with equipment starts the scan that matches its number. A null result or any
        // error marks the tapped row disconnected.
        if (event.getCode() == 200) {
            equipmentVo = gson.fromJson(gson.toJson(event.getResult()), CustomEquipmentVo.class);
            if (equipmentVo != null) {
                isSelectBleFlag = false;
                scanLeDevice(true); // 根据mac地址扫描上车
            } else {
                UIUtils.showToastCenter(mContext, mContext.getResources().getString(R.string.queried_no_device_info));
                updateLinkDeviceState(3);   // 断开状态
            }
        } else if (event.getCode() == Constants.errorFlag) {
            UIUtils.showToastCenter(mContext, event.getMessage());
            updateLinkDeviceState(3); // 断开状态
        } else {
            UIUtils.showToastCenter(mContext, mContext.getResources().getString(R.string.unknown_error));
            updateLinkDeviceState(3); // 断开状态
        }

    }

    //首页banner图回调
    @Subscribe
    public void notifyBannerImgInfoEvent(BannerImgInfoEvent event) {
        // Server banners are sorted by BannerInfoBean's natural order and turned into infoType 2
        // items. If none remain, the bundled images are used instead; a non-200 reply only shows a
        // toast and keeps the current banners.
        if (event.getCode() == 200) {
            List<BannerInfoBean> banner_list = gson.fromJson(gson.toJson(event.getResult()), new TypeToken<List<BannerInfoBean>>() {
            }.getType());
            if (listBanImg.size() > 0)
                listBanImg.clear();
            if (banner_list != null && banner_list.size() > 0) {
                Collections.sort(banner_list); //排序
                //转换为轮播数据
                for (int i = 0; i < banner_list.size(); i++) {
                    BannerInfoHomeVo b = new BannerInfoHomeVo(banner_list.get(i).getImageUrl(), null, "",banner_list.get(i).getLinkUrl(), 2);
                    listBanImg.add(b);
                }
            }
            if (listBanImg.size() > 0) {
                xbanner_view.setPageTransformer(Transformer.Alpha);
                xbanner_view.setBannerData(listBanImg);
                xbanner_view.setAutoPlayAble(true);
                xbanner_view.startAutoPlay();
            } else {
                loadLocalData();
            }
        } else {
            UIUtils.showToastCenter(mContext, event.getMessage());
        }
    }

    // 图片轮播
    private void loadLocalData() {
        // Appends bundled drawables paired with store links, three for any language but "zh" and
        // four for "zh", as infoType 1 items. It relies on the caller having cleared listBanImg.
        if (!UserConfig.getLanguageFlag().equals("zh")) {//英文版
            int[] img_id = {R.mipmap.banner_img0_en, R.mipmap.banner_img1_en, R.mipmap.banner_img2_en};
            String[] img_url = {"https://store.example/product-category/c5/","https://store.example/product/wheelbase-gt1-ddwb-15nm/","https://store.example/product/lc100-pedals/"};
            for (int i = 0; i < img_id.length; i++) {
                BannerInfoHomeVo b = new BannerInfoHomeVo("", mContext.getResources().getDrawable(img_id[i]), "", img_url[i],1);
                listBanImg.add(b);
            }
        } else {//中文版
            int[] img_id = {R.mipmap.banner_img3, R.mipmap.banner_img0, R.mipmap.banner_img1, R.mipmap.banner_img2};
            String[] img_url = {"https://detail.tmall.com/item.htm?id=773435389168","https://detail.tmall.com/item.htm?id=710179251897","https://detail.tmall.com/item.htm?id=684493698503","https://detail.tmall.com/item.htm?id=648923420126"};
            for (int i = 0; i < img_id.length; i++) {
                BannerInfoHomeVo b = new BannerInfoHomeVo("", mContext.getResources().getDrawable(img_id[i]), "", img_url[i],1);
                listBanImg.add(b);
            }
        }
        xbanner_view.setPageTransformer(Transformer.Alpha);
        xbanner_view.setBannerData(listBanImg);
        xbanner_view.setAutoPlayAble(true);
        xbanner_view.startAutoPlay();
    }

    private void initHandler() {
        // Handler on the thread that creates it. 10012 connects. 10013 binds the channels once,
        // removes queued 10014 and 10015, then schedules 10014 after 1 s, so repeated connect
        // events give one request. 10014 resets the count, sends the chip-id request and schedules
        // 10015 after 1.5 s.
        mHandler = new Handler() {
            @Override
            public void handleMessage(@NonNull Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 10012:
                        BLEBindChanneFlag = false;
                        isIntentFlag = true;
                        //连接设备；蓝牙连接
                        BluetoothDeviceManager.getInstance().connect(bleDevice);
                        break;
                    case 10013:
                        if (!BLEBindChanneFlag) {
                            BLEBindChanneFlag = true;
                            BLEBindChanne();
                        }
                        mHandler.removeMessages(10014);//防止重复获取硬件描述和设备ID
                        mHandler.removeMessages(10015);
                        mHandler.sendEmptyMessageDelayed(10014, 1000);
                        break;
                    case 10014://获取硬件描述
                        if (bleDevice != null) {
                            retryCont = 0;
                            BleVellevelControl.sendChipID(bleDevice);
                            mHandler.sendEmptyMessageDelayed(10015, 1500);//1.5秒后执行
                        }
                        break;
                    case 10015: //获取硬件描述失败，重试
                        // Retries while retryCont <= 3: the counts 0 through 3 give four resends,
                        // 1.5 s apart. The fifth firing, about 7.5 s after 10014, disconnects,
                        // asks the user to restart the device and marks the row 3; it does this
                        // only if still connected.
                        if (bleDevice != null && BluetoothDeviceManager.getInstance().isConnected(bleDevice) && retryCont <= 3) {
                            retryCont++;
                            BleVellevelControl.sendChipID(bleDevice);
                            mHandler.sendEmptyMessageDelayed(10015, 1500);
                        }else {
                            if (bleDevice != null && BluetoothDeviceManager.getInstance().isConnected(bleDevice)) {
                                LogUtils.e("获取设备芯片ID失败");
                                BluetoothDeviceManager.getInstance().disconnect(bleDevice);
                                UIUtils.showToastCenter(getString(R.string.please_restart_device));
                                updateLinkDeviceState(3); // 断开状态
                            }
                        }
                        break;
                }
            }
        };


    }


    /**
     * Binds the write and the notify characteristics of the same service and then enables
     * notifications; this is called from message 10013 after the connection succeeds.
     */
    public void BLEBindChanne() {
        BluetoothDeviceManager.getInstance().bindChannel(bleDevice, PropertyType.PROPERTY_WRITE, BLEDataConfig.SERVICE_UUID, BLEDataConfig.WRITE_CHARACTERISTIC_UUID, null);
        BluetoothDeviceManager.getInstance().bindChannel(bleDevice, PropertyType.PROPERTY_NOTIFY, BLEDataConfig.SERVICE_UUID, BLEDataConfig.READ_CHARACTERISTIC_UUID, null);
        //设备的主动通知开启
        BluetoothDeviceManager.getInstance().registerNotify(bleDevice, false);
    }
}
