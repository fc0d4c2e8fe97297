/*
 * Drives a screen that reads and writes the force-feedback parameters of a connected BLE wheel
 * device, and manages the user's saved configurations and the recommended ones for it. Startup
 * binds the write and notify channels, builds default beans and asks the device for its version.
 * The version reply (command 0xA2) chooses the title and default-value tables, builds the slider
 * adapter and applies the current mode. Seven modes share the screen: indexes 0 to 2 use
 * three-level buttons held in BasiceSettDataBean objects, and 3 to 6 use slider values held in
 * CustomSettDataBean objects, with basiceCustom pointing at the active one. Device writes go
 * through BleVellevelControl, often spaced out by mHandler message codes, while message 10017
 * polls the device and its reply refreshes the sliders unless a user edit has cleared
 * isPoweredFalg. Server results arrive as greenrobot EventBus events, and device replies arrive
 * through the com.vise.xsnow bus subscribers.
 */
package com.vellevel.simulator.activity.home;

import org.greenrobot.eventbus.EventBus;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vellevel.simulator.R;
import com.vellevel.simulator.adapter.uible.BLEBasicsSettDataAdapter;
import com.vellevel.simulator.adapter.uible.BLEConfigFileAdapter;
import com.vellevel.simulator.adapter.uible.BLEConfigTitleAdapter;
import com.vellevel.simulator.adapter.uible.BLERecommendConfigAdapter;
import com.vellevel.simulator.adapter.uible.BLESettCustomDataAdapter;
import com.vellevel.simulator.base.BaseActivity;
import com.vellevel.simulator.ble.BleVellevelControl;
import com.vellevel.simulator.ble.BluetoothDeviceManager;
import com.vellevel.simulator.ble.ConnectEvent;
import com.vellevel.simulator.ble.NotifyDataEvent;
import com.vellevel.simulator.ble.BLEDataConfig;
import com.vellevel.simulator.config.UserConfig;
import com.vellevel.simulator.event.bleconf.RecomEquipConfListEvent;
import com.vellevel.simulator.event.bleconf.UserEquipConfDeleteEvent;
import com.vellevel.simulator.event.bleconf.UserEquipConfListEvent;
import com.vellevel.simulator.event.bleconf.UserEquipConfSaveEvent;
import com.vellevel.simulator.event.bleconf.UserEquipConfUpdateEvent;
import com.vellevel.simulator.event.bledevice.DeviceLinkSaveEvent;
import com.vellevel.simulator.event.dynamic.GameListEvent;
import com.vellevel.simulator.model.BaseListResponse;
import com.vellevel.simulator.model.devicevo.BLEConfigTitleVo;
import com.vellevel.simulator.model.devicevo.BasiceDockSettingsBean;
import com.vellevel.simulator.model.devicevo.BasiceSettDataBean;
import com.vellevel.simulator.model.devicevo.CustomBasiceSettDataBean;
import com.vellevel.simulator.model.devicevo.CustomEquipConfVO;
import com.vellevel.simulator.model.devicevo.CustomEquipmentVo;
import com.vellevel.simulator.model.devicevo.CustomSettDataBean;
import com.vellevel.simulator.model.dynamicvo.GameListVo;
import com.vellevel.simulator.model.dynamicvo.RecomEquipConfVo;
import com.vellevel.simulator.model.playervo.ClassList;
import com.vellevel.simulator.network.BleEquipConfRequest;
import com.vellevel.simulator.network.DeviceInfoRequest;
import com.vellevel.simulator.network.DynamicRequest;
import com.vellevel.simulator.utils.Constants;
import com.vellevel.simulator.utils.GsonUtil;
import com.vellevel.simulator.utils.HexUtil;
import com.vellevel.simulator.utils.LogUtils;
import com.vellevel.simulator.utils.StringUtils;
import com.vellevel.simulator.utils.UIUtils;
import com.vellevel.simulator.utils.img.GlideLoadUtils;
import com.vellevel.simulator.widget.dialog.BLESaveConfigDialog;
import com.vellevel.simulator.widget.dialog.bledailog.BLESettTorqueDirectionDialog;
import com.vellevel.simulator.widget.dialog.GameMorePop;
import com.vellevel.simulator.widget.dialog.GeneralGrayDialog;
import com.vellevel.simulator.widget.dialog.SelectGameNameDialog;
import com.vellevel.simulator.widget.dialog.WheelAngleRemindDialog;
import com.vellevel.simulator.widget.uiview.DialogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;
import com.jaygoo.widget.RangeSeekBar;
import com.vise.baseble.common.PropertyType;
import com.vise.baseble.model.BluetoothLeDevice;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * Implements View.OnClickListener so one onClick switch handles every header, angle, drawer and
 * tab view registered in initViewId; adapter rows use their own listeners instead. The fields are
 * view references filled by initViewId, plus state shared between UI callbacks, handler messages
 * and bus subscribers.
 */
public class BLEDeviceParamSettingActivity extends BaseActivity implements View.OnClickListener {

    LinearLayout ll_back;
    ImageView iv_back;
    TextView tv_title;
    ImageView iv_right_view;
    ImageView iv_right_view1;
    /**
     * Delays and orders device writes; handleMessage in initHandler defines codes 10012 to 10018,
     * and onDestroy removes each of them so none runs after bleDevice is cleared.
     */
    private Handler mHandler;
    ImageView iv_ble_img;
    TextView tv_ble_name;
    TextView tv_ble_connected_state;
    /**
     * Taken from the launching Intent extra "BLEDevice" in initData; every device write passes it,
     * and onDestroy disconnects it and sets it to null.
     */
    private BluetoothLeDevice bleDevice;

    // 资源重置
    LinearLayout resetALL;
    /**
     * Horizontal strip of the seven mode titles, backed by listTitle; a tap goes through
     * selectPlayerType.
     */
    RecyclerView rlv_config_title;
    TextView rightlighting;

    // 轮盘旋转角度设置 270 ~ 1080
    TextView rotate270;
    TextView rotate360;
    TextView rotate540;
    TextView rotate720;
    TextView rotate900;
    TextView rotate1080;

    // 基础设置

    TextView tv_reset_view1;
    LinearLayout ll_sett_type_item1;
    // 基础设置 view content 显示
    LinearLayout ll_sett_type_view1;
    // 基础设置列表
    RecyclerView rlBasicsSettData;
    //自定义内容区域
    LinearLayout ll_sett_type_view2;
    TextView tv_sb_rotate;
    ImageView iv_wheel_subtract;
    RangeSeekBar item_wheel_sb;
    ImageView iv_wheel_add;
    TextView tv_reset_view2;
    TextView tv_save;
    RecyclerView rlv_sb_view;
    ScrollView scrollview;

    // 本地配置文件
    DrawerLayout mDrawerLayout;
    ImageView iv_delete_config;
    // 取消本地配置文件
    TextView tv_cancel_config;
    // 选择写入的配置文件
    TextView tv_write_config;
    RecyclerView rlv_config_file_data;
    RecyclerView rlv_recommend_config_data;
    // 选择游戏按钮
    RelativeLayout rl_select_game;
    TextView tv_game_name;
    TextView pc_right_top_tv_1;
    TextView pc_right_top_tv_2;

    // 自定义轮盘旋转角度设置
    LinearLayout ll_wheel_angle;
    TextView custom_rotate270;
    TextView custom_rotate360;
    TextView custom_rotate540;
    TextView custom_rotate720;
    TextView custom_rotate900;
    TextView custom_rotate1080;

    // 回中设置、同步修改到其他设置
    LinearLayout ll_custom_sett_centre;
    LinearLayout ll_asynchronous;
    TextView tv_asynchronous;

    LinearLayout ll_torque_flag;
    ImageView iv_torque_flag;
    TextView tv_torque_flag;
    TextView tv_basice_sett;
    View line_basice_sett;
    TextView tv_game_sett;
    LinearLayout ll_game_sett;
    View line_game_sett;
    // 基础设置隐藏区域
    RelativeLayout rlv_other_sett;
    //扭矩方向
    private BLESettTorqueDirectionDialog directionDialog;

    /**
     * Keys built in initData from the user id, a mode word and the last four hex characters of the
     * device address, so each user and device pair gets its own set; bleDeviceAddress is the
     * address with its colons removed.
     */
    private String bleDeviceAddress, SPBLEAddress, SPPrimaryData, SPjunioData, SPHighData, SPCustomData, SPRacingData, SPDriftingData,
            SPRallyingData, SPCFNameData;
    /**
     * Active mode index 0 to 6, in the order of playerTypeTitle and listTitle: 0 to 2 are the
     * three-level basic modes, 3 uses customParam, 4 racingParam, 5 driftingParam and 6
     * rallyingParam. The starting value 3 matches the title entry checked in initView.
     */
    private int playerType = 3; //等级模式
    /**
     * Reset target for the basic modes: initData and resetBasiceData copy it into
     * settingRotateIndex, and rotateNum[4] gives 900 degrees.
     */
    private int basiceRotate = 4;  // INDEX 0: 270  1: 360  2:540  3:720  4:900  5: 1080
    /**
     * Slider beans for modes 3 to 6 (basiceConfig, basiceRacing, basiceDrifting, basiceRallying);
     * basiceCustom is an alias to whichever one is active, so writes through basiceCustom change
     * that mode's bean. Every place that replaces a mode bean also reassigns basiceCustom, keeping
     * the alias on the live object.
     */
    private CustomSettDataBean basiceConfig, basiceRacing, basiceDrifting, basiceRallying, basiceCustom;
    /**
     * Three-level beans for modes 0, 1 and 2; each keeps its own angle index and one
     * BasiceDockSettingsBean per title.
     */
    private BasiceSettDataBean basicePrimary, basiceJunior, basiceHigh;

