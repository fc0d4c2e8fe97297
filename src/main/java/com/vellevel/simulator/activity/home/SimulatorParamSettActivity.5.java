package com.vellevel.simulator.activity.home;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.core.widget.NestedScrollView;

import com.vellevel.simulator.R;
import com.vellevel.simulator.activity.uidynamic.PublishConfigureActivity;
import com.vellevel.simulator.adapter.uible.BLEBasiceModeAdapter;
import com.vellevel.simulator.adapter.uible.BLEBasiceSettDataAdapter;
import com.vellevel.simulator.base.BaseWhiteActivity;
import com.vellevel.simulator.ble.BleVellevelControl;
import com.vellevel.simulator.database.DBCipherManager;
import com.vellevel.simulator.model.devicevo.CustomBasiceSettDataBean;
import com.vellevel.simulator.model.devicevo.CustomEquipConfVO;
import com.vellevel.simulator.model.devicevo.CustomSettDataBean;
import com.vellevel.simulator.model.dynamicvo.GameListVo;
import com.vellevel.simulator.model.playervo.AtfhInfoVo;
import com.vellevel.simulator.network.dynamic.CommentRequest;
import com.vellevel.simulator.utils.GsonUtil;
import com.vellevel.simulator.utils.UIUtils;
import com.vellevel.simulator.widget.dialog.GameSelectPop;
import com.vellevel.simulator.widget.dialog.GeneralBlackDialog;
import com.vellevel.simulator.widget.dialog.SelectGameNameDialog;
import com.vellevel.simulator.widget.dialog.bledailog.BLEParamOneSettDailog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.vise.baseble.model.BluetoothLeDevice;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import refresh.RefreshLayout;

/**
 * @Description: 模拟调试参数的设定
 */
public class SimulatorParamSettActivity extends BaseWhiteActivity implements View.OnClickListener {

    private Context mContext;

    private int productId;

    private TextView tv_basice_sett, tv_game_sett, tv_assist_sett;
    private LinearLayout ll_basice_sett_view, ll_game_sett_view, ll_assist_sett_view;
    private NestedScrollView scrollview_param_sett;

    private BluetoothLeDevice bleDevice;
    private Boolean isConnected = true;

    private int changeType = 1;
    private int baseHotTempNum = 80;

    private CustomSettDataBean basiceCustom;

    private SmartRefreshLayout refreshFindRC;
    private int recommentParamMsg = 100589;
    private boolean recommendSort = false;
    private int recommendGameId = 0;

    private RelativeLayout rl_data_view1, rl_data_view2, rl_data_view3;

    private LinearLayout ll_set_substrate;
    private RelativeLayout rl_substrate_view;
    private TextView tv_set_wheel;
    private RelativeLayout rl_wheel_view;
    private TextView tv_set_pedal;
    private RelativeLayout rl_pedal_view;

    private RefreshLayout refresh_my_param;
    private BLEBasiceSettDataAdapter basiceSettDataAdapter;

    private LinearLayout ll_recommend_game;
    private GameSelectPop selectGamePop;

    private boolean productFlag = false;
    private String[] basiceModeTitle;
    private BLEBasiceModeAdapter bleBasiceModeAdapter;
    private List<Integer[]> basiceParamNum;
    private List<Integer> resetBasiceParam;
    private List<Integer> resetGameParam;


