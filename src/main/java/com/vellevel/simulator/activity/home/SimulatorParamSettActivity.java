package com.vellevel.simulator.activity.home;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Vibrator;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.core.widget.NestedScrollView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vellevel.simulator.R;
import com.vellevel.simulator.adapter.uible.BLEBasiceModeAdapter;
import com.vellevel.simulator.adapter.uible.BLEBasiceSettDataAdapter;
import com.vellevel.simulator.adapter.uible.BLEConfigTitleAdapterV2;
import com.vellevel.simulator.adapter.uible.BLEGameSettDataAdapter;
import com.vellevel.simulator.adapter.uible.BLEMyParamConfAdapter;
import com.vellevel.simulator.adapter.uible.BLERecommendParamAdapter;
import com.vellevel.simulator.adapter.uible.GameInfoAdapter;
import com.vellevel.simulator.adapter.uible.ProductTypeAdapter;
import com.vellevel.simulator.base.BaseWhiteActivity;
import com.vellevel.simulator.ble.BLEDataConfig;
import com.vellevel.simulator.ble.BluetoothDeviceManager;
import com.vellevel.simulator.model.devicevo.AssistParamConfBean;
import com.vellevel.simulator.model.devicevo.BLEConfigTitleVo;
import com.vellevel.simulator.model.devicevo.CustomBasiceSettDataBean;
import com.vellevel.simulator.model.devicevo.CustomEquipConfVO;
import com.vellevel.simulator.model.devicevo.CustomEquipmentVo;
import com.vellevel.simulator.model.devicevo.CustomSettDataBean;
import com.vellevel.simulator.model.devicevo.ProductEquipConfEntity;
import com.vellevel.simulator.model.dynamicvo.DynamicDetailsVo;
import com.vellevel.simulator.model.dynamicvo.GameListVo;
import com.vellevel.simulator.model.gamevo.SortTitleVo;
import com.vellevel.simulator.model.playervo.AtfhInfoVo;
import com.vellevel.simulator.utils.UIUtils;
import com.vellevel.simulator.widget.dialog.GameSelectPop;
import com.vellevel.simulator.widget.dialog.GeneralBlackDialog;
import com.vellevel.simulator.widget.dialog.MoreTitlePop;
import com.vellevel.simulator.widget.dialog.PublishCommentDialog;
import com.vellevel.simulator.widget.dialog.WheelAngleRemindDialog;
import com.vellevel.simulator.widget.dialog.bledailog.BLEParamInfoDetailsDialog;
import com.vellevel.simulator.widget.dialog.bledailog.BLESaveParamConfigDialog;
import com.vellevel.simulator.widget.dialog.bledailog.BLESettTorqueDirectionDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jaygoo.widget.RangeSeekBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.vise.baseble.common.PropertyType;
import com.vise.baseble.model.BluetoothLeDevice;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import o3.j_2;

/*
 * 參數設置界面
 * */
public class SimulatorParamSettActivity extends BaseWhiteActivity implements View.OnClickListener {
    private RelativeLayout rl_select_info, rl_param_screen, rl_param_save, rl_data_view3, rl_data_view1, rl_data_view2;

    private RecyclerView rlv_my_param, rlv_device_type, rlv_recommend_param;
    private TextView tv_param_save, tv_reset, tv_title, tv_ensure, tv_collect;
    private BLEBasiceSettDataAdapter basiceSettDataAdapter;
    private BLEGameSettDataAdapter gameSettDataAdapter;
    private BLEBasiceModeAdapter bleBasiceModeAdapter;
    private BLEConfigTitleAdapterV2 titleAdapterV2;
    private BLEMyParamConfAdapter myParamConfAdapter;
    private ProductTypeAdapter productAdapter;
    private ImageView iv_back, iv_right_view, iv_cancel;
    private LinearLayout ll_my_wheel, ll_my_substrate, ll_set_substrate;
    private RelativeLayout rl_wheel_view, rl_substrate_view, rl_pedal_view;
    private TextView tv_my_wheel, tv_my_substrate, tv_set_wheel, tv_set_substrate, tv_set_pedal;