    /**
     * basiceTitle sets the row count of every parameter list: 6 entries by default, 10 after
     * initVersions3 and 12 after initTestVersions. The fill loops index the default arrays by
     * title position, so those arrays need at least as many values.
     */
    private String[] basiceTitle, playerTypeTitle, nounTitleArr, nounTitleArr1, nounExplainArr, nounExplainArr1;
    /**
     * Default slider values per mode, indexed like basiceTitle; initVersions3 and initTestVersions
     * replace all four together with basiceTitle so the lengths stay equal.
     */
    private int[] customParam, racingParam, driftingParam, rallyingParam;
    /**
     * Kept in a field so the event handlers, the game popup and the game picker can close or
     * update whichever save dialog is open.
     */
    private BLESaveConfigDialog configDialog;
    private GeneralGrayDialog grayDialog;
    private CustomEquipmentVo equipmentVo;
    /**
     * Rows shown by the basic adapter; refilled from the active basic bean, changed in place by
     * onItemClick and read by initWriteData when the levels are sent in bulk.
     */
    private List<BasiceDockSettingsBean> listBasiceData;
    private BLEBasicsSettDataAdapter basicsSettDataAdapter;
    /**
     * Rows shown by customDataAdapter; refilled from basiceCustom whenever the bean changes and
     * read by initWriteCustomData, so it has to be refreshed before a bulk write goes out.
     */
    private List<CustomBasiceSettDataBean> listCustomdata;
    private List<BLEConfigTitleVo> listTitle;
    private BLEConfigTitleAdapter configTitleAdapter;
    /**
     * The user's saved configurations from the server; their names are the duplicate check when
     * saving, and typeFlag on each row selects plain, write or delete mode.
     */
    private List<CustomEquipConfVO> listCustomEquipConf;
    private BLEConfigFileAdapter fileAdapter;
    private String titleText;
    /**
     * Starts true and is changed only by showConnectedDevice; nearly every write path checks it
     * first and shows the disconnect toast instead of sending.
     */
    private Boolean isConnected = true;
    private BLESettCustomDataAdapter customDataAdapter;
    /**
     * initConfigFlag lets switchConfig skip device writes on its first run; useConfigFlag marks
     * that the active slider bean came from a saved configuration, so its name and id survive
     * setCustomSettDataBeanTemp; BLEBindChanneFlag comes from the Intent and skips channel
     * binding.
     */
    private boolean initConfigFlag = false, useConfigFlag = false, BLEBindChanneFlag;
    /**
     * Defaults for every new slider bean: a 900-degree angle, and 2520 as the top of the angle bar
     * range that starts at whellMin (0). The plus button in onClick stops at basiceRotateBase.
     */
    private int basiceRotateNumber = 900, basiceRotateBase = 2520;
    /**
     * rotateSB holds the last value the angle bar reported while dragging; onStopTrackingTouch
     * copies it into basiceCustom.
     */
    private int whellMin = 0, rotateSB;
    /**
     * Angle for each index used by settingRotateIndex and the six angle buttons; index 4 gives
     * 900, matching basiceRotate.
     */
    private int[] rotateNum = {270, 360, 540, 720, 900, 1080};
    /**
     * Angle index for the basic modes. It is set before a write and copied into the active basic
     * bean only when the device acknowledges with command 0x1A in showDeviceNotifyData.
     */
    private int settingRotateIndex;
    private Context mContext;
    /**
     * versionCode stays -1 until the 0xA2 reply sets it; while it is below 0, delayed writes
     * resend the version request (message 10015) instead of parameters. Below 3 and from 3 up, the
     * same parameters sit in different row orders.
     */
    private int versionCode = -1, versionCodeTest = 200; // 200 版本号,测试使用
    /**
     * Device kind from the advertised name: "3", "4" or "5", or "1" for any other name; it picks
     * the default image and is passed to the details screen.
     */
    private String linkType = "1";  //设备类型
    /**
     * Delay in ms between an angle write and the bulk write or version request that follows it.
     */
    private int sendTime = 800;
    /**
     * Delay in ms before the parameter poll (message 10017) runs again, both after a user edit and
     * between polls.
     */
    private int poweredTime = 3000;
    /**
     * Gate for setPoweredData: while false, poll replies are dropped, so a read taken during an
     * edit cannot overwrite values the user just changed. Edits clear it and the next run of
     * message 10017 sets it again.
     */
    private boolean isPoweredFalg = true;
    /**
     * Name of the saved configuration written into each mode, indexed by playerType (7 slots);
     * deleteEquipConf blanks every slot that holds a deleted name.
     */
    private String[] useConfigFlagName;
    /**
     * productId comes from equipmentVo and stays 0 without it, which suppresses recommendation
     * requests; confGameId is the game filter for both list requests (0 for the all-games entry);
     * deletePosition is the row whose delete is pending; configType 0 shows the user's list and 1
     * the recommendations.
     */
    private int productId = 0, confGameId = 0, deletePosition, configType = 0;
    /**
     * Recommended configurations for the current game, parsed from the server's JSON; isSaveFlag
     * marks ones already copied into the user's list.
     */
    private List<CustomEquipConfVO> listRecommentConfig;
    private BLERecommendConfigAdapter recommendConfigAdapter;
    /**
     * listTopGame feeds the game filter popup and listGameNameData the save dialog's game picker;
     * notifyGameListEvent fills both with an all-games entry at index 0.
     */
    private List<ClassList> listTopGame;
    private GameMorePop moreGamePop;
    private String toastClickTilte;
    private List<GameListVo> listGameNameData;
    /**
     * Game of the saved configuration last written with saveFlag true, handed to the save dialog
     * as its preset; writeInConfig resets it to 0 and an empty name for other writes.
     */
    private long oldGameId;
    private String oldGameName;
    /**
     * Created in initView; shown before slow operations and dismissed by the matching reply, by a
     * disconnect, or at the end of initWriteData.
     */
    private Dialog loadingDialog;
    RelativeLayout pc_rl_1;
    TextView tv_setting_text0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_ble_device_param_setting;
    }

    /**
     * Needs initView to have run, since it uses its views, title arrays, mContext and
     * loadingDialog. It reads the device and equipment extras, binds the channel when needed,
     * builds the per-device keys and default beans, then asks the device for its version; the rest
     * of the setup waits for that reply in showDeviceNotifyData.
     */
    @Override
    public void initData() {
        if (!UserConfig.getLanguageFlag().equals("zh")) {
            rightlighting.setVisibility(View.GONE);
        } else {
            rightlighting.setVisibility(View.VISIBLE);
        }
        // The dialog stays up until a device reply or a disconnect closes it.
        if (null != loadingDialog && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }
        // The basic modes start at basiceRotate (index 4, 900 degrees) before
        // initBasiceAdapterView builds beans from settingRotateIndex.
        settingRotateIndex = basiceRotate;

        // Without the BLEDevice extra, bleDevice is null and the address step below throws a
        // NullPointerException.
        bleDevice = getIntent().getParcelableExtra("BLEDevice");
        BLEBindChanneFlag = getIntent().getBooleanExtra("BLEBindChanneFlag", false);
        this.equipmentVo = (CustomEquipmentVo) getIntent().getSerializableExtra("equipmentVo");

        //蓝牙通道只需要绑定一次
        LogUtils.e("BLEBindChanneFlag :  " + BLEBindChanneFlag);
        // Binding runs before sendDeviceVersion further down; a caller that has already bound the
        // channel passes BLEBindChanneFlag true to skip it.
        if (!BLEBindChanneFlag) {
            BLEBindChanne();
        }

        initHandler();

        // Example: "12:34:56:78:9A:BC" becomes "123456789ABC", so SPBLEAddress is "9ABC" and
        // addressName is "BC"; that last byte is decoded and made non-negative as the number shown
        // after the device name. The address needs at least four hex characters once the colons
        // are gone.
        bleDeviceAddress = bleDevice.getAddress().replaceAll(":", "");
        SPBLEAddress = bleDeviceAddress.substring(bleDeviceAddress.length() - 4, bleDeviceAddress.length()); // 4位数
        String addressName = bleDeviceAddress.substring(bleDeviceAddress.length() - 2, bleDeviceAddress.length());
        int deviceNumber = HexUtil.decodeHEX(addressName);
        deviceNumber = Math.abs(deviceNumber);

        listCustomEquipConf = new ArrayList<>();
        if (null != equipmentVo) {
            productId = equipmentVo.getProductId();
        }

        SPPrimaryData = UserConfig.getUserId() + "Primary" + SPBLEAddress;
        SPjunioData = UserConfig.getUserId() + "Junior" + SPBLEAddress;
        SPHighData = UserConfig.getUserId() + "High" + SPBLEAddress;
        SPCustomData = UserConfig.getUserId() + "Custom" + SPBLEAddress;
        SPRacingData = UserConfig.getUserId() + "Racing" + SPBLEAddress;
        SPDriftingData = UserConfig.getUserId() + "Drifting" + SPBLEAddress;
        SPRallyingData = UserConfig.getUserId() + "Rallying" + SPBLEAddress;
        SPCFNameData = UserConfig.getUserId() + "CFName" + SPBLEAddress;

        // Builds the default beans and the basic-mode adapter before the version request, so
        // listBasiceData and basicsSettDataAdapter exist when the reply calls initPlayerType.
        initBasiceAdapterView();
        // 版本号发送
        BleVellevelControl.sendDeviceVersion(bleDevice);

        // The drawer adapters and listRecommentConfig must exist before a game list reply or a
        // drawer click touches them.
        initBleConfigList();
        // Picks linkType from the advertised name and may post the chip-id read (message 10016),
        // so it has to run after initHandler.
        initDeviceImgInfo(deviceNumber);

        listTopGame = new ArrayList<>();
        listGameNameData = new ArrayList<>();

        // Requests the game list; notifyGameListEvent accepts only events tagged with this same
        // number.
        DynamicRequest.getGameList(100584);
    }

    /**
     * Sets mContext, the loading dialog, view references, the help texts and the mode title strip;
     * nothing here talks to the device.
     */
    @Override
    public void initView() {
        mContext = this;
        loadingDialog = DialogUtils.createLoadDialog(this, true);

        initViewId();

        pc_rl_1.setFocusable(true);
        pc_rl_1.setFocusableInTouchMode(true);
        pc_rl_1.requestFocus();

        // Seven empty names, one per mode index in playerTypeTitle.
        useConfigFlagName = new String[]{"", "", "", "", "", "", ""};
        toastClickTilte = mContext.getResources().getString(R.string.toast_click_tilte);
        titleText = UIUtils.getString(R.string.top_title_1);
        tv_title.setText(titleText);
        initNounExplain();
        basiceTitle = new String[]{UIUtils.getString(R.string.basice_title0), UIUtils.getString(R.string.basice_title1), UIUtils.getString(R.string.basice_title2), UIUtils.getString(R.string.basice_title3), UIUtils.getString(R.string.basice_title4),
                UIUtils.getString(R.string.basice_title5)};
        // Six default values per mode, one for each entry of basiceTitle; version replies for 3
        // and up or the test value replace these arrays.
        customParam = new int[]{35, 100, 50, 0, 0, 0};
        racingParam = new int[]{50, 100, 50, 0, 0, 0};
        driftingParam = new int[]{40, 100, 0, 10, 10, 0};
        rallyingParam = new int[]{30, 100, 0, 0, 0, 0};

        playerTypeTitle = new String[]{
                UIUtils.getString(R.string.player_type_Ttitle0),
                UIUtils.getString(R.string.player_type_Ttitle1),
                UIUtils.getString(R.string.player_type_Ttitle2),
                UIUtils.getString(R.string.player_type_Ttitle3),
                UIUtils.getString(R.string.player_type_Ttitle4),
                UIUtils.getString(R.string.player_type_Ttitle5),
                UIUtils.getString(R.string.player_type_Ttitle6)
        };

        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rlv_config_title.setLayoutManager(layoutManager);
        listTitle = new ArrayList<>();
        // Index 3 starts checked because playerType starts at 3.
        for (int i = 0; i < playerTypeTitle.length; i++) {
            if (i == 3) {
                listTitle.add(new BLEConfigTitleVo(playerTypeTitle[i], true));
            } else {
                listTitle.add(new BLEConfigTitleVo(playerTypeTitle[i], false));
            }

        }
        configTitleAdapter = new BLEConfigTitleAdapter(R.layout.adapter_ble_config_title_item, listTitle, mContext);
        // A mode tap stops the poll and clears isPoweredFalg, switches mode, and queues the poll
        // again 2000 ms later, so no poll reply is applied while the new mode is being written.
        configTitleAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                isPoweredFalg = false;
                mHandler.removeMessages(10017);
                selectPlayerType(position);
                mHandler.sendEmptyMessageDelayed(10017, 2000);
            }
        });
        rlv_config_title.setAdapter(configTitleAdapter);

        // 初始化本地配置抽屉
        initDrawerViewLinstlint();
    }

    /**
     * 选择游戏等级类型 （0.初级  1.中级  2.高级 3.个性定制)
     */
    private void selectPlayerType(int position) {
        // Ignored while disconnected, and also before the first version reply, because
        // customDataAdapter is built only by initCustomView from that reply.
        if (!isConnected) {
            UIUtils.showToastCenter(mContext, getResources().getString(R.string.ble_device_disconnect));
            return;
        }
        if (null == customDataAdapter) {
            return;
        }
        if (null != loadingDialog && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }

        // Only the tapped title stays checked.
        for (int i = 0; i < listTitle.size(); i++) {
            listTitle.get(i).setCheckFlag(false);
        }
        listTitle.get(position).setCheckFlag(true);
        configTitleAdapter.notifyDataSetChanged();

        // A mode change turns sync mode off, so the next slider edit changes one row instead of
        // every row.
        if (customDataAdapter.isAsynFlag()) {
            customDataAdapter.setAsynFlag(false);
            tv_asynchronous.setText(UIUtils.getString(R.string.ble_basice_setting_text4));
            customDataAdapter.notifyDataSetChanged();
        }
        // Picking a mode by hand drops the link to any saved configuration, and the status line
        // goes back to the plain connection text.
        useConfigFlag = false;
        if (isConnected) {
            tv_ble_connected_state.setText(mContext.getResources().getString(R.string.ble_device_connect));
        } else {
            tv_ble_connected_state.setText(mContext.getResources().getString(R.string.ble_device_disconnect));
        }
        tv_title.setText(titleText);
        initPlayerType(position);
    }

    /**
     * Used for device versions below 3: keeps the 6-entry tables, builds the slider adapter, then
     * applies the current mode again.
     */
    private void initBleData() {

        initCustomView();

        initPlayerType(playerType);
    }


    /**
     * Names other than the five listed leave linkType at "1", which selects the default image.
     * With equipment data the stored image URL takes priority; an empty equipId schedules a
     * chip-id read 6 s later whose 0xA3 reply supplies the id, otherwise the link is saved at once
     * with the known id.
     */
    private void initDeviceImgInfo(int deviceNumber) {
        //设备区分链接类型  3. C5  4. LP8  5. C12 / C8 / C3
        if (bleDevice.getName().trim().equals("VELLEVEL C5")) {
            linkType = "3";
        } else if (bleDevice.getName().trim().equals("VELLEVEL LP8")) {
            linkType = "4";
        } else if (bleDevice.getName().trim().equals("VELLEVEL C12") || bleDevice.getName().trim().equals("VELLEVEL C8") || bleDevice.getName().trim().equals("VELLEVEL C3")) {
            linkType = "5";
        }
        if (null != equipmentVo) {
            if ((!TextUtils.isEmpty(equipmentVo.getEquipImg()))) {
                // 图片加载
                GlideLoadUtils.getInstance().glideLoad(mContext, equipmentVo.getEquipImg(), iv_ble_img);
            } else {
                setDeviceImg();
            }
            tv_ble_name.setText(equipmentVo.getName() + "  " + StringUtils.getIntTitle(deviceNumber));
            if (TextUtils.isEmpty(equipmentVo.getEquipId())) {
                mHandler.removeMessages(10016);
                mHandler.sendEmptyMessageDelayed(10016, 6000);
            } else {
                DeviceInfoRequest.getUserDeviceLinkSave(equipmentVo.getMac(),
                        equipmentVo.getName(),
                        equipmentVo.getNumber(),
                        equipmentVo.getSerialNum(),
                        isConnected ? "1" : "2",
                        "1",
                        equipmentVo.getEquipId(),
                        equipmentVo.getEquipImg()
                );
            }
        } else {
            tv_ble_name.setText(bleDevice.getName() + " " + StringUtils.getIntTitle(deviceNumber));
            setDeviceImg();
        }
    }

    /**
     * Maps linkType "3", "4" and "5" to their images and every other value to the default one.
     */
    private void setDeviceImg() {
        if (linkType.equals("3")) {
            iv_ble_img.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_simulator_c5));
        } else if (linkType.equals("4")) {
            iv_ble_img.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_simulator_lp8));
        } else if (linkType.equals("5")) {
            iv_ble_img.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_simulator_c11));
        } else {
            iv_ble_img.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_simulator_gt1));
        }
    }

    /**
     * Returns the user list to plain mode when the drawer closes: delete icon back, checks
     * cleared, and every row's typeFlag set to 0 so a tap on tv_set_type writes instead of
     * deleting.
     */
    private void initDrawerView() {
        tv_cancel_config.setVisibility(View.GONE);
        tv_write_config.setVisibility(View.GONE);
        iv_delete_config.setVisibility(View.VISIBLE);

        for (int i = 0; i < listCustomEquipConf.size(); i++) {
            listCustomEquipConf.get(i).setChecked(false);
            listCustomEquipConf.get(i).setTypeFlag(0);
        }
        fileAdapter.notifyDataSetChanged();
    }

    private void initDrawerViewLinstlint() {
        mDrawerLayout.addDrawerListener(new DrawerLayout.SimpleDrawerListener() {
            @Override
            public void onDrawerClosed(@NonNull View view) {
                initDrawerView();
            }

            @Override
            public void onDrawerOpened(@NonNull View view) {

            }

            @Override
            public void onDrawerStateChanged(int i) {

            }

            @Override
            public void onDrawerSlide(@NonNull View view, float v) {

            }
        });
    }

    /**
     * MyHandler from BaseActivity holds this activity; each case below is reached only through the
     * codes posted elsewhere in the class.
     */
    private void initHandler() {
        mHandler = new BaseActivity.MyHandler(this) {
            @Override
            public void handleMessage(@NonNull Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    // Posted 500 ms after a tap on the connection status; connects the same device
                    // again.
                    case 10012:
                        UIUtils.showToastCenter(mContext, mContext.getResources().getString(R.string.ble_device_reconnection));
                        BluetoothDeviceManager.getInstance().connect(bleDevice);
                        break;
                    case 10013:
                        initWriteData();
                        break;
                    // Bulk write of the slider values, then message 10018 sends the torque
                    // direction sendTime ms later, so the direction goes out after the parameters
                    // rather than in the same burst.
                    case 10014:
                        initWriteCustomData();
                        mHandler.sendEmptyMessageDelayed(10018, sendTime);
                        break;
                    case 10015:
                        BleVellevelControl.sendDeviceVersion(bleDevice);
                        break;
                    case 10016:
                        //无设备id时读取芯片id
                        BleVellevelControl.sendChipID(bleDevice);
                        break;
                    // Parameter poll: asks the device for its values while connected and
                    // reschedules itself every poweredTime ms whether or not it is connected, so
                    // it keeps running until onDestroy removes it. Setting isPoweredFalg here
                    // re-enables setPoweredData after an edit paused it.
                    case 10017:
                        mHandler.removeMessages(10017);
                        if (isConnected) {
                            if (!isPoweredFalg) {
                                isPoweredFalg = true;
                            }
                            BleVellevelControl.getInitParamData(bleDevice);
                        }
                        mHandler.sendEmptyMessageDelayed(10017, poweredTime);
                        break;

                    // Sends the active bean's torque direction and mirrors it in the icon and text
                    // colour: 1 when isTorqueFlag is true, 0 otherwise.
                    case 10018:
                        if (isConnected) {
                            if (basiceCustom.isTorqueFlag()) {
                                iv_torque_flag.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.button_set_checked));
                                tv_torque_flag.setTextColor(mContext.getResources().getColor(R.color.text_color_93c31b));
                                BleVellevelControl.setPowerDirection(bleDevice, 1);
                            } else {
                                iv_torque_flag.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.button_set_unchecked));
                                tv_torque_flag.setTextColor(mContext.getResources().getColor(R.color.text_color_a7a7a7));
                                BleVellevelControl.setPowerDirection(bleDevice, 0);
                            }
                        }
                        break;
                    default:
                        break;
                }
            }
        };
    }

    /**
     * Two title and explanation orders for the help dialog opened from a row title: nounTitleArr
     * and nounExplainArr are used when versionCode is above 3, the arrays ending in 1 otherwise.
     * Each pair is looked up by row position, so its order has to follow basiceTitle for that
     * version.
     */
    private void initNounExplain() {
        nounTitleArr = new String[]{
                UIUtils.getString(R.string.noun_title0),
                UIUtils.getString(R.string.noun_title1),
                UIUtils.getString(R.string.noun_title2),
                UIUtils.getString(R.string.noun_title3),
                UIUtils.getString(R.string.noun_title4),
                UIUtils.getString(R.string.noun_title5),
                UIUtils.getString(R.string.noun_title7),
                UIUtils.getString(R.string.noun_title8),
                UIUtils.getString(R.string.noun_title6),
                getString(R.string.noun_title9)
        };

        nounExplainArr = new String[]{
                UIUtils.getString(R.string.noun_explain0),
                UIUtils.getString(R.string.noun_explain1),
                UIUtils.getString(R.string.noun_explain2),
                UIUtils.getString(R.string.noun_explain3),
                UIUtils.getString(R.string.noun_explain4),
                UIUtils.getString(R.string.noun_explain5),
                UIUtils.getString(R.string.noun_explain7),
                UIUtils.getString(R.string.noun_explain8),
                UIUtils.getString(R.string.noun_explain6),
                UIUtils.getString(R.string.noun_explain9)
        };

        nounTitleArr1 = new String[]{
                UIUtils.getString(R.string.noun_title0),
                UIUtils.getString(R.string.noun_title5),
                UIUtils.getString(R.string.noun_title1),
                UIUtils.getString(R.string.noun_title2),
                UIUtils.getString(R.string.noun_title3),
                UIUtils.getString(R.string.noun_title4),
                UIUtils.getString(R.string.noun_title7),
                UIUtils.getString(R.string.noun_title8),
                UIUtils.getString(R.string.noun_title9),
                getString(R.string.game_correction)
        };

        nounExplainArr1 = new String[]{
                UIUtils.getString(R.string.noun_explain0),
                UIUtils.getString(R.string.noun_explain5),
                UIUtils.getString(R.string.noun_explain1),
                UIUtils.getString(R.string.noun_explain2),
                UIUtils.getString(R.string.noun_explain3),
                UIUtils.getString(R.string.noun_explain4),
                UIUtils.getString(R.string.noun_explain7),
                UIUtils.getString(R.string.noun_explain8),
                UIUtils.getString(R.string.noun_explain6),
                UIUtils.getString(R.string.noun_explain9)
        };
    }

    /**
     * Has to run before anything touches a view field; it also registers this activity as the
     * click listener of every view that onClick handles.
     */
    private void initViewId() {
        pc_rl_1 = findViewById(R.id.pc_rl_1);
        ll_back = findViewById(R.id.ll_back);
        iv_back = findViewById(R.id.iv_back);
        tv_title = findViewById(R.id.tv_title);
        iv_right_view = findViewById(R.id.iv_right_view);
        iv_right_view1 = findViewById(R.id.iv_right_view1);
        iv_ble_img = findViewById(R.id.iv_ble_img);
        tv_ble_name = findViewById(R.id.tv_ble_name);
        tv_ble_connected_state = findViewById(R.id.tv_ble_connected_state);

        resetALL = this.findViewById(R.id.resetALL);
        rlv_config_title = this.findViewById(R.id.rlv_config_title);

        rightlighting = findViewById(R.id.rightlighting);
        rotate270 = findViewById(R.id.rotate270);
        rotate360 = findViewById(R.id.rotate360);
        rotate540 = findViewById(R.id.rotate540);
        rotate720 = findViewById(R.id.rotate720);
        rotate900 = findViewById(R.id.rotate900);
        rotate1080 = findViewById(R.id.rotate1080);

        tv_reset_view1 = this.findViewById(R.id.tv_reset_view1);

        ll_sett_type_item1 = this.findViewById(R.id.ll_sett_type_item1);
        ll_sett_type_view1 = this.findViewById(R.id.ll_sett_type_view1);
        rlBasicsSettData = findViewById(R.id.rlv_basics_sett_data);

        ll_sett_type_view2 = (LinearLayout) findViewById(R.id.ll_sett_type_view2);
        tv_sb_rotate = (TextView) findViewById(R.id.tv_sb_rotate);
        iv_wheel_subtract = (ImageView) findViewById(R.id.iv_wheel_subtract);
        item_wheel_sb = (RangeSeekBar) findViewById(R.id.item_wheel_sb);
        iv_wheel_add = (ImageView) findViewById(R.id.iv_wheel_add);
        tv_reset_view2 = (TextView) findViewById(R.id.tv_reset_view2);
        tv_save = (TextView) findViewById(R.id.tv_save);
        rlv_sb_view = (RecyclerView) findViewById(R.id.rlv_sb_view);
        scrollview = (ScrollView) findViewById(R.id.scrollview);
        mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        iv_delete_config = (ImageView) findViewById(R.id.iv_delete_config);
        tv_write_config = (TextView) findViewById(R.id.tv_write_config);
        tv_cancel_config = (TextView) findViewById(R.id.tv_cancel_config);
        rlv_config_file_data = (RecyclerView) findViewById(R.id.rlv_config_file_data);
        rlv_recommend_config_data = (RecyclerView) findViewById(R.id.rlv_recommend_config_data);
        tv_game_name = (TextView) findViewById(R.id.tv_game_name);
        pc_right_top_tv_1 = (TextView) findViewById(R.id.pc_right_top_tv_1);
        pc_right_top_tv_2 = (TextView) findViewById(R.id.pc_right_top_tv_2);


        ll_wheel_angle = findViewById(R.id.ll_wheel_angle);
        custom_rotate270 = findViewById(R.id.custom_rotate270);
        custom_rotate360 = findViewById(R.id.custom_rotate360);
        custom_rotate540 = findViewById(R.id.custom_rotate540);
        custom_rotate720 = findViewById(R.id.custom_rotate720);
        custom_rotate900 = findViewById(R.id.custom_rotate900);
        custom_rotate1080 = findViewById(R.id.custom_rotate1080);

        ll_custom_sett_centre = this.findViewById(R.id.ll_custom_sett_centre);
        ll_asynchronous = this.findViewById(R.id.ll_asynchronous);
        tv_asynchronous = this.findViewById(R.id.tv_asynchronous);
        ll_torque_flag = this.findViewById(R.id.ll_torque_flag);
        iv_torque_flag = this.findViewById(R.id.iv_torque_flag);
        tv_torque_flag = this.findViewById(R.id.tv_torque_flag);
        tv_basice_sett = findViewById(R.id.tv_basice_sett);
        line_basice_sett = findViewById(R.id.line_basice_sett);
        tv_game_sett = findViewById(R.id.tv_game_sett);
        ll_game_sett = findViewById(R.id.ll_game_sett);
        line_game_sett = findViewById(R.id.line_game_sett);
        rlv_other_sett = findViewById(R.id.rlv_other_sett);
        tv_setting_text0 = findViewById(R.id.tv_setting_text0);
        rl_select_game = findViewById(R.id.rl_select_game);

        ll_back.setOnClickListener(this);
        iv_right_view.setOnClickListener(this);
        tv_title.setOnClickListener(this);
        iv_right_view1.setOnClickListener(this);
        tv_ble_connected_state.setOnClickListener(this);
        rightlighting.setOnClickListener(this);
        tv_reset_view1.setOnClickListener(this);
        ll_torque_flag.setOnClickListener(this);

        // 轮盘旋转角度
        rotate270.setOnClickListener(this);
        rotate360.setOnClickListener(this);
        rotate540.setOnClickListener(this);
        rotate720.setOnClickListener(this);
        rotate900.setOnClickListener(this);
        rotate1080.setOnClickListener(this);
        iv_wheel_subtract.setOnClickListener(this);
        iv_wheel_add.setOnClickListener(this);
        tv_reset_view2.setOnClickListener(this);
        tv_save.setOnClickListener(this);

        ll_custom_sett_centre.setOnClickListener(this);
        ll_asynchronous.setOnClickListener(this);
        iv_delete_config.setOnClickListener(this);
        tv_write_config.setOnClickListener(this);
        tv_cancel_config.setOnClickListener(this);

        custom_rotate270.setOnClickListener(this);
        custom_rotate360.setOnClickListener(this);
        custom_rotate540.setOnClickListener(this);
        custom_rotate720.setOnClickListener(this);
        custom_rotate900.setOnClickListener(this);
        custom_rotate1080.setOnClickListener(this);

        tv_basice_sett.setOnClickListener(this);
        tv_game_sett.setOnClickListener(this);

        tv_setting_text0.setOnClickListener(this);
        rl_select_game.setOnClickListener(this);
        pc_right_top_tv_1.setOnClickListener(this);
        pc_right_top_tv_2.setOnClickListener(this);
    }

    /**
     * Creates the mode 3 bean with six rows from customParam, the racing, drifting and rallying
     * beans through addNewConfig, and the three basic beans, then shows mode 0's rows in the basic
     * adapter and wires its level buttons.
     */
    private void initBasiceAdapterView() {

        // A placeholder so basiceCustom is never null; basiceConfig replaces it further down.
        basiceCustom = new CustomSettDataBean();
        basiceConfig = new CustomSettDataBean();
        basiceConfig.setRotateNumber(basiceRotateNumber);
        basiceConfig.setRotateBase(basiceRotateBase);
        basiceConfig.setTorqueFlag(false);

        List<CustomBasiceSettDataBean> list = new ArrayList<>();
        for (int i = 0; i < basiceTitle.length; i++) {
            // Every row starts at its mode default with a maximum of 100; all slider rows in this
            // class use the same title, value, 100 form.
            list.add(new CustomBasiceSettDataBean(basiceTitle[i], customParam[i], 100));
        }
        basiceConfig.setListCustomdata(list);

        addNewConfig();

        // Only indexes 0 to 2 fill list1. Cases 3 to 6 just point basiceCustom at each bean in
        // turn, and the assignment after the loop overrides that.
        for (int i = 0; i < playerTypeTitle.length; i++) {
            List<BasiceDockSettingsBean> list1 = new ArrayList<>();
            for (int j = 0; j < basiceTitle.length; j++) {
                // Mode 0, 1 and 2 rows differ only in which one of the three boolean flags is set,
                // which is the level initWriteData later reads back.
                if (i == 0) {
                    list1.add(new BasiceDockSettingsBean(basiceTitle[j], true, false, false));
                } else if (i == 1) {
                    list1.add(new BasiceDockSettingsBean(basiceTitle[j], false, true, false));
                } else if (i == 2) {
                    list1.add(new BasiceDockSettingsBean(basiceTitle[j], false, false, true));
                }
            }
            switch (i) {
                case 0:
                    basicePrimary = new BasiceSettDataBean(settingRotateIndex, list1);
                    break;
                case 1:
                    basiceJunior = new BasiceSettDataBean(settingRotateIndex, list1);
                    break;
                case 2:
                    basiceHigh = new BasiceSettDataBean(settingRotateIndex, list1);
                    break;
                case 3:
                    basiceCustom = basiceConfig;
                    break;
                case 4:
                    basiceCustom = basiceRacing;
                    break;
                case 5:
                    basiceCustom = basiceDrifting;
                    break;
                case 6:
                    basiceCustom = basiceRallying;
                    break;
                default:
                    break;

            }
        }
        basiceCustom = basiceConfig;

        // Mode 0's rows are shown first; initPlayerType replaces them once the version reply
        // applies a mode.
        listBasiceData = new ArrayList<>();
        listBasiceData.addAll(basicePrimary.getListDockSettData());
        basicsSettDataAdapter = new BLEBasicsSettDataAdapter(R.layout.adapter_ble_basics_sett_data, listBasiceData, mContext);

        // The list does not scroll by itself; the outer scrollview moves the whole page instead.
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext) {
            @Override
            public boolean canScrollVertically() {
                return false;//禁止滚动
            }
        };
        rlBasicsSettData.setLayoutManager(layoutManager);
        basicsSettDataAdapter.setBasiceTitle(basiceTitle);
        basicsSettDataAdapter.setPlayerType(playerType);
        basicsSettDataAdapter.setBleVersion(versionCode);
        rlBasicsSettData.setAdapter(basicsSettDataAdapter);
        basicsSettDataAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Rapid repeat taps are dropped with a toast.
                if (!UIUtils.isFastClick()) {
                    Toast.makeText(mContext, toastClickTilte, Toast.LENGTH_SHORT).show();
                    return;
                }
                // Mode 0, first row: only level1 is accepted. Mode 1, first row: level3 is
                // ignored.
                if (playerType == 0 && position == 0) {
                    if (view.getId() != R.id.level1) {
                        return;
                    }
                }

                if (playerType == 1 && position == 0) {
                    if (view.getId() == R.id.level3) {
                        return;
                    }
                }

                // Mode 0, second row: choosing level3 first asks for confirmation and applies the
                // level only on onSure; every other tap goes straight to onItemClick.
                if (playerType < 1 && position == 1) {
                    if (view.getId() == R.id.level3) {
                        grayDialog = new GeneralGrayDialog(mContext, mContext.getResources().getString(R.string.setting_mightiness_feedback));
                        grayDialog.setGeneral(new GeneralGrayDialog.onClickGeneral() {
                            @Override
                            public void onCancel() {
                                grayDialog.dismiss();
                            }

                            @Override
                            public void onSure() {
                                grayDialog.dismiss();
                                onItemClick(adapter, view, position);
                            }
                        });
                    } else {
                        onItemClick(adapter, view, position);
                    }
                } else {
                    onItemClick(adapter, view, position);
                }
            }
        });

        // Highlights the starting angle button without sending anything.
        initSettRotate(settingRotateIndex);
    }

    /**
     * Builds the racing, drifting and rallying beans with the shared 900-degree angle, 2520 range,
     * torque flag off and rows from their default arrays; they are replaced whenever their mode is
     * selected or reset.
     */
    private void addNewConfig() {
        basiceRacing = new CustomSettDataBean();
        basiceRacing.setRotateNumber(basiceRotateNumber);
        basiceRacing.setRotateBase(basiceRotateBase);
        basiceRacing.setTorqueFlag(false);

        List<CustomBasiceSettDataBean> list2 = new ArrayList<>();
        for (int i = 0; i < basiceTitle.length; i++) {
            list2.add(new CustomBasiceSettDataBean(basiceTitle[i], racingParam[i], 100));
        }
        basiceRacing.setListCustomdata(list2);

        basiceDrifting = new CustomSettDataBean();
        basiceDrifting.setRotateNumber(basiceRotateNumber);
        basiceDrifting.setRotateBase(basiceRotateBase);
        basiceDrifting.setTorqueFlag(false);

        List<CustomBasiceSettDataBean> list3 = new ArrayList<>();
        for (int i = 0; i < basiceTitle.length; i++) {
            list3.add(new CustomBasiceSettDataBean(basiceTitle[i], driftingParam[i], 100));
        }
        basiceDrifting.setListCustomdata(list3);

        basiceRallying = new CustomSettDataBean();
        basiceRallying.setRotateNumber(basiceRotateNumber);
        basiceRallying.setRotateBase(basiceRotateBase);
        basiceRallying.setTorqueFlag(false);

        List<CustomBasiceSettDataBean> list5 = new ArrayList<>();
        for (int i = 0; i < basiceTitle.length; i++) {
            list5.add(new CustomBasiceSettDataBean(basiceTitle[i], rallyingParam[i], 100));
        }
        basiceRallying.setListCustomdata(list5);
    }

    /**
     * Rebuilds the rows of the four slider beans after basiceTitle and the default arrays were
     * replaced for another device version, keeping each bean's angle, range and flags. It also
     * points basiceCustom back at basiceConfig until initPlayerType picks the current mode.
     */
    private void initBasiceTitleValue() {

        List<CustomBasiceSettDataBean> list = new ArrayList<>();
        for (int i = 0; i < basiceTitle.length; i++) {
            list.add(new CustomBasiceSettDataBean(basiceTitle[i], customParam[i], 100));
        }
        basiceConfig.setListCustomdata(list);
        basiceCustom = basiceConfig;

        List<CustomBasiceSettDataBean> list2 = new ArrayList<>();
        for (int i = 0; i < basiceTitle.length; i++) {
            list2.add(new CustomBasiceSettDataBean(basiceTitle[i], racingParam[i], 100));
        }
        basiceRacing.setListCustomdata(list2);


        List<CustomBasiceSettDataBean> list3 = new ArrayList<>();
        for (int i = 0; i < basiceTitle.length; i++) {
            list3.add(new CustomBasiceSettDataBean(basiceTitle[i], driftingParam[i], 100));
        }
        basiceDrifting.setListCustomdata(list3);


        List<CustomBasiceSettDataBean> list5 = new ArrayList<>();
        for (int i = 0; i < basiceTitle.length; i++) {
            list5.add(new CustomBasiceSettDataBean(basiceTitle[i], rallyingParam[i], 100));
        }
        basiceRallying.setListCustomdata(list5);
    }

    //用于测试版本 200
    private void initTestVersions() {
        // Twelve-row tables for device version 200, where the last two rows have literal titles
        // and start at 0. The slider beans, the slider adapter and the current mode are then
        // rebuilt in that order, since each step reads what the previous one set.
        basiceTitle = new String[]{UIUtils.getString(R.string.basice_title0), UIUtils.getString(R.string.basice_title1), UIUtils.getString(R.string.basice_title2), UIUtils.getString(R.string.basice_title3), UIUtils.getString(R.string.basice_title4),
                UIUtils.getString(R.string.basice_title5), UIUtils.getString(R.string.basice_title7), UIUtils.getString(R.string.basice_title8), UIUtils.getString(R.string.basice_title6),
                UIUtils.getString(R.string.game_correction),
                "自然动态摩擦", "自然动态阻尼"};
        customParam = new int[]{35, 50, 0, 0, 0, 100, 50, 50, 50, 50, 0, 0};
        racingParam = new int[]{50, 50, 0, 0, 0, 100, 50, 50, 50, 50, 0, 0};
        driftingParam = new int[]{40, 0, 10, 10, 0, 100, 50, 50, 50, 50, 0, 0};
        rallyingParam = new int[]{30, 0, 0, 0, 0, 100, 50, 50, 50, 50, 0, 0};
        initBasiceTitleValue();
        initCustomView();

        initPlayerType(playerType);

    }

    /**
     * Ten-row tables for device versions 3 and up. The second title moves to slot 5, the row order
     * that setCustomPattern, writeEquipConfVO and the bulk writers use when versionCode is at
     * least 3. The game tab becomes visible and the adapter starts on page 1, the page the
     * tv_basice_sett tab also selects.
     */
    private void initVersions3() {
        basiceTitle = new String[]{UIUtils.getString(R.string.basice_title0), UIUtils.getString(R.string.basice_title2), UIUtils.getString(R.string.basice_title3), UIUtils.getString(R.string.basice_title4), UIUtils.getString(R.string.basice_title5),
                UIUtils.getString(R.string.basice_title1), getString(R.string.basice_title7), getString(R.string.basice_title8), getString(R.string.basice_title6), UIUtils.getString(R.string.game_correction)};
        customParam = new int[]{35, 50, 0, 0, 0, 100, 50, 50, 50, 50};
        racingParam = new int[]{50, 50, 0, 0, 0, 100, 50, 50, 50, 50};
        driftingParam = new int[]{40, 0, 10, 10, 0, 100, 50, 50, 50, 50};
        rallyingParam = new int[]{30, 0, 0, 0, 0, 100, 50, 50, 50, 50};

        initBasiceTitleValue();

        initCustomView();
        //游戏矫正调节
        ll_game_sett.setVisibility(View.VISIBLE);
        customDataAdapter.setSwitchPage(1);

        initPlayerType(playerType);

    }


    /**
     * Builds a new customDataAdapter over a fresh listCustomdata copy of basiceCustom's rows, once
     * per version reply. Row buttons step a value by 1 within 0 to 100, a row slider sets it
     * directly, and the angle bar sets the wheel angle; each edit pauses polling first.
     */
    private void initCustomView() {
        LinearLayoutManager layoutManager2 = new LinearLayoutManager(mContext) {
            @Override
            public boolean canScrollVertically() {
                return false;//禁止滚动
            }
        };
        rlv_sb_view.setLayoutManager(layoutManager2);
        listCustomdata = new ArrayList<>();
        listCustomdata.addAll(basiceCustom.getListCustomdata());
        customDataAdapter = new BLESettCustomDataAdapter(R.layout.adapter_ble_custom_sett_data, listCustomdata, mContext);
        customDataAdapter.setBasiceTitle(basiceTitle);
        customDataAdapter.setAsynFlag(false);
        customDataAdapter.setBleVersion(versionCode);
        rlv_sb_view.setAdapter(customDataAdapter);
        customDataAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                if (!UIUtils.isFastClick()) {
                    Toast.makeText(mContext, toastClickTilte, Toast.LENGTH_SHORT).show();
                    return;
                }
                switch (view.getId()) {
                    case R.id.iv_wheel_subtract:
                        if (!isConnected) {
                            UIUtils.showToastCenter(mContext, mContext.getResources().getString(R.string.ble_device_disconnect));
                            return;
                        }
                        // Minus button, stopping at 0. In sync mode every row takes the new value
                        // and the whole set goes out as one bulk write; otherwise only this row
                        // changes and only its parameter is sent. Example: row 0 at 35 with sync
                        // off becomes 34 and setCustomPattern(0, 34) sends it.
                        int rotate = listCustomdata.get(position).getRotateNumber();
                        if (rotate <= 0) {
                            return;
                        }
                        getPoweredInfo();
                        rotate -= 1;
                        if (customDataAdapter.isAsynFlag()) {
                            for (int i = 0; i < listCustomdata.size(); i++) {
                                listCustomdata.get(i).setRotateNumber(rotate);
                            }
                            initWriteCustomData();
                        } else {
                            listCustomdata.get(position).setRotateNumber(rotate);
                            setCustomPattern(position, rotate);
                        }
                        saveData(playerType);

                        customDataAdapter.notifyDataSetChanged();
                        break;
                    // Plus button, the same as the minus case but stopping at 100.
                    case R.id.iv_wheel_add:
                        if (!isConnected) {
                            UIUtils.showToastCenter(mContext, mContext.getResources().getString(R.string.ble_device_disconnect));
                            return;
                        }

                        int rotate2 = listCustomdata.get(position).getRotateNumber();
                        if (rotate2 >= 100) {
                            return;
                        }
                        getPoweredInfo();
                        rotate2 += 1;
                        if (customDataAdapter.isAsynFlag()) {
                            for (int i = 0; i < listCustomdata.size(); i++) {
                                listCustomdata.get(i).setRotateNumber(rotate2);
                            }
                            initWriteCustomData();
                        } else {
                            listCustomdata.get(position).setRotateNumber(rotate2);
                            setCustomPattern(position, rotate2);
                        }
                        saveData(playerType);
                        customDataAdapter.notifyDataSetChanged();
                        break;
                    // A row title tap opens the help text for that row, choosing the table by
                    // versionCode.
                    case R.id.tv_title:
                        if (versionCode > 3) {
                            new WheelAngleRemindDialog(mContext, nounTitleArr[position], nounExplainArr[position]);
                        } else {
                            new WheelAngleRemindDialog(mContext, nounTitleArr1[position], nounExplainArr1[position]);
                        }
                    default:
                        break;
                }
            }
        });
        // Dragging a row slider pauses polling on touch and applies the released value like the
        // buttons do; the connection check happens inside setCustomPattern or initWriteCustomData.
        customDataAdapter.setTrackingListener(new BLESettCustomDataAdapter.onSBStopTrackingListener() {
            @Override
            public void startTrackingTouch() {
                isPoweredFalg = false;
                mHandler.removeMessages(10017);
            }

            @Override
            public void stopTrackingListener(int progress, int position) {
                getPoweredInfo();
                if (customDataAdapter.isAsynFlag()) {
                    for (int i = 0; i < listCustomdata.size(); i++) {
                        listCustomdata.get(i).setRotateNumber(progress);
                    }
                    initWriteCustomData();
                } else {
                    listCustomdata.get(position).setRotateNumber(progress);
                    setCustomPattern(position, progress);
                }
                saveData(playerType);

                customDataAdapter.notifyDataSetChanged();
            }
        });


        //轮盘旋转值
        item_wheel_sb.setRange(whellMin, basiceCustom.getRotateBase());
        // The angle bar runs from whellMin (0) to the bean's rotateBase (2520 by default) and
        // starts at the bean's angle; setCustomRotate highlights a preset only when that angle
        // equals one of the six presets.
        item_wheel_sb.setProgress(basiceCustom.getRotateNumber());
        setCustomRotate(basiceCustom.getRotateNumber());
        tv_sb_rotate.setText(basiceCustom.getRotateNumber() + "°");
        item_wheel_sb.setOnRangeChangedListener(new com.jaygoo.widget.OnRangeChangedListener() {
            @Override
            public void onRangeChanged(RangeSeekBar view, float min, float max, boolean isFromUser) {
                // Only the left thumb's value is used; the label follows the drag, but nothing is
                // sent until the thumb is released.
                rotateSB = (int) min;
                tv_sb_rotate.setText(rotateSB + "°");
            }

            @Override
            public void onStartTrackingTouch(RangeSeekBar view, boolean isLeft) {
                isPoweredFalg = false;
                mHandler.removeMessages(10017);
            }

            @Override
            public void onStopTrackingTouch(RangeSeekBar view, boolean isLeft) {
                // On release the angle is stored in the bean even when disconnected; only the
                // device write is skipped then.
                getPoweredInfo();
                basiceCustom.setRotateNumber(rotateSB);
                if (!isConnected) {
                    UIUtils.showToastCenter(mContext, mContext.getResources().getString(R.string.ble_device_disconnect));
                    return;
                }
                setCustomRotate(basiceCustom.getRotateNumber());
                BleVellevelControl.setPcGameWheelConfig(bleDevice, "64", basiceCustom.getRotateNumber());
            }
        });
    }

    /**
     * 暂停主动读取参数，延时后重新开始读取
     */
    private void getPoweredInfo() {
        // Removing before sending keeps one pending poll, so repeated edits push it back by
        // poweredTime ms each time instead of stacking polls.
        isPoweredFalg = false;
        mHandler.removeMessages(10017);
        mHandler.sendEmptyMessageDelayed(10017, poweredTime);
    }

    /**
     * Clears all six custom preset buttons, then highlights the one whose angle equals rotate; any
     * other angle, such as 905, leaves none highlighted.
     */
    private void setCustomRotate(int rotate) {
        custom_rotate270.setBackgroundResource(R.drawable.shape_gray_radius);
        custom_rotate360.setBackgroundResource(R.drawable.shape_gray_radius);
        custom_rotate540.setBackgroundResource(R.drawable.shape_gray_radius);
        custom_rotate720.setBackgroundResource(R.drawable.shape_gray_radius);
        custom_rotate900.setBackgroundResource(R.drawable.shape_gray_radius);
        custom_rotate1080.setBackgroundResource(R.drawable.shape_gray_radius);

        switch (rotate) {
            case 270:
                custom_rotate270.setBackgroundResource(R.drawable.shape_select);
                break;
            case 360:
                custom_rotate360.setBackgroundResource(R.drawable.shape_select);
                break;
            case 540:
                custom_rotate540.setBackgroundResource(R.drawable.shape_select);
                break;
            case 720:
                custom_rotate720.setBackgroundResource(R.drawable.shape_select);
                break;
            case 900:
                custom_rotate900.setBackgroundResource(R.drawable.shape_select);
                break;
            case 1080:
                custom_rotate1080.setBackgroundResource(R.drawable.shape_select);
                break;
            default:
                break;
        }
    }

    /**
     * 温馨提示框
     */
    private void showGrayDialog() {
        // Both the centre row and the rightlighting header open this confirmation; the centre
        // command is sent only on onSure while connected, after polling is paused. The device
        // answers with command 0xA9.
        grayDialog = new GeneralGrayDialog(mContext, mContext.getResources().getString(R.string.setting_wheel_centre), mContext.getResources().getString(R.string.affirm_setting));
        grayDialog.setGeneral(new GeneralGrayDialog.onClickGeneral() {
            @Override
            public void onCancel() {
                grayDialog.dismiss();
            }

            @Override
            public void onSure() {
                grayDialog.dismiss();
                if (!isConnected) {
                    UIUtils.showToastCenter(mContext, mContext.getResources().getString(R.string.ble_device_disconnect));
                    return;
                }
                getPoweredInfo();
                BleVellevelControl.sendSettingOrientationZero(bleDevice);
            }
        });
    }

    /**
     * Applies a mode; while disconnected it shows the toast and returns before storing playerType.
     * For 0 to 2 it shows the level list, highlights the bean's angle index and sends the bean
     * through sendInitData. For 3 to 6 it replaces that mode's bean with fresh defaults and hands
     * over to switchConfig.
     */
    private void initPlayerType(int playerType) {
        if (!isConnected) {
            UIUtils.showToastCenter(mContext, mContext.getResources().getString(R.string.ble_device_disconnect));
            return;
        }
        // Stored before the cases run, because setCustomSettDataBeanTemp picks its default array
        // from this field.
        this.playerType = playerType;
        listBasiceData.clear();
        ll_sett_type_view2.setVisibility(View.GONE);
        ll_sett_type_view1.setVisibility(View.VISIBLE);
        switch (playerType) {
            case 0:
                listBasiceData.addAll(basicePrimary.getListDockSettData());
                basicsSettDataAdapter.setPlayerType(this.playerType);
                basicsSettDataAdapter.notifyDataSetChanged();
                initSettRotate(basicePrimary.getRotateIndex());
                sendInitData(basicePrimary);
                break;
            case 1:
                listBasiceData.addAll(basiceJunior.getListDockSettData());
                basicsSettDataAdapter.setPlayerType(this.playerType);
                basicsSettDataAdapter.notifyDataSetChanged();
                initSettRotate(basiceJunior.getRotateIndex());
                sendInitData(basiceJunior);
                break;
            case 2:
                listBasiceData.addAll(basiceHigh.getListDockSettData());
                basicsSettDataAdapter.setPlayerType(this.playerType);
                basicsSettDataAdapter.notifyDataSetChanged();
                initSettRotate(basiceHigh.getRotateIndex());
                sendInitData(basiceHigh);
                break;
            case 3:
                // setCustomSettDataBeanTemp runs before the assignment and reads the previous
                // basiceCustom's id and name, so a saved configuration's name carries into the new
                // bean while useConfigFlag is set.
                basiceCustom = basiceConfig = setCustomSettDataBeanTemp();
                switchConfig();
                break;
            case 4:
                basiceCustom = basiceRacing = setCustomSettDataBeanTemp();
                switchConfig();
                break;
            case 5:
                basiceCustom = basiceDrifting = setCustomSettDataBeanTemp();
                switchConfig();
                break;
            case 6:
                basiceCustom = basiceRallying = setCustomSettDataBeanTemp();
                switchConfig();
                break;
            default:
                break;
        }
    }

    /**
     * 角度调整
     */
    private void initSettRotate(int rotate) {
        // Display only: stores the index and highlights its button without writing to the device;
        // setWheelRotate and initSettingRotate are the variants that send.
        settingRotateIndex = rotate;
        rotate270.setBackgroundResource(R.drawable.shape_gray_radius);
        rotate360.setBackgroundResource(R.drawable.shape_gray_radius);
        rotate540.setBackgroundResource(R.drawable.shape_gray_radius);
        rotate720.setBackgroundResource(R.drawable.shape_gray_radius);
        rotate900.setBackgroundResource(R.drawable.shape_gray_radius);
        rotate1080.setBackgroundResource(R.drawable.shape_gray_radius);
        switch (settingRotateIndex) {
            case 0:
                rotate270.setBackgroundResource(R.drawable.shape_select);
                break;
            case 1:
                rotate360.setBackgroundResource(R.drawable.shape_select);
                break;
            case 2:
                rotate540.setBackgroundResource(R.drawable.shape_select);
                break;
            case 3:
                rotate720.setBackgroundResource(R.drawable.shape_select);
                break;
            case 4:
                rotate900.setBackgroundResource(R.drawable.shape_select);
                break;
            case 5:
                rotate1080.setBackgroundResource(R.drawable.shape_select);
                break;
            default:
                break;
        }
    }

    /**
     * Sends a basic bean's angle at once (index 2 gives rotateNum[2] = 540), then queues the rest
     * sendTime ms later: message 10015 asks for the version again while versionCode is below 0 (it
     * starts at -1), otherwise 10013 sends every level value.
     */
    private void sendInitData(BasiceSettDataBean data) {
        if (null != loadingDialog && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }
        settingRotateIndex = data.getRotateIndex();
        BleVellevelControl.setPcGameWheelConfig(bleDevice, "64", rotateNum[settingRotateIndex]);
        //发送多数据
        if (versionCode < 0) {
            mHandler.sendEmptyMessageDelayed(10015, sendTime);
        } else {
            mHandler.sendEmptyMessageDelayed(10013, sendTime);
        }
    }

    /**
     * Builds a new popup of listTopGame below the game name. A choice moves the check, sets
     * confGameId, closes an open save dialog, empties both drawer lists and requests the list for
     * the current tab again with the new game.
     */
    private void initGamePopView(TextView view) {
        moreGamePop = new GameMorePop(this, listTopGame, 300, 250);
        // 监听窗口的消失事件
        moreGamePop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                moreGamePop = null;
            }

        });
        if (moreGamePop != null && !moreGamePop.isShowing()) {
            moreGamePop.showAsDropDown(view, 0, 50);
            moreGamePop.setPopItem(new GameMorePop.onClickPopItem() {
                @Override
                public void onPopImte(int position) {
                    for (int i = 0; i < listTopGame.size(); i++) {
                        listTopGame.get(i).setCheckFlag(false);
                    }
                    listTopGame.get(position).setCheckFlag(true);
                    confGameId = listTopGame.get(position).getClassId();
                    tv_game_name.setText(listTopGame.get(position).getName());
                    if (null != configDialog && configDialog.isShowing()) {
                        configDialog.dismiss();
                    }
                    // 切换游戏后清空并重新获取配置数据
                    if (listRecommentConfig.size() > 0) {
                        listRecommentConfig.clear();
                        recommendConfigAdapter.notifyDataSetChanged();
                    }
                    if (listCustomEquipConf.size() > 0) {
                        listCustomEquipConf.clear();
                        fileAdapter.notifyDataSetChanged();
                    }
                    if (configType == 0) {
                        BleEquipConfRequest.getUserEquipConfList(confGameId, productId, versionCode);
                    } else {
                        // Recommendations need a product id; with productId 0 that tab stays
                        // empty.
                        if (productId > 0) {
                            BleEquipConfRequest.getUserEquipConfRecomList(confGameId, productId);
                        }
                    }
                }
            });
        } else {
            moreGamePop.dismiss();
        }
    }

    /**
     * Used by the one-degree angle buttons: updates the bean, preset highlight, bar and label,
     * then writes the angle. The caller has already checked the connection and the 0 to 2520
     * bounds.
     */
    private void setWheelAngle(int angle) {
        basiceCustom.setRotateNumber(angle);
        setCustomRotate(basiceCustom.getRotateNumber());
        item_wheel_sb.setProgress(basiceCustom.getRotateNumber());
        tv_sb_rotate.setText(basiceCustom.getRotateNumber() + "°");
        BleVellevelControl.setPcGameWheelConfig(bleDevice, "64", basiceCustom.getRotateNumber());
    }

    /**
     * Index form of the angle choice for modes 0 to 2; the bean's stored index changes only when
     * the device acknowledges with 0x1A.
     */
    private void setWheelRotate(int rotate) {
        if (!isConnected) {
            UIUtils.showToastCenter(mContext, mContext.getResources().getString(R.string.ble_device_disconnect));
            return;
        }
        settingRotateIndex = rotate;
        initSettingRotate();
    }

    /**
     * Highlights and sends rotateNum[settingRotateIndex]; an index outside 0 to 5 clears every
     * highlight and sends nothing. A 0xA9 reply in a basic mode also calls this to send the angle
     * again.
     */
    private void initSettingRotate() {
        if (!isConnected) {
            UIUtils.showToastCenter(mContext, mContext.getResources().getString(R.string.ble_device_disconnect));
            return;
        }
        rotate270.setBackgroundResource(R.drawable.shape_gray_radius);
        rotate360.setBackgroundResource(R.drawable.shape_gray_radius);
        rotate540.setBackgroundResource(R.drawable.shape_gray_radius);
        rotate720.setBackgroundResource(R.drawable.shape_gray_radius);
        rotate900.setBackgroundResource(R.drawable.shape_gray_radius);
        rotate1080.setBackgroundResource(R.drawable.shape_gray_radius);
        switch (settingRotateIndex) {
            case 0:
                rotate270.setBackgroundResource(R.drawable.shape_select);
                BleVellevelControl.setPcGameWheelConfig(bleDevice, "64", rotateNum[0]);
                break;
            case 1:
                rotate360.setBackgroundResource(R.drawable.shape_select);
                BleVellevelControl.setPcGameWheelConfig(bleDevice, "64", rotateNum[1]);
                break;
            case 2:
                rotate540.setBackgroundResource(R.drawable.shape_select);
                BleVellevelControl.setPcGameWheelConfig(bleDevice, "64", rotateNum[2]);
                break;
            case 3:
                rotate720.setBackgroundResource(R.drawable.shape_select);
                BleVellevelControl.setPcGameWheelConfig(bleDevice, "64", rotateNum[3]);
                break;
            case 4:
                rotate900.setBackgroundResource(R.drawable.shape_select);
                BleVellevelControl.setPcGameWheelConfig(bleDevice, "64", rotateNum[4]);
                break;
            case 5:
                rotate1080.setBackgroundResource(R.drawable.shape_select);
                BleVellevelControl.setPcGameWheelConfig(bleDevice, "64", rotateNum[5]);
                break;
            default:
                break;
        }
    }

    /**
     * Shows the slider view for the active bean and refreshes its rows. The first call, which
     * comes from the version reply, only sets initConfigFlag; later calls write the angle and
     * queue the bulk write (10014), or the version request (10015) while the version is unknown.
     * Pending 10014, 10015 and 10018 are removed first, so quick switches leave a single write
     * sequence.
     */
    private void switchConfig() {
        //切换配置时暂停主动读取参数
        getPoweredInfo();
        mHandler.removeMessages(10014);
        mHandler.removeMessages(10015);
        mHandler.removeMessages(10018);

        ll_sett_type_view1.setVisibility(View.GONE);
        ll_sett_type_view2.setVisibility(View.VISIBLE);

        setCustomRotate(basiceCustom.getRotateNumber());
        item_wheel_sb.setRange(whellMin, basiceCustom.getRotateBase());
        item_wheel_sb.setProgress(basiceCustom.getRotateNumber());

        listCustomdata.clear();
        listCustomdata.addAll(basiceCustom.getListCustomdata());
        customDataAdapter.notifyDataSetChanged();
        if (initConfigFlag) {
            BleVellevelControl.setPcGameWheelConfig(bleDevice, "64", basiceCustom.getRotateNumber());

            //发送多数据
            if (versionCode < 0) {
                mHandler.sendEmptyMessageDelayed(10015, sendTime);
            } else {
                if (playerType >= 3) {
                    mHandler.removeMessages(10014);
                    mHandler.sendEmptyMessageDelayed(10014, sendTime);
                } else {
                    mHandler.removeMessages(10013);
                    mHandler.sendEmptyMessageDelayed(10013, sendTime);
                }
            }
        } else {
            initConfigFlag = true;
        }
    }

    /**
     * 个性定制初始化
     */
    public CustomSettDataBean setCustomSettDataBeanTemp() {
        // Returns a fresh bean of defaults for the current playerType and also loads it into the
        // bar, the presets and listCustomdata. For playerType 0 to 2 no default array matches, so
        // the row list stays empty.
        CustomSettDataBean tempCustomBeanConf = new CustomSettDataBean();

        // A saved configuration's name and id carry over only while it is still marked in use and
        // has a positive id; otherwise the in-use flag is cleared here.
        if (useConfigFlag && basiceCustom.getConfId() > 0) {
            tempCustomBeanConf.setConfName(basiceCustom.getConfName());
            tempCustomBeanConf.setConfId(basiceCustom.getConfId());
        } else {
            useConfigFlag = false;
        }

        tempCustomBeanConf.setRotateNumber(basiceRotateNumber);
        tempCustomBeanConf.setRotateBase(basiceRotateBase);
        tempCustomBeanConf.setTorqueFlag(false);
        setCustomRotate(tempCustomBeanConf.getRotateNumber());
        item_wheel_sb.setRange(whellMin, tempCustomBeanConf.getRotateBase());
        item_wheel_sb.setProgress(tempCustomBeanConf.getRotateNumber());
        listCustomdata.clear();
        // One row per title, with the value array chosen by playerType.
        List<CustomBasiceSettDataBean> list5 = new ArrayList<>();
        for (int i = 0; i < basiceTitle.length; i++) {
            if (playerType == 3) {
                list5.add(new CustomBasiceSettDataBean(basiceTitle[i], customParam[i], 100));
            } else if (playerType == 4) {
                list5.add(new CustomBasiceSettDataBean(basiceTitle[i], racingParam[i], 100));
            } else if (playerType == 5) {
                list5.add(new CustomBasiceSettDataBean(basiceTitle[i], driftingParam[i], 100));
            } else if (playerType == 6) {
                list5.add(new CustomBasiceSettDataBean(basiceTitle[i], rallyingParam[i], 100));
            }
        }
        listCustomdata.addAll(list5);
        tempCustomBeanConf.setListCustomdata(list5);
        customDataAdapter.notifyDataSetChanged();
        return tempCustomBeanConf;
    }

    /**
     * 下发单项自定义参数
     */
    private void setCustomPattern(int position, int value) {
        // Sends one slider value. Below version 3, rows 0 to 5 use the first code table; from 3
        // up, row 5 takes the code row 1 used before and rows 6 to 11 add six more. A position
        // with no case sends nothing, for example row 6 on a version 2 device.
        if (!isConnected) {
            UIUtils.showToastCenter(mContext, mContext.getResources().getString(R.string.ble_device_disconnect));
            return;
        }
        if (versionCode < 3) {
            switch (position) {
                case 0:
                    BleVellevelControl.setPcGameConfig(bleDevice, "0a", value);
                    break;
                case 1:
                    BleVellevelControl.setPcGameConfig(bleDevice, "0c", value);
                    break;
                case 2:
                    BleVellevelControl.setPcGameConfig(bleDevice, "0f", value);
                    break;
                case 3:
                    BleVellevelControl.setPcGameConfig(bleDevice, "11", value);
                    break;
                case 4:
                    BleVellevelControl.setPcGameConfig(bleDevice, "10", value);
                    break;
                case 5:
                    BleVellevelControl.setPcGameConfig(bleDevice, "0d", value);
                    break;
                default:
                    break;
            }
        } else {
            switch (position) {
                case 0:
                    BleVellevelControl.setPcGameConfig(bleDevice, "0a", value);
                    break;
                case 1:
                    BleVellevelControl.setPcGameConfig(bleDevice, "0f", value);
                    break;
                case 2:
                    BleVellevelControl.setPcGameConfig(bleDevice, "11", value);
                    break;
                case 3:
                    BleVellevelControl.setPcGameConfig(bleDevice, "10", value);
                    break;
                case 4:
                    BleVellevelControl.setPcGameConfig(bleDevice, "0d", value);
                    break;
                case 5:
                    BleVellevelControl.setPcGameConfig(bleDevice, "0c", value);
                    break;
                case 6:
                    BleVellevelControl.setPcGameConfig(bleDevice, "0b", value);
                    break;
                case 7:
                    BleVellevelControl.setPcGameConfig(bleDevice, "13", value);
                    break;
                case 8:
                    BleVellevelControl.setPcGameConfig(bleDevice, "0e", value);
                    break;
                case 9:
                    BleVellevelControl.setPcGameConfig(bleDevice, "16", value);
                    break;
                case 10:
                    //自然动态摩擦
                    BleVellevelControl.setPcGameConfig(bleDevice, "14", value);
                    break;
                case 11:
                    //自然动态阻尼
                    BleVellevelControl.setPcGameConfig(bleDevice, "15", value);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 配置保存操作
     */
    private void saveConfig(CustomSettDataBean tempBean) {
        // Opens the save dialog for the given bean with the current in-use flag and last game.
        // onSure saves as new unless the name exactly matches one already in listCustomEquipConf
        // (case-sensitive); onUpdate saves over the existing record and keeps the chosen game;
        // replies arrive as UserEquipConfSaveEvent and UserEquipConfUpdateEvent.
        configDialog = new BLESaveConfigDialog(mContext, mContext.getResources().getString(R.string.game_save_1), tempBean.getConfName(), useConfigFlag, oldGameId, oldGameName);
        configDialog.setSaveConfig(new BLESaveConfigDialog.onClickSaveConfig() {

            @Override
            public void onCancel() {
                configDialog.dismiss();
            }

            @Override
            public void onSure(String configName, String gameName, long gameId) {
                boolean nameCheckFlag = false;
                for (int i = 0; i < listCustomEquipConf.size(); i++) {
                    if (listCustomEquipConf.get(i).getConfName().equals(configName)) {
                        nameCheckFlag = true;
                        break;
                    }
                }
                if (nameCheckFlag) {
                    UIUtils.showToastCenter(mContext, mContext.getResources().getString(R.string.config_file_renice));
                } else {
                    if (null != loadingDialog && !loadingDialog.isShowing()) {
                        loadingDialog.show();
                    }
                    tempBean.setConfName(configName);
                    // The last argument is 0 here; saveRecomConfig passes the recommended
                    // configuration's id in that place.
                    BleEquipConfRequest.getUserEquipConfSave(tempBean, versionCode, productId, gameName, gameId, 0);
                }
            }

            @Override
            public void onUpdate(String configName, String gameName, long gameId) {
                if (null != loadingDialog && !loadingDialog.isShowing()) {
                    loadingDialog.show();
                }
                tempBean.setConfName(configName);
                oldGameId = gameId;
                oldGameName = gameName;
                BleEquipConfRequest.getUserEquipConfUpdate(tempBean, versionCode, productId, gameName, gameId);
            }

            @Override
            public void selectGame() {
                // The game picker writes its choice back only while the save dialog is still
                // showing.
                new SelectGameNameDialog(mContext, listGameNameData).setOnClickSelectItem(new SelectGameNameDialog.onClickSelectItem() {
                    @Override
                    public void onSelectItem(int position) {
                        if (null != configDialog && configDialog.isShowing()) {
                            configDialog.setTvGameName(listGameNameData.get(position).getGameName(), listGameNameData.get(position).getGameId());
                        }
                    }
                });
            }
        });
    }

    private void saveData(int playerType) {
        if (versionCode == versionCodeTest) {
        }
    }

    /**
     * Wires both drawer lists. A row tap opens the details screen. In the user list rl_set_checked
     * toggles a single check and tv_set_type writes the configuration, or deletes it in delete
     * mode when the row is checked. In the recommended list the save button copies an unsaved
     * recommendation into the user's list, and the write button applies it without marking it
     * saved.
     */
    private void initBleConfigList() {
        //我的配置, rlv_config_file_data
        rlv_config_file_data.setLayoutManager(new LinearLayoutManager(mContext));
        fileAdapter = new BLEConfigFileAdapter(R.layout.adapter_ble_config_file_item, listCustomEquipConf, mContext);
        rlv_config_file_data.setAdapter(fileAdapter);
        fileAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                onConfigInfoDetails(listCustomEquipConf.get(position));
            }
        });
        fileAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.rl_set_checked:
                        // At most one row stays checked: all rows are cleared, then the tapped row
                        // takes the opposite of its old state.
                        boolean configChecked = listCustomEquipConf.get(position).isChecked();
                        configChecked = !configChecked;
                        for (int i = 0; i < listCustomEquipConf.size(); i++) {
                            listCustomEquipConf.get(i).setChecked(false);
                        }
                        listCustomEquipConf.get(position).setChecked(configChecked);
                        fileAdapter.notifyDataSetChanged();
                        break;
                    case R.id.tv_set_type:
                        // Modes 0 and 1 refuse writes with a toast; mode 2 and up continue, and
                        // writeInConfig switches to mode 3 itself.
                        if (playerType < 2) {
                            UIUtils.showToastCenter(mContext, mContext.getResources().getString(R.string.game_save_11));
                            return;
                        }
                        // type 0.正常  2.删除
                        if (listCustomEquipConf.get(position).getTypeFlag() == 0) {
                            writeInConfig(listCustomEquipConf.get(position), true);
                        } else {
                            if (listCustomEquipConf.get(position).isChecked()) {
                                switch (listCustomEquipConf.get(position).getTypeFlag()) {
                                    case 2:
                                        if (null != loadingDialog && !loadingDialog.isShowing()) {
                                            loadingDialog.show();
                                        }
                                        // The position is kept for deleteEquipConf, which removes
                                        // that row once the server confirms.
                                        deletePosition = position;
                                        BleEquipConfRequest.getUserEquipConfDelete(listCustomEquipConf.get(deletePosition).getConfId());
                                        break;
                                    default:
                                        break;
                                }
                            }
                        }
                        break;
                    default:
                        break;
                }
            }
        });

        //推荐配置, rlv_recommend_config_data
        rlv_recommend_config_data.setLayoutManager(new LinearLayoutManager(mContext));
        listRecommentConfig = new ArrayList<>();
        recommendConfigAdapter = new BLERecommendConfigAdapter(R.layout.ble_recommend_config_adapter, listRecommentConfig, mContext);
        recommendConfigAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                onConfigInfoDetails(listRecommentConfig.get(position));
            }
        });
        recommendConfigAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                CustomEquipConfVO equipConfVO = listRecommentConfig.get(position);
                if (view.getId() == R.id.tv_recom_save) {
                    if (!equipConfVO.isSaveFlag()) {
                        if (!isConnected) {
                            UIUtils.showToastCenter(mContext, mContext.getResources().getString(R.string.ble_device_disconnect));
                            return;
                        }
                        CustomSettDataBean tempBean = writeEquipConfVO(equipConfVO);
                        saveRecomConfig(tempBean, equipConfVO.getConfId(), equipConfVO.getGameId(), equipConfVO.getGameName());
                    }
                } else if (view.getId() == R.id.tv_recom_write) {
                    writeInConfig(equipConfVO, false);
                }
            }
        });
        rlv_recommend_config_data.setAdapter(recommendConfigAdapter);
    }

    /**
     * Closes the drawer and opens the details screen with a bean built from the configuration;
     * writeEquipConfVO also highlights the matching preset button on this screen along the way.
     */
    private void onConfigInfoDetails(CustomEquipConfVO equipConfVO) {
        mDrawerLayout.closeDrawer(Gravity.RIGHT);
        Intent intent = new Intent(mContext, BLEConfigInfoDetailsActivity.class);
        intent.putExtra("basiceCustomTemp", writeEquipConfVO(equipConfVO));

        intent.putExtra("deviceName", tv_ble_name.getText().toString().trim());
        intent.putExtra("gameName", equipConfVO.getGameName());
        intent.putExtra("linkType", linkType);
        if (null != equipmentVo && !TextUtils.isEmpty(equipmentVo.getEquipImg()))
            intent.putExtra("equipImg", equipmentVo.getEquipImg());
        else
            intent.putExtra("equipImg", "");
        mContext.startActivity(intent);
    }

    /**
     * 保存推荐配置到我的配置
     */
    private void saveRecomConfig(CustomSettDataBean tempBean, int confId, int gameId, String gameName) {
        // Like saveConfig but never an update, with the same duplicate-name check. The
        // recommendation's id goes with the save, and notifyUserEquipConfSaveEvent marks the row
        // whose id matches the id in the reply.
        configDialog = new BLESaveConfigDialog(mContext, tempBean.getConfName(), false, gameId, gameName);
        configDialog.setSaveConfig(new BLESaveConfigDialog.onClickSaveConfig() {

            @Override
            public void onCancel() {
                configDialog.dismiss();
            }

            @Override
            public void onSure(String configName, String name, long gameId) {
                boolean nameCheckFlag = false;
                for (int i = 0; i < listCustomEquipConf.size(); i++) {
                    if (listCustomEquipConf.get(i).getConfName().equals(configName)) {
                        nameCheckFlag = true;
                        break;
                    }
                }
                if (nameCheckFlag) {
                    UIUtils.showToastCenter(mContext, mContext.getResources().getString(R.string.config_file_renice));
                } else {
                    if (null != loadingDialog && !loadingDialog.isShowing()) {
                        loadingDialog.show();
                    }
                    tempBean.setConfName(configName);
                    tempBean.setConfId(confId);
                    BleEquipConfRequest.getUserEquipConfSave(tempBean, versionCode, productId, name, gameId, confId);
                }
            }

            @Override
            public void onUpdate(String configName, String s, long l) {

            }

            @Override
            public void selectGame() {
                new SelectGameNameDialog(mContext, listGameNameData).setOnClickSelectItem(new SelectGameNameDialog.onClickSelectItem() {
                    @Override
                    public void onSelectItem(int position) {
                        if (null != configDialog && configDialog.isShowing()) {
                            configDialog.setTvGameName(listGameNameData.get(position).getGameName(), listGameNameData.get(position).getGameId());
                        }
                    }
                });
            }
        });
    }

    /**
     * 自定义配置转换为配置数据
     */
    private CustomEquipConfVO getCacheSaveData(CustomSettDataBean tempBean, int version) {
        // Turns a slider bean into a configuration record by row position; rows 1 to 5 depend on
        // version: below 3 they are feedback, damp, friction, inertia, speed, from 3 up damp,
        // friction, inertia, speed, feedback. Example: row 5 at 100 becomes speed for version 2
        // but feedback for version 3. Rows past 9 are not stored.
        CustomEquipConfVO confVO = new CustomEquipConfVO();
        confVO.setConfName(tempBean.getConfName());
        confVO.setConfId(tempBean.getConfId());
        confVO.setAngle(tempBean.getRotateNumber());
        confVO.setInvert(tempBean.isTorqueFlag());
        confVO.setRotateBaseAngle(basiceRotateBase);
        for (int j = 0; j < tempBean.getListCustomdata().size(); j++) {
            switch (j) {
                case 0:
                    confVO.setTorque(tempBean.getListCustomdata().get(j).getRotateNumber());
                    break;
                case 1:
                    if (version < 3) {
                        confVO.setFeedback(tempBean.getListCustomdata().get(j).getRotateNumber());
                    } else {
                        confVO.setDamp(tempBean.getListCustomdata().get(j).getRotateNumber());
                    }
                    break;
                case 2:
                    if (version < 3) {
                        confVO.setDamp(tempBean.getListCustomdata().get(j).getRotateNumber());
                    } else {
                        confVO.setFriction(tempBean.getListCustomdata().get(j).getRotateNumber());
                    }
                    break;
                case 3:
                    if (version < 3) {
                        confVO.setFriction(tempBean.getListCustomdata().get(j).getRotateNumber());
                    } else {
                        confVO.setInertia(tempBean.getListCustomdata().get(j).getRotateNumber());
                    }
                    break;
                case 4:
                    if (version < 3) {
                        confVO.setInertia(tempBean.getListCustomdata().get(j).getRotateNumber());
                    } else {
                        confVO.setSpeed(tempBean.getListCustomdata().get(j).getRotateNumber());
                    }
                    break;
                case 5:
                    if (version < 3) {
                        confVO.setSpeed(tempBean.getListCustomdata().get(j).getRotateNumber());
                    } else {
                        confVO.setFeedback(tempBean.getListCustomdata().get(j).getRotateNumber());
                    }
                    break;
                case 6:
                    confVO.setGameFriction(tempBean.getListCustomdata().get(j).getRotateNumber());
                    break;
                case 7:
                    confVO.setFilter(tempBean.getListCustomdata().get(j).getRotateNumber());
                    break;
                case 8:
                    confVO.setFilterStrength(tempBean.getListCustomdata().get(j).getRotateNumber());
                    break;
                case 9:
                    confVO.setGameSpring(tempBean.getListCustomdata().get(j).getRotateNumber());
                    break;
                default:
                    break;
            }
        }
        return confVO;
    }

    /**
     * 配置信息赋值
     */
    private CustomSettDataBean writeEquipConfVO(CustomEquipConfVO confVO) {
        // Builds a slider bean from a configuration record using the versionCode field: one row
        // per basiceTitle entry, so 6, 10 or 12 rows, and rows 10 and 11 start at 0 since the
        // record has no field read for them. It also highlights the preset button for the record's
        // angle.
        CustomSettDataBean tempBean = new CustomSettDataBean();
        tempBean.setConfId(confVO.getConfId());
        tempBean.setConfName(confVO.getConfName());
        tempBean.setRotateNumber(confVO.getAngle());
        tempBean.setRotateBase(basiceRotateBase);
        tempBean.setTorqueFlag(confVO.isInvert());

        setCustomRotate(confVO.getAngle());
        List<CustomBasiceSettDataBean> list5 = new ArrayList<>();
        for (int j = 0; j < basiceTitle.length; j++) {
            switch (j) {
                case 0:
                    list5.add(new CustomBasiceSettDataBean(basiceTitle[j], confVO.getTorque(), 100));
                    break;
                case 1:
                    if (versionCode < 3) {
                        list5.add(new CustomBasiceSettDataBean(basiceTitle[j], confVO.getFeedback(), 100));
                    } else {
                        list5.add(new CustomBasiceSettDataBean(basiceTitle[j], confVO.getDamp(), 100));
                    }
                    break;
                case 2:
                    if (versionCode < 3) {
                        list5.add(new CustomBasiceSettDataBean(basiceTitle[j], confVO.getDamp(), 100));
                    } else {
                        list5.add(new CustomBasiceSettDataBean(basiceTitle[j], confVO.getFriction(), 100));
                    }
                    break;
                case 3:
                    if (versionCode < 3) {
                        list5.add(new CustomBasiceSettDataBean(basiceTitle[j], confVO.getFriction(), 100));
                    } else {
                        list5.add(new CustomBasiceSettDataBean(basiceTitle[j], confVO.getInertia(), 100));
                    }
                    break;
                case 4:
                    if (versionCode < 3) {
                        list5.add(new CustomBasiceSettDataBean(basiceTitle[j], confVO.getInertia(), 100));
                    } else {
                        list5.add(new CustomBasiceSettDataBean(basiceTitle[j], confVO.getSpeed(), 100));
                    }
                    break;
                case 5:
                    if (versionCode < 3) {
                        list5.add(new CustomBasiceSettDataBean(basiceTitle[j], confVO.getSpeed(), 100));
                    } else {
                        list5.add(new CustomBasiceSettDataBean(basiceTitle[j], confVO.getFeedback(), 100));
                    }
                    break;
                case 6:
                    list5.add(new CustomBasiceSettDataBean(basiceTitle[j], confVO.getFilter(), 100));
                    break;
                case 7:
                    list5.add(new CustomBasiceSettDataBean(basiceTitle[j], confVO.getFilterStrength(), 100));
                    break;
                case 8:
                    list5.add(new CustomBasiceSettDataBean(basiceTitle[j], confVO.getGameFriction(), 100));
                    break;
                case 9:
                    list5.add(new CustomBasiceSettDataBean(basiceTitle[j], confVO.getGameSpring(), 100));
                    break;
                case 10:
                case 11:
                    list5.add(new CustomBasiceSettDataBean(basiceTitle[j], 0, 100));
                    break;
                default:
                    break;
            }
        }
        tempBean.setListCustomdata(list5);
        return tempBean;
    }

    /**
     * 写入配置到设备中
     */
    private void writeInConfig(CustomEquipConfVO equipConfVO, boolean saveFlag) {
        // Applies a configuration to mode 3 and to the device. saveFlag true means a record from
        // the user's own list: its name goes into useConfigFlagName and the status line, and its
        // game becomes the save dialog's preset. Afterwards the angle is written at once, the bulk
        // write or version request follows after sendTime, and polling resumes after poweredTime.
        if (!isConnected) {
            UIUtils.showToastCenter(mContext, mContext.getResources().getString(R.string.ble_device_disconnect));
            return;
        }
        // Polling stops before the mode switch so a poll reply cannot load device values over the
        // configuration.
        isPoweredFalg = false;
        mHandler.removeMessages(10017);
        // Writing a configuration always targets custom mode 3. Other modes switch to 3 first,
        // and selectPlayerType rebuilds that mode before the values below overwrite it.
        if (playerType != 3) {
            playerType = 3;
            selectPlayerType(3);
        }
        if (saveFlag) {
            // playerType is 3 by now, so the name always lands in slot 3.
            useConfigFlagName[playerType] = equipConfVO.getConfName();
            tv_ble_connected_state.setText(mContext.getResources().getString(R.string.game_save_10) + equipConfVO.getConfName());
        } else {
            tv_ble_connected_state.setText(mContext.getResources().getString(R.string.ble_device_connect));
        }
        switch (playerType) {
            case 3:
                basiceCustom = basiceConfig = writeEquipConfVO(equipConfVO);
                break;
            case 4:
                basiceCustom = basiceRacing = writeEquipConfVO(equipConfVO);
                break;
            case 5:
                basiceCustom = basiceDrifting = writeEquipConfVO(equipConfVO);
                break;
            case 6:
                basiceCustom = basiceRallying = writeEquipConfVO(equipConfVO);
                break;
            default:
                break;
        }
        saveData(playerType);
        item_wheel_sb.setProgress(equipConfVO.getAngle());
        // Set after the bean was replaced, so a later setCustomSettDataBeanTemp keeps this
        // configuration's name only for the user's own records.
        useConfigFlag = saveFlag;
        if (saveFlag) {
            if (equipConfVO.getGameId() > 0 && !TextUtils.isEmpty(equipConfVO.getGameName())) {
                oldGameId = equipConfVO.getGameId();
                oldGameName = equipConfVO.getGameName();
            } else {
                oldGameId = 0;
                oldGameName = "";
            }
        } else {
            oldGameId = 0;
            oldGameName = "";
        }
        UIUtils.showToastCenter(mContext, mContext.getResources().getString(R.string.game_save_8));
        listCustomdata.clear();
        listCustomdata.addAll(basiceCustom.getListCustomdata());
        customDataAdapter.notifyDataSetChanged();
        item_wheel_sb.setProgress(basiceCustom.getRotateNumber());
        setCustomRotate(basiceCustom.getRotateNumber());
        BleVellevelControl.setPcGameWheelConfig(bleDevice, "64", basiceCustom.getRotateNumber());
        mHandler.sendEmptyMessageDelayed(10017, poweredTime);
        if (versionCode < 0) {
            mHandler.sendEmptyMessageDelayed(10015, sendTime);
        } else {
            mHandler.sendEmptyMessageDelayed(10014, sendTime);
        }

        mDrawerLayout.closeDrawer(Gravity.RIGHT, true);
    }

    /**
     * Colours the active drawer tab and shows its list. In the user tab, cancel appears when the
     * list is in delete mode (row 0 has typeFlag 2), the delete icon otherwise; the recommended
     * tab hides the delete icon and, if it was already hidden, cancel and write too.
     */
    private void switchConfigType() {
        pc_right_top_tv_1.setTextColor(mContext.getResources().getColor(R.color.text_color32));
        pc_right_top_tv_2.setTextColor(mContext.getResources().getColor(R.color.text_color32));

        if (configType == 0) {
            pc_right_top_tv_1.setTextColor(mContext.getResources().getColor(R.color.white));
            rlv_config_file_data.setVisibility(View.VISIBLE);
            rlv_recommend_config_data.setVisibility(View.GONE);

            if (listCustomEquipConf.size() > 0 && listCustomEquipConf.get(0).getTypeFlag() == 2) {
                tv_cancel_config.setVisibility(View.VISIBLE);
            } else {
                iv_delete_config.setVisibility(View.VISIBLE);
            }

        } else {
            pc_right_top_tv_2.setTextColor(mContext.getResources().getColor(R.color.white));
            rlv_config_file_data.setVisibility(View.GONE);
            rlv_recommend_config_data.setVisibility(View.VISIBLE);

            if (iv_delete_config.getVisibility() == View.GONE) {
                tv_cancel_config.setVisibility(View.GONE);
                tv_write_config.setVisibility(View.GONE);
            }
            iv_delete_config.setVisibility(View.GONE);
        }
    }

    /**
     * 删除配置
     */
    private void deleteEquipConf() {

        // Called only after the server confirms the delete. Reads the name before removing the
        // row, then unlinks every mode that used that name and resets the status line.
        String cfName = listCustomEquipConf.get(deletePosition).getConfName();
        listCustomEquipConf.remove(deletePosition);
        fileAdapter.notifyDataSetChanged();
        UIUtils.showToastCenter(mContext, mContext.getResources().getString(R.string.game_save_9));
        for (int i = 0; i < useConfigFlagName.length; i++) {
            if (cfName.equals(useConfigFlagName[i])) {
                useConfigFlagName[i] = "";
                useConfigFlag = false;
                if (isConnected) {
                    tv_ble_connected_state.setText(mContext.getResources().getString(R.string.ble_device_connect));
                } else {
                    tv_ble_connected_state.setText(mContext.getResources().getString(R.string.ble_device_disconnect));
                }
            }
        }
    }

    /**
     * 配置数据写入自定义数据
     *
     * @param flag 为 1 时同时写入配置名称、id、扭矩方向
     */
    private void initCacheData(CustomEquipConfVO confVO, CustomSettDataBean tempCustomBeanConf, int flag) {
        // Copies a record into an existing bean's rows in place, using the version-dependent row
        // order; nothing happens for a null record or a bean without rows. flag 1 also copies id,
        // name and torque direction; setPoweredData passes 2, so device reads change only the
        // angle and values and keep the configuration's identity.
        if (null != confVO && null != tempCustomBeanConf.getListCustomdata() && tempCustomBeanConf.getListCustomdata().size() > 0) {
            if (flag == 1) {
                tempCustomBeanConf.setConfId(confVO.getConfId());
                tempCustomBeanConf.setConfName(confVO.getConfName());
                tempCustomBeanConf.setTorqueFlag(confVO.isInvert());
                setCustomRotate(confVO.getAngle());
                tempCustomBeanConf.setRotateBase(basiceRotateBase);
            }
            tempCustomBeanConf.setRotateNumber(confVO.getAngle());
            for (int j = 0; j < tempCustomBeanConf.getListCustomdata().size(); j++) {
                switch (j) {
                    case 0:
                        tempCustomBeanConf.getListCustomdata().get(j).setRotateNumber(confVO.getTorque());
                        break;
                    case 1:
                        if (versionCode < 3) {
                            tempCustomBeanConf.getListCustomdata().get(j).setRotateNumber(confVO.getFeedback());
                        } else {
                            tempCustomBeanConf.getListCustomdata().get(j).setRotateNumber(confVO.getDamp());
                        }
                        break;
                    case 2:
                        if (versionCode < 3) {
                            tempCustomBeanConf.getListCustomdata().get(j).setRotateNumber(confVO.getDamp());
                        } else {
                            tempCustomBeanConf.getListCustomdata().get(j).setRotateNumber(confVO.getFriction());
                        }
                        break;
                    case 3:
                        if (versionCode < 3) {
                            tempCustomBeanConf.getListCustomdata().get(j).setRotateNumber(confVO.getFriction());
                        } else {
                            tempCustomBeanConf.getListCustomdata().get(j).setRotateNumber(confVO.getInertia());
                        }
                        break;
                    case 4:
                        if (versionCode < 3) {
                            tempCustomBeanConf.getListCustomdata().get(j).setRotateNumber(confVO.getInertia());
                        } else {
                            tempCustomBeanConf.getListCustomdata().get(j).setRotateNumber(confVO.getSpeed());
                        }
                        break;
                    case 5:
                        if (versionCode < 3) {
                            tempCustomBeanConf.getListCustomdata().get(j).setRotateNumber(confVO.getSpeed());
                        } else {
                            tempCustomBeanConf.getListCustomdata().get(j).setRotateNumber(confVO.getFeedback());
                        }
                        break;
                    case 6:
                        tempCustomBeanConf.getListCustomdata().get(j).setRotateNumber(confVO.getFilter());
                        break;
                    case 7:
                        tempCustomBeanConf.getListCustomdata().get(j).setRotateNumber(confVO.getFilterStrength());
                        break;
                    case 8:
                        tempCustomBeanConf.getListCustomdata().get(j).setRotateNumber(confVO.getGameFriction());
                        break;
                    case 9:
                        tempCustomBeanConf.getListCustomdata().get(j).setRotateNumber(confVO.getGameSpring());
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * 接受配置轮盘数据
     *
     * @param data 数据包
     */
    private void setPoweredData(String data) {
        // Handles the 0xA1 poll reply and is skipped while isPoweredFalg is false. Bytes 4 to 13
        // hold ten values, each read through HexUtil.byteToInt; byte 14 is not read, and positions
        // past the packet length are never visited by the loop.
        if (!isPoweredFalg)
            return;

        byte[] poweredData = HexUtil.decodeHex(data);
        CustomEquipConfVO confVO = new CustomEquipConfVO();
        for (int i = 0; i < poweredData.length; i++) {
            switch (i) {
                case 4:
                    confVO.setTorque(HexUtil.byteToInt(poweredData[i]));
                    break;
                case 5:
                    confVO.setFeedback(HexUtil.byteToInt(poweredData[i]));
                    break;
                case 6:
                    confVO.setDamp(HexUtil.byteToInt(poweredData[i]));
                    break;
                case 7:
                    confVO.setFriction(HexUtil.byteToInt(poweredData[i]));
                    break;
                case 8:
                    confVO.setInertia(HexUtil.byteToInt(poweredData[i]));
                    break;
                case 9:
                    confVO.setSpeed(HexUtil.byteToInt(poweredData[i]));
                    break;
                case 10:
                    confVO.setGameFriction(HexUtil.byteToInt(poweredData[i]));
                    break;
                case 11:
                    confVO.setFilter(HexUtil.byteToInt(poweredData[i]));
                    break;
                case 12:
                    confVO.setFilterStrength(HexUtil.byteToInt(poweredData[i]));
                    break;
                case 13:
                    confVO.setGameSpring(HexUtil.byteToInt(poweredData[i]));
                    break;
                case 15:
                    // Bytes 15 and 16 (after the direction, 0x12, asked for before the angle) make
                    // one angle, with byte 15 as the high part: 3 and 132 give 3 * 256 + 132 = 900.
                    // Index 16 is read while the loop stands at 15, so a packet of exactly 16 bytes
                    // would throw ArrayIndexOutOfBoundsException here.
                    confVO.setAngle(
                            HexUtil.byteToInt(poweredData[15]) * 256
                                    + HexUtil.byteToInt(poweredData[16])
                    );
                    break;
                default:
                    break;
            }
        }
        // The values go into the active bean in place, then into the rows on screen, with the bar
        // moved to the device's angle.
        initCacheData(confVO, basiceCustom, 2);

        setCustomRotate(basiceCustom.getRotateNumber());
        item_wheel_sb.setRange(whellMin, basiceCustom.getRotateBase());
        item_wheel_sb.setProgress(basiceCustom.getRotateNumber());

        listCustomdata.clear();
        listCustomdata.addAll(basiceCustom.getListCustomdata());
        customDataAdapter.notifyDataSetChanged();
    }

    /**
     * 实时响应
     */
    @com.vise.xsnow.event.Subscribe
    public void showConnectedDevice(ConnectEvent event) {
        // Connection events from the com.vise.xsnow bus. Success re-enables poll reads; failure
        // stops them, closes the loading dialog and marks the screen disconnected, so write paths
        // show the toast instead of sending.
        if (event.isSuccess()) {
            LogUtils.e("参数设置页面====>连接成功");
            tv_ble_connected_state.setText(mContext.getResources().getString(R.string.ble_device_connect));
            isConnected = true;
            isPoweredFalg = true;
        } else {
            if (event.getIsDisconnected()) {
                LogUtils.e("主动断开蓝牙");
            } else {
                LogUtils.e("被动断开蓝牙");
            }
            if (null != loadingDialog) {
                loadingDialog.dismiss();
            }
            tv_ble_connected_state.setText(mContext.getResources().getString(R.string.ble_device_disconnect));
            isConnected = false;
            isPoweredFalg = false;
            UIUtils.showToastCenter(mContext, mContext.getResources().getString(R.string.ble_device_disconnect));
        }
    }

    /**
     * 蓝牙通道绑定
     */
    public void BLEBindChanne() {
        //蓝牙通道绑定事件
        BluetoothDeviceManager.getInstance().bindChannel(bleDevice, PropertyType.PROPERTY_WRITE, BLEDataConfig.SERVICE_UUID, BLEDataConfig.WRITE_CHARACTERISTIC_UUID, null);
        // registerNotify follows the two bindings and turns on the notify channel that
        // showDeviceNotifyData receives replies from.
        BluetoothDeviceManager.getInstance().bindChannel(bleDevice, PropertyType.PROPERTY_NOTIFY, BLEDataConfig.SERVICE_UUID, BLEDataConfig.READ_CHARACTERISTIC_UUID, null);

        //通道通知打开
        BluetoothDeviceManager.getInstance().registerNotify(bleDevice, false);
    }


    /**
     * 蓝牙断开链接清除频道资源
     */
    @Override
    protected void onDestroy() {
        // Disconnects and releases the BLE resources, then removes every handler code so queued
        // writes and polls do not run after bleDevice is set to null.
        super.onDestroy();
        if (bleDevice != null) {
            BluetoothDeviceManager.getInstance().disconnect(bleDevice);
            BluetoothDeviceManager.getInstance().clearBleResource();
            bleDevice = null;
        }
        mHandler.removeMessages(10012);
        mHandler.removeMessages(10013);
        mHandler.removeMessages(10014);
        mHandler.removeMessages(10015);
        mHandler.removeMessages(10016);
        mHandler.removeMessages(10017);
        mHandler.removeMessages(10018);
    }

    @Override
    public void onClick(View v) {
        // Every click passes the fast-click guard first.
        if (!UIUtils.isFastClick()) {
            Toast.makeText(mContext, toastClickTilte, Toast.LENGTH_SHORT).show();
            return;
        }
        switch (v.getId()) {
            case R.id.iv_right_view:
                // Opening the drawer fetches the current tab's list only when it is empty; later
                // refreshes come from game changes and from save, update or delete replies.
                mDrawerLayout.openDrawer(Gravity.RIGHT);
                switchConfigType();
                if (configType == 0) {
                    if (listCustomEquipConf.size() <= 0) {
                        BleEquipConfRequest.getUserEquipConfList(confGameId, productId, versionCode);
                    }
                } else {
                    if (productId > 0 && listRecommentConfig.size() <= 0) {
                        BleEquipConfRequest.getUserEquipConfRecomList(confGameId, productId);
                    }
                }
                break;
            case R.id.iv_right_view1:
            case R.id.tv_title:
                mContext.startActivity(new Intent(mContext, BLEHelpActivity.class));
                break;
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_ble_connected_state:
                // The reconnect runs 500 ms later through message 10012, which shows its own toast
                // before connecting.
                mHandler.sendEmptyMessageDelayed(10012, 500);
                UIUtils.showToastCenter(mContext, mContext.getResources().getString(R.string.ble_device_reconnection));
                break;
            case R.id.rightlighting:
                showGrayDialog();
                break;
            case R.id.tv_reset_view1:
                resetBasiceData();
                break;
            // The direction dialog sends the opposite of the active bean's flag; the bean and
            // icons change only when the 0x1A reply with parameter 0x12 arrives.
            case R.id.ll_torque_flag:
                directionDialog = new BLESettTorqueDirectionDialog(mContext);
                directionDialog.setTorqueDirection(new BLESettTorqueDirectionDialog.onClickSettTorqueDirection() {
                    @Override
                    public void settTorqueDirection() {
                        //切换为当前相反的扭矩方向
                        getPoweredInfo();
                        directionDialog.dismiss();
                        if (basiceCustom.isTorqueFlag()) {
                            BleVellevelControl.setPowerDirection(bleDevice, 0);
                        } else {
                            BleVellevelControl.setPowerDirection(bleDevice, 1);
                        }
                    }
                });
                break;
            // Angle buttons for modes 0 to 2 pass indexes 0 to 5 into rotateNum.
            case R.id.rotate270:
                setWheelRotate(0);
                break;
            case R.id.rotate360:
                setWheelRotate(1);
                break;
            case R.id.rotate540:
                setWheelRotate(2);
                break;
            case R.id.rotate720:
                setWheelRotate(3);
                break;
            case R.id.rotate900:
                setWheelRotate(4);
                break;
            case R.id.rotate1080:
                setWheelRotate(5);
                break;
            case R.id.tv_reset_view2:
                if (!isConnected) {
                    UIUtils.showToastCenter(mContext, mContext.getResources().getString(R.string.ble_device_disconnect));
                    return;
                }
                if (null != loadingDialog && !loadingDialog.isShowing()) {
                    loadingDialog.show();
                }
                resetCustom();
                break;
            case R.id.tv_save:
                if (!isConnected) {
                    UIUtils.showToastCenter(mContext, mContext.getResources().getString(R.string.ble_device_disconnect));
                    return;
                }
                saveConfig(basiceCustom);
                break;
            case R.id.iv_wheel_subtract:
                if (!isConnected) {
                    UIUtils.showToastCenter(mContext, mContext.getResources().getString(R.string.ble_device_disconnect));
                    return;
                }
                // One-degree angle steps for modes 3 to 6 stop at whellMin (0) and
                // basiceRotateBase (2520); unlike the preset buttons, they do not pause polling.
                int rotate = basiceCustom.getRotateNumber();
                if (rotate <= whellMin) {
                    return;
                }

                rotate -= 1;
                setWheelAngle(rotate);
                break;
            case R.id.iv_wheel_add:
                if (!isConnected) {
                    UIUtils.showToastCenter(mContext, mContext.getResources().getString(R.string.ble_device_disconnect));
                    return;
                }
                int rotate2 = basiceCustom.getRotateNumber();
                if (rotate2 >= basiceRotateBase) {
                    return;
                }
                rotate2 += 1;
                setWheelAngle(rotate2);
                break;
            // Preset buttons for modes 3 to 6 pass the angle itself rather than an index.
            case R.id.custom_rotate270:
                clickBtnRotate(rotateNum[0]);
                break;
            case R.id.custom_rotate360:
                clickBtnRotate(rotateNum[1]);
                break;
            case R.id.custom_rotate540:
                clickBtnRotate(rotateNum[2]);
                break;
            case R.id.custom_rotate720:
                clickBtnRotate(rotateNum[3]);
                break;
            case R.id.custom_rotate900:
                clickBtnRotate(rotateNum[4]);
                break;
            case R.id.custom_rotate1080:
                clickBtnRotate(rotateNum[5]);
                break;
            case R.id.ll_custom_sett_centre:
                showGrayDialog();
                break;
            case R.id.ll_asynchronous:
                // Toggles sync mode: while on, a change to any row is copied to every row and sent
                // as one bulk write.
                if (customDataAdapter.isAsynFlag()) {
                    customDataAdapter.setAsynFlag(false);
                    tv_asynchronous.setText(UIUtils.getString(R.string.ble_basice_setting_text4));
                } else {
                    tv_asynchronous.setText(UIUtils.getString(R.string.ble_basice_setting_text5));
                    customDataAdapter.setAsynFlag(true);
                }
                customDataAdapter.notifyDataSetChanged();
                break;
            // Delete mode: every row gets typeFlag 2 and loses its check, so tv_set_type on a
            // checked row sends a delete.
            case R.id.iv_delete_config:
                tv_cancel_config.setVisibility(View.VISIBLE);
                tv_write_config.setVisibility(View.GONE);
                iv_delete_config.setVisibility(View.GONE);

                for (int i = 0; i < listCustomEquipConf.size(); i++) {
                    listCustomEquipConf.get(i).setChecked(false);
                    listCustomEquipConf.get(i).setTypeFlag(2);
                }
                fileAdapter.notifyDataSetChanged();
                break;
            // Write mode marks every row with typeFlag 1 and clears the checks.
            case R.id.tv_write_config:
                tv_cancel_config.setVisibility(View.VISIBLE);
                tv_write_config.setVisibility(View.GONE);
                iv_delete_config.setVisibility(View.GONE);

                for (int i = 0; i < listCustomEquipConf.size(); i++) {
                    listCustomEquipConf.get(i).setChecked(false);
                    listCustomEquipConf.get(i).setTypeFlag(1);
                }
                fileAdapter.notifyDataSetChanged();
                break;
            case R.id.tv_cancel_config:
                tv_cancel_config.setVisibility(View.GONE);
                tv_write_config.setVisibility(View.GONE);
                iv_delete_config.setVisibility(View.VISIBLE);

                for (int i = 0; i < listCustomEquipConf.size(); i++) {
                    listCustomEquipConf.get(i).setChecked(false);
                    listCustomEquipConf.get(i).setTypeFlag(0);
                }
                fileAdapter.notifyDataSetChanged();
                break;
            // Tab switch: page 1 shows the basic rows with the angle presets and the extra
            // settings area, page 2 the game rows with both of those hidden.
            case R.id.tv_basice_sett:
                tv_basice_sett.setTextColor(mContext.getResources().getColor(R.color.white));
                tv_game_sett.setTextColor(mContext.getResources().getColor(R.color.text_color29));
                customDataAdapter.setSwitchPage(1);
                rlv_other_sett.setVisibility(View.VISIBLE);
                ll_wheel_angle.setVisibility(View.VISIBLE);
                line_game_sett.setBackgroundColor(mContext.getResources().getColor(R.color.white));
                line_basice_sett.setBackgroundColor(mContext.getResources().getColor(R.color.text_color25));
                break;
            case R.id.tv_game_sett:
                tv_basice_sett.setTextColor(mContext.getResources().getColor(R.color.text_color29));
                tv_game_sett.setTextColor(mContext.getResources().getColor(R.color.white));
                customDataAdapter.setSwitchPage(2);
                rlv_other_sett.setVisibility(View.GONE);
                ll_wheel_angle.setVisibility(View.GONE);
                line_game_sett.setBackgroundColor(mContext.getResources().getColor(R.color.text_color25));
                line_basice_sett.setBackgroundColor(mContext.getResources().getColor(R.color.white));
                break;
            case R.id.rl_select_game:
                initGamePopView(tv_game_name);
                break;
            // Tab 0 is the user's list, fetched when empty; tab 1 is the recommendations, fetched
            // when empty and a product id is known.
            case R.id.pc_right_top_tv_1:
                configType = 0;
                switchConfigType();
                if (listCustomEquipConf.size() <= 0) {
                    BleEquipConfRequest.getUserEquipConfList(confGameId, productId, versionCode);
                }
                break;
            case R.id.pc_right_top_tv_2:
                configType = 1;
                switchConfigType();
                if (listRecommentConfig.size() <= 0) {
                    if (productId > 0) {
                        BleEquipConfRequest.getUserEquipConfRecomList(confGameId, productId);
                    }
                }
                break;
            case R.id.tv_setting_text0:
                new WheelAngleRemindDialog(mContext, UIUtils.getString(R.string.steering_angle), UIUtils.getString(R.string.steering_angle_hint));
                break;
            default:
                break;
        }
    }

    /**
     * Resets the current basic mode to its starting level on every row and the 900-degree index,
     * then shows and sends it. For modes 3 to 6 list1 stays empty and no bean changes.
     */
    private void resetBasiceData() {
        if (!isConnected) {
            UIUtils.showToastCenter(mContext, mContext.getResources().getString(R.string.ble_device_disconnect));
            return;
        }
        settingRotateIndex = basiceRotate;
        List<BasiceDockSettingsBean> list1 = new ArrayList<>();
        for (int j = 0; j < basiceTitle.length; j++) {
            if (playerType == 0) {
                list1.add(new BasiceDockSettingsBean(basiceTitle[j], true, false, false));
            } else if (playerType == 1) {
                list1.add(new BasiceDockSettingsBean(basiceTitle[j], false, true, false));
            } else if (playerType == 2) {
                list1.add(new BasiceDockSettingsBean(basiceTitle[j], false, false, true));
            }
        }
        switch (playerType) {
            case 0:
                basicePrimary = new BasiceSettDataBean(settingRotateIndex, list1);
                resetBasiceDataView(basicePrimary);
                break;
            case 1:
                basiceJunior = new BasiceSettDataBean(settingRotateIndex, list1);
                resetBasiceDataView(basiceJunior);
                break;
            case 2:
                basiceHigh = new BasiceSettDataBean(settingRotateIndex, list1);
                resetBasiceDataView(basiceHigh);
                break;
            default:
                break;
        }
        saveData(playerType);
    }

    /**
     * Shows a basic bean and sends it: rows, angle highlight, then the angle write and the delayed
     * bulk write through sendInitData.
     */
    private void resetBasiceDataView(BasiceSettDataBean data) {
        listBasiceData.clear();
        listBasiceData.addAll(data.getListDockSettData());
        basicsSettDataAdapter.setPlayerType(this.playerType);
        basicsSettDataAdapter.notifyDataSetChanged();
        initSettRotate(data.getRotateIndex());
        sendInitData(data);
    }

    /**
     * 重置自定义数据
     */
    private void resetCustom() {
        // Replaces the current slider mode's bean with fresh defaults, writes its angle and queues
        // the bulk write; polling resumes after poweredTime.
        isPoweredFalg = false;
        mHandler.removeMessages(10017);

        if (playerType == 3) {
            basiceConfig = setCustomSettDataBeanTemp();
            basiceCustom = basiceConfig;
        } else if (playerType == 4) {
            basiceRacing = setCustomSettDataBeanTemp();
            basiceCustom = basiceRacing;
        } else if (playerType == 5) {
            basiceDrifting = setCustomSettDataBeanTemp();
            basiceCustom = basiceDrifting;
        } else if (playerType == 6) {
            basiceRallying = setCustomSettDataBeanTemp();
            basiceCustom = basiceRallying;
        }

        saveData(playerType);

        BleVellevelControl.setPcGameWheelConfig(bleDevice, "64", basiceCustom.getRotateNumber());
        mHandler.sendEmptyMessageDelayed(10017, poweredTime);
        //发送多数据
        if (versionCode < 0) {
            mHandler.sendEmptyMessageDelayed(10015, sendTime);
        } else {
            mHandler.sendEmptyMessageDelayed(10014, sendTime);
        }
    }

    // 基础设置参数整体下发
    private void initWriteData() {
        // Builds one record from the basic rows, turning each row's level into a value through
        // getSingleParagemterPercent with that row's parameter code, sends it with the command
        // that matches versionCode, then closes the loading dialog.
        if (!isConnected) {
            UIUtils.showToastCenter(mContext, mContext.getResources().getString(R.string.ble_device_disconnect));
            return;
        }

        CustomEquipConfVO vo = new CustomEquipConfVO();
        for (int i = 0; i < listBasiceData.size(); i++) {
            // Level from the flags: weak gives 0, centre 1, better 2, and a row with none of them
            // set also gives 0. Example: a row 0 with the centre flag becomes
            // getSingleParagemterPercent with code 0a and level 1.
            int setPosition = 0;    // 默认值 0 ( 最弱 )
            if (!listBasiceData.get(i).isWeak()) {
                if (listBasiceData.get(i).isCentre()) {
                    setPosition = 1;    // 默认值 1 ( 居中 )
                } else if (!listBasiceData.get(i).isBetter()) {
                } else {                // 默认值 2 ( 最强 )
                    setPosition = 2;
                }
            }
            switch (i) {
                case 0:  //初始扭矩
                    vo.setTorque(BleVellevelControl.getSingleParagemterPercent("0a", setPosition));
                    break;
                case 1:  //初始反馈/阻尼
                    if (versionCode < 3) {
                        vo.setFeedback(BleVellevelControl.getSingleParagemterPercent("0c", setPosition));
                    } else {
                        vo.setDamp(BleVellevelControl.getSingleParagemterPercent("0f", setPosition));
                    }
                    break;
                case 2:  //初始阻尼/摩擦
                    if (versionCode < 3) {
                        vo.setDamp(BleVellevelControl.getSingleParagemterPercent("0f", setPosition));
                    } else {
                        vo.setFriction(BleVellevelControl.getSingleParagemterPercent("11", setPosition));
                    }
                    break;
                case 3:  //初始摩擦/惯性
                    if (versionCode < 3) {
                        vo.setFriction(BleVellevelControl.getSingleParagemterPercent("11", setPosition));
                    } else {
                        vo.setInertia(BleVellevelControl.getSingleParagemterPercent("10", setPosition));
                    }
                    break;
                case 4:  //初始惯性/速度
                    if (versionCode < 3) {
                        vo.setInertia(BleVellevelControl.getSingleParagemterPercent("10", setPosition));
                    } else {
                        vo.setSpeed(BleVellevelControl.getSingleParagemterPercent("0d", setPosition));
                    }
                    break;
                case 5:  //初始速度/反馈
                    if (versionCode < 3) {
                        vo.setSpeed(BleVellevelControl.getSingleParagemterPercent("0d", setPosition));
                    } else {
                        vo.setFeedback(BleVellevelControl.getSingleParagemterPercent("0c", setPosition));
                    }
                    break;
                case 6:  //游戏摩擦力
                    vo.setGameFriction(BleVellevelControl.getSingleParagemterPercent("0b", setPosition));
                    break;
                case 7:  //滤波设置
                    vo.setFilter(BleVellevelControl.getSingleParagemterPercent("13", setPosition));
                    break;
                case 8: //滤波强度
                    vo.setFilterStrength(BleVellevelControl.getSingleParagemterPercent("0e", setPosition));
                    break;
                case 9: //游戏弹簧力
                    vo.setGameSpring(BleVellevelControl.getSingleParagemterPercent("16", setPosition));
                    break;
                case 10:
                    //自然动态阻尼
                    vo.setDynamicDampingn(BleVellevelControl.getSingleParagemterPercent("15", setPosition));
                    break;
                case 11:
                    // 自然动态摩擦
                    vo.setDynamicFriction(BleVellevelControl.getSingleParagemterPercent("14", setPosition));
                    break;
                default:
                    break;
            }
        }

        // 按版本选择协议
        if ((versionCode >= 1) && (versionCode <= 2)) {
            BleVellevelControl.sendSettingAllParam(bleDevice, vo);  // CMD 0xAB
        } else if (versionCode <= 0) {
            BleVellevelControl.sendOldSettingAllParam(bleDevice, vo);  // CMD 0xAA
        } else if (versionCode >= 3) {
            BleVellevelControl.sendSettingAllParam03(bleDevice, vo);
        }

        if ((null != loadingDialog) && (loadingDialog.isShowing())) {
            loadingDialog.dismiss();
        }
    }

    // 自定义参数下发
    private void initWriteCustomData() {
        // Builds one record straight from the slider rows and sends it with the command for the
        // version. The row count follows basiceTitle, so a 6-row table fills only torque and the
        // five fields shared by both row orders.
        if (!isConnected) {
            UIUtils.showToastCenter(mContext, mContext.getResources().getString(R.string.ble_device_disconnect));
            return;
        }

        CustomEquipConfVO vo = new CustomEquipConfVO();
        for (int i = 0; i < listCustomdata.size(); i++) {
            switch (i) {
                case 0:   //初始扭矩
                    vo.setTorque(listCustomdata.get(i).getRotateNumber());
                    break;
                case 1:   //初始反馈/阻尼
                    if (versionCode < 3) {
                        vo.setFeedback(listCustomdata.get(i).getRotateNumber());
                    } else {
                        vo.setDamp(listCustomdata.get(i).getRotateNumber());
                    }
                    break;
                case 2:   //初始阻尼/摩擦
                    if (versionCode < 3) {
                        vo.setDamp(listCustomdata.get(i).getRotateNumber());
                    } else {
                        vo.setFriction(listCustomdata.get(i).getRotateNumber());
                    }
                    break;
                case 3:   //初始摩擦/惯性
                    if (versionCode < 3) {
                        vo.setFriction(listCustomdata.get(i).getRotateNumber());
                    } else {
                        vo.setInertia(listCustomdata.get(i).getRotateNumber());
                    }
                    break;
                case 4:   //初始惯性/速度
                    if (versionCode < 3) {
                        vo.setInertia(listCustomdata.get(i).getRotateNumber());
                    } else {
                        vo.setSpeed(listCustomdata.get(i).getRotateNumber());
                    }
                    break;
                case 5:   //初始速度/反馈
                    if (versionCode < 3) {
                        vo.setSpeed(listCustomdata.get(i).getRotateNumber());
                    } else {
                        vo.setFeedback(listCustomdata.get(i).getRotateNumber());
                    }
                    break;
                case 6:   //滤波设置
                    vo.setFilter(listCustomdata.get(i).getRotateNumber());
                    break;
                case 7:   //滤波强度
                    vo.setFilterStrength(listCustomdata.get(i).getRotateNumber());
                    break;
                case 8:  //游戏摩擦力
                    vo.setGameFriction(listCustomdata.get(i).getRotateNumber());
                    break;
                case 9: //游戏弹簧力
                    vo.setGameSpring(listCustomdata.get(i).getRotateNumber());
                    break;
                case 10:
                    //自然动态摩擦
                    vo.setDynamicFriction(listCustomdata.get(i).getRotateNumber());
                    break;
                case 11:
                    //自然动态阻尼
                    vo.setDynamicDampingn(listCustomdata.get(i).getRotateNumber());
                    break;
                default:
                    break;
            }
        }

        // 按版本选择协议
        if ((versionCode >= 1) && (versionCode <= 2)) {
            BleVellevelControl.sendSettingAllParam(bleDevice, vo);  // CMD 0xAB
        } else if (versionCode <= 0) {
            BleVellevelControl.sendOldSettingAllParam(bleDevice, vo);  // CMD 0xAA
        } else if (versionCode >= 3) {
            BleVellevelControl.sendSettingAllParam03(bleDevice, vo);
        }
    }

    // 为基础设置页面，数值 等级 与通信协议发送
    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Sets exactly one of the three level flags on the tapped row, then sends that row's
        // value; a view other than level1 to level3 leaves all flags false and sends level 0.
        if (!isConnected) {
            UIUtils.showToastCenter(mContext, mContext.getResources().getString(R.string.ble_device_disconnect));
            return;
        }
        //判断条件按钮有3种状态 1:弱  2:中 3:强
        int setPosition = 0;    // 默认值 0 ( 最弱 )
        listBasiceData.get(position).setWeak(false);
        listBasiceData.get(position).setCentre(false);
        listBasiceData.get(position).setBetter(false);
        switch (view.getId()) {
            case R.id.level1:
                listBasiceData.get(position).setWeak(true);
                break;
            case R.id.level2:
                listBasiceData.get(position).setCentre(true);
                setPosition = 1;            // 默认值 1 ( 居中 )
                break;
            case R.id.level3:
                listBasiceData.get(position).setBetter(true);
                setPosition = 2;            // 默认值 2 ( 最强 )
                break;
            default:
                break;
        }
        //刷新
        basicsSettDataAdapter.notifyDataSetChanged();

        setBasicePattern(position, setPosition);
    }

    /**
     * 当前基础设置发送用户默认数据
     */
    private void setBasicePattern(int position, int value) {
        // Sends one basic row in the order used below version 3; rows past 5 send nothing.
        switch (position) {
            case 0:
                BleVellevelControl.setPcGameConfig(bleDevice, "0a", BleVellevelControl.getSingleParagemterPercent("0a", value));
                break;
            case 1:
                BleVellevelControl.setPcGameConfig(bleDevice, "0c", BleVellevelControl.getSingleParagemterPercent("0c", value));
                break;
            case 2:
                BleVellevelControl.setPcGameConfig(bleDevice, "0f", BleVellevelControl.getSingleParagemterPercent("0f", value));
                break;
            case 3:
                BleVellevelControl.setPcGameConfig(bleDevice, "11", BleVellevelControl.getSingleParagemterPercent("11", value));
                break;
            case 4:
                BleVellevelControl.setPcGameConfig(bleDevice, "10", BleVellevelControl.getSingleParagemterPercent("10", value));
                break;
            case 5:
                BleVellevelControl.setPcGameConfig(bleDevice, "0d", BleVellevelControl.getSingleParagemterPercent("0d", value));
                break;
            default:
                break;
        }
    }


    @com.vise.xsnow.event.Subscribe
    public void showDeviceNotifyData(NotifyDataEvent event) {
        // Every device reply passes through here: byte 2 selects the command and bytes 4 and 5
        // carry its parameter and value, so packets shorter than 6 bytes are dropped. Java bytes
        // are signed, so command 0xA1 is matched as -95.
        if (event.getData() == null) {
            return;
        }
        String data_span_String = HexUtil.encodeHexStr(event.getData());
        byte[] data_span = event.getData(); // 主要为了获取最后的数值做处理

        if (data_span.length < 6) return;
        byte data_cmd = data_span[2];   //  命令字段
        byte data_param = data_span[4]; // 参数字段
        byte data_value1 = data_span[5]; //参数数值

        LogUtils.e(isPoweredFalg + "  配置页蓝牙成功数据:" + data_cmd + "     " + data_span_String + "  param  " + data_param);
        byte endCode1 = data_span[data_span.length - 2];
        byte endCode2 = data_span[data_span.length - 1];

        switch (data_cmd) {
            case -95://0xA1
                // The 0xA1 poll reply also ends the loading dialog shown while a mode loads.
                if (null != loadingDialog && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                setPoweredData(data_span_String);
                break;

            case -85://0xAB
                LogUtils.e("群发参数设置成功");
                saveData(playerType);
                break;
            case -86://0xAA
                LogUtils.e("老版本群发参数设置成功");
                saveData(playerType);
                break;
            case 26://0x1A
                if (null != loadingDialog && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                // Torque direction acknowledged: a value from 1 to 127 turns the flag on; 0 and
                // values from 0x80 up, which are negative as bytes, turn it off.
                if (data_param == 0x12) { //转动方向
                    LogUtils.e("扭矩方向设置成功");
                    if (data_value1 >= (byte) 0x01) {
                        basiceCustom.setTorqueFlag(true);
                        iv_torque_flag.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.button_set_checked));
                        tv_torque_flag.setTextColor(mContext.getResources().getColor(R.color.text_color_93c31b));

                    } else {
                        basiceCustom.setTorqueFlag(false);
                        iv_torque_flag.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.button_set_unchecked));
                        tv_torque_flag.setTextColor(mContext.getResources().getColor(R.color.text_color_a7a7a7));
                    }
                    customDataAdapter.notifyDataSetChanged();
                } else {//角度变量
                    // Any other parameter counts as an angle acknowledgement; only now is
                    // settingRotateIndex stored in the current basic bean, so an unacknowledged
                    // angle tap leaves the stored index unchanged.
                    LogUtils.e("设置成功");

                    //初级
                    if (playerType == 0) {
                        basicePrimary.setRotateIndex(settingRotateIndex);
                    } else if (playerType == 1) {//中级
                        basiceJunior.setRotateIndex(settingRotateIndex);
                    } else if (playerType == 2) {
                        basiceHigh.setRotateIndex(settingRotateIndex);
                    }
                }
                saveData(playerType);
                break;

            case -87://0xA9
                // Parameter 0 shows the centring notice; any other value sends the current angle
                // again, by value in modes 3 to 6 or by index in modes 0 to 2.
                if (data_param == 0x00) {
                    UIUtils.showToastCenter(mContext, mContext.getResources().getString(R.string.setting_wheel_centre));
                } else {
                    if (playerType >= 3) {
                        BleVellevelControl.setPcGameWheelConfig(bleDevice, "64", basiceCustom.getRotateNumber());
                    } else {
                        initSettingRotate();
                    }
                }
                break;

            case -56://0xC8
                UIUtils.showToastCenter(mContext, mContext.getResources().getString(R.string.setting_wheel_1));
                break;
            case -93://0xA3
                LogUtils.e("蓝牙成功数据endCodeFC    " + endCode1 + "   " + endCode2);
                // Chip id reply: it has to end in fc fd and be 38 hex characters (19 bytes);
                // characters 8 to 31 are bytes 4 to 15, a 24-character id saved with the device
                // link.
                if (endCode1 == (byte) 0xfc && endCode2 == (byte) 0xfd && data_span_String.length() == 38) {
                    String equidId = data_span_String.substring(8, 32); // 24位
                    LogUtils.e("  蓝牙成功数据equidId    " + equidId);
                    if (null != equipmentVo) {
                        DeviceInfoRequest.getUserDeviceLinkSave(equipmentVo.getMac(),
                                equipmentVo.getName(),
                                equipmentVo.getNumber(),
                                equipmentVo.getSerialNum(),
                                isConnected ? "1" : "2",
                                "1",
                                equidId,
                                equipmentVo.getEquipImg()
                        );
                    }
                }
                break;
            case -94://0xA2

                // Version reply: the parameter byte becomes versionCode and decides which tables
                // load; this is where the slider adapter and the current mode are first set up.
                versionCode = data_param;
                LogUtils.e("当前版本号:  " + versionCode);
                // 200 为测试版本
                if (versionCode == versionCodeTest) {
                    initTestVersions();
                } else {
                    if (versionCode >= 3) {
                        initVersions3();
                    } else {
                        initBleData();
                    }
                }
                // The basic adapter gets the version too and redraws its rows.
                basicsSettDataAdapter.setBleVersion(versionCode);
                basicsSettDataAdapter.notifyDataSetChanged();
                // Any earlier poll is dropped so exactly one starts, one second from now.
                mHandler.removeMessages(10017);
                mHandler.sendEmptyMessageDelayed(10017, 1000);
                break;

            default:
                break;
        }
    }

    /**
     * 选择常用轮盘角度
     */
    private void clickBtnRotate(int data) {
        // Preset angle for modes 3 to 6: pauses polling, updates bean, bar and highlight, writes
        // the angle and resumes polling after poweredTime.
        if (!isConnected) {
            UIUtils.showToastCenter(mContext, mContext.getResources().getString(R.string.ble_device_disconnect));
            return;
        }
        isPoweredFalg = false;
        mHandler.removeMessages(10017);

        basiceCustom.setRotateNumber(data);
        item_wheel_sb.setProgress(basiceCustom.getRotateNumber());

        setCustomRotate(basiceCustom.getRotateNumber());
        BleVellevelControl.setPcGameWheelConfig(bleDevice, "64", data);
        mHandler.sendEmptyMessageDelayed(10017, poweredTime);
    }

    @Subscribe
    public void notifyDeviceLinkSaveEvent(DeviceLinkSaveEvent event) {
        // Reply to getUserDeviceLinkSave. A result of 1.0 posts a Message with what set to 100511
        // on the default EventBus; errorFlag codes show the server's message and other codes a
        // generic error.
        if (event.getCode() == 200) {
            LogUtils.e(event.getResult() + "");
            if (((Double) event.getResult()).doubleValue() == 1.0) {
                Message message = new Message();
                message.what = 100511;
                EventBus.getDefault().post(message);
            }
        } else if (event.getCode() == Constants.errorFlag) {
            UIUtils.showToastCenter(mContext, event.getMessage());
        } else {
            UIUtils.showToastCenter(mContext, mContext.getResources().getString(R.string.unknown_error));
        }
    }

    @Subscribe
    public void notifyGameListEvent(GameListEvent event) {
        // Accepts only the game list requested in initData. Both lists get an all-games entry with
        // id 0 at the front, which starts selected, so the first configuration requests use game
        // 0.
        if (event.getEventType() == 100584) {
            if (event.getCode() == 200) {
                // The gson round trip turns the untyped result into a typed list.
                List<GameListVo> list = gson.fromJson(gson.toJson(event.getResult()), new TypeToken<List<GameListVo>>() {
                }.getType());
                if (null != list && list.size() > 0) {
                    listGameNameData.add(new GameListVo(getString(R.string.all_games), 0, false));
                    listGameNameData.addAll(list);

                    listTopGame.add(new ClassList(0, getString(R.string.all_games), "", false));
                    for (int i = 0; i < list.size(); i++) {
                        listTopGame.add(new ClassList(list.get(i).getGameId(), list.get(i).getGameName(), "", false));
                    }
                    listTopGame.get(0).setCheckFlag(true);
                    confGameId = listTopGame.get(0).getClassId();
                    tv_game_name.setText(listTopGame.get(0).getName());
                }
            } else {
                UIUtils.getToastCenter(mContext, event.getMessage());
            }
        }
    }

    @Subscribe
    public void notifyRecomEquipConfListEvent(RecomEquipConfListEvent event) {
        // The list is cleared first so a new result replaces the old one. Each recommendation's
        // configuration arrives as JSON in confJson and is parsed into a record; hasDownload 1
        // marks it saved, which makes its save button do nothing.
        if (event.getCode() == 200) {
            BaseListResponse bean = gson.fromJson(gson.toJson(event.getResult()), BaseListResponse.class);
            if (bean != null && bean.getList() != null) {
                List<RecomEquipConfVo> recomEquipConfVoList = gson.fromJson(gson.toJson(bean.getList()), new TypeToken<List<RecomEquipConfVo>>() {
                }.getType());
                if (listRecommentConfig.size() > 0) {
                    listRecommentConfig.clear();
                }
                if (null != recomEquipConfVoList && recomEquipConfVoList.size() > 0) {
                    for (int i = 0; i < recomEquipConfVoList.size(); i++) {
                        CustomEquipConfVO equipConfVO = GsonUtil.parseJsonToBean(recomEquipConfVoList.get(i).getConfigVo().getConfJson(), CustomEquipConfVO.class);
                        if (recomEquipConfVoList.get(i).getHasDownload() == 1) {
                            equipConfVO.setSaveFlag(true);
                        }
                        listRecommentConfig.add(equipConfVO);
                    }
                } else {
                    UIUtils.showToastSafe(getString(R.string.no_recommended_configuration));
                }
            }
            recommendConfigAdapter.notifyDataSetChanged();
        } else {
            UIUtils.getToastCenter(mContext, event.getMessage());
        }

    }

    @Subscribe
    public void notifyUserEquipConfListEvent(UserEquipConfListEvent event) {
        // Replaces the user's list with the server result; an empty result leaves the list empty
        // and shows a toast.
        if (event.getCode() == 200) {

            List<CustomEquipConfVO> voList = gson.fromJson(gson.toJson(event.getResult()),new TypeToken<List<CustomEquipConfVO>>(){}.getType());
            if (listCustomEquipConf.size() > 0) {
                listCustomEquipConf.clear();
            }
            if (null != voList && voList.size() > 0) {
                listCustomEquipConf.addAll(voList);
            } else {
                UIUtils.showToastSafe(getString(R.string.no_game_configuration));
            }
            fileAdapter.notifyDataSetChanged();
        } else {
            UIUtils.getToastCenter(mContext, event.getMessage());
        }
    }


    @Subscribe
    public void notifyUserEquipConfSaveEvent(UserEquipConfSaveEvent event) {
        // On success the dialog closes, a matching recommendation is marked saved when that tab is
        // showing, and the user's list is fetched again so it includes the new record.
        if (null != loadingDialog && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        if (event.getCode() == 200) {
            UIUtils.showToastCenter(mContext, mContext.getResources().getString(R.string.dialog_save));
            if (null != configDialog && configDialog.isShowing()) {
                configDialog.dismiss();
            }
            if (rlv_recommend_config_data.getVisibility() == View.VISIBLE) {
                if (null != listRecommentConfig && event.getConfId() > 0) {
                    for (int i = 0; i < listRecommentConfig.size(); i++) {
                        if (listRecommentConfig.get(i).getConfId() == event.getConfId()) {
                            listRecommentConfig.get(i).setSaveFlag(true);
                            break;
                        }
                    }
                    recommendConfigAdapter.notifyDataSetChanged();
                }
            }
            BleEquipConfRequest.getUserEquipConfList(confGameId, productId, versionCode);
        } else {
            UIUtils.getToastCenter(mContext, event.getMessage());
        }
    }

    @Subscribe
    public void notifyUserEquipConfUpdateEvent(UserEquipConfUpdateEvent event) {
        // Success closes the dialog and fetches the user's list again to show the new name or
        // game.
        if (null != loadingDialog && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        if (event.getCode() == 200) {
            UIUtils.showToastCenter(mContext, mContext.getResources().getString(R.string.config_update_succeed));

            if (null != configDialog && configDialog.isShowing()) {
                configDialog.dismiss();
            }
            BleEquipConfRequest.getUserEquipConfList(confGameId, productId, versionCode);
        } else {
            UIUtils.getToastCenter(mContext, event.getMessage());
        }
    }

    @Subscribe
    public void notifyUserEquipConfDeleteEvent(UserEquipConfDeleteEvent event) {
        // deleteEquipConf removes the row only after a success reply; a failure leaves the list as
        // it was.
        if (null != loadingDialog && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        if (event.getCode() == 200) {
            deleteEquipConf();
        } else {
            UIUtils.getToastCenter(mContext, event.getMessage());
        }
    }
}
