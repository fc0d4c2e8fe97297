package com.vellevel.simulator.activity.home;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.core.widget.NestedScrollView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.vellevel.simulator.R;
import com.vellevel.simulator.adapter.uible.BLEBasiceModeAdapter;
import com.vellevel.simulator.adapter.uible.BLEMyParamConfAdapter;
import com.vellevel.simulator.adapter.uible.BLERecommendParamAdapter;
import com.vellevel.simulator.adapter.uible.GameInfoAdapter;
import com.vellevel.simulator.base.BaseWhiteActivity;
import com.vellevel.simulator.ble.BleVellevelControl;
import com.vellevel.simulator.ble.BluetoothDeviceManager;
import com.vellevel.simulator.ble.ConnectEvent;
import com.vellevel.simulator.ble.NotifyDataEvent;
import com.vellevel.simulator.event.bleconf.UserEquipConfDeleteEvent;
import com.vellevel.simulator.event.bleconf.UserEquipConfListEvent;
import com.vellevel.simulator.event.bleconf.UserEquipConfSaveEvent;
import com.vellevel.simulator.event.bleconf.UserEquipConfUpdateEvent;
import com.vellevel.simulator.event.bledevice.ProductResetConfEvent;
import com.vellevel.simulator.event.dynamic.GameListEvent;
import com.vellevel.simulator.event.dynamic.UserLikeEvent;
import com.vellevel.simulator.model.devicevo.CustomEquipConfVO;
import com.vellevel.simulator.model.devicevo.CustomEquipmentVo;
import com.vellevel.simulator.model.devicevo.CustomSettDataBean;
import com.vellevel.simulator.model.devicevo.ProductEquipConfEntity;
import com.vellevel.simulator.model.dynamicvo.DynamicDetailsVo;
import com.vellevel.simulator.model.dynamicvo.GameListVo;
import com.vellevel.simulator.network.bledevice.DeviceInfoRequestV2;
import com.vellevel.simulator.utils.LogUtils;
import com.vellevel.simulator.utils.UIUtils;
import com.vellevel.simulator.widget.dialog.WheelAngleRemindDialog;
import com.vellevel.simulator.widget.dialog.bledailog.BLESaveParamConfigDialog;
import com.google.gson.reflect.TypeToken;
import com.vise.baseble.model.BluetoothLeDevice;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

import util.HexUtils;

public class SimulatorParamSettActivity extends BaseWhiteActivity implements View.OnClickListener {

    private Context mContext;
    private Boolean isConnected = true;
    private BluetoothLeDevice bleDevice;
    private int versionCode = 0;
    private boolean isPoweredFalg = false;
    private int[] wheelNum = new int[]{360, 450, 540, 900};
    private LinearLayout ll_my_substrate, ll_my_wheel;
    private TextView tv_my_substrate, tv_my_wheel;
    private BLEBasiceModeAdapter bleBasiceModeAdapter;
    private int connectModeIndex = 0;
    private List<Integer> resetBasiceParam;
    private List<Integer> resetGameParam;
    private List<String> listBasiceModeTitle;
    private List<CustomSettDataBean> listBasiceMode;
    private LinearLayout ll_no_param_view;
    private RecyclerView rlv_my_param;
    private BLEMyParamConfAdapter myParamConfAdapter;
    private List<CustomEquipConfVO> listMyParamConf;
    private boolean switchModeFlag = false;
    private BLERecommendParamAdapter recommendParamAdapter;
    private List<DynamicDetailsVo> listRecommentConfig;
    private int changeType = 1;
    private CustomSettDataBean basiceCustom;
    private ProductEquipConfEntity equipConfEntity;
    private CustomEquipmentVo equipmentVo;
    private LinearLayout ll_assist_param_sett;
    private List<GameListVo> listGameNameData;
    private int eventType = 100584;
    private int recommentParamMsg = 100589;
    private ImageView iv_collect_sort;
    private boolean recommendSort = false;
    private DrawerLayout mDrawerLayout;
    private int deletePosition = -1;
    private boolean applyFlag = false;
    private TextView tv_collect;
    private BLESaveParamConfigDialog paramConfigDialog;
    private int myParamMsg = 100585;
    private String configNameUpdate;
    private NestedScrollView my_param_scroll;
    private boolean sortFalg = true;
    private List<GameListVo> gameInfo;
    private GameInfoAdapter gameInfoAdapter;
    private BaseWhiteActivity.MyHandler mHandler;