    private Context mContext;
    private LinearLayout ll_back;
    private SmartRefreshLayout refreshFindRC;
    private j_2 refresh_my_param;
    private DrawerLayout mDrawerLayout;
    private NestedScrollView my_param_scroll;
    private int versionCode = 0;
    private String productName = "";
    private String[] gameModeTitle, basiceModeTitle;
    private String[] nounTitleGameArr, nounExplainGameArr, nounTitleBasiceArr, nounExplainBasiceArr;
    private boolean productFlag = false;
    private List<Integer[]> gameParamNum, basiceParamNum;
    private List<Integer> resetGameParam, resetBasiceParam;
    private List<AssistParamConfBean> assistParamNum;
    private ProductEquipConfEntity equipConfEntity;
    private CustomSettDataBean basiceCustom;
    private List<CustomBasiceSettDataBean> listBasiceSettData, listGameSettData;
    private List<String> listBasiceModeTitle, listPopTitle;
    private List<GameListVo> gameInfo, listGameNameData;
    private CustomEquipmentVo equipmentVo;
    private List<CustomSettDataBean> listBasiceMode;
    private int productId, updateConfId = 0;
    private String configNameUpdate;
    /**
     * This is a boxed Boolean and is unboxed where it is tested, so it must never be set to null.
     */
    private Boolean isConnected = Boolean.TRUE;
    private BluetoothLeDevice bleDevice;
    private boolean isPoweredFalg = false;
    /**
     * These are two delays, 500 and 3000. The second is six times the first.
     */
    private int sendTime = 500, poweredTime = 3000;
    /**
     * These are the quick-pick wheel angles in degrees, from 360 up to 900.
     */
    private int[] wheelNum = {360, 450, 540, 900};
    /**
     * The wheel angle range runs from whellMin 0 up to 2520, so a 2520 setting is seven full turns
     * of 360 degrees.
     */
    private int whellMax = 2520;
    private int whellMin = 0;
    /**
     * These are the default wheel angles for the basic modes. The first and last entries are both
     * 900.
     */
    private int[] basiceWheelNum = {900, 400, 360, 180, 900};
    private int connectModeIndex = 0;
    private boolean switchModeFlag = false;
    private BLESaveParamConfigDialog paramConfigDialog;
    private boolean BLEBindChanneFlag;
    private BaseWhiteActivity.MyHandler mHandler;
    private BLESettTorqueDirectionDialog directionDialog;
    //方向盤配置
    private TextView tv_device_name, tv_drifting_mode, tv_current_temp, tv_strength1, tv_strength2, tv_strength3;
    private TextView tv_wheel_num, tv_wheel_540, tv_wheel_1080, tv_wheel_720, tv_wheel_270, tv_wheel_center;
    private RangeSeekBar item_wheel_sb, wheel_current_temp;
    private TextView tv_speed_assist_num, tv_damp_assist_num;
    private LinearLayout ll_assist_param_sett;
    private ClipboardManager cmCopy;
    //基础參数设置
    private LinearLayout ll_basice_sett_view, ll_game_sett_view;
    private RecyclerView rlv_basice_sett_mode, rlv_basice_sett_data, rlv_game_sett_data, rlv_game_info, rlv_title_view;
    private TextView tv_basice_sett, tv_game_sett, tv_wheel_angle, tv_hand_mode;
    private LinearLayout ll_assist_sett_title, ll_assist_sett_view, ll_no_param_view;
    private LinearLayout ll_fault_code, ll_collect_sort;
    private ImageView iv_force_back, iv_collect_sort;
    private TextView tv_fault_code;
    private LinearLayout ll_force_back;
    private GameInfoAdapter gameInfoAdapter;
    private TextView tv_assist_sett, tv_assist_fault_code;
    private LinearLayout ll_speed_stability, ll_hand_protect, ll_hot_protect, ll_limit_strength;
    private TextView tv_substrate_fault_code;
    private Vibrator mVibrator;
    private int changeType = 1;
    private LinearLayout ll_wheel_angle, ll_recommend_game;
    private List<BLEConfigTitleVo> configTitle;
    private int speedAssistNum = 0, dampAssistNum = 0;

