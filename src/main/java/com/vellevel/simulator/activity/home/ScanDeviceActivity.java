/*
 * Scans for Bluetooth LE devices whose names contain the product names, lists them, and on a tap
 * either connects to a VELLEVEL unit or hands an accelerator unit to GTAcceleratorInitActivity.
 * Once connected, a chain of handler messages binds the write and notify channels and asks for the
 * chip ID with timed retries. A 0xa3 reply yields an equipment id that is queried on the server,
 * and the subscriber methods then check lock status, the link check and join codes before
 * startDeviceBindingActivity picks the binding or parameter screen. The steps share bleDevice,
 * equipmentVo, BLEBindChanneFlag and the one-shot isIntentFlag. A separate QR path launches
 * QrCodeActivity and opens the device state screen.
 */
package com.vellevel.simulator.activity.home;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vellevel.simulator.R;
import com.vellevel.simulator.adapter.uible.ScanDeviceAdapter;
import com.vellevel.simulator.adapter.uible.SimulatorInfoAdapter;
import com.vellevel.simulator.base.BaseActivity;
import com.vellevel.simulator.ble.BLEDataConfig;
import com.vellevel.simulator.ble.BleVellevelControl;
import com.vellevel.simulator.ble.BluetoothDeviceManager;
import com.vellevel.simulator.ble.ConnectEvent;
import com.vellevel.simulator.ble.NotifyDataEvent;
import com.vellevel.simulator.config.UserConfig;
import com.vellevel.simulator.event.bledevice.CheckEquipLinkEvent;
import com.vellevel.simulator.event.bledevice.EquipLinkChargeEvent;
import com.vellevel.simulator.event.bledevice.EquipLinkEvent;
import com.vellevel.simulator.event.bledevice.EquipScanSNInfoEvent;
import com.vellevel.simulator.event.bledevice.QueryByMacEvent;
import com.vellevel.simulator.gtble.gtactivity.GTAcceleratorInitActivity;
import com.vellevel.simulator.model.devicevo.CustomEquipmentVo;
import com.vellevel.simulator.model.devicevo.EquipInfoVO;
import com.vellevel.simulator.model.devicevo.SimulatorInfoBean;
import com.vellevel.simulator.network.bledevice.BleEquipConfRequest;
import com.vellevel.simulator.network.bledevice.DeviceInfoRequest;
import com.vellevel.simulator.utils.Constants;
import com.vellevel.simulator.utils.LogUtils;
import com.vellevel.simulator.utils.PermissionUts;
import com.vellevel.simulator.utils.StringUtils;
import com.vellevel.simulator.utils.UIUtils;
import com.vellevel.simulator.widget.dialog.BLEJoinCodeFourDialog;
import com.vellevel.simulator.widget.dialog.BLEJoinCodeThreeDialog;
import com.vellevel.simulator.widget.uiview.DialogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.vise.baseble.ViseBle;
import com.vise.baseble.callback.scan.IScanCallback;
import com.vise.baseble.callback.scan.ScanCallback;
import com.vise.baseble.common.PropertyType;
import com.vise.baseble.model.BluetoothLeDevice;
import com.vise.baseble.model.BluetoothLeDeviceStore;
import com.vise.baseble.utils.HexUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class ScanDeviceActivity extends BaseActivity implements View.OnClickListener {
    LinearLayout ll_back;
    TextView tv_title;
    private static final long SCAN_PERIOD = 10 * 1000L;//10秒自动停止搜索
    private boolean isSeekFlag;//是否在搜索
    RelativeLayout scan_rl_2;
    RelativeLayout scan_rl_3;
    ImageView scanImg;
    private RotateAnimation rotateAnimation;
    RecyclerView scanRcvDevice;
    RelativeLayout scan_rl_4;
    RecyclerView scanRcvType;
    private RecyclerView rlv_simulator_info;
    private ScanDeviceAdapter deviceAdapter;
    /**
     * Backing list shared with deviceAdapter; onDeviceFound adds to it, keeping one entry per
     * address, and the item click indexes into it by adapter position.
     */
    private List<BluetoothLeDevice> mBluetoothLeDeviceList;
    /**
     * Device chosen by the last tap; the handler, the notify parser and the screens it starts all
     * use it, so replacing it redirects every later step.
     */
    public BluetoothLeDevice bleDevice;
    /**
     * Server record for bleDevice, filled by notifyQueryByMacEvent and cleared on each new tap or
     * rescan; both the 0xc6 reply and the chip ID flow need it non-null before leaving this
     * screen.
     */
    public CustomEquipmentVo equipmentVo;
    private ActivityResultLauncher<Intent> launcher;

    public static final int REQUEST_CAMERA = 1001;
    private RelativeLayout rl_sace_view;
    /**
     * One-shot gate: set in onResume, cleared in onPause, onDestroy and on first use in
     * startDeviceBindingActivity, so at most one navigation happens per resume.
     */
    public boolean isIntentFlag;
    private MyHandler mHandler = null;
    private int eventCode = 100358;//设备信息事件
    /**
     * Keeps channel binding to once per connection; reset on each tap and in onResume, and passed
     * to SimulatorParamSettActivity.
     */
    private boolean BLEBindChanneFlag = false;
    private Context mContext;
    /**
     * Counts chip ID resends after the first one; reset to 0 by message 10014.
     */
    private int retryCont = 0;
    private Dialog loadingDialog;
    /**
     * When true, showConnectedDevice ignores connection events; onResume resets it to false.
     */
    private boolean BLEDeviceGT = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_scan_device;
    }

    @Override
    public void initData() {
        // The handler must exist before scanLeDevice, which posts its stop timer on mHandler.
        initHandler();
        initRAnimation();
        scanLeDevice(true);//开始搜索
        // Reads mContext, so it depends on initView having already run.
        initSimulatorInfo();
    }


    @Override
    public void initView() {
        mContext = this;
        // Loading dialog shown while server requests are pending; every reply path below dismisses
        // it.
        loadingDialog = DialogUtils.createLoadDialog(this, true);
        ll_back = (LinearLayout) findViewById(R.id.ll_back);
        tv_title = (TextView) findViewById(R.id.tv_title);
        scan_rl_2 = (RelativeLayout) findViewById(R.id.scan_rl_2);
        scan_rl_3 = (RelativeLayout) findViewById(R.id.scan_rl_3);
        scanImg = (ImageView) findViewById(R.id.scan_img);
        scanRcvDevice = (RecyclerView) findViewById(R.id.scan_rcv_device);
        rlv_simulator_info = (RecyclerView) findViewById(R.id.rlv_simulator_info);
        rl_sace_view = (RelativeLayout) findViewById(R.id.rl_sace_view);
        ll_back.setOnClickListener(this);
        rl_sace_view.setOnClickListener(this);
        scan_rl_3.setOnClickListener(this);

        tv_title.setText(mContext.getResources().getString(R.string.fragment_tab_device));
        // Registered here, during view setup, because AndroidX only allows
        // registerForActivityResult before the activity is started.
        initScanCodeLauncher();
        mBluetoothLeDeviceList = new ArrayList<>();
        LinearLayoutManager scanLayoutManager = new LinearLayoutManager(mContext) {
            @Override
            public boolean canScrollVertically() {
                return false;//禁用滚动
            }
        };
        scanRcvDevice.setLayoutManager(scanLayoutManager);
        deviceAdapter = new ScanDeviceAdapter(R.layout.item_device_scan, mBluetoothLeDeviceList, mContext);
        scanRcvDevice.setAdapter(deviceAdapter);

        deviceAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                if (!PermissionUts.isBleEnable(ScanDeviceActivity.this)) {
                    return;
                }
                if (!PermissionUts.isLocationEnabled()) {
                    //弹出强制打开定位权限弹窗
                    PermissionUts.showOpenLOCATION(ScanDeviceActivity.this);
                    return;
                }

                // Cancels a pending delayed disconnect (10016) left by an earlier failed link or
                // join-code check, so it cannot drop the connection about to be made.
                mHandler.removeMessages(10016);


                // Taps are refused while a scan is running; the user has to wait for the 10-second
                // stop or a scan callback.
                if (isSeekFlag) {
                    UIUtils.showToastCenter(mContext, mContext.getResources().getString(R.string.ble_device_search));
                    return;
                }

                //清空
                if (bleDevice != null) {
                    // Any earlier device still connected is dropped before switching, so only one
                    // device stays connected.
                    if (BluetoothDeviceManager.getInstance().isConnected(bleDevice)) {
                        BluetoothDeviceManager.getInstance().disconnect(bleDevice);
                    }
                }

                // Per-selection state is reset so that the channel binding and the server record
                // from the previous device are not reused.
                BLEBindChanneFlag = false;
                equipmentVo = null;
                bleDevice = mBluetoothLeDeviceList.get(position);
                // An unnamed entry cannot be matched against the name tests below, so the tap ends
                // with a toast.
                if (bleDevice == null || TextUtils.isEmpty(bleDevice.getName())) {
                    UIUtils.showToastCenter(mContext, UIUtils.getString(R.string.ble_connect_frequently));
                    return;
                }

                // Every name containing "VELLEVEL" matches the first test, so the C5 and LP8 tests
                // never decide anything on their own. This branch is checked before the
                // accelerator names.
                if (bleDevice.getName().contains("VELLEVEL") || bleDevice.getName().contains("VELLEVEL C5") || bleDevice.getName().contains("VELLEVEL LP8")) {
                    // Connection is requested through message 10012 after 500 ms rather than
                    // directly; its result comes back in showConnectedDevice.
                    mHandler.sendEmptyMessageDelayed(10012, 500);
                    return;
                }

                // A name matching neither group falls through, and the tap does nothing more.
                if (bleDevice.getName().contains("WINDBOOSTER") || bleDevice.getName().contains("WIND BOOSTER") || bleDevice.getName().contains("Throttle-Master")) {
                    Intent intent = new Intent(mContext, GTAcceleratorInitActivity.class);
                    // Colons are removed before getIntTitle, so a 17-character address becomes 12
                    // characters.
                    intent.putExtra("macAddress", StringUtils.getIntTitle(bleDevice.getAddress().replaceAll(":", "")));
                    intent.putExtra("BLEDevice", bleDevice);
                    mContext.startActivity(intent);
                    // This screen closes because the accelerator flow continues in the started
                    // activity.
                    finish();
                    return;
                }


            }
        });
    }

    private void initHandler() {

        mHandler = new MyHandler(this) {
            @Override
            public void handleMessage(@NonNull Message msg) {
                super.handleMessage(msg);

                switch (msg.what) {
                    case 10012://断开重连

                        // No connection is attempted if the selection was cleared before the
                        // delayed message ran.
                        if (bleDevice != null) {
                            UIUtils.showToastCenter(mContext, mContext.getResources().getString(R.string.ble_device_reconnection));
                            BluetoothDeviceManager.getInstance().connect(bleDevice);
                        }
                        break;
                    case 10013://连接成功启动通道
                        // Connection success can arrive more than once, but the flag binds the
                        // channels only for the first one.
                        if (!BLEBindChanneFlag) {
                            BLEBindChanneFlag = true;
                            BLEBindChanne();
                        }

                        // Pending chip ID requests and timeouts are cleared and one request is
                        // rescheduled 1000 ms later, so repeated success events restart the wait
                        // instead of stacking.
                        mHandler.removeMessages(10014);
                        mHandler.removeMessages(10015);
                        mHandler.sendEmptyMessageDelayed(10014, 1000);
                        break;
                    case 10014://发送获取ID命令
                        //发送获取蓝牙ID命令
                        if (bleDevice != null) {
                            // First request of a new round; each timeout below increments the
                            // counter until the limit is reached.
                            retryCont = 0;
                            BleVellevelControl.sendChipID(bleDevice);
                            mHandler.sendEmptyMessageDelayed(10015, 3000);
                        }
                        break;
                    case 10015://获取设备芯片ID超时
                        // Trace of the retry limit: the first send happens at retryCont 0,
                        // timeouts at counts 0 to 3 each resend and increment, and at count 4 the
                        // device is disconnected. That makes five sends, with the disconnect 15 s
                        // after the first send (5 × 3000 ms).
                        if (!(bleDevice != null && BluetoothDeviceManager.getInstance().isConnected(bleDevice)) || retryCont > 3) {
                            // A lost or cleared connection ends the chain silently, with no
                            // disconnect call and no new timeout.
                            if (!(bleDevice != null && BluetoothDeviceManager.getInstance().isConnected(bleDevice))) {
                                return;
                            }

                            LogUtils.e("获取设备芯片ID失败");
                            BluetoothDeviceManager.getInstance().disconnect(bleDevice);
                        } else {
                            retryCont++;
                            BleVellevelControl.sendChipID(bleDevice);
                            mHandler.sendEmptyMessageDelayed(10015, 3000);
                        }
                        break;
                    case 10016://断开蓝牙
                        LogUtils.e("设备断开");
                        if (bleDevice != null) {
                            BluetoothDeviceManager.getInstance().disconnect(bleDevice);
                        }

                        break;
                }
            }
        };
    }

    private void initRAnimation() {
        // Full turn about the image centre (0.5, 0.5 relative to itself).
        rotateAnimation = new RotateAnimation(0f, 360f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setDuration(1500);//持续时间(ms)
        rotateAnimation.setFillAfter(true);//动画结束后控件停留在动画结束的位置上
        rotateAnimation.setRepeatMode(RotateAnimation.RESTART);//重复的样式
        rotateAnimation.setInterpolator(new LinearInterpolator());//播放效果:匀速
        rotateAnimation.setRepeatCount(RotateAnimation.INFINITE);
        // Starts the spinner; scanLeDevice calls this again, because the stop paths null the
        // field.
        scanImg.startAnimation(rotateAnimation);
    }


    /**
     * Fixed list of six simulator descriptions, not tied to scan results; the list cannot scroll,
     * so all entries lay out at full height.
     */
    private void initSimulatorInfo() {
        List<SimulatorInfoBean> simulatorInfoBeanList = new ArrayList<>();
        simulatorInfoBeanList.add(new SimulatorInfoBean(getString(R.string.vellevel_sta_simulator), R.mipmap.icon_simulator_gt1));
        simulatorInfoBeanList.add(new SimulatorInfoBean(getString(R.string.vellevel_lp8_simulator), R.mipmap.icon_simulator_lp8));
        simulatorInfoBeanList.add(new SimulatorInfoBean(mContext.getResources().getString(R.string.vellevel_simulator, "C12"), R.mipmap.icon_simulator_c12));
        simulatorInfoBeanList.add(new SimulatorInfoBean(mContext.getResources().getString(R.string.vellevel_simulator, "C7"), R.mipmap.icon_simulator_c12));
        simulatorInfoBeanList.add(new SimulatorInfoBean(getString(R.string.vellevel_c5_simulator), R.mipmap.icon_simulator_c5));
        simulatorInfoBeanList.add(new SimulatorInfoBean(mContext.getResources().getString(R.string.vellevel_simulator, "C3"), R.mipmap.icon_simulator_c12));
        SimulatorInfoAdapter infoAdapter = new SimulatorInfoAdapter(R.layout.adapter_simulator_info, simulatorInfoBeanList, mContext);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext) {
            @Override
            public boolean canScrollVertically() {
                return false;//禁用滚动
            }
        };

        rlv_simulator_info.setLayoutManager(layoutManager);
        rlv_simulator_info.setAdapter(infoAdapter);
    }



    /**
     * 自动停止搜索控制蓝牙
     */
    private void scanLeDevice(final boolean enable) {
        // Scanning stops here unless the permission helper reports true; the codes 1001 and 1002
        // passed to it are the ones onRequestPermissionsResult checks.
        final boolean isDiscovering = PermissionUts.getBluetoothScan(this, 1001);
        if (!isDiscovering) {
            return;
        }

        boolean isDiscovering_c = PermissionUts.getBluetoothCannect(this, 1002);
        if (!isDiscovering_c) {
            return;
        }

        if (enable) {
            isSeekFlag = true;
            // After SCAN_PERIOD (10,000 ms) the runnable clears the flag and calls stopAnimation,
            // which also stops the BLE scan.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    isSeekFlag = false;
                    stopAnimation();
                }
            }, SCAN_PERIOD);
            ViseBle.getInstance().startScan(scanCallback);
            // A fresh animation is needed because the stop paths cancel it and set the field to
            // null.
            initRAnimation();
        } else {
            isSeekFlag = false;
            stopAnimation();
        }
    }

    /**
     * Finish and timeout perform the same teardown as stopAnimation, except that they do not call
     * stopScan.
     */
    private ScanCallback scanCallback = new ScanCallback(new IScanCallback() {
        @Override
        public void onScanFinish(BluetoothLeDeviceStore bluetoothLeDeviceStore) {
            isSeekFlag = false;
            if (rotateAnimation != null) {
                rotateAnimation.cancel();
                rotateAnimation = null;
            }
            // The rescan button is hidden only once at least one device was listed. runOnUiThread
            // keeps the view change on the main thread whichever thread the callback uses.
            if (mBluetoothLeDeviceList != null && mBluetoothLeDeviceList.size() > 0)
                runOnUiThread(() -> scan_rl_3.setVisibility(View.GONE));
        }

        @Override
        public void onScanTimeout() {
            isSeekFlag = false;
            if (rotateAnimation != null) {
                rotateAnimation.cancel();
                rotateAnimation = null;
            }
            if (mBluetoothLeDeviceList != null && mBluetoothLeDeviceList.size() > 0)
                runOnUiThread(() -> scan_rl_3.setVisibility(View.GONE));
        }

        @Override
        public void onDeviceFound(BluetoothLeDevice leDevice) {
            // Devices without a name are skipped before the name filter.
            if (!TextUtils.isEmpty(leDevice.getName())) {
                LogUtils.i(leDevice.getName() + "=蓝牙搜索===>" + leDevice.getAddress());
                // Same name tests as the item click, so every listed device falls into one of the
                // two tap branches.
                if (leDevice.getName().contains("VELLEVEL") || leDevice.getName().contains("VELLEVEL C5") || leDevice.getName().contains("VELLEVEL LP8") || leDevice.getName().contains("Throttle-Master") || leDevice.getName().contains("WIND BOOSTER") || leDevice.getName().contains("WINDBOOSTER")) {
                    // Deduplication by address: the first device is added directly; later ones are
                    // compared with every listed address, and a match returns early. For example,
                    // a second advertisement from an address already listed adds nothing and does
                    // not refresh the list.
                    if (mBluetoothLeDeviceList.size() == 0) {
                        mBluetoothLeDeviceList.add(leDevice);
                        deviceAdapter.notifyDataSetChanged();
                    } else {
                        //更新UI
                        for (int i = 0; i < mBluetoothLeDeviceList.size(); i++) {
                            if (mBluetoothLeDeviceList.get(i).getAddress().equals(leDevice.getAddress())) {
                                return;
                            }
                        }
                        mBluetoothLeDeviceList.add(leDevice);
                        deviceAdapter.notifyDataSetChanged();
                    }

                }

            }
        }
    });

    /**
     * Server reply to the equipment query. The generic result is converted to CustomEquipmentVo
     * through a Gson to-JSON and from-JSON round trip.
     */
    @Subscribe
    public void notifyQueryByMacEvent(QueryByMacEvent event) {
        if (event.getCode() == 200) {
            equipmentVo = gson.fromJson(gson.toJson(event.getResult()), CustomEquipmentVo.class);
            if (equipmentVo == null) {
                // The loading dialog shown when the chip ID arrived is closed on every early exit.
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                UIUtils.showToastCenter(this.mContext, getString(R.string.queried_no_device_info));
                return;
            }

            // Status "1" ends the flow with a locked-device toast, before any mode checks.
            if (equipmentVo.getLockStatus().equals("1")) {
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                UIUtils.showToastCenter(mContext, mContext.getResources().getString(R.string.device_locked));
                return;
            }

            // Charge mode "1" and code status "1" both start the link check first. checkJoinCode
            // later tests the same two fields in the same order to pick its dialog.
            if (!TextUtils.isEmpty(equipmentVo.getChargMode()) && equipmentVo.getChargMode().equals("1")) {
                //先校验设备是否已配网
                DeviceInfoRequest.getCheckEquipLink(equipmentVo.getEquipId(), eventCode);
                return;
            }

            if (!TextUtils.isEmpty(equipmentVo.getCodeStatus()) && equipmentVo.getCodeStatus().equals("1")) {
                //先校验设备是否已配网
                DeviceInfoRequest.getCheckEquipLink(equipmentVo.getEquipId(), eventCode);
                return;
            }

            // Neither mode is set, so the link check is skipped.
            startDeviceBindingActivity(equipmentVo);

        } else if (event.getCode() == Constants.errorFlag) {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            UIUtils.showToastCenter(this.mContext, event.getMessage());
        } else {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            UIUtils.showToastCenter(mContext, mContext.getResources().getString(R.string.unknown_error));

        }

    }

    @Subscribe
    public void notifyCheckEquipLinkEvent(CheckEquipLinkEvent event) {
        // Only replies tagged with this screen's eventCode are handled.
        if (event.getEventCode() == eventCode) {
            if (event.getCode() == 200) {

                // A true result means the device is already linked (see the existing note), so no
                // join code is asked for.
                if ((boolean) event.getResult()) {//已经配网
                    startDeviceBindingActivity(equipmentVo);
                } else {
                    checkJoinCode();
                }

            } else {
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                UIUtils.showToastCenter(mContext, event.getMessage());
                // On failure the device is disconnected 4 s later through message 10016, unless a
                // new tap cancels it first.
                mHandler.sendEmptyMessageDelayed(10016, 4000);
            }
        }


    }

    /**
     * Picks the join-code dialog from the same fields as notifyQueryByMacEvent, with charge mode
     * checked first. The BLEJoinCodeThreeDialog path uses getEqId and replies through
     * EquipLinkChargeEvent. The BLEJoinCodeFourDialog path uses getEquipId and replies through
     * EquipLinkEvent.
     */
    private void checkJoinCode() {
        if (!TextUtils.isEmpty(equipmentVo.getChargMode()) && equipmentVo.getChargMode().equals("1")) {
            BLEJoinCodeThreeDialog dialog = new BLEJoinCodeThreeDialog(mContext, UIUtils.getString(R.string.input_three_join_code), equipmentVo.getEqId() + "");
            dialog.setGeneral(new BLEJoinCodeThreeDialog.onClickJoinCode() {
                @Override
                public void onJoinCode(String join_code, String hard_code) {
                    dialog.dismiss();
                    DeviceInfoRequest.getEquipLinkCharge(join_code, hard_code, eventCode);
                }
            });
            return;
        }

        if (!TextUtils.isEmpty(equipmentVo.getCodeStatus()) && equipmentVo.getCodeStatus().equals("1")) {
            BLEJoinCodeFourDialog dialog = new BLEJoinCodeFourDialog(mContext, UIUtils.getString(R.string.input_four_join_code), equipmentVo.getEquipId());
            dialog.setGeneral(new BLEJoinCodeFourDialog.onClickJoinCode() {
                @Override
                public void onJoinCode(String join_code, String hard_code) {
                    dialog.dismiss();
                    if (loadingDialog != null && !loadingDialog.isShowing()) {
                        loadingDialog.show();
                    }
                    DeviceInfoRequest.getEquipLink(join_code, hard_code, eventCode);
                }
            });
            return;
        }

        // Neither field is "1", so binding continues without a code.
        startDeviceBindingActivity(equipmentVo);
    }

    @Subscribe
    public void notifyEquipLinkChargeEvent(EquipLinkChargeEvent event) {
        // The dialog is dismissed before the eventCode test, so even a reply tagged for another
        // screen closes it.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }

        // Success continues to binding; failure schedules the same delayed disconnect as a failed
        // link check.
        if (event.getEventCode() == eventCode) {
            if (event.getCode() == 200) {
                startDeviceBindingActivity(equipmentVo);
            } else {
                UIUtils.showToastCenter(mContext, event.getMessage());
                mHandler.sendEmptyMessageDelayed(10016, 4000);
            }
        }


    }

    /**
     * Reply to the BLEJoinCodeFourDialog code. It mirrors notifyEquipLinkChargeEvent, including
     * dismissing the dialog before the eventCode test.
     */
    @Subscribe
    public void notifyEquipLinkEvent(EquipLinkEvent event) {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        if (event.getEventCode() == eventCode) {
            if (event.getCode() == 200) {
                startDeviceBindingActivity(equipmentVo);
            } else {
                UIUtils.showToastCenter(mContext, event.getMessage());
                mHandler.sendEmptyMessageDelayed(10016, 4000);
            }
        }


    }

    /**
     * Every caller passes the equipmentVo field, so the parameter and the field that
     * startParamSettingActivity reads are the same object.
     */
    private void startDeviceBindingActivity(CustomEquipmentVo equipmentVo) {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }

        if (!isIntentFlag) {
            return;
        }
        // The gate is consumed before the null check, so a call with a null record still blocks
        // further navigation until the next onResume.
        isIntentFlag = false;
        if (equipmentVo == null || bleDevice == null) {
            return;
        }
        // An activation status of "1" or an empty binding mobile sends the user to binding, with
        // bindPageType 1 and serialNumType "0". This screen stays open, so coming back runs
        // onResume and re-arms the gate.
        if (equipmentVo.getActivationStatus().equals("1") || TextUtils.isEmpty(equipmentVo.getBindingMobile())) {
            if (equipmentVo.getActivationStatus().equals("1")) {
                UIUtils.showToastCenter(mContext, mContext.getResources().getString(R.string.ble_device_nonactivated));
            } else {
                UIUtils.showToastCenter(mContext, mContext.getResources().getString(R.string.ble_device_unbound));
            }
            Intent intent = new Intent(mContext, BLEDeviceBindingActivity.class);
            intent.putExtra("bindPageType", 1);
            intent.putExtra("equipmentVo", equipmentVo);
            intent.putExtra("serialNumType", "0");
            intent.putExtra("BLEDevice", bleDevice);
            mContext.startActivity(intent);

        } else {

            // Both branches end in startParamSettingActivity, so charge mode does not change the
            // outcome here.
            if (!TextUtils.isEmpty(equipmentVo.getChargMode()) && equipmentVo.getChargMode().equals("1")) {
                startParamSettingActivity();
                return;
            }

            startParamSettingActivity();
        }
    }

    /**
     * Passes BLEBindChanneFlag so the next screen can tell whether the channels were already
     * bound, then closes this screen.
     */
    private void startParamSettingActivity() {
        Intent intent = new Intent(mContext, SimulatorParamSettActivity.class);
        intent.putExtra("BLEDevice", bleDevice);
        intent.putExtra("BLEBindChanneFlag", BLEBindChanneFlag);
        intent.putExtra("equipmentVo", equipmentVo);
        mContext.startActivity(intent);
        finish();
    }


    /**
     * Result of the QR path. It is not tagged with eventCode, and it opens the state screen
     * without closing this one.
     */
    @Subscribe
    public void notifyEquipScanSNInfoEvent(EquipScanSNInfoEvent event) {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        if (event.getCode() == 200) {
            EquipInfoVO equipInfoVO = gson.fromJson(gson.toJson(event.getResult()), EquipInfoVO.class);
            if (equipInfoVO == null) {
                return;
            }
            Intent intent = new Intent(mContext, BLEDeviceStateInfoActivity.class);
            intent.putExtra("EquipInfoVO", equipInfoVO);
            startActivity(intent);
        } else {
            UIUtils.showToastSafe(event.getMessage());
        }


    }


    @Override
    public void onClick(View v) {
        // Actions run only when isFastClick returns true; otherwise only the toast is shown.
        if (UIUtils.isFastClick()) {
            switch (v.getId()) {
                case R.id.ll_back:
                    finish();
                    break;
                case R.id.scan_rl_3:
                    // A rescan drops the server record from the previous selection.
                    equipmentVo = null;
                    if (!isSeekFlag) {
                        scanLeDevice(true);
                    } else {
                        UIUtils.showToastCenter(mContext, mContext.getResources().getString(R.string.ble_device_search));
                    }

                    break;

                case R.id.rl_sace_view:

                    // Without camera permission the scanner is not opened; REQUEST_CAMERA uses the
                    // same value as the Bluetooth scan request.
                    final boolean hasCameraPermission = PermissionUts.getPremissionCamera(this, REQUEST_CAMERA);
                    if (!hasCameraPermission) {
                        return;
                    }
                    //意图，第一个参数上下文对象，第二个参目的地
                    Intent intent = new Intent(mContext, QrCodeActivity.class);

                    // The scanned text comes back through the launcher set up in
                    // initScanCodeLauncher.
                    launcher.launch(intent);
                    break;

            }
        } else {
            Toast.makeText(mContext, mContext.getResources().getString(R.string.toast_click_tilte), Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Besides cancelling the animation, this stops the BLE scan and clears isSeekFlag. It runs
     * from the scan timer, from scanLeDevice(false), from onPause and from onDestroy.
     */
    private void stopAnimation() {
        ViseBle.getInstance().stopScan(scanCallback);
        isSeekFlag = false;
        if (rotateAnimation != null) {
            rotateAnimation.cancel();
            rotateAnimation = null;
        }

        if (mBluetoothLeDeviceList != null && mBluetoothLeDeviceList.size() > 0) {
            runOnUiThread(() -> scan_rl_3.setVisibility(View.GONE));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        isIntentFlag = false;
        stopAnimation();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the screen stops scanning. onResume does not restart the scan; only the rescan
        // button does.
        isIntentFlag = false;
        stopAnimation();
    }

    private void initScanCodeLauncher() {
        launcher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            if (result.getResultCode() == RESULT_OK) {
                // There are no request codes
                String scanResult = result.getData().getStringExtra("SCAN_RESULT");
                if (TextUtils.isEmpty(scanResult)) {
                    return;
                }
                if (loadingDialog != null && !loadingDialog.isShowing()) {
                    loadingDialog.show();
                }
                // Surrounding whitespace is trimmed; the reply arrives in
                // notifyEquipScanSNInfoEvent.
                BleEquipConfRequest.getEquipScanSNInfo(scanResult.trim());
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            // Code 1001 is shared with REQUEST_CAMERA, so the permissions[0] check keeps a camera
            // denial from showing the Bluetooth text. A grant does not restart the scan.
            case 1001:
                if (permissions[0].equals(Manifest.permission.BLUETOOTH_SCAN)) {
                    if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                        Toast.makeText(mContext, UIUtils.getString(R.string.bluetooth_search_permission), Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            case 1002:
                if (permissions[0].equals(Manifest.permission.BLUETOOTH_CONNECT)) {
                    if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                        Toast.makeText(mContext, UIUtils.getString(R.string.bluetooth_connection_permission), Toast.LENGTH_SHORT).show();
                    }
                }
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-arms the navigation gate and clears the per-connection flags every time the screen
        // returns to the foreground.
        isIntentFlag = true;
        BLEBindChanneFlag = false;
        BLEDeviceGT = false;
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stops the handler's message chain (reconnect, bind, chip ID and delayed disconnect)
        // while the screen is not visible.
        if (mHandler != null) {
            mHandler.removeMessages(10012);
            mHandler.removeMessages(10013);
            mHandler.removeMessages(10014);
            mHandler.removeMessages(10015);
            mHandler.removeMessages(10016);
        }
    }

    /**
     * 绑定通道
     */
    public void BLEBindChanne() {
        //绑定写特征的通道
        BluetoothDeviceManager.getInstance().bindChannel(bleDevice, PropertyType.PROPERTY_WRITE, BLEDataConfig.SERVICE_UUID, BLEDataConfig.WRITE_CHARACTERISTIC_UUID, null);
        //绑定读特征的通道
        BluetoothDeviceManager.getInstance().bindChannel(bleDevice, PropertyType.PROPERTY_NOTIFY, BLEDataConfig.SERVICE_UUID, BLEDataConfig.READ_CHARACTERISTIC_UUID, null);
        // Runs after both bindChannel calls, on the same bleDevice.
        BluetoothDeviceManager.getInstance().registerNotify(bleDevice, false);
    }

    @com.vise.xsnow.event.Subscribe
    public void showConnectedDevice(ConnectEvent event) {
        // While this flag is set, connection results are left to other screens.
        if (BLEDeviceGT) {
            return;
        }
        if (event.isSuccess()) {
            LogUtils.e("ScanDeviceActivity====>连接成功");
            if (bleDevice != null) {
                // At most one 10013 stays queued, even if success is reported repeatedly.
                mHandler.removeMessages(10013);
                mHandler.sendEmptyMessage(10013);
            }
        } else {
            // After a disconnect the chip ID timeout is cancelled, so the retry chain stops.
            // Active and passive disconnects differ only in the log line.
            mHandler.removeMessages(10015);

            if (event.getIsDisconnected()) {//主动断开
                LogUtils.e("主动断开蓝牙");
            } else {
                LogUtils.e("被动断开蓝牙");
            }
            UIUtils.showToastCenter(mContext, mContext.getResources().getString(R.string.ble_device_disconnect));
        }
    }

    @com.vise.xsnow.event.Subscribe
    public void showDeviceNotifyData(final NotifyDataEvent event) {
        // After navigation has begun or the screen has paused, incoming packets are ignored.
        if (!isIntentFlag) {
            return;//已经跳出广播
        }
        //接收蓝牙返回的数据并且做弹窗提示
        if (event.getData() == null) {
            return;
        }
        String data = HexUtil.encodeHexStr(event.getData());
        byte[] bytes = event.getData();

        // Bytes 2 to 5 are read below, so anything shorter than 6 bytes is dropped.
        if (bytes.length < 6) {
            return;//数据不对
        }

        // Byte 2 selects the reply type, and byte 4 is the parameter used by 0xc7.
        byte value = bytes[2];
        byte value1 = bytes[3];
        byte value2 = bytes[4];
        byte value3 = bytes[5];
        LogUtils.e("搜索页蓝牙成功数据:" + value + "     " + data + "   dataLength   " + value1 + "  param  " + value2);

        switch (value) {
            case (byte) 0xa3://验证蓝牙ID
                // Any 0xa3 reply stops the retry chain, even one that fails the format check
                // below.
                mHandler.removeMessages(10015);
                //评论器返回的蓝牙ID
                if (data.startsWith("fafb") && data.endsWith("fcfd") && data.length() == 38) {//符合条件
                    String equipId = data.substring(8, 32);
                    LogUtils.e("蓝牙成功数据equidId    " + equipId);
                    if (loadingDialog != null && !loadingDialog.isShowing()) {
                        loadingDialog.show();
                    }
                    DeviceInfoRequest.getQueryByEquidId(1, UserConfig.getToken(), equipId);
                }
                break;

            case (byte) 0xc6://接收启动
                // Same navigation as startParamSettingActivity, but it does not pass through the
                // isIntentFlag one-shot in startDeviceBindingActivity.
                if (equipmentVo != null && bleDevice != null) {
                    UIUtils.showToastCenter(mContext, "计时开始");
                    Intent intent = new Intent(mContext, SimulatorParamSettActivity.class);
                    intent.putExtra("BLEDevice", bleDevice);
                    intent.putExtra("BLEBindChanneFlag", BLEBindChanneFlag);
                    intent.putExtra("equipmentVo", equipmentVo);
                    mContext.startActivity(intent);
                    finish();
                }
                break;

            case (byte) 0xc7://停止计时
                // When byte 4 is 0x01, a positive remaining duration is sent as a short, so 120 is
                // sent as 120 but 40000 wraps to -25536. A zero or missing duration sends
                // sendEmulatorStopOrStart with argument 2 instead.
                if (value2 == (byte) 0x01) {
                    if (equipmentVo != null && equipmentVo.getDuration() > 0) {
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