    /**
     * Builds the five preset modes: one title and one five-value row per mode, in the same order.
     * productFlag picks which set of rows is used; it must be set before this runs.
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

        // Starts empty, so resetDeviceParam reports that there is nothing to reset until this list
        // is filled.
        resetBasiceParam = new ArrayList<>();
    }

    /**
     * Restores the device and the on-screen values to the stored defaults after the user confirms.
     * It needs a connection and a non-empty resetBasiceParam; otherwise it only shows a toast.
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
                    // The switch-mode flag stays true while the values are rewritten and
                    // switchModeConfig runs, then goes back to false. Keep any new writes inside
                    // this bracket.
                    setSwitchModeFlag(SimulatorParamSettActivity.this, true);
                    // Goes back to change type 1. setCustomPattern moves it to 2 on the next edit.
                    setChangeType(SimulatorParamSettActivity.this, 1);
                    for (int i = 0; i < getListBasiceMode(SimulatorParamSettActivity.this).size(); i++) {
                        ((CustomSettDataBean) getListBasiceMode(SimulatorParamSettActivity.this).get(i)).setSelectState(false);
                    }
                    bleBasiceModeAdapter.notifyDataSetChanged();
                    BleVellevelControl.setPowerDirection(getBleDevice(SimulatorParamSettActivity.this), 0);
                    // Restores by index, so the custom data list must hold at least as many
                    // entries as resetBasiceParam. The same applies to the game data list and
                    // resetGameParam below.
                    for (int i = 0; i < resetBasiceParam.size(); i++) {
                        ((CustomBasiceSettDataBean) basiceCustom.getListCustomdata().get(i)).setRotateNumber(resetBasiceParam.get(i));
                    }
                    for (int i = 0; i < resetGameParam.size(); i++) {
                        ((CustomBasiceSettDataBean) basiceCustom.getListGamedata().get(i)).setRotateNumber(resetGameParam.get(i));
                    }
                    // An angle of 0 or less leaves the current rotation unchanged instead of
                    // writing 0.
                    if (getEquipConfEntity(SimulatorParamSettActivity.this).getAngle() > 0) {
                        basiceCustom.setRotateNumber(getEquipConfEntity(SimulatorParamSettActivity.this).getAngle());
                    }
                    // Any non-zero invert value counts as inverted torque.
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
     * Shows one of the three config panels: 0 substrate, 1 wheel, 2 pedal. It resets all three to
     * grey and hidden first, so any other type leaves every panel hidden.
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
                // Only the substrate panel scrolls back to the top.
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
     * Same pattern for the sub-tabs: 0 basic, 1 game, 2 assist. The scroll reset happens for every
     * type, including unknown ones.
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
     * Creates the game picker once, on first use, and only if the game list is non-empty. While
     * gameInfo is empty, this does nothing.
     */
    private void recommendParamGame() {
        if (selectGamePop == null && gameInfo.size() > 0) {
            selectGamePop = new GameSelectPop(this, gameInfo);
            selectGamePop.getRlvLayout(350, 370);
            selectGamePop.setOnClickSelectItem(new SelectGameNameDialog.onClickSelectItem() {
                @Override
                public void onSelectItem(int i) {
                    // Clears every check mark before setting the picked one, so exactly one game
                    // is checked.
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
            // Syncs the check marks with recommendGameId before each show. A selection made while
            // the popup was hidden then shows correctly. If no game matches the id, none is
            // checked.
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
            // Sends an empty string, not an empty JSON array, when no mention survives.
            jsonData = listAtfh.size() > 0 ? GsonUtil.objToStr(listAtfh) : "";
        } else {
            jsonData = "";
        }
        // The mention list is cleared on every send, so tags never carry over to the next comment.
        listAtfh.clear();
        CommentRequest.getDynamicAddComment(dynamicId, replyId, replyName, editCommentContent, type, jsonData, recommentParamMsg);
    }

    private List<String> listBasiceModeTitle;
    private List<GameListVo> gameInfo;
    private List<AtfhInfoVo> listAtfh;

    /**
     * Saves the chosen configuration into a user slot, both in the database and in the mode list.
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
                CustomEquipConfVO equipConfVO = (CustomEquipConfVO) getListMyParamConf(SimulatorParamSettActivity.this).get(pos);
                String confJson = GsonUtil.objToStr(equipConfVO);
                // The database key is the slot index as text. An existing key is updated, and a
                // new one is inserted, so each slot holds at most one row.
                boolean queryMacIdData = DBCipherManager.getInstance(getHostContext(SimulatorParamSettActivity.this)).queryMacIdData(selectpos+"");
                // The list index is the slot index plus 5, because the first five entries are the
                // presets. For example, slot 0 is stored under key "0" and shown at list index 5.
                int selectPos = selectpos+5;
                if (queryMacIdData) {
                    DBCipherManager.getInstance(getHostContext(SimulatorParamSettActivity.this)).updateData(selectpos+"",equipConfVO.getConfName() ,confJson ,equipConfVO.getProductId()+"");

                }else {
                    DBCipherManager.getInstance(getHostContext(SimulatorParamSettActivity.this)).insertData(selectpos+"",equipConfVO.getConfName() ,confJson ,equipConfVO.getProductId()+"");
                }
                // The list must already have an entry at selectPos, because set() replaces an
                // entry and does not add one.
                getListBasiceModeTitle(SimulatorParamSettActivity.this).set(selectPos, equipConfVO.getConfName());
                getListBasiceMode(SimulatorParamSettActivity.this).set(selectPos, toSettDataBean(SimulatorParamSettActivity.this, equipConfVO));
                bleBasiceModeAdapter.notifyItemChanged(selectPos);
                UIUtils.getToastCenter(getString(R.string.application_success));
            }
        });
        dialog.show();
    }

    /**
     * Opens the publish screen with the product id and the configuration. pushType 1 is passed on
     * without change.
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
        // The vibration happens before the connection check, so the user feels it even when
        // nothing is sent.
        getVibrate();
        if (!isConnected) {
            UIUtils.showToastCenter(mContext, mContext.getResources().getString(R.string.ble_device_disconnect));
            return;
        }
        // The first edit after a reset marks the state as changed (type 2). Later edits leave it
        // at 2.
        if (changeType == 1) {
            changeType = 2;
        }
        // Type 1 maps positions 0 to 4 to command codes. Any other type maps positions 0 to 6. A
        // position outside these ranges sends nothing.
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




    /**
     * These static accessors give listeners and helpers outside the class access to private state
     * and methods. Each one returns the field or forwards the call without change.
     */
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

    /**
     * Returns the activity's own field, which starts at 80. It is not the value stored in the
     * equipment configuration.
     */
    static int getBaseHotTempNum2(SimulatorParamSettActivity activity) {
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

}