    private String shareLinkAddr;
    private int hotTempCurrent = 0;
    /**
     * The overheat defaults are a 75 minimum, an 80 base and an 85 maximum, so the base sits 5
     * above the minimum and 5 below the maximum.
     */
    private int baseHotTempNum = 80, hotTempMin = 75, baseHotTempMax = 85;
    private int faultCode = 0;

    private NestedScrollView scrollview_param_sett;
    /**
     * These codes identify the messages for this screen. The recommended and my-params codes
     * differ from the event code by 5 and 1.
     */
    private int eventType = 100584;
    private int recommentParamMsg = 100589;//推荐參數
    /**
     * Recommended-config paging starts at page 1, with 20 items per page. totalPageRC starts at 1
     * so that the first page is allowed.
     */
    private int currPageRC = 1, totalPageRC = 1, pageSizeRC = 20;
    private boolean recommendSort = false;
    private boolean recommendFlag = true;
    private boolean isClearFlag = true;
    private List<DynamicDetailsVo> listRecommentConfig;//推荐參數列表
    private List<AtfhInfoVo> listAtfh;
    private BLERecommendParamAdapter recommendParamAdapter;
    private int recommendCount = 0;
    /**
     * This suffix marks shared parameter links.
     */
    private String shareType = "/9";//参数分享
    private int rotateSB;
    private TextView tv_recommend_game_name;
    private RangeSeekBar wheel_damp_assist;
    private RangeSeekBar wheel_speed_assist;
    private boolean applyFlag = false;
    /**
     * deletePosition is -1 until a row is chosen for deletion.
     */
    private int myConfGameId = 0, deletePosition = -1;
    private TextView tv_my_game_title;
    private boolean isQreryMyConfig = false;
    private List<CustomEquipConfVO> listMyParamConf;
    private int myParamMsg = 100585;//我的參數
    private MoreTitlePop myParamMorePop;
    private int productTypeId = 0;
    private List<SortTitleVo> productTypeList;
    private boolean sortFalg = true;
    private GameSelectPop selectGamePop;
    private int gameTypeId = 0;
    private int recommendGameId = 0;

    /**
     * These static accessors let other classes in this package read and write private state of a
     * given activity instance, with no checks and no copies.
     */
    static BLESettTorqueDirectionDialog getDirectionDialog(SimulatorParamSettActivity activity) {
        return activity.directionDialog;
    }

    static TextView getTvRecommendGameName(SimulatorParamSettActivity activity) {
        return activity.tv_recommend_game_name;
    }

    static ProductEquipConfEntity getEquipConfEntity(SimulatorParamSettActivity activity) {
        return activity.equipConfEntity;
    }

    static TextView getTvSpeedAssistNum(SimulatorParamSettActivity activity) {
        return activity.tv_speed_assist_num;
    }

    //绑定藍牙写入和通知通道
    private void BLEBindChanne() {
        // The write channel is bound before the notify channel and notifications are registered
        // last, so that notify data is only subscribed once both channels for this device exist.
        BluetoothDeviceManager instance = BluetoothDeviceManager.getInstance();
        BluetoothLeDevice bleDevice = this.bleDevice;
        PropertyType type = PropertyType.PROPERTY_WRITE;
        UUID uuid = BLEDataConfig.SERVICE_UUID;
        // The write channel uses the shared service UUID with the write characteristic. The notify
        // channel below reuses the same service UUID with the read characteristic.
        instance.bindChannel(bleDevice, type, uuid, BLEDataConfig.WRITE_CHARACTERISTIC_UUID, null);
        BluetoothDeviceManager.getInstance()
                .bindChannel(this.bleDevice, PropertyType.PROPERTY_NOTIFY, uuid, BLEDataConfig.READ_CHARACTERISTIC_UUID,
                null);
        // The false argument is passed as it stands, and its effect belongs to the device manager.
        BluetoothDeviceManager.getInstance().registerNotify(this.bleDevice, false);
    }

