package com.vellevel.simulator.activity.home;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Message;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vellevel.simulator.R;
import com.vellevel.simulator.adapter.uible.BLEMyParamConfAdapter;
import com.vellevel.simulator.adapter.uible.GameInfoAdapter;
import com.vellevel.simulator.adapter.uible.ProductTypeAdapter;
import com.vellevel.simulator.base.BaseWhiteActivity;
import com.vellevel.simulator.ble.BleVellevelControl;
import com.vellevel.simulator.ble.BluetoothDeviceManager;
import com.vellevel.simulator.config.UserConfig;
import com.vellevel.simulator.model.devicevo.AssistParamConfBean;
import com.vellevel.simulator.model.devicevo.CustomBasiceSettDataBean;
import com.vellevel.simulator.model.devicevo.CustomEquipConfVO;
import com.vellevel.simulator.model.devicevo.CustomEquipmentVo;
import com.vellevel.simulator.model.devicevo.CustomSettDataBean;
import com.vellevel.simulator.model.dynamicvo.GameListVo;
import com.vellevel.simulator.model.gamevo.SortTitleVo;
import com.vellevel.simulator.network.bledevice.DeviceInfoRequestV2;
import com.vellevel.simulator.utils.LogUtils;
import com.vellevel.simulator.utils.ScreenUtils;
import com.vellevel.simulator.utils.UIUtils;
import com.vellevel.simulator.widget.dialog.MoreTitlePop;
import com.vellevel.simulator.widget.dialog.bledailog.BLEParamInfoDetailsDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.vise.baseble.model.BluetoothLeDevice;

import java.util.ArrayList;
import java.util.List;

import hexutil.HexUtils;

public class SimulatorParamSettActivity extends BaseWhiteActivity implements View.OnClickListener {

