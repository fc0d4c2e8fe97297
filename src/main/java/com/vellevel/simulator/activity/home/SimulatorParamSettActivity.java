/*
 * Drives a screen that edits the parameters of a connected Bluetooth steering device, lists the
 * user's saved configurations and pages through community-recommended ones. Slider and button
 * edits go to the device at once as single-parameter commands through BleVellevelControl, while
 * choosing a preset mode rewrites basiceCustom and sends the whole set in timed steps through
 * mHandler. The device answers with notify frames handled in showDeviceNotifyData, and a repeating
 * 10017 poll refreshes the sliders unless isPoweredFalg has been cleared by a recent edit. Server
 * replies arrive as EventBus events, many of them checked against the tag the request was sent
 * with before they touch the lists and adapters.
 */
package com.vellevel.simulator.activity.home;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Message;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vellevel.simulator.R;
import com.vellevel.simulator.activity.uidynamic.DynamicParamDetailsActivity;
import com.vellevel.simulator.activity.uidynamic.PublishConfigureActivity;
import com.vellevel.simulator.activity.uiplayer.AtfhSearchActivity;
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
import com.vellevel.simulator.ble.BleVellevelControl;
import com.vellevel.simulator.ble.BluetoothDeviceManager;
import com.vellevel.simulator.ble.ConnectEvent;
import com.vellevel.simulator.ble.NotifyDataEvent;
import com.vellevel.simulator.config.AppConfig;
import com.vellevel.simulator.config.UserConfig;
import com.vellevel.simulator.database.DBCipherManager;
import com.vellevel.simulator.database.DeviceParamConfig;
import com.vellevel.simulator.event.bleconf.ConfCollectEvent;
import com.vellevel.simulator.event.bleconf.UserEquipConfDeleteEvent;
import com.vellevel.simulator.event.bleconf.UserEquipConfListEvent;
import com.vellevel.simulator.event.bleconf.UserEquipConfSaveEvent;
import com.vellevel.simulator.event.bleconf.UserEquipConfUpdateEvent;
import com.vellevel.simulator.event.bledevice.BleProductListEvent;
import com.vellevel.simulator.event.bledevice.DeviceLinkSaveEvent;
import com.vellevel.simulator.event.bledevice.ProductResetConfEvent;
import com.vellevel.simulator.event.dynamic.ConfPublishListEvent;
import com.vellevel.simulator.event.dynamic.DynamicAddCommentEvent;
import com.vellevel.simulator.event.dynamic.GameListEvent;
import com.vellevel.simulator.event.dynamic.UserLikeEvent;
import com.vellevel.simulator.interfaces.AtfhAllSelectInfo;
import com.vellevel.simulator.interfaces.InterfacesManage;
import com.vellevel.simulator.model.devicevo.AssistParamConfBean;
import com.vellevel.simulator.model.devicevo.BLEConfigTitleVo;
import com.vellevel.simulator.model.devicevo.CustomBasiceSettDataBean;
import com.vellevel.simulator.model.devicevo.CustomEquipConfVO;
import com.vellevel.simulator.model.devicevo.CustomEquipmentVo;
import com.vellevel.simulator.model.devicevo.CustomSettDataBean;
import com.vellevel.simulator.model.devicevo.ProductEquipConfEntity;
import com.vellevel.simulator.model.dynamicvo.DynamicDetailsVo;
import com.vellevel.simulator.model.dynamicvo.DynamicListInfoVo;
import com.vellevel.simulator.model.dynamicvo.GameListVo;
import com.vellevel.simulator.model.gamevo.SortTitleVo;
import com.vellevel.simulator.model.messagevo.ContactsUserVo;
import com.vellevel.simulator.model.minevo.salesvo.ProductVO;
import com.vellevel.simulator.model.playervo.AtfhInfoVo;
import com.vellevel.simulator.network.bledevice.DeviceInfoRequestV2;
import com.vellevel.simulator.network.dynamic.CommentRequest;
import com.vellevel.simulator.network.dynamic.ParamCommunityRequest;
import com.vellevel.simulator.utils.Constants;
import com.vellevel.simulator.utils.GsonUtil;
import com.vellevel.simulator.utils.HexUtil;
import com.vellevel.simulator.utils.LogUtils;
import com.vellevel.simulator.utils.ScreenUtils;
import com.vellevel.simulator.utils.UIUtils;
import com.vellevel.simulator.widget.dialog.GameSelectPop;
import com.vellevel.simulator.widget.dialog.GeneralBlackDialog;
import com.vellevel.simulator.widget.dialog.GeneralBlackEditDialog;
import com.vellevel.simulator.widget.dialog.MoreTitlePop;
import com.vellevel.simulator.widget.dialog.PublishCommentDialog;
import com.vellevel.simulator.widget.dialog.SelectGameNameDialog;
import com.vellevel.simulator.widget.dialog.VellevelShareDialog;
import com.vellevel.simulator.widget.dialog.WheelAngleRemindDialog;
import com.vellevel.simulator.widget.dialog.bledailog.BLEParamInfoDetailsDialog;
import com.vellevel.simulator.widget.dialog.bledailog.BLEParamOneSettDailog;
import com.vellevel.simulator.widget.dialog.bledailog.BLESaveParamConfigDialog;
import com.vellevel.simulator.widget.dialog.bledailog.BLESettTorqueDirectionDialog;
import com.vellevel.simulator.widget.uiview.refreshui.ClassicsHeader;
import com.vellevel.simulator.widget.uiview.refreshui.RefreshsFooter;
import com.vellevel.simulator.wxapi.WRKShareUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;
import com.jaygoo.widget.OnRangeChangedListener;
import com.jaygoo.widget.RangeSeekBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.vise.baseble.common.PropertyType;
import com.vise.baseble.model.BluetoothLeDevice;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/*
 * 參數設置界面
 * */
public class SimulatorParamSettActivity extends BaseWhiteActivity implements View.OnClickListener {
    /**
     * The three rl_data_view panels are the pages behind the top tabs built in switchCFTitle: page
     * 1 holds the parameter editors, page 2 the recommended list and page 3 the saved
     * configurations. A tab click hides all three and then shows exactly one, so only one page is
     * visible at a time.
     */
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
    private RefreshLayout refresh_my_param;
    private DrawerLayout mDrawerLayout;
    private NestedScrollView my_param_scroll;
    /**
     * Version reported by the device in the -94 notify frame. It picks which bulk-write format
     * initWriteCustomData uses, and from 5 upward the assist settings are shown, read and written.
     * It starts at 0, so the old-format branch of initWriteCustomData is used until a version
     * frame arrives.
     */
    private int versionCode = 0;
    private String productName = "";
    private String[] gameModeTitle, basiceModeTitle;
    private String[] nounTitleGameArr, nounExplainGameArr, nounTitleBasiceArr, nounExplainBasiceArr;
    /**
     * True when productId matches an entry of AppConfig.getListProductInfo(); it selects the first
     * of the two default tables in initbasiceModeData and initGameModeData, so it has to be
     * decided before those run in initData.
     */
    private boolean productFlag = false;
    /**
     * Default tables, one Integer[5] per preset mode 0-4, read by position in the slider order
     * that getCustomSettDataBean assigns to the configuration fields.
     */
    private List<Integer[]> gameParamNum, basiceParamNum;
    /**
     * Filled by notifyProductResetConfEvent from the server's product reset configuration, in
     * slider order; resetDeviceParam refuses to run while resetBasiceParam is still empty.
     */
    private List<Integer> resetGameParam, resetBasiceParam;
    private List<AssistParamConfBean> assistParamNum;
    private ProductEquipConfEntity equipConfEntity;
    /**
     * Configuration currently shown and edited. Mode selection replaces it and device reports
     * rewrite its values, and listBasiceSettData and listGameSettData are separate lists holding
     * its rows, so they are cleared and refilled after every replacement.
     */
    private CustomSettDataBean basiceCustom;
    private List<CustomBasiceSettDataBean> listBasiceSettData, listGameSettData;
    private List<String> listBasiceModeTitle, listPopTitle;
    private List<GameListVo> gameInfo, listGameNameData;
    private CustomEquipmentVo equipmentVo;
    /**
     * Nine mode tiles: indices 0-4 are the built-in presets, 5-8 are user slots that are filled
     * from local database rows keyed 0-3.
     */
    private List<CustomSettDataBean> listBasiceMode;
    private int productId, updateConfId = 0;
    private String configNameUpdate;
    /**
     * Starts TRUE and is flipped by showConnectedDevice. Every write path checks it first and only
     * shows a disconnect toast when it is false; being a Boolean, it is unboxed at each check.
     */
    private Boolean isConnected = Boolean.TRUE;
    private BluetoothLeDevice bleDevice;
    /**
     * Gate for setPoweredData: device parameter reports are applied to the screen only while it is
     * true. Edits clear it and message 10017, queued by getPoweredInfo, sets it again after
     * poweredTime.
     */
    private boolean isPoweredFalg = false;
    /**
     * Delays in milliseconds. sendTime spaces the steps after a mode switch (500 ms to the bulk
     * write, another 500 ms to the direction command); poweredTime is both the poll period and the
     * pause after an edit.
     */
    private int sendTime = 500, poweredTime = 3000;
    /**
     * Angles sent by the four quick-angle buttons, index 0 to 3; updateWheelUI highlights a button
     * only when the angle equals one of these four values.
     */
    private int[] wheelNum = {360, 450, 540, 900};
    /**
     * Upper bound of the angle slider; writeEquipConfVO and the empty user slots store it as
     * rotateBase, and updateWheelUI sets the slider range from that rotateBase.
     */
    private int whellMax = 2520;
    private int whellMin = 0;
    /**
     * Default wheel angle for preset modes 0-4, indexed the same way as basiceParamNum and
     * gameParamNum.
     */
    private int[] basiceWheelNum = {900, 400, 360, 180, 900};
    /**
     * Index of the last mode tile chosen; the -85 and -86 acks use it to put the mode's name into
     * the success toast.
     */
    private int connectModeIndex = 0;
    /**
     * Set while a mode switch is being sent so that the next bulk-write ack shows the mode toast;
     * that ack clears it again.
     */
    private boolean switchModeFlag = false;
    private BLESaveParamConfigDialog paramConfigDialog;
    /**
     * Intent extra; when it is false, initData binds the write and notify channels itself before
     * anything is sent.
     */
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
    /**
     * 1 right after a preset mode is applied, 2 once any single parameter is changed. While it is
     * 2, acks of type -85 and 26 clear the highlighted mode tile, since the values no longer match
     * the preset.
     */
    private int changeType = 1;
    private LinearLayout ll_wheel_angle, ll_recommend_game;
    private List<BLEConfigTitleVo> configTitle;
    private int speedAssistNum = 0, dampAssistNum = 0;

    private String shareLinkAddr;
    /**
     * Current motor temperature from byte 12 of the assist frame, shown in the temperature label
     * by updateAssistTempSB.
     */
    private int hotTempCurrent = 0;
    /**
     * hotTempMin and baseHotTempMax bound the temperature slider (75 to 85 until an assist frame
     * replaces them); baseHotTempNum follows the slider thumb while it is dragged.
     */
    private int baseHotTempNum = 80, hotTempMin = 75, baseHotTempMax = 85;
    /**
     * Fault number from byte 13 of the assist frame; 0 hides the fault labels, other values are
     * shown with two digits, e.g. 3 becomes E03 and 12 stays E12.
     */
    private int faultCode = 0;

    private NestedScrollView scrollview_param_sett;
    private int eventType = 100584;
    private int recommentParamMsg = 100589;//推荐參數
    /**
     * Paging state of the recommended list; currPageRC and totalPageRC are overwritten from every
     * response, while pageSizeRC stays 20.
     */
    private int currPageRC = 1, totalPageRC = 1, pageSizeRC = 20;
    /**
     * Toggled by the collect-sort button. When true, getRecommendList first queries with
     * recommendFlag false, and notifyConfPublishListEvent later chains a second query with it true
     * into the same list.
     */
    private boolean recommendSort = false;
    private boolean recommendFlag = true;
    /**
     * Marks a fresh query: the first page-1 response clears the old rows once and drops the flag,
     * so the chained second query appends instead of clearing.
     */
    private boolean isClearFlag = true;
    private List<DynamicDetailsVo> listRecommentConfig;//推荐參數列表
    private List<AtfhInfoVo> listAtfh;
    private BLERecommendParamAdapter recommendParamAdapter;
    /**
     * Total of the first, recommendFlag-false phase; it is added to the second phase's total to
     * give the adapter's item count.
     */
    private int recommendCount = 0;
    /**
     * Suffix appended after the dynamic's id when getDynamicShare builds shareLinkAddr.
     */
    private String shareType = "/9";//参数分享
    private int rotateSB;
    private TextView tv_recommend_game_name;
    private RangeSeekBar wheel_damp_assist;
    private RangeSeekBar wheel_speed_assist;
    /**
     * Set through setApplyFlag when a configuration is applied; the next -85 or -86 ack consumes
     * it, removes any queued 10019 failure toast and shows the success toast.
     */
    private boolean applyFlag = false;
    /**
     * myConfGameId is the game filter of the saved list, 0 meaning none. deletePosition is the row
     * the action menu was opened for; rename, delete and copy all read it, and the delete and
     * rename responses reset it to -1.
     */
    private int myConfGameId = 0, deletePosition = -1;
    private TextView tv_my_game_title;
    private boolean isQreryMyConfig = false;
    private List<CustomEquipConfVO> listMyParamConf;
    private int myParamMsg = 100585;//我的參數
    private MoreTitlePop myParamMorePop;
    /**
     * Product filter chosen in the drawer, 0 for none; when positive it replaces productId in the
     * saved-list query.
     */
    private int productTypeId = 0;
    private List<SortTitleVo> productTypeList;
    /**
     * True when the saved list is unfiltered; only then does notifyUserEquipConfListEvent append
     * the second list of the response.
     */
    private boolean sortFalg = true;
    private GameSelectPop selectGamePop;
    private int gameTypeId = 0;
    /**
     * Game filter of the recommended list, set from the game popup; gameTypeId above is sent as it
     * is in every recommended-list query.
     */
    private int recommendGameId = 0;