    static int getEventType(SimulatorParamSettActivity activity) {
        return activity.eventType;
    }

    static TextView getTvWheelNum(SimulatorParamSettActivity activity) {
        return activity.tv_wheel_num;
    }

    /**
     * The list is returned as a raw List, so callers must cast its elements to GameListVo.
     */
    static List getGameInfo(SimulatorParamSettActivity activity) {
        return activity.gameInfo;
    }

    static int getUpdateConfId(SimulatorParamSettActivity activity) {
        return activity.updateConfId;
    }

    static GameInfoAdapter getGameInfoAdapter(SimulatorParamSettActivity activity) {
        return activity.gameInfoAdapter;
    }

    static int getVersionCode(SimulatorParamSettActivity activity) {
        return activity.versionCode;
    }

    static BLEGameSettDataAdapter getGameSettDataAdapter(SimulatorParamSettActivity activity) {
        return activity.gameSettDataAdapter;
    }

    static RangeSeekBar getWheelCurrentTemp(SimulatorParamSettActivity activity) {
        return activity.wheel_current_temp;
    }

    static int getGameTypeId(SimulatorParamSettActivity activity) {
        return activity.gameTypeId;
    }

    static RangeSeekBar getWheelDampAssist(SimulatorParamSettActivity activity) {
        return activity.wheel_damp_assist;
    }

    static Boolean getIsConnected(SimulatorParamSettActivity activity) {
        return activity.isConnected;
    }

    static RangeSeekBar getWheelSpeedAssist(SimulatorParamSettActivity activity) {
        return activity.wheel_speed_assist;
    }

    static boolean getIsPoweredFalg(SimulatorParamSettActivity activity) {
        return activity.isPoweredFalg;
    }

    static void setApplyFlag(SimulatorParamSettActivity activity, boolean applyFlag) {
        activity.applyFlag = applyFlag;
    }

    static RangeSeekBar getItemWheelSb(SimulatorParamSettActivity activity) {
        return activity.item_wheel_sb;
    }

    static void setBaseHotTempNum(SimulatorParamSettActivity activity, int baseHotTempNum) {
        activity.baseHotTempNum = baseHotTempNum;
    }

    static List getListAtfh(SimulatorParamSettActivity activity) {
        return activity.listAtfh;
    }

    static void setBasiceCustom(SimulatorParamSettActivity activity, CustomSettDataBean basiceCustom) {
        activity.basiceCustom = basiceCustom;
    }

    static List getListBasiceMode(SimulatorParamSettActivity activity) {
        return activity.listBasiceMode;
    }

    static void setChangeType(SimulatorParamSettActivity activity, int changeType) {
        activity.changeType = changeType;
    }

    static List getListBasiceModeTitle(SimulatorParamSettActivity activity) {
        return activity.listBasiceModeTitle;
    }

    static void setConfigNameUpdate(SimulatorParamSettActivity activity, String configNameUpdate) {
        activity.configNameUpdate = configNameUpdate;
    }

    static List getListBasiceSettData(SimulatorParamSettActivity activity) {
        return activity.listBasiceSettData;
    }

    static void setCurrPageRC(SimulatorParamSettActivity activity, int currPageRC) {
        activity.currPageRC = currPageRC;
    }

    static List getListGameNameData(SimulatorParamSettActivity activity) {
        return activity.listGameNameData;
    }

    static void setDampAssistNum(SimulatorParamSettActivity activity, int dampAssistNum) {
        activity.dampAssistNum = dampAssistNum;
    }

    static List getListGameSettData(SimulatorParamSettActivity activity) {
        return activity.listGameSettData;
    }

    static void setIsPoweredFalg(SimulatorParamSettActivity activity, boolean isPoweredFalg) {
        activity.isPoweredFalg = isPoweredFalg;
    }

    static List getListMyParamConf(SimulatorParamSettActivity activity) {
        return activity.listMyParamConf;
    }