    private String[] basiceModeTitle, gameModeTitle;
    private int deletePosition = -1, myParamMsg = 100585;
    private TextView tv_my_game_title;
    private RecyclerView rlv_my_param;
    private MoreTitlePop myParamMorePop;
    //游戏配置
    private List<GameListVo> listGameNameData;
    private List<CustomEquipConfVO> listMyParamConf;
    private GameInfoAdapter gameInfoAdapter;
    private BLEMyParamConfAdapter myParamConfAdapter;
    private ProductTypeAdapter productAdapter;
    private List<SortTitleVo> productTypeList;
    private int productTypeId = 0;
    private List<String> listPopTitle;
    private List<AssistParamConfBean> assistParamNum;
    private CustomSettDataBean basiceCustom;
    private BluetoothLeDevice bleDevice;
    private CustomEquipmentVo equipmentVo;
    private List<Integer[]> gameParamNum;
    private Context mContext;
    private DrawerLayout mDrawerLayout;
    private BaseWhiteActivity.MyHandler mHandler;
    private Vibrator mVibrator;
    private int productId;
    private List<Integer> resetGameParam;
    private boolean productFlag = false;
    private Boolean isConnected = Boolean.TRUE;
    private int whellMax = 2520;
    private int hotTempCurrent = 0;
    private int hotTempMin = 75;
    private int baseHotTempMax = 85;
    private int faultCode = 0;
    private boolean recommendFlag = true;
    private int myConfGameId = 0;
    private boolean sortFalg = true;


    
    /**
     * Applies the drawer filter: closes the drawer, then takes only the first selected product
     * type and the first checked game. When both are chosen the title joins them with "、". If
     * neither is chosen the list is requested for the activity's own productId instead of
     * productTypeId 0, and sortFalg is set back to true.
     */
    private void getSelectEnsure() {
        mDrawerLayout.e(Gravity.LEFT, true);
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
        // sortFalg is false only while a product-type or game filter is active; the reply for
        // myParamMsg is read together with this flag.
        if (productTypeId>0 || myConfGameId>0){
            sortFalg = false;
            DeviceInfoRequestV2.getUserEquipConfList(myConfGameId,productTypeId, myParamMsg);
        }else {
            sortFalg = true;
            DeviceInfoRequestV2.getUserEquipConfList(myConfGameId,productId, myParamMsg);
        }
    }
    /**
     * Clears every product and game selection and reloads the unfiltered list for this device's
     * productId, matching the no-filter branch of getSelectEnsure.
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
    private void getVibrate() {
        if (mVibrator.hasVibrator()) {
            //震动150毫秒
            mVibrator.vibrate(150);
        }
    }

    /**
     * Static accessors let anonymous callbacks and helpers reach private members through an
     * explicit activity reference.
     */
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
     * Unpacks a hex string of device-reported assist parameters into basiceCustom and the
     * temperature/fault fields, keyed by byte index. Bytes 0-3 and any index past 13 are ignored,
     * so a payload shorter than 14 bytes leaves the remaining fields at their previous values.
     * updateAssistData runs once after the loop, even when the payload is empty.
     */
    private void initAssistData(String userMaxParamData) {
        byte[] buttonDatas = HexUtils.hexToBytes(userMaxParamData);
        for (int i = 0; i < buttonDatas.length; i++) {
            switch (i) {
                case 4: //高速扭力
                    basiceCustom.setHighTorque(HexUtils.byteToInt(buttonDatas[i]));
                    break;
                case 5: //交接保护
                    basiceCustom.setHandoffProtection(HexUtils.byteToInt(buttonDatas[i]));
                    break;
                case 6: //限位强度
                    basiceCustom.setEndstopStrength(HexUtils.byteToInt(buttonDatas[i]));
                    break;
                case 7: //限位速度
                    // The limit-speed byte is stored in units of ten, so a raw byte of 25 becomes
                    // a max speed of 250.
                    basiceCustom.setSpeedDampingMaxSpeed(HexUtils.byteToInt(buttonDatas[i])*10);
                    break;
                case 8: //限位阻尼
                    basiceCustom.setSpeedDampingMaxDamping(HexUtils.byteToInt(buttonDatas[i]));
                    break;
                case 9: //电机温度设定值
                    basiceCustom.setBaseHotTempNum(HexUtils.byteToInt(buttonDatas[i]));
                    break;
                case 10: //电机温度最高值
                    baseHotTempMax = HexUtils.byteToInt(buttonDatas[i]);
                    break;
                case 11: //电机温度最低值
                    hotTempMin = HexUtils.byteToInt(buttonDatas[i]);
                    break;
                case 12: //电机温度(实时)
                    hotTempCurrent = HexUtils.byteToInt(buttonDatas[i]);
                    break;
                case 13: //故障码
                    faultCode = HexUtils.byteToInt(buttonDatas[i]);
                    break;
            }
        }
        updateAssistData();
    }
    private void initAssistParamData() {
        assistParamNum = new ArrayList<>();
        assistParamNum.add(new AssistParamConfBean(1, 0, 128, 400, 15, 80));
        assistParamNum.add(new AssistParamConfBean(1,0,10,400,10,80));
        assistParamNum.add(new AssistParamConfBean(1,0,128,400,5,80));
        assistParamNum.add(new AssistParamConfBean(1,0,128,400,15,80));
        assistParamNum.add(new AssistParamConfBean(0,0,10,400,0,80));
    }
    private void initBLEData() {
        BleVellevelControl.sendDeviceVersion(bleDevice);
        if (null != equipmentVo) {
            if (TextUtils.isEmpty(equipmentVo.getEquipId())) {
                //没有芯片ID时，6秒后再次请求芯片ID
                mHandler.removeMessages(10016);
                mHandler.sendEmptyMessageDelayed(10016, 6000);
            } else {
                // Once the chip ID is known, the link record is saved with "1" for connected and
                // "2" otherwise.
                DeviceInfoRequestV2.getUserDeviceLinkSave(equipmentVo.getMac(),
                        equipmentVo.getName(), equipmentVo.getNumber(), equipmentVo.getSerialNum(),
                        isConnected ? "1" : "2", "1", equipmentVo.getEquipId(), equipmentVo.getProductId());
            }
        }
    }