    //推荐游戏
    @Subscribe
    public void notifyGameListEvent(GameListEvent event) {
        // Only game-list events tagged with this screen's eventType are handled, so lists loaded
        // for other screens are ignored.
        if (event.getEventType() == eventType) {
            if (event.getCode() == 200) {
                List<GameListVo> gameList = gson.fromJson(gson.toJson(event.getResult()), new TypeToken<List<GameListVo>>() {
                }.getType());
                // An empty or missing list leaves the adapters as they are. Pages are appended,
                // not replaced, so gameInfo and listGameNameData keep growing in step.
                if (gameList == null || gameList.size() <= 0) return;
                gameInfo.addAll(gameList);
                listGameNameData.addAll(gameList);
                gameInfoAdapter.notifyDataSetChanged();
            } else {
                UIUtils.getToastCenter(mContext, event.getMessage());
            }
        }
    }


    @Subscribe
    public void notifyProductResetConfEvent(ProductResetConfEvent event) {
        // Values are appended, not replaced. Each successful reply adds five basic values (torque,
        // damp, friction, inertia, speed) and five game values (feedback, filter, filter strength,
        // game friction, game spring) in that fixed order, so readers must index them by that
        // order.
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

    @Subscribe
    public void notifyUserEquipConfDeleteEvent(UserEquipConfDeleteEvent event) {
        dismissLoading();
        if (event.getCode() == 200) {
            if (event.getEventType() == eventType) {
                // The item is removed only when deletePosition still points inside the list. Even
                // if nothing was removed, the adapter is refreshed, and the empty view is shown
                // once the list is empty.
                if (deletePosition >= 0 && listMyParamConf.size() > deletePosition) {
                    listMyParamConf.remove(deletePosition);
                    UIUtils.showToastCenter(mContext, getString(R.string.deleted_successfully));
                    deletePosition = -1;
                }
                myParamConfAdapter.notifyDataSetChanged();
                if (listMyParamConf.size() <= 0) {
                    ll_no_param_view.setVisibility(View.VISIBLE);
                    rlv_my_param.setVisibility(View.GONE);
                }
            }
        } else {
            UIUtils.getToastCenter(mContext, event.getMessage());
        }
    }

    @Subscribe
    public void notifyUserEquipConfListEvent(UserEquipConfListEvent event) {
        if (event.getEventType() == myParamMsg) {
            dismissLoading();
            if (event.getCode() == 200) {
                List<List<CustomEquipConfVO>> listData = gson.fromJson(gson.toJson(event.getResult()), new TypeToken<List<List<CustomEquipConfVO>>>() {
                }.getType());
                // The result is a list of groups. Group 0 is always shown, and group 1 is appended
                // only while sortFalg is true; any later groups are ignored.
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
                // The empty view and the scroll view are swapped together, so exactly one of them
                // is visible after a reply.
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

    @Subscribe
    public void notifyUserEquipConfUpdateEvent(UserEquipConfUpdateEvent event) {
        dismissLoading();
        if (event.getCode() == 200) {
            // Type 1001 is a full config update that closes the save dialog. Type 1002 is a
            // rename, which reuses deletePosition as the index of the renamed item and resets it
            // to -1 afterwards.
            if (event.getEventType() == 1001) {
                UIUtils.showToastCenter(mContext, mContext.getResources().getString(R.string.config_update_succeed));
                if (null != paramConfigDialog && paramConfigDialog.isShowing()) {
                    paramConfigDialog.dismiss();
                }
            } else if (event.getEventType() == 1002) {
                UIUtils.showToastCenter(mContext, getString(R.string.rename_successful));
                // The rename is applied locally rather than by reloading the list, using the name
                // kept in configNameUpdate.
                listMyParamConf.get(deletePosition).setConfName(configNameUpdate);
                myParamConfAdapter.notifyItemChanged(deletePosition);
                deletePosition = -1;
            }
        } else {
            UIUtils.getToastCenter(mContext, event.getMessage());
        }
    }

    @Subscribe
    public void notifyUserLikeEvent(UserLikeEvent event) {
        dismissLoading();
        if (event.getCode() == 200) {
            // The like state flips locally for the first item whose id matches. The count never
            // drops below zero when a like is removed.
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
            // Failure toasts are shown only for recommendation-screen like events; other like
            // failures are silent.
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
            // The button labels and the angles sent do not match: the 1080 button sends
            // wheelNum[3] (900), 720 sends 540, 540 sends 450, and 270 sends 360.
            case R.id.tv_wheel_1080:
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
                // The three strength buttons send 0x0A, 0x80 and 0xFF in turn.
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
                // Opening the substrate view also resets its tab to basic settings (index 0).
                selectConfigView(0);
                selectSubstrateSettEffect(0);
                break;
            case R.id.iv_cancel:
                // On DrawerLayout, gravity 3 is Gravity.LEFT, so this closes the left drawer with
                // animation.
                mDrawerLayout.e(3, true);
                break;
            case R.id.ll_collect_sort:
                // Each tap flips the sort and its highlight, then reloads the recommendation list
                // with the new order.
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The BLE device is disconnected and its resources released only when a device is held;
        // the field is then cleared so this runs once.
        if (bleDevice != null) {
            BluetoothDeviceManager.getInstance().disconnect(bleDevice);
            BluetoothDeviceManager.getInstance().clearBleResource();
            bleDevice = null;
        }
        // Pending messages 10012 to 10021 are removed so no delayed work runs after the screen is
        // gone.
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

    @com.vise.xsnow.event.Subscribe   //通知数据
    public void showDeviceNotifyData(final NotifyDataEvent event) {
        if (event.getData() == null) {
            return;
        }
        final byte[] data = event.getData();
        String notifyData = HexUtils.bytesToHex(data);
        // A frame counts only if its hex form starts with "fafb" and ends with "fcfd"; anything
        // else is dropped without a log line.
        if (notifyData.startsWith("fafb") && notifyData.endsWith("fcfd")) {
            // Bytes 2, 4 and 5 are read before any length check, so a frame shorter than six bytes
            // that still passes the marker test would throw here.
            byte type = data[2];
            byte param = data[4];
            byte value = data[5];
            LogUtils.e("  配置页蓝牙成功数据:" + type + "     " + notifyData + "  param  " + param);
            // Java bytes are signed, so type codes of 0x80 and above appear as negatives: -94 is
            // 0xA2, -95 is 0xA1, -85 is 0xAB and -86 is 0xAA, while 26 is 0x1A as its case comment
            // says.
            switch (type) {
                case -94: // 版本号
                    // The version is stored from a signed byte, so a raw value above 0x7F turns
                    // negative and fails the ">= 5" test below.
                    versionCode = param;
                    // The assist parameter section is shown only from version 5 on; the same
                    // threshold decides whether the initial assist parameters are requested after
                    // the power-state reply.
                    if (versionCode >= 5) {
                        ll_assist_param_sett.setVisibility(View.VISIBLE);
                    } else {
                        ll_assist_param_sett.setVisibility(View.GONE);
                    }
                    LogUtils.e("当前版本号: " + " " + versionCode);
                    // Any pending 10017 message is dropped before a new one is posted, so repeated
                    // version replies leave one delayed message, fired one second after the last
                    // reply.
                    mHandler.removeMessages(10017);
                    mHandler.sendEmptyMessageDelayed(10017, 1000L);
                    break;
                case -95:  //设备是否已上电
                    // The power-state reply has two lengths that carry different content: 40 hex
                    // characters (20 bytes) is handled as the power data, and 34 (17 bytes) as the
                    // assist parameters. Frames of any other length, or any frame while
                    // isPoweredFalg is false, are ignored.
                    dismissLoading();
                    if (isPoweredFalg) {
                        if (notifyData.length() == 40) {
                            setPoweredData(notifyData);
                            if (versionCode >= 5) {
                                BleVellevelControl.getInitAssistParam(bleDevice);
                            }
                        } else if (notifyData.length() == 34) {
                            initAssistData(notifyData);
                        }
                    }
                    break;
                case -93: //设备登录
                    // The login reply is used only at 38 hex characters; substring(8, 32) takes 24
                    // hex characters, which are bytes 4 to 15 of the frame.
                    if (notifyData.length() == 38) {
                        String equidId = notifyData.substring(8, 32);
                        LogUtils.e("  蓝牙成功数据equidId    " + equidId);
                        // isConnected is sent as "1" when connected and "2" otherwise; nothing is
                        // sent if equipmentVo was never set.
                        if (null != equipmentVo)
                            DeviceInfoRequestV2.getUserDeviceLinkSave(equipmentVo.getMac(), equipmentVo.getName(), equipmentVo.getNumber(), equipmentVo.getSerialNum(), isConnected ? "1" : "2", "1", equidId, equipmentVo.getProductId());
                    }
                    break;
                case -85:
                    // One acknowledgement settles one pending state, checked in this order: a mode
                    // switch first, then an apply, and only if neither is pending does changeType
                    // 2 clear every mode selection.
                    LogUtils.e("CB-群发参数设置成功");
                    if (switchModeFlag) {
                        switchModeFlag = false;
                        UIUtils.getToastCenter(listBasiceModeTitle.get(connectModeIndex) + getString(R.string.successfully_set));
                    } else if (applyFlag) {
                        applyFlag = false;
                        // This acknowledgement is what cancels the pending 10019 message after an
                        // apply.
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
                    // Same handling as the 0xAB acknowledgement, except this one never clears the
                    // mode selection for changeType 2.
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
                    // A param of 0 means the wheel is still being centred; any other value
                    // re-reads the power state and resends the rotation setting from basiceCustom.
                    if (param == 0) {
                        UIUtils.showToastCenter(mContext, mContext.getResources().getString(R.string.setting_wheel_centre));
                    } else {
                        getPoweredInfo();
                        BleVellevelControl.setPcGameWheelConfig(bleDevice, "64", basiceCustom.getRotateNumber());
                    }
                    break;
                case 26:  // 0x1A扭力设置
                    dismissLoading();
                    // In a 0x1A reply, param 18 carries the force feedback switch, and any value
                    // of 1 or more counts as on. Since value is a signed byte, raw values from
                    // 0x80 to 0xFF read as negative and are reported as off.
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
                    // During a mode switch the mode selection is kept; outside one, a torque reply
                    // for changeType 2 clears every mode selection.
                    if (changeType == 2 && !switchModeFlag) {
                        for (int i = 0; i < listBasiceMode.size(); i++) {
                            listBasiceMode.get(i).setSelectState(false);
                        }
                        bleBasiceModeAdapter.notifyDataSetChanged();
                    }
                    break;
                case -56:
                    // This acknowledgement is what cancels the pending 10021 message.
                    mHandler.removeMessages(10021);
                    UIUtils.showToastCenter(mContext, mContext.getResources().getString(R.string.set_successfully));
                    break;
            }
        }
    }

}