    static void setMyParamMorePop(SimulatorParamSettActivity activity, MoreTitlePop myParamMorePop) {
        activity.myParamMorePop = myParamMorePop;
    }

    static List getListRecommentConfig(SimulatorParamSettActivity activity) {
        return activity.listRecommentConfig;
    }

    static void setRecommendGameId(SimulatorParamSettActivity activity, int recommendGameId) {
        activity.recommendGameId = recommendGameId;
    }

    static Context getActivityContext(SimulatorParamSettActivity activity) {
        return activity.mContext;
    }

    static void setRotateSB(SimulatorParamSettActivity activity, int rotateSB) {
        activity.rotateSB = rotateSB;
    }

    static BaseWhiteActivity.MyHandler getHandler(SimulatorParamSettActivity activity) {
        return activity.mHandler;
    }

    static void setShareLinkAddr(SimulatorParamSettActivity activity, String shareLinkAddr) {
        activity.shareLinkAddr = shareLinkAddr;
    }

    static int getMyConfGameId(SimulatorParamSettActivity activity) {
        return activity.myConfGameId;
    }

    static void setSortFalg(SimulatorParamSettActivity activity, boolean sortFalg) {
        activity.sortFalg = sortFalg;
    }

    static int getMyParamMsg(SimulatorParamSettActivity activity) {
        return activity.myParamMsg;
    }

    static void setSpeedAssistNum(SimulatorParamSettActivity activity, int speedAssistNum) {
        activity.speedAssistNum = speedAssistNum;
    }

    static String[] getNounExplainBasiceArr(SimulatorParamSettActivity activity) {
        return activity.nounExplainBasiceArr;
    }

    static void setSwitchModeFlag(SimulatorParamSettActivity activity, boolean switchModeFlag) {
        activity.switchModeFlag = switchModeFlag;
    }

    static String[] getNounExplainGameArr(SimulatorParamSettActivity activity) {
        return activity.nounExplainGameArr;
    }

    static void setUpdateConfId(SimulatorParamSettActivity activity, int updateConfId) {
        activity.updateConfId = updateConfId;
    }

    static String[] getNounTitleBasiceArr(SimulatorParamSettActivity activity) {
        return activity.nounTitleBasiceArr;
    }

    /**
     * This forwards to the private method, which shows a confirmation first and does nothing while
     * disconnected.
     */
    static void applyParamConfig(SimulatorParamSettActivity activity, CustomEquipConfVO vo) {
        activity.applyParamConfig(vo);
    }

    static String[] getNounTitleGameArr(SimulatorParamSettActivity activity) {
        return activity.nounTitleGameArr;
    }

    static void checkShareItem(SimulatorParamSettActivity activity, DynamicDetailsVo vo, int position) {
        activity.checkShareItem(vo, position);
    }

    static int getPageSizeRC(SimulatorParamSettActivity activity) {
        return activity.pageSizeRC;
    }

    static void deteleMyParamConf(SimulatorParamSettActivity activity, int position) {
        activity.deteleMyParamConf(position);
    }

    private void applyOrSaveConf(CustomEquipConfVO confVO) {
        // The game name is copied from the first gameInfo entry whose id matches. If gameInfo is
        // null or empty, or no id matches, the config keeps the name it already had.
        if (gameInfo != null && gameInfo.size() > 0) {
            for (int i = 0; i < gameInfo.size(); i++) {
                if (confVO.getGameId() == gameInfo.get(i).getGameId()) {
                    confVO.setGameName(gameInfo.get(i).getGameName());
                    break;
                }
            }
        }
        // Product name and version come from this screen's state, so the dialog shows the device
        // currently being configured and not the values stored with the config.
        confVO.setProductName(productName);
        confVO.setVersion(versionCode);
        CustomSettDataBean settDataBean = writeEquipConfVO(confVO);
        // Mode 2 is passed to the details dialog, and its publish callback is left empty here, so
        // only apply and save do anything from this entry point.
        new BLEParamInfoDetailsDialog(mContext, confVO, settDataBean, 2)
                .setClickListener(new BLEParamInfoDetailsDialog.onClickListener() {
            @Override
            public void publishConfigClick(CustomEquipConfVO customEquipConfVO) {
            }

            @Override
            public void applyConfigClick(CustomEquipConfVO customEquipConfVO) {
                applyParamConfig(customEquipConfVO);
            }

            @Override
            public void saveConfigClick(CustomSettDataBean settDataBean) {
                saveParamData(SimulatorParamSettActivity.this, settDataBean);
            }
        });
    }