    /**
     * Builds the display lists for a saved configuration. It returns without changes when configVO
     * is null or settDataBean has no basic list yet. Note that settDataBean must be non-null,
     * since it is dereferenced in the guard. Only friction == 1 copies the config id, the name and
     * the wheel rotation base.
     */
    private void initCacheData(CustomEquipConfVO configVO, CustomSettDataBean settDataBean, int friction) {
        if (configVO==null||null==settDataBean.getListCustomdata()||settDataBean.getListCustomdata().size()<=0)return;
        if (friction == 1) {
            settDataBean.setConfId(configVO.getConfId());
            settDataBean.setConfName(configVO.getConfName());
            settDataBean.setRotateBase(whellMax);
        }
        settDataBean.setTorqueFlag(configVO.isInvert());
        settDataBean.setRotateNumber(configVO.getAngle());

        List<CustomBasiceSettDataBean> dataBeanList = new ArrayList<>();
        // Each list entry is tied to its title by array index, so reordering basiceModeTitle or
        // gameModeTitle changes which config value a title shows. Titles past index 4 get no
        // entry. Every entry uses 100 as its maximum.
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
        // The new lists replace the old ones wholesale, so earlier edits held in settDataBean are
        // discarded.
        settDataBean.setListCustomdata(dataBeanList);
        settDataBean.setListGamedata(dataBeanGame);
    }
    private void initGameModeData() {
        // This array holds five titles; the order of the values inside each gameParamNum row
        // follows it.
        gameModeTitle = new String[]{UIUtils.getString(R.string.basice_title1), getString(R.string.basice_title7), getString(R.string.basice_title8), getString(R.string.basice_title6), UIUtils.getString(R.string.game_correction)};
        //游戏专属参数的默认值，按产品类型区分
        gameParamNum = new ArrayList<>();
        // Each row holds defaults for one preset, five values in gameModeTitle order. productFlag
        // picks the table. The two tables differ only in the first value of each row.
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

    
    private void initHandler() {
        mHandler = new MyHandler(this) {
            @Override
            public void handleMessage(@NonNull Message msg) {
                // 10017 re-queues itself after getPoweredTime on every pass, polling parameters
                // for as long as the handler stays alive. It only sends while connected, but it
                // keeps rescheduling regardless.
                super.handleMessage(msg);
                switch (msg.what) {
                    case 10015:
                        BleVellevelControl.sendDeviceVersion(getBleDevice(SimulatorParamSettActivity.this));
                        break;
                    case 10016:
                        BleVellevelControl.sendChipID(getBleDevice(SimulatorParamSettActivity.this));
                        break;
                    case 10017:
                        // The first poll while connected sets the powered flag, so later passes
                        // skip the flag write.
                        if (getIsConnected(SimulatorParamSettActivity.this)) {
                            if (!isPoweredFalg(SimulatorParamSettActivity.this)) {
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
                        BleVellevelControl.sendAssistAllParam(getBleDevice(SimulatorParamSettActivity.this), getBasiceCustom(SimulatorParamSettActivity.this));
                        break;
                    case 10021:
                        UIUtils.showToastCenter(getString(R.string.setting_failed));
                        break;
                    case 10014:
                        runInitWriteCustomData(SimulatorParamSettActivity.this);
                        // The torque direction (10018) is sent after getSendTime, so it follows
                        // the custom-data write instead of interleaving with it.
                        getMyHandler(SimulatorParamSettActivity.this).sendEmptyMessageDelayed(10018, getSendTime(SimulatorParamSettActivity.this));
                        break;
                    case 10018:
                        if (getIsConnected(SimulatorParamSettActivity.this)) {
                            // The direction byte is 1 when isTorqueFlag is set and 0 otherwise. It
                            // is sent only while connected and not retried.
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

    
    private void initMyParamConf() {
        listPopTitle = new ArrayList<>();
        listPopTitle.add(getString(R.string.rename_parameter));
        listPopTitle.add(getString(R.string.remove_parameters));
        listPopTitle.add(getString(R.string.one_clicksett_mode));
        listMyParamConf = new ArrayList<>();

        // The list does not scroll on its own, presumably so the surrounding layout handles
        // scrolling.
        rlv_my_param.setLayoutManager(new LinearLayoutManager(mContext) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        myParamConfAdapter = new BLEMyParamConfAdapter(R.layout.ble_my_config_adapter, listMyParamConf, productId);
        myParamConfAdapter.setSettFlag(true);
        myParamConfAdapter.setConfigNewFlag(false);
        myParamConfAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes listMyParamConf directly, so adapter data and this list
                // must remain the same object and order.
                CustomEquipConfVO configVO = (CustomEquipConfVO) getListMyParamConf(SimulatorParamSettActivity.this).get(position);
                CustomSettDataBean settDataBean = toSettDataBean(SimulatorParamSettActivity.this, configVO);
                new BLEParamInfoDetailsDialog(getHostContext(SimulatorParamSettActivity.this), configVO, settDataBean, 1).setClickListener(new BLEParamInfoDetailsDialog.onClickListener() {
                    @Override
                    public void applyConfigClick(CustomEquipConfVO configVO) {
                        callApplyParamConfig(SimulatorParamSettActivity.this, configVO);
                    }

                    @Override
                    public void saveConfigClick(CustomSettDataBean settDataBean) {
                    }

                    @Override
                    public void publishConfigClick(CustomEquipConfVO configVO) {
                        runPublishConfig(SimulatorParamSettActivity.this, configVO);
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
     * deletePosition remembers the row for all three menu actions (rename, delete, one-click set),
     * not only for delete. A new popup is built on every call and cleared to null on dismiss. The
     * flag parameter is not read.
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
        // The else branch only runs if a freshly created popup is already showing, which the new
        // instance makes unlikely.
        if (myParamMorePop != null && !myParamMorePop.isShowing()) {
            Rect rect = new Rect();
            iv_sett_falg.getGlobalVisibleRect(rect);
            int appHeight = ScreenUtils.screenHeight;
            //靠近屏幕底部时，菜单显示在图标上方
            int h = ScreenUtils.getViewWidth(95);
            int mHeight = 0;
            // When fewer than 95 scaled units remain below the icon, the menu is shifted up by 145
            // scaled units and swaps to the upward background.
            if ((appHeight - rect.top) < h) {
                mHeight = -ScreenUtils.getViewWidth(145);
                Drawable bg_drawable = mContext.getResources().getDrawable(R.drawable.more_pop_bg, null);
                myParamMorePop.setBackgroundDrawable(bg_drawable);
                myParamMorePop.update();
            }
            if (UserConfig.getLanguageFlag().equals("zh")) {
                // The x offset scales a 375-wide design to the screen. For example, on a
                // 750-pixel-wide screen this gives -220 px for Chinese, or -300 px for the longer
                // labels in other languages.
                myParamMorePop.showAsDropDown(iv_sett_falg, -(110 * ScreenUtils.getScreenWidth(mContext) / 375), mHeight);
            } else {
                myParamMorePop.showAsDropDown(iv_sett_falg, -(150 * ScreenUtils.getScreenWidth(mContext) / 375), mHeight);
            }
            myParamMorePop.setPopItem(new MoreTitlePop.onClickPopItem() {
                @Override
                public void onPopImte(int imte) {
                    // Popup item indices follow the order of listPopTitle: rename, remove, then
                    // one-click set.
                    switch (imte) {
                        case 0: //重命名
                            forwardUpdateMyParamConf(SimulatorParamSettActivity.this, getDeletePosition(SimulatorParamSettActivity.this));
                            break;
                        case 1: //删除
                            callDeteleMyParamConf(SimulatorParamSettActivity.this, getDeletePosition(SimulatorParamSettActivity.this));
                            break;
                        case 2: //一键设置
                            runOneSettParamAdd(SimulatorParamSettActivity.this, getDeletePosition(SimulatorParamSettActivity.this));
                            break;
                    }
                }
            });
        } else {
            myParamMorePop.dismiss();
        }
    }

}