    /**
     * Static accessors such as this one take the activity explicitly; the anonymous listeners
     * further down call them with SimulatorParamSettActivity.this to reach private state, and each
     * one only reads, writes or forwards.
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
        // The write channel uses the shared service UUID with the write characteristic. The notify
        // channel below reuses the same service UUID with the read characteristic.
        BluetoothDeviceManager.getInstance().bindChannel(this.bleDevice, PropertyType.PROPERTY_WRITE, BLEDataConfig.SERVICE_UUID, BLEDataConfig.WRITE_CHARACTERISTIC_UUID, null);
        BluetoothDeviceManager.getInstance()
                .bindChannel(this.bleDevice, PropertyType.PROPERTY_NOTIFY, BLEDataConfig.SERVICE_UUID, BLEDataConfig.READ_CHARACTERISTIC_UUID,
                null);
        BluetoothDeviceManager.getInstance().registerNotify(this.bleDevice, false);
    }

    static int getEventType(SimulatorParamSettActivity activity) {
        return activity.eventType;
    }

    static TextView getTvWheelNum(SimulatorParamSettActivity activity) {
        return activity.tv_wheel_num;
    }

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

    static List<GameListVo> getListGameNameData(SimulatorParamSettActivity activity) {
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

    static List<CustomEquipConfVO> getListMyParamConf(SimulatorParamSettActivity activity) {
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

    /**
     * Fills in the game name from the first gameInfo entry with the same gameId (leaving it
     * unchanged when none matches), the product name and the device version, then opens the
     * details dialog in mode 2 on a bean built by writeEquipConfVO. In that dialog, apply goes
     * through the confirmation in applyParamConfig, save opens the save dialog, and publish does
     * nothing.
     */
    private void applyOrSaveConf(CustomEquipConfVO confVO) {
        if (gameInfo != null && gameInfo.size() > 0) {
            for (int i = 0; i < gameInfo.size(); i++) {
                if (confVO.getGameId() == gameInfo.get(i).getGameId()) {
                    confVO.setGameName(gameInfo.get(i).getGameName());
                    break;
                }
            }
        }
        confVO.setProductName(productName);
        confVO.setVersion(versionCode);
        CustomSettDataBean settDataBean = writeEquipConfVO(confVO);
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
                callGetSaveParamData(SimulatorParamSettActivity.this, settDataBean);
            }
        });
    }

    //应用参数
    private void applyParamConfig(CustomEquipConfVO customEquipConfVO) {
        // Asks for confirmation before applying; when disconnected it only toasts and no dialog
        // appears. What happens on confirm is handled by ApplyConfigClickListener, which receives
        // the activity, the dialog and the configuration.
        if (!isConnected) {
            UIUtils.showToastCenter(mContext, mContext.getResources().getString(R.string.ble_device_disconnect));
            return;
        }
        GeneralBlackDialog exitAppDialog = new GeneralBlackDialog(mContext);
        exitAppDialog.getTvTitle().setText(getString(R.string.apply_param_config));
        exitAppDialog.getTv_content().setText(getString(R.string.is_apply_param_config));
        exitAppDialog.getTv_cancel().setVisibility(View.VISIBLE);
        exitAppDialog.getRl_close().setVisibility(View.VISIBLE);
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
        // Builds the basic-parameter slider rows from basiceCustom's custom data, so basiceCustom
        // must already have been set by basiceModeSettadapter when this runs.
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext) {
            //禁止滚动
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        rlv_basice_sett_data.setLayoutManager(layoutManager);
        // addAll copies references, so each row here is the same object as the matching row inside
        // basiceCustom; setting a row's value below therefore also changes basiceCustom, which
        // saving reads.
        listBasiceSettData = new ArrayList<>();
        listBasiceSettData.addAll(basiceCustom.getListCustomdata());
        basiceSettDataAdapter = new BLEBasiceSettDataAdapter(R.layout.adapter_ble_basice_sett_data, listBasiceSettData);
        basiceSettDataAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Help text is looked up by row position, so nounTitleBasiceArr and
                // nounExplainBasiceArr have to stay in the same order and length (five) as these
                // rows.
                if (view.getId() == R.id.ll_title_details) {
                    new WheelAngleRemindDialog(mContext, nounTitleBasiceArr[position], nounExplainBasiceArr[position]);
                }
            }
        });
        basiceSettDataAdapter.setTrackingListener(new BLEBasiceSettDataAdapter.onSBStopTrackingListener() {
            @Override
            public void startTrackingTouch() {
                // Touching a slider stops the 10017 poll and closes the isPoweredFalg gate, so a
                // device report arriving mid-drag cannot move the slider under the finger.
                isPoweredFalg = false;
                mHandler.removeMessages(10017);
            }

            @Override
            public void stopTrackingListener(int value, int position) {
                // On release the poll restarts after poweredTime, the value is stored in the row
                // and sent as a single-parameter command with type 1, which selects the basic
                // command table in setCustomPattern.
                callGetPoweredInfo(SimulatorParamSettActivity.this);
                listBasiceSettData.get(position).setRotateNumber(value);
                basiceSettDataAdapter.notifyItemChanged(position);
                callSetCustomPattern(SimulatorParamSettActivity.this, 1, position, value);
            }
        });
        rlv_basice_sett_data.setAdapter(basiceSettDataAdapter);
    }


    /**
     * Builds the nine mode tiles and picks the starting configuration. Tiles 0-4 come from the
     * default tables through getCustomSettDataBean; tiles 5-8 start as named placeholders without
     * data lists, which switchSelectMode rejects until a slot is filled. Each stored database row
     * then overwrites its tile and title. Finally tile 0 becomes basiceCustom, and the angle,
     * speed, damping and temperature sliders and the assist buttons are initialised from it.
     */
    private void basiceModeSettadapter() {
        /**
         * 九种模式设置
         */
        listBasiceModeTitle = new ArrayList<>();
        listBasiceModeTitle.add(getString(R.string.gt_mode));
        listBasiceModeTitle.add(getString(R.string.tension_mode));
        listBasiceModeTitle.add(getString(R.string.equation_model));
        listBasiceModeTitle.add(getString(R.string.kart_mode));
        listBasiceModeTitle.add(getString(R.string.drift_mode));
        listBasiceModeTitle.add(getString(R.string.one_click_set_6));
        listBasiceModeTitle.add(getString(R.string.one_click_set_7));//拓展
        listBasiceModeTitle.add(getString(R.string.one_click_set_8));//拓展
        listBasiceModeTitle.add(getString(R.string.one_click_set_9));//拓展
        listBasiceMode = new ArrayList<>();
        for (int i = 0; i < listBasiceModeTitle.size(); i++) {
            // The cut at 5 relies on the default tables, basiceWheelNum and assistParamNum each
            // holding five entries, one per preset.
            if (i<5){
                listBasiceMode.add(getCustomSettDataBean(listBasiceModeTitle.get(i), basiceModeTitle, basiceParamNum.get(i), gameModeTitle, gameParamNum.get(i), basiceWheelNum[i],assistParamNum.get(i)));
            }else {
                CustomSettDataBean d = new CustomSettDataBean();
                d.setConfName(listBasiceModeTitle.get(i));
                d.setRotateBase(whellMax);
                d.setSelectState(false);
                listBasiceMode.add(d);
            }
        }




        /**
         * 读取本地保存的模式数据
         */
        List<DeviceParamConfig> list = DBCipherManager.getInstance(mContext).queryDataAll();
        for (int i = 0; i < list.size(); i++) {
            // Each row's JSON is parsed back into a full configuration and passed through
            // writeEquipConfVO, so a stored slot carries its own angle, invert and assist values
            // rather than preset defaults.
            CustomEquipConfVO dataVo = GsonUtil.parseJsonToBean(list.get(i).getParamJson(), CustomEquipConfVO.class);
            // Database paramId values are slot numbers stored as strings and shifted by 5 to
            // address tiles 5-8, e.g. paramId "2" fills tile 7; ids 0-3 fit in the nine tiles.
            int params = Integer.valueOf(list.get(i).getParamId()) + 5 ;
            dataVo.setConfName(dataVo.getConfName());
            listBasiceModeTitle.set(params, dataVo.getConfName());
            listBasiceMode.set(params, writeEquipConfVO(dataVo));
        }
        // Tile 0 is taken as the starting configuration but left unselected, so no tile is
        // highlighted until the user picks one. basiceCustom and tile 0 are the same object from
        // here on.
        listBasiceMode.get(0).setSelectState(false);
        basiceCustom = listBasiceMode.get(0);


        // These initialisers read basiceCustom and register the slider listeners, so they must
        // come after the assignment above.
        initWheelNum();
        initWheelSpeedNum();
        initWheelDampNum();
        initWheelTempNum();



        setHighTorque(basiceCustom.getHighTorque());
        setHandMode(basiceCustom.getHandoffProtection());
        setStrength(basiceCustom.getEndstopStrength());
        // Three columns give three rows for the nine tiles.
        GridLayoutManager manager = new GridLayoutManager(mContext, 3) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };

        rlv_basice_sett_mode.setLayoutManager(manager);
        bleBasiceModeAdapter = new BLEBasiceModeAdapter(R.layout.adapter_basice_mode_item, listBasiceMode);
        bleBasiceModeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                selectMode(SimulatorParamSettActivity.this, position);
            }
        });
        rlv_basice_sett_mode.setAdapter(bleBasiceModeAdapter);
    }






    /**
     * Vibrates and restarts the poll before the connection check, so both happen even when
     * disconnected; only the wheel-position request is skipped then.
     */
    private void checkWheelLocation(BluetoothLeDevice bleDevice) {
        getVibrate();
        getPoweredInfo();
        if (!isConnected) {
            UIUtils.showToastCenter(mContext, mContext.getResources().getString(R.string.ble_device_disconnect));
            return;
        }
        BleVellevelControl.sendCheckWheelLocation(bleDevice);

    }

    /**
     * Pauses and restarts the parameter poll: clearing isPoweredFalg makes setPoweredData drop
     * reports, and the queued 10017 fires after poweredTime (3000 ms), reopens the gate and
     * requests fresh data. Removing first keeps a single poll chain alive, since every 10017
     * reschedules itself.
     */
    private void getPoweredInfo() {
        isPoweredFalg = false;
        mHandler.removeMessages(10017);
        mHandler.sendEmptyMessageDelayed(10017, poweredTime);
    }

    /**
     * 初始化侧滑布局
     */
    private void drawerViewInit() {
        rlv_device_type.setLayoutManager(new GridLayoutManager(mContext, 3) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        rlv_device_type.setLayoutManager(new GridLayoutManager(mContext, 3) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        // The drawer's product types start empty and are filled by notifyBleProductListEvent;
        // initRequestData asks for them only while this list is still empty.
        productTypeList = new ArrayList<>();
        productAdapter = new ProductTypeAdapter(R.layout.adapter_game_type_item, productTypeList);
        productAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // At most one product type stays selected: tapping the selected one clears it,
                // tapping another clears all of them before selecting it.
                List typeList = getProductTypeList(SimulatorParamSettActivity.this);
                if (((SortTitleVo) typeList.get(position)).isSelectFlag()) {
                    ((SortTitleVo) getProductTypeList(SimulatorParamSettActivity.this).get(position)).setSelectFlag(false);
                } else {
                    for (int i = 0; i < getProductTypeList(SimulatorParamSettActivity.this).size(); i++) {
                        ((SortTitleVo) getProductTypeList(SimulatorParamSettActivity.this).get(i)).setSelectFlag(false);
                    }
                    ((SortTitleVo) getProductTypeList(SimulatorParamSettActivity.this).get(position)).setSelectFlag(true);
                }
                productAdapter.notifyDataSetChanged();
            }
        });
        rlv_device_type.setAdapter(productAdapter);


        rlv_game_info.setLayoutManager(new LinearLayoutManager(mContext) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        // listGameNameData starts empty; notifyGameListEvent adds the same GameListVo objects it
        // adds to gameInfo, so check flags set in this drawer are also seen by the
        // recommended-game popup, which is why both pickers reset the flags before showing.
        listGameNameData = new ArrayList<>();
        gameInfoAdapter = new GameInfoAdapter(R.layout.adapter_select_game_item, listGameNameData);
        gameInfoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Same single-choice rule as the product grid: a second tap on the checked game
                // unchecks it.
                if (getListGameNameData(SimulatorParamSettActivity.this).get(position).isCheckFlag()) {
                    getListGameNameData(SimulatorParamSettActivity.this).get(position).setCheckFlag(false);
                } else {
                    for (int i = 0; i < getListGameNameData(SimulatorParamSettActivity.this).size(); i++) {
                        getListGameNameData(SimulatorParamSettActivity.this).get(i).setCheckFlag(false);
                    }
                    getListGameNameData(SimulatorParamSettActivity.this).get(position).setCheckFlag(true);
                }
                getGameInfoAdapter(SimulatorParamSettActivity.this).notifyDataSetChanged();
            }
        });
        rlv_game_info.setAdapter(gameInfoAdapter);

    }


    /**
     * Mirrors basiceDataSettAdapter for basiceCustom's game rows, sending type 2 commands; it ends
     * by showing the basic sub-tab, which also scrolls the settings page to the top.
     */
    private void gameDataSettAdapter() {
        LinearLayoutManager manager = new LinearLayoutManager(mContext) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        rlv_game_sett_data.setLayoutManager(manager);

        // As with the basic rows, the items are the same objects as basiceCustom's game rows, so a
        // value set on a row is also a value in basiceCustom.
        listGameSettData = new ArrayList<>();
        listGameSettData.addAll(basiceCustom.getListGamedata());
        gameSettDataAdapter = new BLEGameSettDataAdapter(R.layout.adapter_ble_basice_sett_data, listGameSettData);
        gameSettDataAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.ll_title_details:
                        new WheelAngleRemindDialog(getHostContext(SimulatorParamSettActivity.this),
                                getNounTitleGameArr(SimulatorParamSettActivity.this)[position],
                                getNounExplainGameArr(SimulatorParamSettActivity.this)[position]);
                        break;
                }
            }
        });
        gameSettDataAdapter.setTrackingListener(new BLEGameSettDataAdapter.onSBStopTrackingListener() {
            @Override
            public void startTrackingTouch() {
                setPoweredFalg(SimulatorParamSettActivity.this, false);
                getMyHandler(SimulatorParamSettActivity.this).removeMessages(10017);
            }

            @Override
            public void stopTrackingListener(int sbProgress, int position) {
                getPoweredInfo();
                ((CustomBasiceSettDataBean) getListGameSettData(SimulatorParamSettActivity.this).get(position)).setRotateNumber(sbProgress);
                getGameSettDataAdapter(SimulatorParamSettActivity.this).notifyItemChanged(position);
                // Type 2 selects the second command table in setCustomPattern, looked up by the
                // row position.
                callSetCustomPattern(SimulatorParamSettActivity.this, 2, position, sbProgress);
            }


        });
        rlv_game_sett_data.setAdapter(gameSettDataAdapter);

        selectSubstrateSettEffect(0);
    }

    /**
     * Turns one row of the default tables into a display bean by filling a CustomEquipConfVO and
     * passing it through writeEquipConfVO. Positions map to fields in a fixed order: basic 0-4 are
     * torque, damp, friction, inertia and speed, game 0-4 are feedback, filter, filter strength,
     * game friction and game spring. For example preset 0 with productFlag false gives torque 40,
     * damp 10, friction 5, inertia 0, speed 10, feedback 80 and angle 900.
     */
    private CustomSettDataBean getCustomSettDataBean(String confName, String[] basiceTitle, Integer[] basiceParam, String[] gameTitle, Integer[] gameParam, int basiceWheelDynamics, AssistParamConfBean assistParamConfBean) {
        /**
         * 设置模式
         */
        CustomEquipConfVO confVO = new CustomEquipConfVO();
        confVO.setAngle(basiceWheelDynamics);
        confVO.setConfName(confName);
        // Presets always start with invert off; the assist fields are copied from the matching
        // AssistParamConfBean.
        confVO.setInvert(false);
        confVO.setHandoffProtection(assistParamConfBean.getHandoffProtection());
        confVO.setHighTorque(assistParamConfBean.getHighTorque());
        confVO.setEndstopStrength(assistParamConfBean.getEndstopStrength());
        confVO.setSpeedDampingMaxSpeed(assistParamConfBean.getSpeedDampingMaxSpeed());
        confVO.setSpeedDampingMaxDamping(assistParamConfBean.getSpeedDampingMaxDamping());
        confVO.setBaseHotTempNum(assistParamConfBean.getBaseHotTempNum());

        // The loops run over the title arrays, so each table row is read for as many positions as
        // there are titles.
        for (int i = 0; i < basiceTitle.length; i++) {
            switch (i) {
                case 0:
                    confVO.setTorque(basiceParam[i]);
                    break;
                case 1:
                    confVO.setDamp(basiceParam[i]);

                    break;
                case 2:
                    confVO.setFriction(basiceParam[i]);
                    break;
                case 3:
                    confVO.setInertia(basiceParam[i]);
                    break;
                case 4:
                    confVO.setSpeed(basiceParam[i]);
                    break;
            }
        }
        for (int i = 0; i < gameTitle.length; i++) {
            switch (i) {
                case 0:
                    confVO.setFeedback(gameParam[i]);
                    break;
                case 1:
                    confVO.setFilter(gameParam[i]);
                    break;
                case 2:
                    confVO.setFilterStrength(gameParam[i]);
                    break;
                case 3:
                    confVO.setGameFriction(gameParam[i]);
                    break;
                case 4:
                    confVO.setGameSpring(gameParam[i]);
                    break;
            }
        }
        return writeEquipConfVO(confVO);
    }

    /**
     * 分享动态参数：0 复制链接，1、2 分享到微信
     */
    private void checkShareItem(DynamicDetailsVo vo, int shareType) {
        // The share count is reported for every choice before the link is copied or shared;
        // shareLinkAddr has to be set already, which getDynamicShare does right before calling
        // here.
        if (vo != null) {
            ParamCommunityRequest.getAddShareCount(vo.getId());
        }
        switch (shareType) {
            case 0:
                cmCopy.setPrimaryClip(ClipData.newPlainText(null, shareLinkAddr));
                UIUtils.showToastSafe(UIUtils.getString(R.string.copy_succeed));
                break;
            case 1:
            case 2:
                if (vo != null) {
                    String content;
                    // The share text prefers the configuration's explanation, then its name; a
                    // dynamic without a configuration shares its own text content.
                    if (vo.getConfigVo() == null) {
                        content = vo.getTextContent();
                    } else if (!TextUtils.isEmpty(vo.getConfigVo().getExplain())) {
                        content = getString(R.string.explain) + "\uff1a" + vo.getConfigVo().getExplain();
                    } else {
                        content = getString(R.string.config_name_t) + "\uff1a" + vo.getConfigVo().getConfName();
                    }
                    // shareType 1 or 2 is handed on unchanged to shareUrlToWx, which decides the
                    // share target from it.
                    WRKShareUtil.getInstance().shareUrlToWx(shareLinkAddr, UIUtils.getString(R.string.dynamic_parameters), content, vo.getHandImg(), shareType);
                }
                break;
        }
    }

    /**
     * Confirms, then asks the server to delete the row's confId tagged with eventType. The list
     * row is only removed when notifyUserEquipConfDeleteEvent reports success, using
     * deletePosition, which initMyParamPopView set to this same position.
     */
    private void deteleMyParamConf(int position) {
        GeneralBlackDialog dialog = new GeneralBlackDialog(mContext);
        dialog.getTvTitle().setText(getString(R.string.remove_parameters));
        dialog.getTv_content().setText(getString(R.string.sure_remove_parameters));
        dialog.getTv_cancel().setVisibility(View.VISIBLE);
        dialog.getRl_close().setVisibility(View.VISIBLE);
        dialog.setGeneral(new GeneralBlackDialog.onClickGeneral() {
            @Override
            public void onCancel() {
                dialog.dismiss();
            }

            @Override
            public void onSure() {
                dialog.dismiss();
                showLoading();
                DeviceInfoRequestV2.getUserEquipConfDelete(getListMyParamConf(SimulatorParamSettActivity.this).get(position).getConfId(), getEventType(SimulatorParamSettActivity.this));
            }
        });
        dialog.show();
    }

    private void getAtfhSearchInfo(PublishCommentDialog commentDialog) {
        Intent intent = new Intent(mContext, AtfhSearchActivity.class);
        mContext.startActivity(intent);
        InterfacesManage.getInterface().setAllSelectInfo(new AtfhAllSelectInfo() {
            @Override
            public void getAllSelectLstInfo(List<ContactsUserVo> list) {
                StringBuilder builder = new StringBuilder();
                for (int i = 0; i < list.size(); i++) {
                    ContactsUserVo userVo = list.get(i);
                    getListAtfh(SimulatorParamSettActivity.this).add(new AtfhInfoVo(userVo.getNickName(), userVo.getCustomId(), userVo.getUserNum()));
                    builder.append("@");
                    builder.append(list.get(i).getNickName());
                }
                builder.append(" ");
                commentDialog.setEdtCommentIfno(builder.toString());
            }
        });
    }

    /**
     * Builds shareLinkAddr from the tapped dynamic's id followed by shareType before delegating,
     * so every share uses the link of the item it was opened from.
     */
    private void getDynamicShare(DynamicDetailsVo dynamicVo) {
        new VellevelShareDialog(mContext).setClickShareItem(new VellevelShareDialog.onClickShareItem() {
            @Override
            public void onShareItem(int shareType) {
                setShareLinkAddr(SimulatorParamSettActivity.this, "https://share.example/detailHtml/#/parameter/" + dynamicVo.getId() + getShareType(SimulatorParamSettActivity.this));
                checkShareItem(SimulatorParamSettActivity.this, dynamicVo, shareType);
            }
        });
    }

    /**
     * 打开侧滑布局并选中当前游戏和产品类型
     */
    private void getMyParamOpenDrawer() {
        // Before opening, the check marks are reset from the applied filters myConfGameId and
        // productTypeId, so choices made in the drawer and then closed without confirming are
        // discarded.
        for (int i = 0; i < listGameNameData.size(); i++) {
            if (listGameNameData.get(i).getGameId() == myConfGameId) {
                listGameNameData.get(i).setCheckFlag(true);
            } else {
                listGameNameData.get(i).setCheckFlag(false);
            }
        }
        gameInfoAdapter.notifyDataSetChanged();
        // Product types are matched by their index field, which notifyBleProductListEvent fills
        // with the product id.
        for (int i = 0; i < productTypeList.size(); i++) {
            if (productTypeList.get(i).getIndex() == productTypeId) {
                productTypeList.get(i).setSelectFlag(true);
            } else {
                productTypeList.get(i).setSelectFlag(false);
            }
        }
        productAdapter.notifyDataSetChanged();
        mDrawerLayout.openDrawer(Gravity.LEFT);
    }

    /**
     * Starts a fresh recommended-list query from page 1. recommendFlag is the inverse of
     * recommendSort, so with the collect sort on the first request goes out with recommendFlag
     * false and notifyConfPublishListEvent chains the second phase. The adapter total is reset to
     * -1 and recommendCount to 0, and isClearFlag makes the first response replace the old rows.
     */
    private void getRecommendList() {
        currPageRC = 1;
        recommendFlag = !recommendSort;
        isClearFlag = true;
        recommendParamAdapter.setTotalNum(-1);
        recommendCount = 0;
        ParamCommunityRequest.getConfRecommendList(currPageRC, pageSizeRC, gameTypeId, productId, recommendGameId, "",
                0, recommendSort, recommendFlag, UserConfig.getLongUserId(), recommentParamMsg);
    }

    /**
     * Keeps the dialog in paramConfigDialog so notifyUserEquipConfSaveEvent and the 1001 update
     * response can dismiss it on success; the saving itself is done by SaveConfigListener with the
     * given bean.
     */
    private void getSaveParamData(CustomSettDataBean bean) {
        paramConfigDialog = new BLESaveParamConfigDialog(mContext, bean, productName, versionCode);
        paramConfigDialog.setSaveConfig(new SaveConfigListener(this, bean));
    }

    static int getPoweredTime(SimulatorParamSettActivity activity) {
        return activity.poweredTime;
    }

    static void callGetDynamicShare(SimulatorParamSettActivity activity, DynamicDetailsVo vo) {
        activity.getDynamicShare(vo);
    }

    static ProductTypeAdapter getProductAdapter(SimulatorParamSettActivity activity) {
        return activity.productAdapter;
    }

    static void callGetPoweredInfo(SimulatorParamSettActivity activity) {
        activity.getPoweredInfo();
    }

    static int getProductId(SimulatorParamSettActivity activity) {
        return activity.productId;
    }

    static void callGetRecommendList(SimulatorParamSettActivity activity) {
        activity.getRecommendList();
    }

    static String getProductName(SimulatorParamSettActivity activity) {
        return activity.productName;
    }

    static void callGetSaveParamData(SimulatorParamSettActivity activity, CustomSettDataBean bean) {
        activity.getSaveParamData(bean);
    }

    static int getProductTypeId(SimulatorParamSettActivity activity) {
        return activity.productTypeId;
    }

    static void callGetSelectReset(SimulatorParamSettActivity activity) {
        activity.getSelectReset();
    }


    
    /**
     * Applies the drawer filters. Only the first selected product type and the first checked game
     * count, and the header joins their names with the separator character. With either filter set
     * the query uses productTypeId in place of productId and sortFalg false, so only the first
     * list of the response is shown; with neither it is the unfiltered query.
     */
    private void getSelectEnsure() {
        mDrawerLayout.closeDrawer(Gravity.LEFT, true);
        productTypeId = 0;
        String title = "";
        for (int i = 0; i < productTypeList.size(); i++) {
            if (productTypeList.get(i).isSelectFlag()){
                title = productTypeList.get(i).getTitle();
                productTypeId = productTypeList.get(i).getIndex();
                break;
            }
        }
        myConfGameId = 0;
        for (int i = 0; i < listGameNameData.size(); i++) {
            if (listGameNameData.get(i).isCheckFlag()){
                myConfGameId = listGameNameData.get(i).getGameId();
                if (TextUtils.isEmpty(title)){
                    title = listGameNameData.get(i).getGameName();
                }else {
                    title = title+ "、" +listGameNameData.get(i).getGameName();
                }
                break;
            }
        }
        LogUtils.e("产品ID:"+productTypeId+"   游戏ID:"+myConfGameId);
        tv_my_game_title.setText(title);
        showLoading();
        if (productTypeId>0 || myConfGameId>0){
            sortFalg = false;
            DeviceInfoRequestV2.getUserEquipConfList(myConfGameId,productTypeId, myParamMsg);
        }else {
            sortFalg = true;
            DeviceInfoRequestV2.getUserEquipConfList(myConfGameId,productId, myParamMsg);
        }
    }
    /**
     * Clears both drawer filters and reloads the unfiltered saved list; switchCFTitle also calls
     * it every time the saved-configurations tab is opened.
     */
    private void getSelectReset() {
        productTypeId = 0;
        for (int i = 0; i < productTypeList.size(); i++) {
            productTypeList.get(i).setSelectFlag(false);

        }
        productAdapter.notifyDataSetChanged();
        myConfGameId = 0;
        for (int i = 0; i < listGameNameData.size(); i++) {
            listGameNameData.get(i).setCheckFlag(false);
        }
        gameInfoAdapter.notifyDataSetChanged();
        tv_my_game_title.setText("");
        showLoading();
        sortFalg = true;
        DeviceInfoRequestV2.getUserEquipConfList(myConfGameId,productId, myParamMsg);
    }
    /**
     * Short haptic tick given before most device writes; skipped when the hardware has no
     * vibrator.
     */
    private void getVibrate() {
        if (mVibrator.hasVibrator()) {
            //震动150毫秒
            mVibrator.vibrate(150);
        }
    }

    static List getProductTypeList(SimulatorParamSettActivity activity) {
        return activity.productTypeList;
    }

    static void runVibrate(SimulatorParamSettActivity activity) {
        activity.getVibrate();
    }

    static boolean isRecommendFlag(SimulatorParamSettActivity activity) {
        return activity.recommendFlag;
    }

    static void callInitMyParamPopView(SimulatorParamSettActivity activity, ImageView view, int position, boolean flag) {
        activity.initMyParamPopView(view, position, flag);
    }
    
    /**
     * Order matters here: basiceModeSettadapter sets basiceCustom, which basiceDataSettAdapter and
     * gameDataSettAdapter then read, and drawerViewInit creates productTypeList and
     * listGameNameData, which initRequestData and the game-list event read later.
     */
    private void initAdapter() {
        switchCFTitle();
        basiceModeSettadapter();
        basiceDataSettAdapter();
        //游戏专属详细
        gameDataSettAdapter();
        //侧栏初始化
        drawerViewInit();
        //我的推荐参数配置
        initRecommendParamConf();
        //我的参数配置列表
        initMyParamConf();
    }

    /**
     * Reads the 17-byte assist frame (34 hex characters) by byte index: 4 fills highTorque, 5
     * handoffProtection, 6 endstopStrength, 7 the maximum speed, 8 the maximum damping, 9 the
     * temperature set point, 10 and 11 the slider bounds, 12 the current temperature and 13 the
     * fault code. Other indices are skipped by the switch.
     */
    private void initAssistData(String userMaxParamData) {
        byte[] buttonDatas = HexUtil.decodeHex(userMaxParamData);
        for (int i = 0; i < buttonDatas.length; i++) {
            switch (i) {
                case 4: //高速扭力
                    basiceCustom.setHighTorque(HexUtil.byteToInt(buttonDatas[i]));
                    break;
                case 5: //交接保护
                    basiceCustom.setHandoffProtection(HexUtil.byteToInt(buttonDatas[i]));
                    break;
                case 6: //限位强度
                    basiceCustom.setEndstopStrength(HexUtil.byteToInt(buttonDatas[i]));
                    break;
                case 7: //限位速度
                    // The speed byte is in tens: a byte of 24 becomes 240, the reverse of the
                    // division by 10 before sending in initWheelSpeedNum.
                    basiceCustom.setSpeedDampingMaxSpeed(HexUtil.byteToInt(buttonDatas[i])*10);
                    break;
                case 8: //限位阻尼
                    basiceCustom.setSpeedDampingMaxDamping(HexUtil.byteToInt(buttonDatas[i]));
                    break;
                case 9: //电机温度设定值
                    basiceCustom.setBaseHotTempNum(HexUtil.byteToInt(buttonDatas[i]));
                    break;
                case 10: //电机温度最高值
                    baseHotTempMax = HexUtil.byteToInt(buttonDatas[i]);
                    break;
                case 11: //电机温度最低值
                    hotTempMin = HexUtil.byteToInt(buttonDatas[i]);
                    break;
                case 12: //电机温度(实时)
                    hotTempCurrent = HexUtil.byteToInt(buttonDatas[i]);
                    break;
                case 13: //故障码
                    faultCode = HexUtil.byteToInt(buttonDatas[i]);
                    break;
            }
        }
        // updateAssistData redraws the buttons, the three sliders and the fault labels from the
        // values just stored.
        updateAssistData();
    }
    /**
     * One assist default per preset mode 0-4, in the same order as basiceParamNum;
     * getCustomSettDataBean copies them into each preset's configuration.
     */
    private void initAssistParamData() {
        assistParamNum = new ArrayList<>();
        assistParamNum.add(new AssistParamConfBean(1, 0, 128, 400, 15, 80));
        assistParamNum.add(new AssistParamConfBean(1,0,10,400,10,80));
        assistParamNum.add(new AssistParamConfBean(1,0,128,400,5,80));
        assistParamNum.add(new AssistParamConfBean(1,0,128,400,15,80));
        assistParamNum.add(new AssistParamConfBean(0,0,10,400,0,80));
    }
    /**
     * Requests the device version right away; its -94 reply starts the 10017 poll. Without
     * equipment nothing else happens here.
     */
    private void initBLEData() {
        BleVellevelControl.sendDeviceVersion(bleDevice);
        if (null != equipmentVo) {
            // Without a chip id, message 10016 requests it after 6 seconds and the -93 reply
            // reports the link; otherwise the link is reported now, with status "1" when connected
            // and "2" otherwise.
            if (TextUtils.isEmpty(equipmentVo.getEquipId())) {
                //没有芯片ID时，6秒后再次请求芯片ID
                mHandler.removeMessages(10016);
                mHandler.sendEmptyMessageDelayed(10016, 6000);
            } else {
                DeviceInfoRequestV2.getUserDeviceLinkSave(equipmentVo.getMac(),
                        equipmentVo.getName(), equipmentVo.getNumber(), equipmentVo.getSerialNum(),
                        isConnected ? "1" : "2", "1", equipmentVo.getEquipId(), equipmentVo.getProductId());
            }
        }
    }

    /**
     * Rewrites settDataBean's angle, invert flag and both slider lists from configVO and leaves
     * its assist fields alone. Nothing happens for a null configVO or a bean without custom data,
     * such as an empty user slot.
     */
    private void initCacheData(CustomEquipConfVO configVO, CustomSettDataBean settDataBean, int friction) {
        if (configVO==null||null==settDataBean.getListCustomdata()||settDataBean.getListCustomdata().size()<=0)return;
        // With friction 1 the id, name and slider maximum are copied too; setPoweredData passes 2,
        // so a device report keeps the current name and id.
        if (friction == 1) {
            settDataBean.setConfId(configVO.getConfId());
            settDataBean.setConfName(configVO.getConfName());
            settDataBean.setRotateBase(whellMax);
        }
        settDataBean.setTorqueFlag(configVO.isInvert());
        settDataBean.setRotateNumber(configVO.getAngle());

        List<CustomBasiceSettDataBean> dataBeanList = new ArrayList<>();
        for (int i = 0; i < basiceModeTitle.length; i++) {
            switch (i) {
                case 0: //转向力度
                    dataBeanList.add(new CustomBasiceSettDataBean(basiceModeTitle[i], configVO.getTorque(), 100));
                    break;
                case 1: //阻尼
                    dataBeanList.add(new CustomBasiceSettDataBean(basiceModeTitle[i], configVO.getDamp(), 100));
                    break;
                case 2: //摩擦力
                    dataBeanList.add(new CustomBasiceSettDataBean(basiceModeTitle[i], configVO.getFriction(), 100));
                    break;
                case 3: //惯性力
                    dataBeanList.add(new CustomBasiceSettDataBean(basiceModeTitle[i], configVO.getInertia(), 100));
                    break;
                case 4: //通用降速
                    dataBeanList.add(new CustomBasiceSettDataBean(basiceModeTitle[i], configVO.getSpeed(), 100));
                    break;
            }
        }
        List<CustomBasiceSettDataBean> dataBeanGame = new ArrayList<>();
        for (int i = 0; i < gameModeTitle.length; i++) {
            switch (i) {
                case 0: //游戏力反馈
                    dataBeanGame.add(new CustomBasiceSettDataBean(gameModeTitle[i], configVO.getFeedback(), 100));
                    break;
                case 1: //游戏滤波
                    dataBeanGame.add(new CustomBasiceSettDataBean(gameModeTitle[i], configVO.getFilter(), 100));
                    break;
                case 2: //游戏滤波强度
                    dataBeanGame.add(new CustomBasiceSettDataBean(gameModeTitle[i], configVO.getFilterStrength(), 100));
                    break;
                case 3: //游戏动态摩擦
                    dataBeanGame.add(new CustomBasiceSettDataBean(gameModeTitle[i], configVO.getGameFriction(), 100));
                    break;
                case 4: //游戏弹簧力
                    dataBeanGame.add(new CustomBasiceSettDataBean(gameModeTitle[i], configVO.getGameSpring(), 100));
                    break;
            }
        }
        settDataBean.setListCustomdata(dataBeanList);
        settDataBean.setListGamedata(dataBeanGame);
    }
    /**
     * Titles are in the order the game tables and writeEquipConfVO use; the rows of the game
     * slider list appear in this order.
     */
    private void initGameModeData() {
        gameModeTitle = new String[]{UIUtils.getString(R.string.basice_title1), getString(R.string.basice_title7), getString(R.string.basice_title8), getString(R.string.basice_title6), UIUtils.getString(R.string.game_correction)};
        //游戏专属参数的默认值，按产品类型区分
        gameParamNum = new ArrayList<>();
        // The two tables differ only in their values; productFlag decides which set the presets
        // start from.
        if (productFlag) {
            gameParamNum.add(new Integer[]{70, 70, 60, 30, 30});
            gameParamNum.add(new Integer[]{60, 50, 50, 40, 40});
            gameParamNum.add(new Integer[]{70, 80, 70, 60, 10});
            gameParamNum.add(new Integer[]{70, 60, 50, 50, 20});
            gameParamNum.add(new Integer[]{60, 50, 50, 20, 50});
        } else {
            gameParamNum.add(new Integer[]{80, 70, 60, 30, 30});
            gameParamNum.add(new Integer[]{70, 50, 50, 40, 40});
            gameParamNum.add(new Integer[]{90, 80, 70, 60, 10});
            gameParamNum.add(new Integer[]{90, 60, 50, 50, 20});
            gameParamNum.add(new Integer[]{70, 50, 50, 20, 50});
        }
        //记录恢复游戏专属参数
        resetGameParam = new ArrayList<>();
    }

    
    /**
     * One handler runs all delayed device work. 10017 polls for parameters every poweredTime;
     * 10014 writes the full configuration and queues 10018, which sends the invert direction;
     * 10019 and 10021 are failure toasts that acks remove; 10020 sends the assist parameters;
     * 10012 reconnects; 10015 and 10016 re-request the version and chip id.
     */
    private void initHandler() {
        mHandler = new MyHandler(this) {
            @Override
            public void handleMessage(@NonNull Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 10015:
                        BleVellevelControl.sendDeviceVersion(getBleDevice(SimulatorParamSettActivity.this));
                        break;
                    case 10016:
                        BleVellevelControl.sendChipID(getBleDevice(SimulatorParamSettActivity.this));
                        break;
                    case 10017:
                        // While disconnected the poll neither reopens the gate nor requests data,
                        // but it keeps rescheduling, so polling resumes by itself after a
                        // reconnect.
                        if (getIsConnected(SimulatorParamSettActivity.this)) {
                            if (!getIsPoweredFalg(SimulatorParamSettActivity.this)) {
                                setPoweredFalg(SimulatorParamSettActivity.this, true);
                            }
                            BleVellevelControl.getInitParamData(getBleDevice(SimulatorParamSettActivity.this));
                        }
                        getMyHandler(SimulatorParamSettActivity.this).sendEmptyMessageDelayed(10017, getPoweredTime(SimulatorParamSettActivity.this));
                        break;
                    case 10012:
                        UIUtils.showToastCenter(getHostContext(SimulatorParamSettActivity.this), getHostContext(SimulatorParamSettActivity.this).getResources().getString(R.string.ble_device_reconnection));
                        BluetoothDeviceManager.getInstance().connect(getBleDevice(SimulatorParamSettActivity.this));
                        break;
                    case 10019:
                        UIUtils.getToastCenter(getString(R.string.apply_failed));
                        break;
                    case 10020:
                        // Sends basiceCustom's assist fields; queued 200 ms after the bulk write
                        // by initWriteCustomData on version 5 and later.
                        BleVellevelControl.sendAssistAllParam(getBleDevice(SimulatorParamSettActivity.this), getBasiceCustom(SimulatorParamSettActivity.this));
                        break;
                    case 10021:
                        UIUtils.showToastCenter(getString(R.string.setting_failed));
                        break;
                    case 10014:
                        callInitWriteCustomData(SimulatorParamSettActivity.this);
                        // The direction command follows the bulk write by sendTime, so the two
                        // writes reach the device one after another rather than together.
                        getMyHandler(SimulatorParamSettActivity.this).sendEmptyMessageDelayed(10018, getSendTime(SimulatorParamSettActivity.this));
                        break;
                    case 10018:
                        if (getIsConnected(SimulatorParamSettActivity.this)) {
                            // The direction sent always follows basiceCustom's invert flag at the
                            // time the message fires, not at the time it was queued.
                            if (getBasiceCustom(SimulatorParamSettActivity.this).isTorqueFlag()) {
                                BleVellevelControl.setPowerDirection(getBleDevice(SimulatorParamSettActivity.this), 1);
                            } else {
                                BleVellevelControl.setPowerDirection(getBleDevice(SimulatorParamSettActivity.this), 0);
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
     * Menu titles are indexed 0 rename, 1 delete, 2 copy into a mode slot, matching the switch in
     * initMyParamPopView, so adding or reordering titles changes which action runs.
     */
    private void initMyParamConf() {
        listPopTitle = new ArrayList<>();
        listPopTitle.add(getString(R.string.rename_parameter));
        listPopTitle.add(getString(R.string.remove_parameters));
        listPopTitle.add(getString(R.string.one_clicksett_mode));
        listMyParamConf = new ArrayList<>();

        rlv_my_param.setLayoutManager(new LinearLayoutManager(mContext) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        // Tapping a row opens its details in mode 1, where apply and publish are handled and save
        // does nothing; the row's menu icon opens the action popup anchored on that icon.
        myParamConfAdapter = new BLEMyParamConfAdapter(R.layout.ble_my_config_adapter, listMyParamConf, productId);
        myParamConfAdapter.setSettFlag(true);
        myParamConfAdapter.setConfigNewFlag(false);
        myParamConfAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                CustomEquipConfVO configVO = getListMyParamConf(SimulatorParamSettActivity.this).get(position);
                CustomSettDataBean settDataBean = toSettDataBean(SimulatorParamSettActivity.this, configVO);
                new BLEParamInfoDetailsDialog(getHostContext(SimulatorParamSettActivity.this), configVO, settDataBean, 1).setClickListener(new BLEParamInfoDetailsDialog.onClickListener() {
                    @Override
                    public void applyConfigClick(CustomEquipConfVO configVO) {
                        applyParamConfig(SimulatorParamSettActivity.this, configVO);
                    }

                    @Override
                    public void saveConfigClick(CustomSettDataBean settDataBean) {
                    }

                    @Override
                    public void publishConfigClick(CustomEquipConfVO configVO) {
                        callPublishConfig(SimulatorParamSettActivity.this, configVO);
                    }
                });
            }
        });
        myParamConfAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.rl_sett_view:
                        ImageView ivSettfalg = view.findViewById(R.id.iv_sett_falg);
                        initMyParamPopView(ivSettfalg, position, true);
                        break;
                }
            }
        });
        rlv_my_param.setAdapter(myParamConfAdapter);
    }

    /**
     * Records the row as deletePosition, which the chosen menu action reads later. The popup drops
     * down from the icon; when the icon's top is within a scaled 95 units of the screen bottom, it
     * is moved up by a scaled 145 and given the alternate background.
     */
    private void initMyParamPopView(ImageView iv_sett_falg, int position, boolean flag) {
        deletePosition = position;
        myParamMorePop = new MoreTitlePop(this, listPopTitle);
        myParamMorePop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setMyParamMorePop(SimulatorParamSettActivity.this, null);
            }
        });
        if (myParamMorePop != null && !myParamMorePop.isShowing()) {
            Rect rect = new Rect();
            iv_sett_falg.getGlobalVisibleRect(rect);
            int appHeight = ScreenUtils.screenHeight;
            //靠近屏幕底部时，菜单显示在图标上方
            int h = ScreenUtils.getViewWidth(95);
            int mHeight = 0;
            if ((appHeight - rect.top) < h) {
                mHeight = -ScreenUtils.getViewWidth(145);
                Drawable bg_drawable = mContext.getResources().getDrawable(R.drawable.more_pop_bg, null);
                myParamMorePop.setBackgroundDrawable(bg_drawable);
                myParamMorePop.update();
            }
            // The horizontal offset is 110 or 150 units of a 375-unit-wide design scaled to the
            // screen, wider for any language but "zh": on a 1080-pixel screen that is -316 or -432
            // pixels.
            if (UserConfig.getLanguageFlag().equals("zh")) {
                myParamMorePop.showAsDropDown(iv_sett_falg, -(110 * ScreenUtils.getScreenWidth(mContext) / 375), mHeight);
            } else {
                myParamMorePop.showAsDropDown(iv_sett_falg, -(150 * ScreenUtils.getScreenWidth(mContext) / 375), mHeight);
            }
            myParamMorePop.setPopItem(new MoreTitlePop.onClickPopItem() {
                @Override
                public void onPopImte(int imte) {
                    switch (imte) {
                        case 0: //重命名
                            applyMyParamConf(SimulatorParamSettActivity.this, getDeletePosition(SimulatorParamSettActivity.this));
                            break;
                        case 1: //删除
                            deteleMyParamConf(SimulatorParamSettActivity.this, getDeletePosition(SimulatorParamSettActivity.this));
                            break;
                        case 2: //一键设置
                            callOneSettParamAdd(SimulatorParamSettActivity.this, getDeletePosition(SimulatorParamSettActivity.this));
                            break;
                    }
                }
            });
        } else {
            myParamMorePop.dismiss();
        }
    }

    /**
     * Temperature slider: the value is in whole degrees, and on release it goes into basiceCustom
     * and is sent with command "25" without any scaling.
     */
    private void initWheelTempNum() {
        updateAssistTempSB();
        wheel_current_temp.setOnRangeChangedListener(new OnRangeChangedListener() {
            @Override
            public void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue, boolean isFromUser) {
                // Dragging only updates the indicator text; nothing is sent until the release
                // handler runs.
                baseHotTempNum = (int) leftValue;
                wheel_current_temp.getLeftSeekBar().setIndicatorText(baseHotTempNum + "°C");
            }

            @Override
            public void onStartTrackingTouch(RangeSeekBar view, boolean isLeft) {
                isPoweredFalg = false;
                mHandler.removeMessages(10017);
            }

            @Override
            public void onStopTrackingTouch(RangeSeekBar view, boolean isLeft) {
                vibrateDevice();
                restartPoweredInfo();
                basiceCustom.setBaseHotTempNum(baseHotTempNum);
                if (!isConnected) {
                    UIUtils.showToastCenter(mContext, mContext.getResources().getString(R.string.ble_device_disconnect));
                } else {
                    // The first single-parameter edit after a preset marks the configuration as
                    // changed, so the next ack clears the mode tile highlight.
                    if (changeType == 1) {
                        changeType = 2;
                    }
                    BleVellevelControl.setPcGameConfig(bleDevice, "25", basiceCustom.getBaseHotTempNum());
                }
            }
        });
    }

    /**
     * Speed slider, range 0-400. On release the value is rounded to the nearest 10 and sent in
     * tens: a release at 237 gives round(23.7) = 24, shown as 240 and sent as 24 with command
     * "23".
     */
    private void initWheelSpeedNum() {
        updateAssistSpeedSB();
        wheel_speed_assist.setRange(0f, 400f);
        wheel_speed_assist.setOnRangeChangedListener(new OnRangeChangedListener() {
            @Override
            public void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue, boolean isFromUser) {
                speedAssistNum = (int) leftValue;
                tv_speed_assist_num.setText("" + speedAssistNum);
                wheel_speed_assist.getLeftSeekBar().setIndicatorText(speedAssistNum + "Km/h");
            }

            @Override
            public void onStartTrackingTouch(RangeSeekBar view, boolean isLeft) {
                isPoweredFalg = false;
                mHandler.removeMessages(10017);
            }

            @Override
            public void onStopTrackingTouch(RangeSeekBar view, boolean isLeft) {
                if (speedAssistNum > 0) {
                    speedAssistNum = (int) Math.round(speedAssistNum / 10D) * 10;
                }
                vibrateDevice();
                restartPoweredInfo();
                tv_speed_assist_num.setText("" + speedAssistNum);
                basiceCustom.setSpeedDampingMaxSpeed(speedAssistNum);
                if (!isConnected) {
                    UIUtils.showToastCenter(mContext, mContext.getResources().getString(R.string.ble_device_disconnect));
                } else {
                    if (changeType == 1) {
                        changeType = 2;
                    }
                    // Sending in tens matches initAssistData, which multiplies the received byte
                    // by 10, so a value read back shows the same number.
                    int baseSpeed = basiceCustom.getSpeedDampingMaxSpeed() / 10;
                    BleVellevelControl.setPcGameConfig(bleDevice, "23", baseSpeed);
                }
            }
        });
    }

    /**
     * Damping slider, range 0-100 percent; the release value is stored and sent unchanged with
     * command "24".
     */
    private void initWheelDampNum() {
        wheel_damp_assist.setRange(0f, 100f);
        updateAssistDampSB();
        wheel_damp_assist.setOnRangeChangedListener(new OnRangeChangedListener() {
            @Override
            public void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue, boolean isFromUser) {
                dampAssistNum = (int) leftValue;
                tv_damp_assist_num.setText("" + dampAssistNum);
                wheel_damp_assist.getLeftSeekBar().setIndicatorText(dampAssistNum + "%");
            }

            @Override
            public void onStartTrackingTouch(RangeSeekBar view, boolean isLeft) {
                isPoweredFalg = false;
                mHandler.removeMessages(10017);
            }

            @Override
            public void onStopTrackingTouch(RangeSeekBar view, boolean isLeft) {
                vibrateDevice();
                restartPoweredInfo();
                basiceCustom.setSpeedDampingMaxDamping(dampAssistNum);
                if (!isConnected) {
                    UIUtils.showToastCenter(mContext, mContext.getResources().getString(R.string.ble_device_disconnect));
                } else {
                    if (changeType == 1) {
                        changeType = 2;
                    }
                    BleVellevelControl.setPcGameConfig(bleDevice, "24", basiceCustom.getSpeedDampingMaxDamping());
                }
            }
        });
    }

    /**
     * Angle slider: dragging updates the label and indicator only. On release setwheelData gets
     * false, so updateWheelUI refreshes the label and button highlight without resetting the
     * slider the user just moved.
     */
    private void initWheelNum() {
        updateWheelUI(basiceCustom.getRotateNumber(), true);
        item_wheel_sb.setOnRangeChangedListener(new OnRangeChangedListener() {
            @Override
            public void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue, boolean isFromUser) {
                rotateSB = (int) leftValue;
                tv_wheel_num.setText("" + rotateSB);
                item_wheel_sb.getLeftSeekBar().setIndicatorText("" + rotateSB);
            }

            @Override
            public void onStartTrackingTouch(RangeSeekBar view, boolean isLeft) {
                isPoweredFalg = false;
                mHandler.removeMessages(10017);
            }

            @Override
            public void onStopTrackingTouch(RangeSeekBar view, boolean isLeft) {
                // Sending the rotation and its connection check are handled by setwheelData.
                // The false flag is passed as is.
                setwheelData(rotateSB, false);
            }
        });
    }

    /**
     * Row taps open the dynamic's detail screen by id. Like and collect requests are tagged
     * recommentParamMsg and the matching events flip the row on success; the comment button opens
     * a dialog whose mention button goes through getAtfhSearchInfo; use-config parses the stored
     * JSON and goes through the same confirmation as any other apply.
     */
    private void initRecommendParamConf() {
        listRecommentConfig = new ArrayList<>();
        rlv_recommend_param.setLayoutManager(new LinearLayoutManager(mContext));
        recommendParamAdapter = new BLERecommendParamAdapter(R.layout.ble_recommend_config_adapter, listRecommentConfig);
        // 0 is only the starting total; getRecommendList and the list event set -1 as a reset and
        // then the real count.
        recommendParamAdapter.setTotalNum(0);
        recommendParamAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(mContext, DynamicParamDetailsActivity.class);
                DynamicDetailsVo vo = listRecommentConfig.get(position);
                intent.putExtra("dynamicId", vo.getId());
                mContext.startActivity(intent);
            }
        });
        recommendParamAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                DynamicDetailsVo vo = listRecommentConfig.get(position);
                switch (view.getId()) {
                    case R.id.ll_like_view:
                        ParamCommunityRequest.getUserLike(vo.getId(), recommentParamMsg);
                        break;
                    case R.id.ll_msg_view:
                        PublishCommentDialog dialog = new PublishCommentDialog(mContext, vo.getId(), "");
                        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialogInterface) {
                                hideSoftInput();
                            }
                        });
                        dialog.setPublishComment(new PublishCommentDialog.onClickPublishComment() {
                            @Override
                            public void onPublish(String content, String userIds) {
                                sendCommentMessage(vo.getId(), content, vo.getUserId(), userIds, 1);
                            }

                            @Override
                            public void onAtfh() {
                                getAtfhSearchInfo(dialog);
                            }
                        });
                        break;
                    case R.id.iv_collection:
                        ParamCommunityRequest.getConfCollect(vo.getId(), recommentParamMsg);
                        break;
                    case R.id.ll_share_view:
                        getDynamicShare(vo);
                        break;
                    case R.id.tv_use_config:
                        // The configuration is parsed from the dynamic's stored confJson, so this
                        // action reads getConfigVo() of the tapped item.
                        CustomEquipConfVO vo2 = GsonUtil.parseJsonToBean(vo.getConfigVo().getConfJson(), CustomEquipConfVO.class);
                        applyParamConfig(vo2);
                        break;
                }
            }
        });
        rlv_recommend_param.setAdapter(recommendParamAdapter);

    }

    /**
     * 刷新My配置
     */
    private void initRefreshMyParam() {
        // Pull-to-refresh on the saved list repeats the filtered or unfiltered query that
        // getSelectEnsure would choose; load-more stays off since the request takes no page
        // number.
        refresh_my_param.setRefreshHeader(new ClassicsHeader(mContext));
        refresh_my_param.setRefreshFooter(new RefreshsFooter(mContext));
        refresh_my_param.setEnableRefresh(true);
        refresh_my_param.setEnableLoadMore(false);
        refresh_my_param.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                if (productTypeId > 0 || myConfGameId > 0) {
                    sortFalg = false;
                    DeviceInfoRequestV2.getUserEquipConfList(myConfGameId, productTypeId, myParamMsg);
                } else {
                    sortFalg = true;
                    DeviceInfoRequestV2.getUserEquipConfList(myConfGameId, productId, myParamMsg);
                }
                // The spinner closes after one second whatever happens; the data arrives
                // separately through notifyUserEquipConfListEvent.
                refresh_my_param.finishRefresh(1000);
            }
        });
    }

    /**
     * 刷新列表
     */
    private void initRefreshFind() {
        // Also sets up the saved-list refresh. Pull-down restarts the recommended query; load-more
        // requests the next page only while currPageRC is below totalPageRC, e.g. on page 3 of 3
        // it just closes the footer after 300 ms.
        initRefreshMyParam();
        initRefreshHeader(refreshFindRC);
        refreshFindRC.setEnableLoadMore(true);
        refreshFindRC.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getRecommendList();
                refreshFindRC.finishRefresh(1000);
            }
        });
        refreshFindRC.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                if (currPageRC < totalPageRC) {
                    // currPageRC is advanced before the response comes; the response then
                    // overwrites it with the server's page number.
                    currPageRC++;
                    ParamCommunityRequest.getConfRecommendList(currPageRC, pageSizeRC, gameTypeId, productId, recommendGameId, "", 0, recommendSort, recommendFlag,
                            UserConfig.getLongUserId(), recommentParamMsg);
                    refreshLayout.finishLoadMore(500);
                } else {
                    refreshLayout.finishLoadMore(300);
                }
            }
        });
    }

    /**
     * Collects the current slider values from listBasiceSettData and listGameSettData into one
     * configuration and sends it in the format for the device version: 1-2 one format, 0 or below
     * the old one, 3 and above the third. Angle and invert are not part of this write;
     * switchModeConfig and message 10018 send them separately.
     */
    private void initWriteCustomData() {
        if (!isConnected) {
            UIUtils.showToastCenter(mContext, mContext.getResources().getString(R.string.ble_device_disconnect));
        } else {
            CustomEquipConfVO vo = new CustomEquipConfVO();
            // Rows are mapped by position in the same field order writeEquipConfVO uses to build
            // them, so the two must change together.
            for (int i = 0; i < listBasiceSettData.size(); i++) {
                switch (i) {
                    case 0:
                        vo.setTorque(listBasiceSettData.get(i).getRotateNumber());
                        break;
                    case 1:
                        vo.setDamp(listBasiceSettData.get(i).getRotateNumber());
                        break;
                    case 2:
                        vo.setFriction(listBasiceSettData.get(i).getRotateNumber());
                        break;
                    case 3:
                        vo.setInertia(listBasiceSettData.get(i).getRotateNumber());
                        break;
                    case 4:
                        vo.setSpeed(listBasiceSettData.get(i).getRotateNumber());
                        break;
                }
            }

            for (int i = 0; i < listGameSettData.size(); i++) {
                switch (i) {
                    case 0:
                        vo.setFeedback(listGameSettData.get(i).getRotateNumber());
                        break;
                    case 1:
                        vo.setFilter(listGameSettData.get(i).getRotateNumber());
                        break;
                    case 2:
                        vo.setFilterStrength(listGameSettData.get(i).getRotateNumber());
                        break;
                    case 3:
                        vo.setGameFriction(listGameSettData.get(i).getRotateNumber());
                        break;
                    case 4:
                        vo.setGameSpring(listGameSettData.get(i).getRotateNumber());
                        break;
                }
            }

            if (versionCode >= 1 && versionCode <= 2) {
                BleVellevelControl.sendSettingAllParam(bleDevice, vo);
            } else if (versionCode <= 0) {
                BleVellevelControl.sendOldSettingAllParam(bleDevice, vo);
            } else {
                BleVellevelControl.sendSettingAllParam03(bleDevice, vo);
                if (versionCode >= 5) {
                    // From version 5 the poll is restarted and the assist parameters follow 200 ms
                    // later through 10020, keeping device reports off the screen for poweredTime
                    // after the write.
                    getPoweredInfo();
                    mHandler.sendEmptyMessageDelayed(10020, 200);
                }
            }
        }
    }

    /**
     * Help titles and texts for the info buttons, looked up by row position in the basic and game
     * lists; each array needs one entry per row, five in all.
     */
    private void initNounExplain() {
        nounTitleBasiceArr = new String[]{
                UIUtils.getString(R.string.noun_title0),
                UIUtils.getString(R.string.noun_title1),
                UIUtils.getString(R.string.noun_title2),
                UIUtils.getString(R.string.noun_title3),
                UIUtils.getString(R.string.noun_title4),
        };
        nounExplainBasiceArr = new String[]{
                UIUtils.getString(R.string.noun_explain0),
                UIUtils.getString(R.string.noun_explain1),
                UIUtils.getString(R.string.noun_explain2),
                UIUtils.getString(R.string.noun_explain3),
                UIUtils.getString(R.string.noun_explain4),
        };

        nounTitleGameArr = new String[]{
                UIUtils.getString(R.string.noun_title5),
                UIUtils.getString(R.string.noun_title7),
                UIUtils.getString(R.string.noun_title8),
                UIUtils.getString(R.string.noun_title6),
                getString(R.string.noun_title9),
        };
        nounExplainGameArr = new String[]{
                UIUtils.getString(R.string.noun_explain5),
                UIUtils.getString(R.string.noun_explain7),
                UIUtils.getString(R.string.noun_explain8),
                UIUtils.getString(R.string.noun_explain6),
                UIUtils.getString(R.string.noun_explain9),
        };
    }

    /**
     * Loads the game list for both game pickers, the unfiltered saved list with sortFalg true, and
     * the product types only while none have arrived yet.
     */
    private void initRequestData() {
        DeviceInfoRequestV2.getGameList(eventType, 0);
        sortFalg = true;
        DeviceInfoRequestV2.getUserEquipConfList(myConfGameId, productId, myParamMsg);
        if (productTypeList.size() <= 0) {
            ParamCommunityRequest.getBleProductList(eventType);
        }
    }


    /**
     * Default basic values per preset mode 0-4 in the order torque, damp, friction, inertia,
     * speed; the titles are built in the same order.
     */
    private void initbasiceModeData() {
        basiceModeTitle = new String[]{UIUtils.getString(R.string.basice_title0), UIUtils.getString(R.string.basice_title2),
                UIUtils.getString(R.string.basice_title3), UIUtils.getString(R.string.basice_title4), UIUtils.getString(R.string.basice_title5)};
        basiceParamNum = new ArrayList<>();
        if (productFlag) {
            basiceParamNum.add(new Integer[]{30, 10, 5, 0, 10});
            basiceParamNum.add(new Integer[]{25, 5, 5, 0, 10});
            basiceParamNum.add(new Integer[]{40, 5, 5, 0, 0});
            basiceParamNum.add(new Integer[]{40, 10, 5, 0, 10});
            basiceParamNum.add(new Integer[]{25, 3, 3, 0, 10});
        } else {
            basiceParamNum.add(new Integer[]{40, 10, 5, 0, 10});
            basiceParamNum.add(new Integer[]{35, 5, 5, 0, 10});
            basiceParamNum.add(new Integer[]{60, 5, 5, 0, 0});
            basiceParamNum.add(new Integer[]{60, 10, 5, 0, 10});
            basiceParamNum.add(new Integer[]{40, 3, 3, 0, 10});
        }

        resetBasiceParam = new ArrayList<>();
    }

    /**
     * Restores the server's product defaults. After confirmation it clears every mode highlight,
     * sends invert off, copies the reset values into basiceCustom's rows, sets angle, invert,
     * assist fields and temperature from equipConfEntity, and then sends everything through
     * switchModeConfig. Without reset values from notifyProductResetConfEvent it only toasts.
     */
    private void resetDeviceParam() {
        if (!isConnected) {
            UIUtils.showToastCenter(mContext, mContext.getResources().getString(R.string.ble_device_disconnect));
            return;
        }
        if (resetBasiceParam != null && resetBasiceParam.size() > 0) {
            GeneralBlackDialog resetDialog = new GeneralBlackDialog(mContext);
            resetDialog.getTv_content().setText(R.string.reset_dailog_title);
            resetDialog.getTv_cancel().setVisibility(View.VISIBLE);
            resetDialog.setGeneral(new GeneralBlackDialog.onClickGeneral() {
                @Override
                public void onCancel() {
                    if (resetDialog != null && resetDialog.isShowing())
                        resetDialog.dismiss();
                }

                @Override
                public void onSure() {
                    if (resetDialog != null && resetDialog.isShowing())
                        resetDialog.dismiss();
                    vibrateDevice(SimulatorParamSettActivity.this);
                    setSwitchModeFlag(SimulatorParamSettActivity.this, true);
                    setChangeType(SimulatorParamSettActivity.this, 1);
                    for (int i = 0; i < getListBasiceMode(SimulatorParamSettActivity.this).size(); i++) {
                        ((CustomSettDataBean) getListBasiceMode(SimulatorParamSettActivity.this).get(i)).setSelectState(false);
                    }
                    bleBasiceModeAdapter.notifyDataSetChanged();
                    BleVellevelControl.setPowerDirection(getBleDevice(SimulatorParamSettActivity.this), 0);
                    for (int i = 0; i < resetBasiceParam.size(); i++) {
                        // Rows are matched by index, so the reset lists have to follow the slider
                        // order (torque, damp, friction, inertia, speed; feedback, filter, filter
                        // strength, game friction, game spring), which is how
                        // notifyProductResetConfEvent fills them.
                        basiceCustom.getListCustomdata().get(i).setRotateNumber(resetBasiceParam.get(i));
                    }
                    for (int i = 0; i < resetGameParam.size(); i++) {
                        basiceCustom.getListGamedata().get(i).setRotateNumber(resetGameParam.get(i));
                    }
                    // The angle is taken only when positive; otherwise the current angle is kept.
                    if (getEquipConfEntity(SimulatorParamSettActivity.this).getAngle() > 0) {
                        basiceCustom.setRotateNumber(getEquipConfEntity(SimulatorParamSettActivity.this).getAngle());
                    }
                    // Any non-zero invert value counts as on.
                    basiceCustom.setTorqueFlag(getEquipConfEntity(SimulatorParamSettActivity.this).getInvert() != 0 ? true : false);
                    basiceCustom.setHandoffProtection(getEquipConfEntity(SimulatorParamSettActivity.this).getHandoffProtection());//手离保护
                    basiceCustom.setHighTorque(getEquipConfEntity(SimulatorParamSettActivity.this).getHighTorque());//力反馈配置
                    basiceCustom.setEndstopStrength(getEquipConfEntity(SimulatorParamSettActivity.this).getEndstopStrength());
                    basiceCustom.setSpeedDampingMaxSpeed(getEquipConfEntity(SimulatorParamSettActivity.this).getSpeedDampingMaxSpeed());
                    basiceCustom.setSpeedDampingMaxDamping(getEquipConfEntity(SimulatorParamSettActivity.this).getSpeedDampingMaxDamping());
                    basiceCustom.setBaseHotTempNum(getEquipConfEntity(SimulatorParamSettActivity.this).getBaseHotTempNum());
                    switchModeConfig();
                    setSwitchModeFlag(SimulatorParamSettActivity.this, false);
                    UIUtils.showToastCenter(getHostContext(SimulatorParamSettActivity.this), getString(R.string.reset_successfully));
                }
            });
            resetDialog.show();
        } else {
            UIUtils.showToastCenter(mContext, getString(R.string.no_device_reset_parameter));
        }
    }

    /**
     * Resets all three panel buttons and panels, then shows only the one for type; any other value
     * leaves all three hidden. Only type 0 scrolls back to the top.
     */
    private void selectConfigView(int type) {
        ll_set_substrate.setBackground(mContext.getResources().getDrawable(R.mipmap.but_gray_bg));
        tv_set_wheel.setBackground(mContext.getResources().getDrawable(R.mipmap.but_gray_bg));
        tv_set_pedal.setBackground(mContext.getResources().getDrawable(R.mipmap.but_gray_bg));
        rl_substrate_view.setVisibility(View.GONE);
        rl_wheel_view.setVisibility(View.GONE);
        rl_pedal_view.setVisibility(View.GONE);
        switch (type) {
            case 0:
                ll_set_substrate.setBackground(mContext.getResources().getDrawable(R.mipmap.but_black_bg));
                rl_substrate_view.setVisibility(View.VISIBLE);
                scrollview_param_sett.smoothScrollTo(0, 0);
                break;
            case 1:
                tv_set_wheel.setBackground(mContext.getResources().getDrawable(R.mipmap.but_black_bg));
                rl_wheel_view.setVisibility(View.VISIBLE);
                break;
            case 2:
                tv_set_pedal.setBackground(mContext.getResources().getDrawable(R.mipmap.but_black_bg));
                rl_pedal_view.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Same pattern for the three sub-tabs of the base panel (basic, game, assist), but it always
     * scrolls to the top before choosing.
     */
    private void selectSubstrateSettEffect(int type) {
        tv_basice_sett.setTextColor(mContext.getResources().getColor(R.color.color_77797e));
        tv_game_sett.setTextColor(mContext.getResources().getColor(R.color.color_77797e));
        tv_assist_sett.setTextColor(mContext.getResources().getColor(R.color.color_77797e));
        ll_basice_sett_view.setVisibility(View.GONE);
        ll_game_sett_view.setVisibility(View.GONE);
        ll_assist_sett_view.setVisibility(View.GONE);
        scrollview_param_sett.smoothScrollTo(0, 0);
        switch (type) {
            case 0:
                tv_basice_sett.setTextColor(mContext.getResources().getColor(R.color.color_e5e5e5));
                ll_basice_sett_view.setVisibility(View.VISIBLE);
                break;
            case 1:
                tv_game_sett.setTextColor(mContext.getResources().getColor(R.color.color_e5e5e5));
                ll_game_sett_view.setVisibility(View.VISIBLE);
                break;
            case 2:
                tv_assist_sett.setTextColor(mContext.getResources().getColor(R.color.color_e5e5e5));
                ll_assist_sett_view.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * The game popup is created once, on first use after games have loaded; while gameInfo is
     * empty nothing is shown. Picking a game sets recommendGameId, updates the header and restarts
     * the recommended query.
     */
    private void recommendParamGame() {
        if (selectGamePop == null && gameInfo.size() > 0) {
            selectGamePop = new GameSelectPop(this, gameInfo);
            selectGamePop.getRlvLayout(350, 370);
            selectGamePop.setOnClickSelectItem(new SelectGameNameDialog.onClickSelectItem() {
                @Override
                public void onSelectItem(int i) {
                    for (int j = 0; j < getGameInfo(SimulatorParamSettActivity.this).size(); j++) {
                        ((GameListVo) getGameInfo(SimulatorParamSettActivity.this).get(j)).setCheckFlag(false);
                    }
                    ((GameListVo) getGameInfo(SimulatorParamSettActivity.this).get(i)).setCheckFlag(true);
                    setRecommendGameId(SimulatorParamSettActivity.this,
                            ((GameListVo) getGameInfo(SimulatorParamSettActivity.this).get(i)).getGameId());
                    getTvRecommendGameName(SimulatorParamSettActivity.this).setText(getString(R.string.game) + "："
                            + ((GameListVo) getGameInfo(SimulatorParamSettActivity.this).get(i)).getGameName());
                    showLoading();
                    reloadRecommendList(SimulatorParamSettActivity.this);
                }
            });
        }
        if (selectGamePop != null && !selectGamePop.isShowing()) {
            // Check marks are reset from recommendGameId before every showing, because the
            // drawer's game list shares these GameListVo objects and may have changed their flags.
            for (int i = 0; i < gameInfo.size(); i++) {
                if (gameInfo.get(i).getGameId() == recommendGameId)
                    gameInfo.get(i).setCheckFlag(true);
                else
                    gameInfo.get(i).setCheckFlag(false);
            }
            selectGamePop.notifyChanged();
            selectGamePop.showAsDropDown(ll_recommend_game, 15, 0);
        }
    }

    private void sendCommentMessage(String dynamicId, String editCommentContent, long replyId, String replyName, int type) {
        String jsonData = "";
        if (editCommentContent.contains("@") && listAtfh.size() > 0) {
            Iterator<AtfhInfoVo> iterator = listAtfh.iterator();
            while (iterator.hasNext()) {
                AtfhInfoVo fhInfoVo = iterator.next();
                if (!editCommentContent.contains("@" + fhInfoVo.getNickname())) {
                    iterator.remove();
                }
            }
            jsonData = listAtfh.size() > 0 ? GsonUtil.objToStr(listAtfh) : "";
        } else {
            jsonData = "";
        }
        // listAtfh is cleared after every send, so mentions never carry over to the next comment.
        listAtfh.clear();
        CommentRequest.getDynamicAddComment(dynamicId, replyId, replyName, editCommentContent, type, jsonData, recommentParamMsg);
    }

    /**
     * Copies a saved configuration into a user mode slot. The dialog's selectpos is both the
     * database key and, plus 5, the tile index: selectpos 1 uses key "1" and tile 6.
     */
    private void oneSettParamAdd(int pos){
        BLEParamOneSettDailog dialog = new BLEParamOneSettDailog(mContext,listBasiceModeTitle);
        dialog.setGeneral(new BLEParamOneSettDailog.onClickGeneral() {
            @Override
            public void onCancel() {
                dialog.dismiss();
            }

            @Override
            public void onSure(int selectpos) {
                dialog.dismiss();
                CustomEquipConfVO equipConfVO = getListMyParamConf(SimulatorParamSettActivity.this).get(pos);
                String confJson = GsonUtil.objToStr(equipConfVO);
                boolean queryMacIdData = DBCipherManager.getInstance(getHostContext(SimulatorParamSettActivity.this)).queryMacIdData(selectpos+"");
                int selectPos = selectpos+5;
                // An existing key is updated, otherwise a row is inserted; either way the slot
                // holds the configuration's JSON.
                if (queryMacIdData) {
                    DBCipherManager.getInstance(getHostContext(SimulatorParamSettActivity.this)).updateData(selectpos+"",equipConfVO.getConfName() ,confJson ,equipConfVO.getProductId()+"");

                }else {
                    DBCipherManager.getInstance(getHostContext(SimulatorParamSettActivity.this)).insertData(selectpos+"",equipConfVO.getConfName() ,confJson ,equipConfVO.getProductId()+"");
                }
                // The tile title and bean are replaced in memory too, so the slot can be chosen at
                // once without reloading from the database.
                getListBasiceModeTitle(SimulatorParamSettActivity.this).set(selectPos, equipConfVO.getConfName());
                getListBasiceMode(SimulatorParamSettActivity.this).set(selectPos, toSettDataBean(SimulatorParamSettActivity.this, equipConfVO));
                bleBasiceModeAdapter.notifyItemChanged(selectPos);
                UIUtils.getToastCenter(getString(R.string.application_success));
            }
        });
        dialog.show();
    }

    /**
     * Opens the publish screen for the given configuration with pushType 1 and the current
     * productId as extras.
     */
    private void publishConfig(CustomEquipConfVO equipConfVO) {
        Intent intent = new Intent(mContext, PublishConfigureActivity.class);
        intent.putExtra("productId", productId);
        intent.putExtra("pushType", 1);
        intent.putExtra("equipConfVOTemp", equipConfVO);
        startActivity(intent);
    }

    //按参数类型发送对应的指令码
    private void setCustomPattern(int type, int position, int value) {
        // Sends one slider value as a single-parameter command. Type 1 uses the basic table for
        // positions 0-4, any other type the game table for positions 0-6; a position outside the
        // table sends nothing. The value goes out unscaled, e.g. basic position 0 at 45 is sent
        // with command "0a" and 45. The vibration happens even when disconnected.
        getVibrate();
        if (!isConnected) {
            UIUtils.showToastCenter(mContext, mContext.getResources().getString(R.string.ble_device_disconnect));
            return;
        }
        if (changeType == 1) {
            changeType = 2;
        }
        if (type == 1) {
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
            }
        } else {
            switch (position) {
                case 0:
                    BleVellevelControl.setPcGameConfig(bleDevice, "0c", value);
                    break;
                case 1:
                    BleVellevelControl.setPcGameConfig(bleDevice, "0b", value);
                    break;
                case 2:
                    BleVellevelControl.setPcGameConfig(bleDevice, "13", value);
                    break;
                case 3:
                    BleVellevelControl.setPcGameConfig(bleDevice, "0e", value);
                    break;
                case 4:
                    BleVellevelControl.setPcGameConfig(bleDevice, "16", value);
                    break;
                case 5:
                    BleVellevelControl.setPcGameConfig(bleDevice, "14", value);
                    break;
                case 6:
                    BleVellevelControl.setPcGameConfig(bleDevice, "15", value);
                    break;
            }
        }
    }




    static RelativeLayout getRlDataView1(SimulatorParamSettActivity activity) {
        return activity.rl_data_view1;
    }

    static boolean isRecommendSort(SimulatorParamSettActivity activity) {
        return activity.recommendSort;
    }

    static int getRecommentParamMsg(SimulatorParamSettActivity activity) {
        return activity.recommentParamMsg;
    }

    static RelativeLayout getRlDataView2(SimulatorParamSettActivity activity) {
        return activity.rl_data_view2;
    }

    static RefreshLayout getRefreshMyParam(SimulatorParamSettActivity activity) {
        return activity.refresh_my_param;
    }

    static CustomSettDataBean getBasiceCustom(SimulatorParamSettActivity activity) {
        return activity.basiceCustom;
    }

    static BLEBasiceModeAdapter getBleBasiceModeAdapter(SimulatorParamSettActivity activity) {
        return activity.bleBasiceModeAdapter;
    }

    static BLEBasiceSettDataAdapter getBasiceSettDataAdapter(SimulatorParamSettActivity activity) {
        return activity.basiceSettDataAdapter;
    }

    static List getResetBasiceParam(SimulatorParamSettActivity activity) {
        return activity.resetBasiceParam;
    }

    static List getResetGameParam(SimulatorParamSettActivity activity) {
        return activity.resetGameParam;
    }

    static RelativeLayout getRlDataView3(SimulatorParamSettActivity activity) {
        return activity.rl_data_view3;
    }

    static int getBaseHotTempNum(SimulatorParamSettActivity activity) {
        return activity.baseHotTempNum;
    }

    static SmartRefreshLayout getRefreshFindRC(SimulatorParamSettActivity activity) {
        return activity.refreshFindRC;
    }

    static int getRecommendGameId(SimulatorParamSettActivity activity) {
        return activity.recommendGameId;
    }

    static void callInitWriteCustomData(SimulatorParamSettActivity activity) {
        activity.initWriteCustomData();
    }

    static void callOneSettParamAdd(SimulatorParamSettActivity activity, int pos) {
        activity.oneSettParamAdd(pos);
    }

    static void callPublishConfig(SimulatorParamSettActivity activity, CustomEquipConfVO equipConfVO) {
        activity.publishConfig(equipConfVO);
    }

    static void callSelectConfigView(SimulatorParamSettActivity activity, int type) {
        activity.selectConfigView(type);
    }

    static void callSelectSubstrateSettEffect(SimulatorParamSettActivity activity, int type) {
        activity.selectSubstrateSettEffect(type);
    }

    static void callSendCommentMessage(SimulatorParamSettActivity activity, String dynamicId, String editCommentContent,
                                       long replyId, String replyName, int type) {
        activity.sendCommentMessage(dynamicId, editCommentContent, replyId, replyName, type);
    }

    static void callSetCustomPattern(SimulatorParamSettActivity activity, int type, int position, int value) {
        activity.setCustomPattern(type, position, value);
    }

    static void callSetHighTorque(SimulatorParamSettActivity activity, int value) {
        activity.setHighTorque(value);
    }

    static void callSetwheelData(SimulatorParamSettActivity activity, int value, boolean flag) {
        activity.setwheelData(value, flag);
    }

    static void callSwitchModeConfig(SimulatorParamSettActivity activity) {
        activity.switchModeConfig();
    }

  /**
   * Stores and sends the hand-off protection state with command "21", redraws the two buttons, and
   * toasts which state took effect: 1 gives the hands-off text, anything else the other.
   */
  private void setHandCodeState(int handCodeState) {
    if (!isConnected) {
      UIUtils.showToastCenter(mContext, mContext.getResources().getString(R.string.ble_device_disconnect));
      return;
    }
    getVibrate();
    getPoweredInfo();
    basiceCustom.setHandoffProtection(handCodeState);
    setHandMode(basiceCustom.getHandoffProtection());
    BleVellevelControl.setPcGameConfig(bleDevice, "21", basiceCustom.getHandoffProtection());
    if (handCodeState == 1) {
      UIUtils.getToastCenter(getString(R.string.hands_off));
    } else {
      UIUtils.getToastCenter(getString(R.string.hands_on));
    }
  }

  /**
   * 更新脱手模式按钮的选中样式
   */
  private void setHandMode(int handMode) {
    // Exactly one of the two buttons is highlighted: handMode 1 highlights tv_hand_mode, every
    // other value tv_drifting_mode.
    if (handMode == 1) {
      tv_hand_mode.setBackground(mContext.getResources().getDrawable(R.drawable.but_91cb00_4_bg));
      tv_hand_mode.setTextColor(mContext.getResources().getColor(R.color.color_232323));
      tv_drifting_mode.setBackground(mContext.getResources().getDrawable(R.drawable.but_545557_4_bg));
      tv_drifting_mode.setTextColor(mContext.getResources().getColor(R.color.color_e5e5e5));
    } else {
      tv_hand_mode.setBackground(mContext.getResources().getDrawable(R.drawable.but_545557_4_bg));
      tv_hand_mode.setTextColor(mContext.getResources().getColor(R.color.color_e5e5e5));
      tv_drifting_mode.setBackground(mContext.getResources().getDrawable(R.drawable.but_91cb00_4_bg));
      tv_drifting_mode.setTextColor(mContext.getResources().getColor(R.color.color_232323));
    }
  }

  private void setHighTorque(int highTorque) {}

  /**
   * Sends the centring command and arms a 1.5-second failure toast (10021); a -56 ack removes it,
   * so the toast appears only if no ack arrives in time.
   */
  private void setOrientationZero(BluetoothLeDevice bleDevice) {
    if (!isConnected) {
      UIUtils.showToastCenter(mContext, mContext.getResources().getString(R.string.ble_device_disconnect));
      return;
    }
    getVibrate();
    getPoweredInfo();
    mHandler.removeMessages(10021);
    mHandler.sendEmptyMessageDelayed(10021, 1500L);
    BleVellevelControl.sendSettingOrientationZero(bleDevice);
  }

  /**
   * Applies a 20-byte parameter frame from the device to the screen, but only while isPoweredFalg
   * is open. Bytes 4-14 fill torque, feedback, damp, friction, inertia, speed, game friction,
   * filter, filter strength, game spring and invert. basiceCustom's assist fields are left alone;
   * they come from the separate assist frame.
   */
  private void setPoweredData(String hexResult) {
    if (!isPoweredFalg) {
      return;
    }
    byte[] bytes = HexUtil.decodeHex(hexResult);

    CustomEquipConfVO equipConfVO = new CustomEquipConfVO();
    for (int jj = 0; jj < bytes.length; jj++) {
      switch (jj) {
        case 4://力度
          equipConfVO.setTorque(HexUtil.byteToInt(bytes[jj]));
          break;
        case 5://反馈
          equipConfVO.setFeedback(HexUtil.byteToInt(bytes[jj]));
          break;
        case 6://阻尼
          equipConfVO.setDamp(HexUtil.byteToInt(bytes[jj]));
          break;
        case 7://摩擦
          equipConfVO.setFriction(HexUtil.byteToInt(bytes[jj]));
          break;
        case 8://惯量
          equipConfVO.setInertia(HexUtil.byteToInt(bytes[jj]));
          break;
        case 9://速度
          equipConfVO.setSpeed(HexUtil.byteToInt(bytes[jj]));
          break;
        case 10://游戏摩擦
          equipConfVO.setGameFriction(HexUtil.byteToInt(bytes[jj]));
          break;
        case 11://滤波
          equipConfVO.setFilter(HexUtil.byteToInt(bytes[jj]));
          break;
        case 12://滤波强度
          equipConfVO.setFilterStrength(HexUtil.byteToInt(bytes[jj]));
          break;
        case 13://游戏弹簧
          equipConfVO.setGameSpring(HexUtil.byteToInt(bytes[jj]));
          break;
        case 14://反向
          equipConfVO.setInvert(HexUtil.byteToInt(bytes[jj]) == 0 ? false : true);
          break;
        case 15:// 角度
          // The angle is bytes 15 and 16, high byte first: 0x03 and 0x84 give 3 * 256 + 132 = 900.
          // Byte 16 exists because the caller only passes 20-byte frames.
          equipConfVO.setAngle(HexUtil.byteToInt(bytes[jj]) * 256 + HexUtil.byteToInt(bytes[jj + 1]));
          break;
      }
    }
    if (baseHotTempNum <= 0) {
      baseHotTempNum = 80;
    }
    // Mode 2 keeps basiceCustom's id and name; only its values and row lists are replaced, so the
    // adapter lists are refilled below.
    initCacheData(equipConfVO, basiceCustom, 2);

    updateTorque(basiceCustom.isTorqueFlag());
    updateWheelUI(basiceCustom.getRotateNumber(), true);

    // initCacheData built new row objects, so the adapter lists have to be refilled to point at
    // them.
    listBasiceSettData.clear();
    listBasiceSettData.addAll(basiceCustom.getListCustomdata());
    basiceSettDataAdapter.notifyDataSetChanged();

    listGameSettData.clear();
    listGameSettData.addAll(basiceCustom.getListGamedata());
    gameSettDataAdapter.notifyDataSetChanged();
  }


  /**
   * Highlights one of three end-stop buttons: 128 the second, 255 the third, any other value the
   * first; onClick sends 0x0A, 0x80 and 0xFF (10, 128 and 255).
   */
  private void setStrength(int strength) {
    tv_strength1.setBackground(mContext.getResources().getDrawable(R.drawable.but_545557_4_bg));
    tv_strength1.setTextColor(mContext.getResources().getColor(R.color.color_e5e5e5));

    tv_strength2.setBackground(mContext.getResources().getDrawable(R.drawable.but_545557_4_bg));
    tv_strength2.setTextColor(mContext.getResources().getColor(R.color.color_e5e5e5));

    tv_strength3.setBackground(mContext.getResources().getDrawable(R.drawable.but_545557_4_bg));
    tv_strength3.setTextColor(mContext.getResources().getColor(R.color.color_e5e5e5));

    if (strength == 128) {
      tv_strength2.setBackground(mContext.getResources().getDrawable(R.drawable.but_91cb00_4_bg));
      tv_strength2.setTextColor(mContext.getResources().getColor(R.color.color_232323));
    } else if (strength == 255) {
      tv_strength3.setBackground(mContext.getResources().getDrawable(R.drawable.but_91cb00_4_bg));
      tv_strength3.setTextColor(mContext.getResources().getColor(R.color.color_232323));
    } else {
      tv_strength1.setBackground(mContext.getResources().getDrawable(R.drawable.but_91cb00_4_bg));
      tv_strength1.setTextColor(mContext.getResources().getColor(R.color.color_232323));
    }

  }

  /**
   * When invert is on it is switched off at once without asking. When it is off, a confirmation
   * dialog is created whose callback sends the opposite of the current flag, restarts the poll and
   * shows loading until the type-26 ack updates the flag and the switch icon.
   */
  private void setTorqueParam() {
    getVibrate();
    if (!isConnected) {
      UIUtils.showToastCenter(mContext, mContext.getResources().getString(R.string.ble_device_disconnect));
      return;
    }
    if (basiceCustom.isTorqueFlag()) {
      BleVellevelControl.setPowerDirection(bleDevice, 0);
    } else {
      directionDialog = new BLESettTorqueDirectionDialog(mContext);
      directionDialog.setTorqueDirection(new BLESettTorqueDirectionDialog.onClickSettTorqueDirection() {
        @Override
        public void settTorqueDirection() {
          if (getChangeType(SimulatorParamSettActivity.this) == 1) {
            setChangeType(SimulatorParamSettActivity.this, 2);
          }
          restartPoweredInfo(SimulatorParamSettActivity.this);
          showLoading();
          if (getBasiceCustom(SimulatorParamSettActivity.this).isTorqueFlag()) {
            BleVellevelControl.setPowerDirection(getBleDevice(SimulatorParamSettActivity.this), 0);
          } else {
            BleVellevelControl.setPowerDirection(getBleDevice(SimulatorParamSettActivity.this), 1);
          }
          getDirectionDialog(SimulatorParamSettActivity.this).dismiss();
        }
      });
    }
  }

  /**
   * After confirmation toggles highTorque between 0 and 1 (0 becomes 1, any other value 0) and
   * sends it with command "20".
   */
  private void settForceCode() {
    if (!isConnected) {
      UIUtils.showToastCenter(mContext, mContext.getResources().getString(R.string.ble_device_disconnect));
      return;
    }
    GeneralBlackDialog dialog = new GeneralBlackDialog(mContext);
    dialog.getTvTitle().setText("");
    dialog.getTv_content().setText(R.string.rfactor_hint);
    dialog.getTv_cancel().setVisibility(View.VISIBLE);
    dialog.getTv_sure().setText(getString(R.string.ensure));
    dialog.setGeneral(new GeneralBlackDialog.onClickGeneral() {
      @Override
      public void onCancel() {
        dialog.dismiss();
      }

      @Override
      public void onSure() {
        vibrateDevice(SimulatorParamSettActivity.this);
        restartPoweredInfo(SimulatorParamSettActivity.this);
        int hightTorque = getBasiceCustom(SimulatorParamSettActivity.this).getHighTorque() == 0 ? 1 : 0;
        getBasiceCustom(SimulatorParamSettActivity.this).setHighTorque(hightTorque);
        callSetHighTorque(SimulatorParamSettActivity.this, getBasiceCustom(SimulatorParamSettActivity.this).getHighTorque());
        BleVellevelControl.setPcGameConfig(getBleDevice(SimulatorParamSettActivity.this), "20",
            getBasiceCustom(SimulatorParamSettActivity.this).getHighTorque());
        dialog.dismiss();
      }
    });
    dialog.show();
  }

  /**
   * Stores the angle in basiceCustom before the connection check, so a tap while disconnected
   * still changes the stored value while the redraw and the send are skipped. isInit true also
   * moves the slider, as for the quick-angle buttons.
   */
  private void setwheelData(int wheelAngle, boolean isInit) {
    getVibrate();
    getPoweredInfo();

    basiceCustom.setRotateNumber(wheelAngle);
    if (!isConnected) {
      UIUtils.showToastCenter(mContext, mContext.getResources().getString(R.string.ble_device_disconnect));
      return;
    }
    if (changeType == 1) {
      changeType = 2;
    }
    updateWheelUI(basiceCustom.getRotateNumber(), isInit);
    // The angle goes out with command "64" through setPcGameWheelConfig, unlike the other
    // parameters.
    BleVellevelControl.setPcGameWheelConfig(bleDevice, "64", basiceCustom.getRotateNumber());
  }

  /**
   * A fixed list of five fault descriptions separated by blank lines; both buttons only close the
   * dialog.
   */
  private void showFaultCodeDaolog() {
    GeneralBlackDialog dialog = new GeneralBlackDialog(mContext);
    dialog.getTvTitle().setText(getString(R.string.fault_code_list));

    StringBuffer buffer = new StringBuffer();
    buffer.append(getString(R.string.fault_code_e01)).append("\n").append("\n");
    buffer.append(getString(R.string.fault_code_e02)).append("\n").append("\n");
    buffer.append(getString(R.string.fault_code_e03)).append("\n").append("\n");
    buffer.append(getString(R.string.fault_code_e04)).append("\n").append("\n");
    buffer.append(getString(R.string.fault_code_e05));

    dialog.getTv_content().setText(buffer.toString());
    dialog.getTv_cancel().setVisibility(View.VISIBLE);
    dialog.getTv_sure().setText(getString(R.string.i_see));
    dialog.setGeneral(new GeneralBlackDialog.onClickGeneral() {
      @Override
      public void onCancel() {
        dialog.dismiss();
      }

      @Override
      public void onSure() {
        dialog.dismiss();
      }
    });
    dialog.show();
  }

  /**
   * 限位力度状态协议
   */
  private void sndstopStrengthState(int strengthCode) {
    // Stores and sends the end-stop strength with command "22" and redraws the three buttons; the
    // value is whatever onClick passes (10, 128 or 255).
    if (!isConnected) {
      UIUtils.showToastCenter(mContext, mContext.getResources().getString(R.string.ble_device_disconnect));
      return;
    }
    getVibrate();
    getPoweredInfo();
    basiceCustom.setEndstopStrength(strengthCode);
    setStrength(basiceCustom.getEndstopStrength());
    BleVellevelControl.setPcGameConfig(bleDevice, "22", basiceCustom.getEndstopStrength());
    UIUtils.getToastCenter(getString(R.string.sett_endstop_code));
  }

  /**
   * Builds the three top tabs and starts on the first. Tab 1 loads the recommended list only while
   * its list is empty; tab 2 resets the drawer filters and reloads the saved list on every visit;
   * tab 0 returns to the base panel's basic sub-tab.
   */
  private void switchCFTitle() {
    rl_data_view1.setVisibility(View.VISIBLE);
    rl_data_view2.setVisibility(View.GONE);
    rl_data_view3.setVisibility(View.GONE);

    configTitle = new ArrayList<>();
    configTitle.add(new BLEConfigTitleVo(getString(R.string.ble_cf_title0), true));
    configTitle.add(new BLEConfigTitleVo(getString(R.string.ble_cf_title1), false));
    configTitle.add(new BLEConfigTitleVo(getString(R.string.ble_cf_title2), false));

    RecyclerView.LayoutManager layoutManager = new GridLayoutManager(mContext, 3);
    rlv_title_view.setLayoutManager(layoutManager);
    titleAdapterV2 = new BLEConfigTitleAdapterV2(R.layout.adapter_config_title_item, configTitle, mContext);
    titleAdapterV2.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        getRlDataView1(SimulatorParamSettActivity.this).setVisibility(View.GONE);
        getRlDataView2(SimulatorParamSettActivity.this).setVisibility(View.GONE);
        getRlDataView3(SimulatorParamSettActivity.this).setVisibility(View.GONE);
        if (position == 0) {
          getRlDataView1(SimulatorParamSettActivity.this).setVisibility(View.VISIBLE);
          callSelectConfigView(SimulatorParamSettActivity.this, 0);
          callSelectSubstrateSettEffect(SimulatorParamSettActivity.this, 0);
        } else if (position == 1) {
          getRlDataView2(SimulatorParamSettActivity.this).setVisibility(View.VISIBLE);
          if (getListRecommentConfig(SimulatorParamSettActivity.this).size() <= 0) {
            showLoading();
            reloadRecommendList(SimulatorParamSettActivity.this);
          }
        } else if (position == 2) {
          getRlDataView3(SimulatorParamSettActivity.this).setVisibility(View.VISIBLE);
          callGetSelectReset(SimulatorParamSettActivity.this);
        }
        // Only the tapped tab is marked checked, then the whole title row is redrawn.
        for (int i = 0; i < getConfigTitle(SimulatorParamSettActivity.this).size(); i++) {
          ((BLEConfigTitleVo) getConfigTitle(SimulatorParamSettActivity.this).get(i)).setCheckFlag(false);
        }
        ((BLEConfigTitleVo) getConfigTitle(SimulatorParamSettActivity.this).get(position)).setCheckFlag(true);
        getTitleAdapterV2(SimulatorParamSettActivity.this).notifyDataSetChanged();
      }
    });
    rlv_title_view.setAdapter(titleAdapterV2);
  }

  //模式配置切换
  private void switchModeConfig() {
    // Pushes basiceCustom to the screen and the device in order: the angle is sent at once, the
    // bulk parameters sendTime later through 10014 (or a version request through 10015 while
    // versionCode is negative), and the invert direction another sendTime later through 10018.
    updateWheelUI(basiceCustom.getRotateNumber(), true);
    //设置基础参数配置
    listBasiceSettData.clear();
    listBasiceSettData.addAll(basiceCustom.getListCustomdata());
    basiceSettDataAdapter.notifyDataSetChanged();
    //设置高级参数配置
    listGameSettData.clear();
    listGameSettData.addAll(basiceCustom.getListGamedata());
    gameSettDataAdapter.notifyDataSetChanged();
    //设置辅助参数配置
    updateAssistData();

    getPoweredInfo();
    // Pending 10014, 10015 and 10018 are removed first, so a quick second switch replaces the
    // first one's queued steps instead of interleaving with them.
    mHandler.removeMessages(10014);
    mHandler.removeMessages(10015);
    mHandler.removeMessages(10018);
    BleVellevelControl.setPcGameWheelConfig(bleDevice, "64", basiceCustom.getRotateNumber());
    if (versionCode < 0) {
      mHandler.sendEmptyMessageDelayed(10015, sendTime);
    } else {
      mHandler.sendEmptyMessageDelayed(10014, sendTime);
    }
  }

  //模式切换
  private void switchSelectMode(int clickClassify) {
    // Applies mode tile clickClassify. A tile without data lists, such as an empty user slot, only
    // toasts. Then every tile's name is resynced, only the chosen tile is selected, it becomes
    // basiceCustom, and changeType 1 with switchModeFlag true lets the bulk-write ack toast the
    // mode name.
    getVibrate();
    if (!isConnected) {
      UIUtils.showToastCenter(mContext, mContext.getResources().getString(R.string.ble_device_disconnect));
      return;
    }
    if (listBasiceMode.get(clickClassify).getListCustomdata() == null) {
      UIUtils.getToastCenter(getString(R.string.no_mode_param_data));
      return;
    }
    // Indices below the preset count are rebuilt from the default tables, discarding any edits
    // made while they were active; user slots are reloaded from the database instead.
    if (clickClassify < basiceParamNum.size()) {
      listBasiceMode.set(clickClassify, getCustomSettDataBean(
          listBasiceModeTitle.get(clickClassify), basiceModeTitle, basiceParamNum.get(clickClassify),
          gameModeTitle, gameParamNum.get(clickClassify), basiceWheelNum[clickClassify], assistParamNum.get(clickClassify)));
    } else {
      List<DeviceParamConfig> listData = DBCipherManager.getInstance(mContext).queryDataAll();
      for (int i = 0; i < listData.size(); i++) {
        String strJson = listData.get(i).getParamJson();
        CustomEquipConfVO bean = GsonUtil.parseJsonToBean(strJson, CustomEquipConfVO.class);
        // Same shift as at startup: database paramId plus 5 is the tile index.
        int smlPosition = Integer.valueOf(listData.get(i).getParamId()) + 5;
        listBasiceModeTitle.set(smlPosition, bean.getConfName());
        bean.setConfName(listBasiceModeTitle.get(smlPosition));
        listBasiceMode.set(smlPosition, writeEquipConfVO(bean));
      }
    }

    for (int i = 0; i < listBasiceMode.size(); i++) {
      listBasiceMode.get(i).setConfName(listBasiceModeTitle.get(i));
      listBasiceMode.get(i).setSelectState(false);
    }

    listBasiceMode.get(clickClassify).setSelectState(true);
    bleBasiceModeAdapter.notifyDataSetChanged();
    connectModeIndex = clickClassify;
    // basiceCustom becomes the tile's own bean, so later edits on the sliders change this tile
    // until it is rebuilt.
    basiceCustom = listBasiceMode.get(connectModeIndex);

    switchModeFlag = true;
    changeType = 1;
    switchModeConfig();
  }

  //供内部类读取蓝牙设备
  static BluetoothLeDevice getBleDevice(SimulatorParamSettActivity activity) {
    return activity.bleDevice;
  }

  static int getRotateSB(SimulatorParamSettActivity activity) {
    return activity.rotateSB;
  }

  static void selectMode(SimulatorParamSettActivity activity, int index) {
    activity.switchSelectMode(index);
  }

  static int getChangeType(SimulatorParamSettActivity activity) {
    return activity.changeType;
  }

  static int getSendTime(SimulatorParamSettActivity activity) {
    return activity.sendTime;
  }

  static void applyMyParamConf(SimulatorParamSettActivity activity, int index) {
    activity.updateMyParamConf(index);
  }

  //更新辅助调节
  private void updateAssistDampSB() {
    tv_damp_assist_num.setText(basiceCustom.getSpeedDampingMaxDamping() + "");
    wheel_damp_assist.setProgress(basiceCustom.getSpeedDampingMaxDamping());
    wheel_damp_assist.getLeftSeekBar().setIndicatorText(basiceCustom.getSpeedDampingMaxDamping() + "%");
  }

  /**
   * Redraws every assist control from basiceCustom and the fault labels from faultCode, which is
   * kept on the activity rather than in the bean.
   */
  private void updateAssistData() {
    setHighTorque(basiceCustom.getHighTorque());
    setHandMode(basiceCustom.getHandoffProtection());
    setStrength(basiceCustom.getEndstopStrength());

    updateAssistSpeedSB();
    updateAssistDampSB();
    updateAssistTempSB();

    // Single-digit codes get a leading zero, e.g. 7 shows as E07 and in brackets on the two other
    // labels.
    if (this.faultCode > 0) {
      if (this.faultCode < 10) {
        tv_substrate_fault_code.setText("(E0" + this.faultCode + ")");
        tv_assist_fault_code.setText("(E0" + this.faultCode + ")");
        tv_fault_code.setText("E0" + this.faultCode);
      } else {
        tv_substrate_fault_code.setText("(E" + this.faultCode + ")");
        tv_assist_fault_code.setText("(E" + this.faultCode + ")");
        tv_fault_code.setText("E" + this.faultCode);
      }
    } else {
      tv_substrate_fault_code.setText("");
      tv_assist_fault_code.setText("");
      tv_fault_code.setText("");
    }
  }

    @Override
    public int getLayoutId() {
        return R.layout.activity_simulator_param_sett;
    }

    @Override
    public void initData() {
        // Reads the device and the optional equipment from the intent before anything is sent,
        // since the channel binding and every write need bleDevice.
        bleDevice = getIntent().getParcelableExtra("BLEDevice");
        BLEBindChanneFlag = getIntent().getBooleanExtra("BLEBindChanneFlag", false);
        equipmentVo = (CustomEquipmentVo) getIntent().getSerializableExtra("equipmentVo");
        if (!BLEBindChanneFlag) {
            BLEBindChanne();
        }

        // With equipment, productId and name come from it and the reset defaults are requested;
        // without it, productId stays 0 and the name comes from the Bluetooth device.
        if (equipmentVo != null) {
            productId = equipmentVo.getProductId();
            productName = equipmentVo.getProductName();
            ParamCommunityRequest.getBleProductResetConf(productId);
        } else {
            productName = bleDevice.getName();
            // One advertised name is replaced by a display name; the comparison is exact and
            // case-sensitive.
            if (productName.equals("VELLEVEL SIM GT1")) {
                productName = "VELLEVEL DDWB 2021";
            }
        }
        // productFlag must be known before the default tables are built below.
        for (int i = 0; i < AppConfig.getListProductInfo().size(); i++) {
            if (AppConfig.getListProductInfo().get(i).getIndex() == productId) {
                productFlag = true;
                break;
            }
        }

        tv_device_name.setText(getString(R.string.current_device) + "：" + productName);
        tv_recommend_game_name.setText(getString(R.string.game) + "：" + getString(R.string.please_select_game));

        //获得系统震动服务
        mVibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);

        gameInfo = new ArrayList<>();

        // 初始化数据
        initHandler();
        // The tables built here must exist before initAdapter builds the mode tiles from them;
        // mHandler was created just above because initAdapter and initBLEData queue messages on
        // it.
        initbasiceModeData();
        initGameModeData();
        initAssistParamData();
        initNounExplain();
        initAdapter();
        initBLEData();
        initRequestData();
        initRefreshFind();

        // listAtfh is only used once a comment dialog is opened, so creating it after the adapters
        // is enough.
        listAtfh = new ArrayList<>();
        cmCopy = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
    }

    //更新速度阻尼流畅SB
    private void updateAssistSpeedSB() {
        tv_speed_assist_num.setText(basiceCustom.getSpeedDampingMaxSpeed() + "");
        wheel_speed_assist.setProgress(basiceCustom.getSpeedDampingMaxSpeed());
        wheel_speed_assist.getLeftSeekBar().setIndicatorText(basiceCustom.getSpeedDampingMaxSpeed() + "Km/h");
    }

    //更新温度SB
    private void updateAssistTempSB() {
        // The slider range follows the device-reported bounds (75-85 until an assist frame
        // arrives). A set point above the maximum is lowered to it, e.g. 90 becomes 85, and this
        // changes basiceCustom itself; nothing raises a value below the minimum.
        wheel_current_temp.setRange(hotTempMin, baseHotTempMax);
        if (basiceCustom.getBaseHotTempNum() > baseHotTempMax) {
            basiceCustom.setBaseHotTempNum(baseHotTempMax);
        }
        tv_current_temp.setText(mContext.getResources().getString(R.string.current_temp, hotTempCurrent + ""));
        wheel_current_temp.setProgress(basiceCustom.getBaseHotTempNum());
        wheel_current_temp.getLeftSeekBar().setIndicatorText(basiceCustom.getBaseHotTempNum() + "");
    }

    // 出个dialog，让用户输入新名称，更新配置
    private void updateMyParamConf(final int position) {
        // Renames a saved configuration. The trimmed name, at most 30 characters, is kept in
        // configNameUpdate; an empty name keeps the dialog open with a hint toast.
        GeneralBlackEditDialog dialog = new GeneralBlackEditDialog(mContext);
        dialog.getTvTitle().setText(getString(R.string.update_param_name));
        dialog.getEdt_content().setHint(getString(R.string.input_param_name));
        dialog.getTv_cancel().setVisibility(View.VISIBLE);
        dialog.getRl_close().setVisibility(View.VISIBLE);
        dialog.setEditMaxLength(30);
        dialog.setGeneral(new GeneralBlackEditDialog.onClickGeneral() {
            @Override
            public void onCancel() {
                dialog.dismiss();
            }

            @Override
            public void onSure() {
                setConfigNameUpdate(SimulatorParamSettActivity.this, dialog.getEdt_content().getText().toString().trim());
                if (TextUtils.isEmpty(configNameUpdate)) {
                    UIUtils.getToastCenter(getString(R.string.input_param_name));
                    return;
                }
                dialog.dismiss();
                showLoading();
                // The request is tagged 1002, and notifyUserEquipConfUpdateEvent writes
                // configNameUpdate into the row at deletePosition on success.
                DeviceInfoRequestV2.getUserEquipConfNameUpdate(configNameUpdate,
                        getListMyParamConf(SimulatorParamSettActivity.this).get(position), 1002);
            }
        });
        dialog.show();
    }


    /**
     * Only the switch icon changes here; the flag itself is stored by the callers.
     */
    private void updateTorque(boolean flag) {
        if (flag) {
            iv_force_back.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.bg_switch_on));
        } else {
            iv_force_back.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.bg_switch_off));
        }
    }

    /**
     * The label always shows basiceCustom's angle, not the angle argument. With isUpdata the
     * slider range is reset to 0..rotateBase and its thumb moved. The highlighted quick button is
     * chosen by angle: 360, 450, 540 and 900 light the buttons named 270, 540, 720 and 1080, any
     * other angle lights none.
     */
    private void updateWheelUI(int angle, boolean isUpdata) {
        tv_wheel_num.setText(basiceCustom.getRotateNumber() + "");
        if (isUpdata) {
            item_wheel_sb.setRange(whellMin, basiceCustom.getRotateBase());
            item_wheel_sb.setProgress(basiceCustom.getRotateNumber());
            item_wheel_sb.getLeftSeekBar().setIndicatorText(basiceCustom.getRotateNumber() + "");
        }

        tv_wheel_270.setBackgroundResource(R.drawable.but_545557_bg);
        tv_wheel_540.setBackgroundResource(R.drawable.but_545557_bg);
        tv_wheel_720.setBackgroundResource(R.drawable.but_545557_bg);
        tv_wheel_1080.setBackgroundResource(R.drawable.but_545557_bg);
        tv_wheel_270.setTextColor(mContext.getResources().getColor(R.color.color_e5e5e5));
        tv_wheel_540.setTextColor(mContext.getResources().getColor(R.color.color_e5e5e5));
        tv_wheel_720.setTextColor(mContext.getResources().getColor(R.color.color_e5e5e5));
        tv_wheel_1080.setTextColor(mContext.getResources().getColor(R.color.color_e5e5e5));

        switch (angle) {
            case 360:
                tv_wheel_270.setBackgroundResource(R.drawable.but_91cb00_bg);
                tv_wheel_270.setTextColor(mContext.getResources().getColor(R.color.color_232323));
                break;
            case 450:
                tv_wheel_540.setBackgroundResource(R.drawable.but_91cb00_bg);
                tv_wheel_540.setTextColor(mContext.getResources().getColor(R.color.color_232323));
                break;
            case 540:
                tv_wheel_720.setBackgroundResource(R.drawable.but_91cb00_bg);
                tv_wheel_720.setTextColor(mContext.getResources().getColor(R.color.color_232323));
                break;
            case 900:
                tv_wheel_1080.setBackgroundResource(R.drawable.but_91cb00_bg);
                tv_wheel_1080.setTextColor(mContext.getResources().getColor(R.color.color_232323));
                break;
        }
    }

    static String getConfigNameUpdate(SimulatorParamSettActivity activity) {
        return activity.configNameUpdate;
    }

    static String getShareType(SimulatorParamSettActivity activity) {
        return activity.shareType;
    }

    static CustomSettDataBean accessWriteEquipConfVO(SimulatorParamSettActivity activity, CustomEquipConfVO vo) {
        return activity.writeEquipConfVO(vo);
    }

    static List getConfigTitle(SimulatorParamSettActivity activity) {
        return activity.configTitle;
    }

    static int getSpeedAssistNum(SimulatorParamSettActivity activity) {
        return activity.speedAssistNum;
    }

    /**
     * Converts a stored configuration into the bean the screen edits: identity, angle with slider
     * maximum whellMax, invert, assist fields, and two five-row lists whose rows all have maximum
     * 100. The result is never selected.
     */
    private CustomSettDataBean writeEquipConfVO(CustomEquipConfVO equipConfVO) {
        CustomSettDataBean settDataBean = new CustomSettDataBean();
        settDataBean.setConfId(equipConfVO.getConfId());
        settDataBean.setConfName(equipConfVO.getConfName());
        settDataBean.setRotateNumber(equipConfVO.getAngle());
        settDataBean.setRotateBase(whellMax);
        settDataBean.setTorqueFlag(equipConfVO.isInvert());
        settDataBean.setSelectState(false);

        settDataBean.setHandoffProtection(equipConfVO.getHandoffProtection());
        settDataBean.setHighTorque(equipConfVO.getHighTorque());
        settDataBean.setEndstopStrength(equipConfVO.getEndstopStrength());
        settDataBean.setSpeedDampingMaxSpeed(equipConfVO.getSpeedDampingMaxSpeed());
        settDataBean.setSpeedDampingMaxDamping(equipConfVO.getSpeedDampingMaxDamping());
        settDataBean.setBaseHotTempNum(equipConfVO.getBaseHotTempNum());

        //赋值基础参数
        List<CustomBasiceSettDataBean> settBasicedata = new ArrayList<>();
        // Rows follow the title arrays, so basiceModeTitle and gameModeTitle must be built before
        // this runs, and their order fixes which field each row holds.
        for (int i = 0; i < basiceModeTitle.length; i++) {
            switch (i) {
                case 0://扭力
                    settBasicedata.add(new CustomBasiceSettDataBean(basiceModeTitle[i], equipConfVO.getTorque(), 100));
                    break;
                case 1://阻尼
                    settBasicedata.add(new CustomBasiceSettDataBean(basiceModeTitle[i], equipConfVO.getDamp(), 100));
                    break;
                case 2://摩擦
                    settBasicedata.add(new CustomBasiceSettDataBean(basiceModeTitle[i], equipConfVO.getFriction(), 100));
                    break;
                case 3://惯性
                    settBasicedata.add(new CustomBasiceSettDataBean(basiceModeTitle[i], equipConfVO.getInertia(), 100));
                    break;
                case 4://速度
                    settBasicedata.add(new CustomBasiceSettDataBean(basiceModeTitle[i], equipConfVO.getSpeed(), 100));
                    break;
            }
        }


        List<CustomBasiceSettDataBean> settGamedata = new ArrayList<>();
        for (int i = 0; i < gameModeTitle.length; i++) {
            switch (i) {
                case 0://FEEDBACK
                    settGamedata.add(new CustomBasiceSettDataBean(gameModeTitle[i], equipConfVO.getFeedback(), 100));
                    break;
                case 1://滤波频率
                    settGamedata.add(new CustomBasiceSettDataBean(gameModeTitle[i], equipConfVO.getFilter(), 100));
                    break;
                case 2://滤波强度
                    settGamedata.add(new CustomBasiceSettDataBean(gameModeTitle[i], equipConfVO.getFilterStrength(), 100));
                    break;
                case 3://游戏摩擦
                    settGamedata.add(new CustomBasiceSettDataBean(gameModeTitle[i], equipConfVO.getGameFriction(), 100));
                    break;
                case 4://游戏弹簧
                    settGamedata.add(new CustomBasiceSettDataBean(gameModeTitle[i], equipConfVO.getGameSpring(), 100));
                    break;
            }
        }
        settDataBean.setListCustomdata(settBasicedata);
        settDataBean.setListGamedata(settGamedata);
        return settDataBean;
    }

    static int getCurrPageRC(SimulatorParamSettActivity activity) {
        return activity.currPageRC;
    }

    static BLEConfigTitleAdapterV2 getTitleAdapterV2(SimulatorParamSettActivity activity) {
        return activity.titleAdapterV2;
    }

    static int getDampAssistNum(SimulatorParamSettActivity activity) {
        return activity.dampAssistNum;
    }

    static int getTotalPageRC(SimulatorParamSettActivity activity) {
        return activity.totalPageRC;
    }

    static int getDeletePosition(SimulatorParamSettActivity activity) {
        return activity.deletePosition;
    }

    static TextView getTvDampAssistNum(SimulatorParamSettActivity activity) {
        return activity.tv_damp_assist_num;
    }

    @Override
    public void initView() {
        // mContext is set here and used by every later setup step and listener.
        mContext = this;
        ll_back = findViewById(R.id.ll_back);
        iv_back = findViewById(R.id.iv_back);
        iv_right_view = findViewById(R.id.iv_right_view);
        tv_title = findViewById(R.id.tv_title);

        iv_right_view.setVisibility(View.VISIBLE);

        iv_back.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_return_home));
        iv_right_view.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_refresh));
        tv_title.setText(getString(R.string.top_title_1));

        rlv_title_view = findViewById(R.id.rlv_title_view);
        rl_data_view1 = findViewById(R.id.rl_data_view1);
        rl_data_view2 = findViewById(R.id.rl_data_view2);
        rl_data_view3 = findViewById(R.id.rl_data_view3);
        scrollview_param_sett = findViewById(R.id.scrollview_param_sett);
        tv_set_substrate = findViewById(R.id.tv_set_substrate);
        ll_set_substrate = findViewById(R.id.ll_set_substrate);
        tv_substrate_fault_code = findViewById(R.id.tv_substrate_fault_code);
        tv_set_wheel = findViewById(R.id.tv_set_wheel);
        tv_set_pedal = findViewById(R.id.tv_set_pedal);
        tv_param_save = findViewById(R.id.tv_param_save);
        rl_param_save = findViewById(R.id.rl_param_save);

        rl_substrate_view = findViewById(R.id.rl_substrate_view);
        rl_wheel_view = findViewById(R.id.rl_wheel_view);
        rl_pedal_view = findViewById(R.id.rl_pedal_view);
        tv_basice_sett = findViewById(R.id.tv_basice_sett);
        tv_game_sett = findViewById(R.id.tv_game_sett);
        tv_assist_sett = findViewById(R.id.tv_assist_sett);
        ll_assist_sett_title = findViewById(R.id.ll_assist_sett_title);
        tv_assist_fault_code = findViewById(R.id.tv_assist_fault_code);

        ll_basice_sett_view = findViewById(R.id.ll_basice_sett_view);
        ll_game_sett_view = findViewById(R.id.ll_game_sett_view);
        ll_assist_sett_view = findViewById(R.id.ll_assist_sett_view);
        rlv_basice_sett_mode = findViewById(R.id.rlv_basice_sett_mode);
        rlv_basice_sett_data = findViewById(R.id.rlv_basice_sett_data);
        rlv_game_sett_data = findViewById(R.id.rlv_game_sett_data);

        tv_wheel_angle = findViewById(R.id.tv_wheel_angle);
        ll_wheel_angle = findViewById(R.id.ll_wheel_angle);
        tv_wheel_center = findViewById(R.id.tv_wheel_center);
        tv_wheel_num = findViewById(R.id.tv_wheel_num);
        tv_wheel_270 = findViewById(R.id.tv_wheel_270);
        tv_wheel_540 = findViewById(R.id.tv_wheel_540);
        tv_wheel_720 = findViewById(R.id.tv_wheel_720);
        tv_wheel_1080 = findViewById(R.id.tv_wheel_1080);
        item_wheel_sb = findViewById(R.id.item_wheel_sb);
        ll_assist_param_sett = findViewById(R.id.ll_assist_param_sett);
        ll_force_back = findViewById(R.id.ll_force_back);
        ll_fault_code = findViewById(R.id.ll_fault_code);
        ll_hand_protect = findViewById(R.id.ll_hand_protect);
        ll_limit_strength = findViewById(R.id.ll_limit_strength);
        ll_speed_stability = findViewById(R.id.ll_speed_stability);
        ll_hot_protect = findViewById(R.id.ll_hot_protect);
        iv_force_back = findViewById(R.id.iv_force_back);
        tv_hand_mode = findViewById(R.id.tv_hand_mode);
        tv_drifting_mode = findViewById(R.id.tv_drifting_mode);
        tv_strength1 = findViewById(R.id.tv_strength1);
        tv_strength2 = findViewById(R.id.tv_strength2);
        tv_strength3 = findViewById(R.id.tv_strength3);
        tv_fault_code = findViewById(R.id.tv_fault_code);
        tv_speed_assist_num = findViewById(R.id.tv_speed_assist_num);
        tv_damp_assist_num = findViewById(R.id.tv_damp_assist_num);
        tv_current_temp = findViewById(R.id.tv_current_temp);

        wheel_speed_assist = findViewById(R.id.wheel_speed_assist);
        wheel_damp_assist = findViewById(R.id.wheel_damp_assist);
        wheel_current_temp = findViewById(R.id.wheel_current_temp);

        rl_select_info = findViewById(R.id.rl_select_info);
        tv_device_name = findViewById(R.id.tv_device_name);
        ll_recommend_game = findViewById(R.id.ll_recommend_game);
        tv_recommend_game_name = findViewById(R.id.tv_recommend_game_name);
        refreshFindRC = findViewById(R.id.refresh_layout_rc);
        rlv_recommend_param = findViewById(R.id.rlv_recommend_param);//推荐配置
        iv_collect_sort = findViewById(R.id.iv_collect_sort);
        ll_collect_sort = findViewById(R.id.ll_collect_sort);
        tv_collect = findViewById(R.id.tv_collect);

        mDrawerLayout = findViewById(R.id.drawer_layout);
        iv_cancel = findViewById(R.id.iv_cancel);
        rlv_device_type = findViewById(R.id.rlv_device_type);
        rlv_game_info = findViewById(R.id.rlv_game_info);
        tv_ensure = findViewById(R.id.tv_ensure);
        tv_reset = findViewById(R.id.tv_reset);
        tv_my_substrate = findViewById(R.id.tv_my_substrate);
        tv_my_wheel = findViewById(R.id.tv_my_wheel);
        ll_my_substrate = findViewById(R.id.ll_my_substrate);
        ll_my_wheel = findViewById(R.id.ll_my_wheel);
        rl_param_screen = findViewById(R.id.rl_param_screen);
        tv_my_game_title = findViewById(R.id.tv_my_game_title);
        rlv_my_param = findViewById(R.id.rlv_my_param);
        my_param_scroll = findViewById(R.id.my_param_scroll);
        ll_no_param_view = findViewById(R.id.ll_no_param_view);
        refresh_my_param = (RefreshLayout) findViewById(R.id.refresh_my_param);

        // Every clickable view routes to onClick, which dispatches by view id.
        rl_param_screen.setOnClickListener(this);
        tv_ensure.setOnClickListener(this);
        tv_reset.setOnClickListener(this);
        iv_cancel.setOnClickListener(this);
        ll_back.setOnClickListener(this);
        iv_right_view.setOnClickListener(this);

        ll_set_substrate.setOnClickListener(this);
        tv_set_wheel.setOnClickListener(this);
        tv_set_pedal.setOnClickListener(this);
        tv_param_save.setOnClickListener(this);
        rl_param_save.setOnClickListener(this);

        tv_basice_sett.setOnClickListener(this);
        tv_game_sett.setOnClickListener(this);
        ll_assist_sett_title.setOnClickListener(this);

        ll_wheel_angle.setOnClickListener(this);
        tv_wheel_center.setOnClickListener(this);
        tv_wheel_270.setOnClickListener(this);
        tv_wheel_540.setOnClickListener(this);
        tv_wheel_720.setOnClickListener(this);
        tv_wheel_1080.setOnClickListener(this);
        ll_collect_sort.setOnClickListener(this);
        ll_recommend_game.setOnClickListener(this);


        ll_force_back.setOnClickListener(this);
        ll_fault_code.setOnClickListener(this);
        ll_hand_protect.setOnClickListener(this);
        ll_limit_strength.setOnClickListener(this);
        ll_speed_stability.setOnClickListener(this);
        ll_hot_protect.setOnClickListener(this);
        iv_force_back.setOnClickListener(this);
        tv_hand_mode.setOnClickListener(this);
        tv_drifting_mode.setOnClickListener(this);
        tv_strength1.setOnClickListener(this);
        tv_strength2.setOnClickListener(this);
        tv_strength3.setOnClickListener(this);
    }

    /**
     * Builds the drawer's product types, skipping two aliases entirely. The four aliases in
     * strTypeInfo come first in that array's order, each once; every remaining product is then
     * appended unless its productId is already present. The result is round-tripped through Gson
     * to turn the untyped payload into ProductVO objects.
     */
    @Subscribe
    public void notifyBleProductListEvent(BleProductListEvent event) {
        if (event.getEventType() == eventType) {
            if (event.getCode() == 200) {
                List<ProductVO> productList = gson.fromJson(gson.toJson(event.getResult()), new TypeToken<List<ProductVO>>() {
                }.getType());
                // An empty or missing product list leaves the current types untouched.
                if (productList != null && productList.size() > 0) {
                    if (productTypeList.size() > 0) {
                        productTypeList.clear();
                    }
                    String[] strTypeInfo = new String[]{"C5", "LP8", "C12", "WB15"};//C系列 LP系列 C12 WB15
                    for (int i = 0; i < strTypeInfo.length; i++) {
                        for (int j = 0; j < productList.size(); j++) {
                            if (productList.get(j).getAlias().equals("C3") || productList.get(j).getAlias().equals("C8")) {

                            } else {
                                if (productList.get(j).getAlias().equals(strTypeInfo[i])) {
                                    productTypeList.add(new SortTitleVo(productList.get(j).getAlias(), productList.get(j).getProductId(), false));
                                    break;
                                }
                            }
                        }
                    }

                    for (int i = 0; i < productList.size(); i++) {
                        if (productList.get(i).getAlias().equals("C3") || productList.get(i).getAlias().equals("C8")) {

                        } else {
                            // Duplicates are detected by product id, so a product already placed
                            // by the alias pass is not added again.
                            boolean repeatFlag = false;
                            for (int j = 0; j < productTypeList.size(); j++) {
                                if (productList.get(i).getProductId() == productTypeList.get(j).getIndex()) {
                                    repeatFlag = true;
                                    break;
                                }
                            }
                            if (!repeatFlag) {
                                productTypeList.add(new SortTitleVo(productList.get(i).getAlias(), productList.get(i).getProductId(), false));
                            }
                        }


                    }
                    productAdapter.notifyDataSetChanged();
                }

            } else {
                UIUtils.getToastCenter(mContext, event.getMessage());
            }
        }

    }

    /**
     * Toggles hasCollection on the first row with the same id; the new state is the flip of the
     * local one, not read from the response. Errors toast only for requests tagged
     * recommentParamMsg.
     */
    @Subscribe
    public void notifyConfCollectEvent(ConfCollectEvent event) {
        dismissLoading();
        if (event.getCode() == 200) {
            //更新列表显示
            for (int i = 0; i < listRecommentConfig.size(); i++) {
                if (listRecommentConfig.get(i).getId().equals(event.getConfId())) {
                    if (listRecommentConfig.get(i).getHasCollection() == 1) {
                        listRecommentConfig.get(i).setHasCollection(0);
                        LogUtils.e("取消收藏");
                    } else {
                        listRecommentConfig.get(i).setHasCollection(1);
                        LogUtils.e("收藏成功");
                    }
                    recommendParamAdapter.notifyItemChanged(i);
                    break;
                }
            }

        } else {
            if (event.getEventType() == recommentParamMsg) {
                UIUtils.showToastCenter(mContext, event.getMessage());
            }
        }
    }

    /**
     * Handles recommended-list pages. The first page-1 reply of a fresh query clears the old rows
     * once. When the collect-sorted phase (recommendFlag false) reaches its last page or has no
     * pages, its total is kept in recommendCount and the normal phase's page 1 is requested,
     * appending to the same list; otherwise the adapter total is this phase's total plus
     * recommendCount, e.g. 3 collected then 50 others give 53.
     */
    @Subscribe
    public void notifyConfPublishListEvent(ConfPublishListEvent event) {
        if (event.getEventType() == recommentParamMsg) {
            dismissLoading();
            if (event.getCode() == 200) {
                DynamicListInfoVo recommentInfo = gson.fromJson(gson.toJson(event.getResult()), DynamicListInfoVo.class);
                currPageRC = recommentInfo.getCurrPage();
                totalPageRC = recommentInfo.getTotalPage();
                if (isClearFlag && currPageRC == 1) {
                    if (listRecommentConfig.size() > 0) {
                        isClearFlag = false;
                        listRecommentConfig.clear();
                        recommendParamAdapter.setTotalNum(-1);//重置列表数量
                        recommendCount = 0;
                        recommendParamAdapter.notifyDataSetChanged();
                    }
                }

                if (recommentInfo.getList() != null && recommentInfo.getList().size() > 0) {
                    listRecommentConfig.addAll(recommentInfo.getList());
                } else {
                    // With recommendFlag false an empty page is not toasted, since the chained
                    // normal phase follows.
                    if (recommendFlag) {
                        UIUtils.getToastCenter(UIUtils.getString(R.string.no_more_data_available));
                    }

                }
                if ((!recommendFlag && currPageRC == recommentInfo.getTotalPage()) || (!recommendFlag && recommentInfo.getTotalPage() <= 0)) {
                    LogUtils.e("收藏查询完毕");
                    recommendCount = recommentInfo.getTotal();
                    recommendParamAdapter.setTotalNum(-1);//重置列表数量
                    recommendFlag = true;
                    isClearFlag = false;
                    currPageRC = 1;
                    ParamCommunityRequest.getConfRecommendList(currPageRC, pageSizeRC, gameTypeId, productId, recommendGameId,
                            "", 0, recommendSort, true, UserConfig.getLongUserId(), recommentParamMsg);
                } else {
                    recommendParamAdapter.setTotalNum(recommentInfo.getTotal() + recommendCount);//加上搜索数据
                }
                recommendParamAdapter.notifyDataSetChanged();
            } else {
                // On an empty first page, 404 toasts a network message and any other code a
                // refresh failure; later pages show the server's message.
                if (currPageRC == 1 && listRecommentConfig.size() <= 0) {
                    if (event.getCode() == 404) {
                        UIUtils.getToastCenter(UIUtils.getString(R.string.network_anomaly));
                    } else {
                        UIUtils.getToastCenter(UIUtils.getString(R.string.refresh_failure));
                    }
                } else {
                    UIUtils.getToastCenter(mContext, event.getMessage());
                }
            }
        }
    }

    /**
     * On success, message 100511 is posted on EventBus for other listeners. Code 500 shows the
     * server's message, and any other code shows the generic unknown error text.
     */
    @Subscribe
    public void notifyDeviceLinkSaveEvent(DeviceLinkSaveEvent event) {
        // The same result codes as the other handlers: 200 is success, Constants.errorFlag carries
        // a server message.
        if (event.getCode() == 200) {
            Message message = new Message();
            message.what = 100511;
            EventBus.getDefault().post(message);
        } else if (event.getCode() == Constants.errorFlag) {
            UIUtils.showToastCenter(mContext, event.getMessage());
        } else {
            UIUtils.showToastCenter(mContext, mContext.getResources().getString(R.string.unknown_error));
        }
    }


    @Subscribe
    public void notifyDynamicAddCommentEvent(DynamicAddCommentEvent event) {
        dismissLoading();
        if (event.getCode() == 200) {
            // Increments the comment count of the first row with the dynamic id; the success toast
            // is only shown for comments sent with recommentParamMsg.
            for (int i = 0; i < listRecommentConfig.size(); i++) {
                if (listRecommentConfig.get(i).getId().equals(event.getDynamicId())) {
                    int commentCount = listRecommentConfig.get(i).getCommentCount();
                    commentCount += 1;
                    listRecommentConfig.get(i).setCommentCount(commentCount);
                    recommendParamAdapter.notifyItemChanged(i);

                    if (event.getEventType() == recommentParamMsg) {
                        UIUtils.getToastCenter(getString(R.string.review_success));
                    }
                    break;
                }
            }
        } else {
            if (event.getEventType() == recommentParamMsg) {
                UIUtils.showToastCenter(mContext, event.getMessage());
            }

        }
    }

    //推荐游戏
    @Subscribe
    public void notifyGameListEvent(GameListEvent event) {
        // The same parsed games go into gameInfo (recommended-game popup) and listGameNameData
        // (drawer), so both pickers share GameListVo objects and their check flags. An empty list
        // leaves both unchanged.
        if (event.getEventType() == eventType) {
            if (event.getCode() == 200) {
                List<GameListVo> gameList = gson.fromJson(gson.toJson(event.getResult()), new TypeToken<List<GameListVo>>() {
                }.getType());
                if (gameList == null || gameList.size() <= 0) return;
                // Games are appended, not replaced, so a repeated game-list response would add
                // them a second time.
                gameInfo.addAll(gameList);
                listGameNameData.addAll(gameList);
                gameInfoAdapter.notifyDataSetChanged();
            } else {
                UIUtils.getToastCenter(mContext, event.getMessage());
            }
        }
    }


    /**
     * Stores the product defaults used by resetDeviceParam, each list filled in slider order.
     * There is no tag check, so any reset response is taken.
     */
    @Subscribe
    public void notifyProductResetConfEvent(ProductResetConfEvent event) {
        if (event.getCode() == 200) {
            equipConfEntity = gson.fromJson(gson.toJson(event.getResult()), ProductEquipConfEntity.class);
            if (equipConfEntity != null) {
                resetBasiceParam.add(equipConfEntity.getTorque());
                resetBasiceParam.add(equipConfEntity.getDamp());
                resetBasiceParam.add(equipConfEntity.getFriction());
                resetBasiceParam.add(equipConfEntity.getInertia());
                resetBasiceParam.add(equipConfEntity.getSpeed());
                resetGameParam.add(equipConfEntity.getFeedback());
                resetGameParam.add(equipConfEntity.getFilter());
                resetGameParam.add(equipConfEntity.getFilterStrength());
                resetGameParam.add(equipConfEntity.getGameFriction());
                resetGameParam.add(equipConfEntity.getGameSpring());
            }
        } else {
            UIUtils.showToastCenter(mContext, event.getMessage());
        }
    }

    /**
     * Removes the row at deletePosition only while it is still in range, then resets it to -1;
     * once the list is empty the placeholder replaces the scroll view.
     */
    @Subscribe
    public void notifyUserEquipConfDeleteEvent(UserEquipConfDeleteEvent event) {
        dismissLoading();
        if (event.getCode() == 200) {
            if (event.getEventType() == eventType) {
                if (deletePosition >= 0 && listMyParamConf.size() > deletePosition) {
                    listMyParamConf.remove(deletePosition);
                    UIUtils.showToastCenter(mContext, getString(R.string.deleted_successfully));
                    deletePosition = -1;
                }
                myParamConfAdapter.notifyDataSetChanged();
                if (listMyParamConf.size() <= 0) {
                    ll_no_param_view.setVisibility(View.VISIBLE);
                    my_param_scroll.setVisibility(View.GONE);
                }
            }
        } else {
            UIUtils.getToastCenter(mContext, event.getMessage());
        }
    }

    /**
     * The response is a list of lists: the first is always shown, the second is appended only when
     * sortFalg is true, i.e. with no drawer filter. The rows are cleared first, so every response
     * replaces them.
     */
    @Subscribe
    public void notifyUserEquipConfListEvent(UserEquipConfListEvent event) {
        if (event.getEventType() == myParamMsg) {
            dismissLoading();
            if (event.getCode() == 200) {
                List<List<CustomEquipConfVO>> listData = gson.fromJson(gson.toJson(event.getResult()), new TypeToken<List<List<CustomEquipConfVO>>>() {
                }.getType());
                if (listMyParamConf.size() > 0) {
                    listMyParamConf.clear();
                }
                if (null != listData && listData.size() > 0) {
                    List<CustomEquipConfVO> customData = listData.get(0);
                    if (null != customData && customData.size() > 0) {
                        listMyParamConf.addAll(customData);
                    }
                }
                if (sortFalg && null != listData && listData.size() > 1) {
                    List<CustomEquipConfVO> customData = listData.get(1);
                    if (null != customData && customData.size() > 0) {
                        listMyParamConf.addAll(customData);
                    }
                }
                myParamConfAdapter.notifyDataSetChanged();
                // The placeholder and list swap only when visibility has to change; a non-empty
                // response hides the placeholder only if the list was hidden.
                if (listMyParamConf.size() <= 0) {
                    ll_no_param_view.setVisibility(View.VISIBLE);
                    my_param_scroll.setVisibility(View.GONE);
                } else {
                    if (my_param_scroll.getVisibility() == View.GONE) {
                        my_param_scroll.setVisibility(View.VISIBLE);
                        ll_no_param_view.setVisibility(View.GONE);
                    }
                }
            } else {
                UIUtils.getToastCenter(mContext, event.getMessage());
            }
        }
    }

    /**
     * A successful save closes the save dialog only when it is still showing.
     */
    @Subscribe
    public void notifyUserEquipConfSaveEvent(UserEquipConfSaveEvent event) {
        dismissLoading();
        if (event.getCode() == 200) {
            UIUtils.showToastCenter(mContext, mContext.getResources().getString(R.string.dialog_save));
            if (null != paramConfigDialog && paramConfigDialog.isShowing()) {
                paramConfigDialog.dismiss();
            }
        } else {
            UIUtils.getToastCenter(mContext, event.getMessage());
        }
    }

    /**
     * Tag 1001 closes the save dialog after an update; tag 1002 is a rename from
     * updateMyParamConf.
     */
    @Subscribe
    public void notifyUserEquipConfUpdateEvent(UserEquipConfUpdateEvent event) {
        dismissLoading();
        if (event.getCode() == 200) {
            if (event.getEventType() == 1001) {
                UIUtils.showToastCenter(mContext, mContext.getResources().getString(R.string.config_update_succeed));
                if (null != paramConfigDialog && paramConfigDialog.isShowing()) {
                    paramConfigDialog.dismiss();
                }
            } else if (event.getEventType() == 1002) {
                UIUtils.showToastCenter(mContext, getString(R.string.rename_successful));
                // The new name comes from configNameUpdate and the row from deletePosition, both
                // set before the request was sent.
                listMyParamConf.get(deletePosition).setConfName(configNameUpdate);
                myParamConfAdapter.notifyItemChanged(deletePosition);
                deletePosition = -1;
            }
        } else {
            UIUtils.getToastCenter(mContext, event.getMessage());
        }
    }

    /**
     * Flips hasLiked on the matching row and adjusts the count locally; the count never goes below
     * 0, e.g. unliking at 0 leaves 0.
     */
    @Subscribe
    public void notifyUserLikeEvent(UserLikeEvent event) {
        dismissLoading();
        if (event.getCode() == 200) {
            for (int i = 0; i < listRecommentConfig.size(); i++) {
                if (listRecommentConfig.get(i).getId().equals(event.getDynamicId())) {
                    int likeCount = listRecommentConfig.get(i).getLikeCount();
                    if (listRecommentConfig.get(i).getHasLiked() == 1) {
                        listRecommentConfig.get(i).setHasLiked(0);
                        if (likeCount > 0)
                            likeCount -= 1;
                    } else {
                        listRecommentConfig.get(i).setHasLiked(1);
                        likeCount += 1;
                    }
                    listRecommentConfig.get(i).setLikeCount(likeCount);
                    recommendParamAdapter.notifyItemChanged(i);
                    break;
                }
            }
        } else {
            if (event.getEventType() == recommentParamMsg) {
                UIUtils.showToastCenter(mContext, event.getMessage());
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_my_substrate:
                tv_my_substrate.setBackground(mContext.getResources().getDrawable(R.mipmap.but_black_bg));
                tv_my_wheel.setBackground(mContext.getResources().getDrawable(R.mipmap.but_gray_bg));
                ll_my_substrate.setVisibility(View.VISIBLE);
                ll_my_wheel.setVisibility(View.GONE);
                break;
            case R.id.tv_my_wheel:
                tv_my_wheel.setBackground(mContext.getResources().getDrawable(R.mipmap.but_black_bg));
                tv_my_substrate.setBackground(mContext.getResources().getDrawable(R.mipmap.but_gray_bg));
                ll_my_substrate.setVisibility(View.GONE);
                ll_my_wheel.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_wheel_1080:
                // Quick-angle buttons send wheelNum[0] to wheelNum[3] with isInit true, so the
                // slider jumps to the chosen angle.
                setwheelData(wheelNum[3], true);
                break;
            case R.id.tv_wheel_720:
                setwheelData(wheelNum[2], true);
                break;
            case R.id.tv_wheel_540:
                setwheelData(wheelNum[1], true);
                break;
            case R.id.tv_wheel_270:
                setwheelData(wheelNum[0], true);
                break;
            case R.id.tv_strength1:
                // Strength buttons send 10, 128 and 255, the values setStrength recognises for its
                // three highlights.
                sndstopStrengthState(0x0A);
                break;
            case R.id.tv_strength2:
                sndstopStrengthState(0x80);
                break;
            case R.id.tv_strength3:
                sndstopStrengthState(0xFF);
                break;
            case R.id.tv_wheel_center:
                //方向盘回中
                setOrientationZero(bleDevice);
                break;
            case R.id.tv_basice_sett:
                selectSubstrateSettEffect(0);
                break;
            case R.id.tv_game_sett:
                selectSubstrateSettEffect(1);
                break;
            case R.id.tv_set_pedal:
                selectConfigView(2);
                break;
            case R.id.tv_set_wheel:
                selectConfigView(1);
                break;
            case R.id.ll_set_substrate:
                selectConfigView(0);
                selectSubstrateSettEffect(0);
                break;
            case R.id.iv_cancel:
                mDrawerLayout.closeDrawer(Gravity.LEFT, true);
                break;
            case R.id.ll_collect_sort:
                // Switching the collect sort restarts the query from page 1 with the new two-phase
                // order.
                if (recommendSort) {
                    recommendSort = false;
                    tv_collect.setTextColor(mContext.getResources().getColor(R.color.white));
                    iv_collect_sort.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_collect_sort));
                } else {
                    recommendSort = true;
                    tv_collect.setTextColor(mContext.getResources().getColor(R.color.color_91cb00));
                    iv_collect_sort.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_collect_sort1));
                }
                getRecommendList();
                break;

            case R.id.ll_assist_sett_title:
                selectSubstrateSettEffect(2);
                break;
            case R.id.iv_right_view:
                resetDeviceParam();
                break;
            case R.id.tv_ensure:
                getSelectEnsure();
                break;
            case R.id.tv_reset:
                //重置
                getSelectReset();
                break;
            case R.id.tv_param_save:
                //保存
                getSaveParamData(basiceCustom);
                break;
            case R.id.tv_hand_mode:
                setHandCodeState(1);
                break;
            case R.id.tv_drifting_mode:
                setHandCodeState(0);
                break;
            case R.id.iv_force_back:
                setTorqueParam();
                break;
            case R.id.ll_back:
                finish();
                break;
            case R.id.rl_param_screen:
                getMyParamOpenDrawer();
                break;
            case R.id.ll_recommend_game:
                recommendParamGame();
                break;

            case R.id.ll_wheel_angle:
                new WheelAngleRemindDialog(mContext, getString(R.string.wheel_can_angle), getString(R.string.wheel_can_angle_ifno));
                break;
            case R.id.ll_limit_strength:
                new WheelAngleRemindDialog(mContext, getString(R.string.limit_strength), getString(R.string.limit_strength_details));
                break;
            case R.id.ll_hand_protect:
                new WheelAngleRemindDialog(mContext, getString(R.string.hand_protect), getString(R.string.hand_protect_details));
                break;
            case R.id.ll_force_back:
                new WheelAngleRemindDialog(mContext, getString(R.string.force_back), getString(R.string.force_back_details));
                break;
            //速度稳定性
            case R.id.ll_speed_stability:
                new WheelAngleRemindDialog(mContext, getString(R.string.speed_stability), getString(R.string.speed_stability_details));
                break;
            //热量保护
            case R.id.ll_hot_protect:
                new WheelAngleRemindDialog(mContext, getString(R.string.hot_protect), getString(R.string.hot_protect_details));
                break;

            //故障代码
            case R.id.ll_fault_code:
                showFaultCodeDaolog();
                break;
        }
    }

    /**
     * Disconnects and releases the Bluetooth device, then removes every handler message; 10017
     * would otherwise keep rescheduling itself after the screen is gone.
     */
    @Override
    protected void onDestroy() {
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
        mHandler.removeMessages(10019);
        mHandler.removeMessages(10020);
        mHandler.removeMessages(10021);
    }

    /**
     * On success writes are allowed again and device reports apply at once; on loss the loading
     * state ends, reports are dropped and every write path only toasts.
     */
    @com.vise.xsnow.event.Subscribe   //蓝牙连接状态判断
    public void showConnectedDevice(ConnectEvent event) {
        if (event.isSuccess()) {
            LogUtils.e("参数设置页面====>连接成功");
            UIUtils.showToastCenter(mContext, mContext.getResources().getString(R.string.ble_device_connect));
            isConnected = true;
            isPoweredFalg = true;
        } else {
            dismissLoading();
            isConnected = false;
            isPoweredFalg = false;
            UIUtils.showToastCenter(mContext, mContext.getResources().getString(R.string.ble_device_disconnect));
        }
    }

    /**
     * Dispatches device frames. A frame counts only when its hex starts with "fafb" and ends with
     * "fcfd"; byte 2 is the type, compared as a signed byte, byte 4 the parameter and byte 5 the
     * value. Types not listed in the switch are ignored.
     */
    @com.vise.xsnow.event.Subscribe   //通知数据
    public void showDeviceNotifyData(final NotifyDataEvent event) {
        if (event.getData() == null) {
            return;
        }
        final byte[] data = event.getData();
        String notifyData = HexUtil.encodeHexStr(data);
        if (notifyData.startsWith("fafb") && notifyData.endsWith("fcfd")) {
            byte type = data[2];
            byte param = data[4];
            byte value = data[5];
            LogUtils.e("  配置页蓝牙成功数据:" + type + "     " + notifyData + "  param  " + param);
            switch (type) {
                case -94: // 版本号
                    // A version of 5 or more shows the assist settings and enables assist reads
                    // and writes; the poll starts one second later.
                    versionCode = param;
                    if (versionCode >= 5) {
                        ll_assist_param_sett.setVisibility(View.VISIBLE);
                    } else {
                        ll_assist_param_sett.setVisibility(View.GONE);
                    }
                    LogUtils.e("当前版本号: " + " " + versionCode);
                    mHandler.removeMessages(10017);
                    mHandler.sendEmptyMessageDelayed(10017, 1000L);
                    break;
                case -95:  //设备是否已上电
                    dismissLoading();
                    // The frame length in hex characters tells the variants apart: 40 is the
                    // 20-byte parameter frame, 34 the 17-byte assist frame. While the gate is
                    // closed both are dropped, though the loading state still ends.
                    if (isPoweredFalg) {
                        if (notifyData.length() == 40) {
                            setPoweredData(notifyData);
                            // After a parameter frame, devices at version 5 or later are asked for
                            // the assist frame, which comes back as the 34-character variant.
                            if (versionCode >= 5) {
                                BleVellevelControl.getInitAssistParam(bleDevice);
                            }
                        } else if (notifyData.length() == 34) {
                            initAssistData(notifyData);
                        }
                    }
                    break;
                case -93: //设备登录
                    // The 38-character frame is 19 bytes; characters 8-31 are bytes 4-15, a
                    // 12-byte id passed on as 24 hex characters in the link report.
                    if (notifyData.length() == 38) {
                        String equidId = notifyData.substring(8, 32);
                        LogUtils.e("  蓝牙成功数据equidId    " + equidId);
                        if (null != equipmentVo)
                            DeviceInfoRequestV2.getUserDeviceLinkSave(equipmentVo.getMac(), equipmentVo.getName(), equipmentVo.getNumber(), equipmentVo.getSerialNum(), isConnected ? "1" : "2", "1", equidId, equipmentVo.getProductId());
                    }
                    break;
                case -85:
                    LogUtils.e("CB-群发参数设置成功");
                    // One toast per ack: a pending mode switch takes precedence over an apply, and
                    // only a plain edit (changeType 2) clears the tile highlight.
                    if (switchModeFlag) {
                        switchModeFlag = false;
                        UIUtils.getToastCenter(listBasiceModeTitle.get(connectModeIndex) + getString(R.string.successfully_set));
                    } else if (applyFlag) {
                        applyFlag = false;
                        mHandler.removeMessages(10019);
                        UIUtils.getToastCenter(getString(R.string.apply_success));
                    } else if (changeType == 2) {
                        for (int i = 0; i < listBasiceMode.size(); i++) {
                            listBasiceMode.get(i).setSelectState(false);
                        }
                        bleBasiceModeAdapter.notifyDataSetChanged();
                    }
                    break;
                case -86:
                    LogUtils.e("CA--群发参数设置成功");
                    if (switchModeFlag) {
                        switchModeFlag = false;
                        UIUtils.getToastCenter(listBasiceModeTitle.get(connectModeIndex) + getString(R.string.successfully_set));
                    } else if (applyFlag) {
                        applyFlag = false;
                        mHandler.removeMessages(10019);
                        UIUtils.getToastCenter(getString(R.string.apply_success));
                    }
                    break;
                case -87: // 方向盘回中
                    // param 0 toasts; any other param restarts the poll and resends the stored
                    // angle.
                    if (param == 0) {
                        UIUtils.showToastCenter(mContext, mContext.getResources().getString(R.string.setting_wheel_centre));
                    } else {
                        getPoweredInfo();
                        BleVellevelControl.setPcGameWheelConfig(bleDevice, "64", basiceCustom.getRotateNumber());
                    }
                    break;
                case 26:  // 0x1A扭力设置
                    dismissLoading();
                    // Parameter 18 of this ack carries the invert state: a value of 1 or more
                    // means on; the flag and the switch icon follow it.
                    if (param == 18) {
                        if (value >= 1) {
                            UIUtils.getToastCenter(getString(R.string.force_back) + getString(R.string.on_switch));
                            basiceCustom.setTorqueFlag(true);
                        } else {
                            UIUtils.getToastCenter(getString(R.string.force_back) + getString(R.string.switch_off));
                            basiceCustom.setTorqueFlag(false);
                        }
                        updateTorque(basiceCustom.isTorqueFlag());
                    } else {
                        LogUtils.e("其他设置成功");
                    }
                    // During a mode switch the highlight is kept even if changeType is 2.
                    if (changeType == 2 && !switchModeFlag) {
                        for (int i = 0; i < listBasiceMode.size(); i++) {
                            listBasiceMode.get(i).setSelectState(false);
                        }
                        bleBasiceModeAdapter.notifyDataSetChanged();
                    }
                    break;
                case -56:
                    // Removes the pending centring-failure toast queued by setOrientationZero.
                    mHandler.removeMessages(10021);
                    UIUtils.showToastCenter(mContext, mContext.getResources().getString(R.string.set_successfully));
                    break;
            }
        }
    }

    // Other names the split parts and listeners call these accessors by.
    static Context getHostContext(SimulatorParamSettActivity activity) { return getActivityContext(activity); }
    static BaseWhiteActivity.MyHandler getMyHandler(SimulatorParamSettActivity activity) { return getHandler(activity); }
    static void setPoweredFalg(SimulatorParamSettActivity activity, boolean flag) { setIsPoweredFalg(activity, flag); }
    static CustomSettDataBean toSettDataBean(SimulatorParamSettActivity activity, CustomEquipConfVO vo) { return accessWriteEquipConfVO(activity, vo); }
    static void vibrateDevice(SimulatorParamSettActivity activity) { runVibrate(activity); }
    /**
     * Instance forms of the vibrate and poll-restart helpers, used by the slider listeners inside
     * this class.
     */
    private void vibrateDevice() { getVibrate(); }
    static void restartPoweredInfo(SimulatorParamSettActivity activity) { callGetPoweredInfo(activity); }
    private void restartPoweredInfo() { getPoweredInfo(); }
    static void reloadRecommendList(SimulatorParamSettActivity activity) { callGetRecommendList(activity); }
    static void runSwitchModeConfig(SimulatorParamSettActivity activity) { callSwitchModeConfig(activity); }
}