    //应用参数
    private void applyParamConfig(CustomEquipConfVO customEquipConfVO) {
        // Applying is refused with a toast while no device is connected, before any confirmation
        // dialog is shown.
        if (!isConnected) {
            UIUtils.showToastCenter(mContext, mContext.getResources().getString(R.string.ble_device_disconnect));
            return;
        }
        GeneralBlackDialog exitAppDialog = new GeneralBlackDialog(mContext);
        exitAppDialog.getTvTitle().setText(getString(R.string.apply_param_config));
        exitAppDialog.getTv_content().setText(getString(R.string.is_apply_param_config));
        exitAppDialog.getTv_cancel().setVisibility(View.VISIBLE);
        exitAppDialog.getRl_close().setVisibility(View.VISIBLE);
        // The listener gets the activity, the dialog and the config, so the confirm action can
        // close the dialog and apply this exact config.
        exitAppDialog.setGeneral(new ApplyConfigClickListener(this, exitAppDialog, customEquipConfVO));
        exitAppDialog.show();
    }

    static BLESaveParamConfigDialog getParamConfigDialog(SimulatorParamSettActivity activity) {
        return activity.paramConfigDialog;
    }

    static void getAtfhSearchInfo(SimulatorParamSettActivity activity, PublishCommentDialog commentDialog) {
        activity.getAtfhSearchInfo(commentDialog);
    }

    //基础參数列表
    private void basiceDataSettAdapter() {
        // This layout manager refuses vertical scrolling, so the basic-settings list lays out all
        // its rows and moves with the surrounding scroll view instead of scrolling by itself.
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext) {
            //禁止滚动
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        rlv_basice_sett_data.setLayoutManager(layoutManager);
        // A fresh list is built on each call and filled from basiceCustom, so basiceCustom must be
        // set before this runs or the call fails. The adapter shares this list, so later edits to
        // it show after a notify.
        listBasiceSettData = new ArrayList<>();
        listBasiceSettData.addAll(basiceCustom.getListCustomdata());
        basiceSettDataAdapter = new BLEBasiceSettDataAdapter(R.layout.adapter_ble_basice_sett_data, listBasiceSettData);
        basiceSettDataAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.ll_title_details) {
                    // The row position indexes both noun arrays directly, so each array needs at
                    // least as many entries as listBasiceSettData has rows.
                    new WheelAngleRemindDialog(mContext, nounTitleBasiceArr[position], nounExplainBasiceArr[position]);
                }
            }
        });
        basiceSettDataAdapter.setTrackingListener(new BLEBasiceSettDataAdapter.onSBStopTrackingListener() {
            @Override
            public void startTrackingTouch() {
                // While a seek bar is being dragged, the powered flag is cleared and any pending
                // 10017 message is dropped, so a delayed message cannot act in the middle of the
                // user's change.
                isPoweredFalg = false;
                mHandler.removeMessages(10017);
            }

            @Override
            public void stopTrackingListener(int value, int position) {
                // The steps run in order: finish the tracking state, store the new value in the
                // row, redraw only that row, then send it with type 1 for the basic settings.
                // Without the store step, a rebind would show the old value.
                onTrackingStopped(SimulatorParamSettActivity.this);
                listBasiceSettData.get(position).setRotateNumber(value);
                basiceSettDataAdapter.notifyItemChanged(position);
                // The value sent is the raw seek-bar value the adapter reports for this position.
                sendParamSett(SimulatorParamSettActivity.this, 1, position, value);
            }
        });
        rlv_basice_sett_data.setAdapter(basiceSettDataAdapter);
    }

}
