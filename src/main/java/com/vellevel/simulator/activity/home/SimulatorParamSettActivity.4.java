package com.vellevel.simulator.activity.home;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vellevel.simulator.R;
import com.vellevel.simulator.activity.uidynamic.DynamicParamDetailsActivity;
import com.vellevel.simulator.adapter.uible.BLERecommendParamAdapter;
import com.vellevel.simulator.base.BaseWhiteActivity;
import com.vellevel.simulator.ble.BleVellevelControl;
import com.vellevel.simulator.config.UserConfig;
import com.vellevel.simulator.model.devicevo.CustomBasiceSettDataBean;
import com.vellevel.simulator.model.devicevo.CustomEquipConfVO;
import com.vellevel.simulator.model.devicevo.CustomSettDataBean;
import com.vellevel.simulator.model.dynamicvo.DynamicDetailsVo;
import com.vellevel.simulator.model.gamevo.SortTitleVo;
import com.vellevel.simulator.network.bledevice.DeviceInfoRequestV2;
import com.vellevel.simulator.network.dynamic.ParamCommunityRequest;
import com.vellevel.simulator.utils.GsonUtil;
import com.vellevel.simulator.utils.UIUtils;
import com.vellevel.simulator.widget.dialog.PublishCommentDialog;
import com.vellevel.simulator.widget.uiview.refreshui.ClassicsHeader;
import com.vellevel.simulator.widget.uiview.refreshui.RefreshsFooter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jaygoo.widget.OnRangeChangedListener;
import com.jaygoo.widget.RangeSeekBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.vise.baseble.model.BluetoothLeDevice;

import java.util.ArrayList;
import java.util.List;

public class SimulatorParamSettActivity extends BaseWhiteActivity implements View.OnClickListener {
    private BluetoothLeDevice bleDevice;
    private CustomSettDataBean basiceCustom;
    private RangeSeekBar item_wheel_sb;
    private List<CustomBasiceSettDataBean> listBasiceSettData;
    private List<CustomBasiceSettDataBean> listGameSettData;
    private List<DynamicDetailsVo> listRecommentConfig;
    private Context mContext;
    private BaseWhiteActivity.MyHandler mHandler;
    private String[] nounExplainBasiceArr;
    private String[] nounExplainGameArr;
    private String[] nounTitleBasiceArr;
    private String[] nounTitleGameArr;
    private List<SortTitleVo> productTypeList;
    private BLERecommendParamAdapter recommendParamAdapter;
    private SmartRefreshLayout refreshFindRC;
    private RefreshLayout refresh_my_param;
    private RecyclerView rlv_recommend_param;
    private RangeSeekBar wheel_current_temp;
    private RangeSeekBar wheel_damp_assist;
    private RangeSeekBar wheel_speed_assist;
    private int versionCode = 0;
    private Boolean isConnected = true; //true--正常连接  false--断开
    private int productId;
    private int eventType = 100584;
    private int myConfGameId = 0;
    private int myParamMsg = 100585;
    private boolean sortFalg = true;

    private void initWheelTempNum() {
        updateAssistTempSB();
        wheel_current_temp.setOnRangeChangedListener(new OnRangeChangedListener() {
            @Override
            public void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue, boolean isFromUser) {
                baseHotTempNum2 = (int) leftValue;
                wheel_current_temp.getLeftSeekBar().L(baseHotTempNum2 + "°C");
            }

            @Override
            public void b(RangeSeekBar view, boolean isLeft) {
                poweredFalg = false;
                mHandler.removeMessages(10017);
            }

            @Override
            public void c(RangeSeekBar view, boolean isLeft) {
                vibrateDevice();
                restartPoweredInfo();
                basiceCustom.setBaseHotTempNum(baseHotTempNum2);
                if (!isConnected) {
                    UIUtils.showToastCenter(mContext, mContext.getResources().getString(R.string.ble_device_disconnect));
                } else {
                    // A changeType of 1 is moved to 2 once a value has actually been sent to the
                    // device; any other value is left unchanged.
                    if (changeType == 1) {
                        changeType = 2;
                    }
                    // Parameter "25" carries the hot temperature. The value is sent as set on the
                    // bar, with no scaling.
                    BleVellevelControl.setPcGameConfig(bleDevice, "25", basiceCustom.getBaseHotTempNum());
                }
            }
        });
    }

    private void initWheelSpeedNum() {
        updateAssistSpeedSB();
        // Sets the selectable range to 0–400 km/h, which after the division below gives device
        // values 0–40.
        wheel_speed_assist.r(0f, 400f);
        wheel_speed_assist.setOnRangeChangedListener(new OnRangeChangedListener() {
            @Override
            public void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue, boolean isFromUser) {
                speedAssistNum = (int) leftValue;
                tvSpeedAssistNum.setText("" + speedAssistNum);
                wheel_speed_assist.getLeftSeekBar().L(speedAssistNum + "Km/h");
            }

            @Override
            public void b(RangeSeekBar view, boolean isLeft) {
                poweredFalg = false;
                mHandler.removeMessages(10017);
            }

            @Override
            public void c(RangeSeekBar view, boolean isLeft) {
                if (speedAssistNum > 0) {
                    // Rounds to the nearest multiple of 10 when the drag ends, e.g. 47 becomes 50
                    // and 44 becomes 40; zero is left as is, so the device only ever receives
                    // whole tens.
                    speedAssistNum = (int) Math.round(speedAssistNum / 10D) * 10;
                }
                vibrateDevice();
                restartPoweredInfo();
                tvSpeedAssistNum.setText("" + speedAssistNum);
                basiceCustom.setSpeedDampingMaxSpeed(speedAssistNum);
                if (!isConnected) {
                    UIUtils.showToastCenter(mContext, mContext.getResources().getString(R.string.ble_device_disconnect));
                } else {
                    if (changeType == 1) {
                        changeType = 2;
                    }
                    // The device takes the speed in units of 10 km/h, so the stored value is
                    // divided by 10 before sending, e.g. 250 km/h is sent as 25. Rounding above
                    // keeps this division exact.
                    int baseSpeed = basiceCustom.getSpeedDampingMaxSpeed() / 10;
                    BleVellevelControl.setPcGameConfig(bleDevice, "23", baseSpeed);
                }
            }
        });
    }

    private void initWheelDampNum() {
        // Sets the damping range to 0–100, shown as a percentage. The range is set before
        // updateAssistDampSB, unlike the speed bar, where it is set after its update call.
        wheel_damp_assist.r(0f, 100f);
        updateAssistDampSB();
        wheel_damp_assist.setOnRangeChangedListener(new OnRangeChangedListener() {
            @Override
            public void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue, boolean isFromUser) {
                dampAssistNum = (int) leftValue;
                tvDampAssistNum.setText("" + dampAssistNum);
                wheel_damp_assist.getLeftSeekBar().L(dampAssistNum + "%");
            }

            @Override
            public void b(RangeSeekBar view, boolean isLeft) {
                poweredFalg = false;
                mHandler.removeMessages(10017);
            }

            @Override
            public void c(RangeSeekBar view, boolean isLeft) {
                vibrateDevice();
                restartPoweredInfo();
                basiceCustom.setSpeedDampingMaxDamping(dampAssistNum);
                if (!isConnected) {
                    UIUtils.showToastCenter(mContext, mContext.getResources().getString(R.string.ble_device_disconnect));
                } else {
                    if (changeType == 1) {
                        changeType = 2;
                    }
                    // Parameter "24" carries the damping percentage, sent unscaled in the range
                    // 0–100.
                    BleVellevelControl.setPcGameConfig(bleDevice, "24", basiceCustom.getSpeedDampingMaxDamping());
                }
            }
        });
    }

    private void initWheelNum() {
        updateWheelUI(basiceCustom.getRotateNumber(), true);
        item_wheel_sb.setOnRangeChangedListener(new OnRangeChangedListener() {
            @Override
            public void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue, boolean isFromUser) {
                rotateSB = (int) leftValue;
                tvWheelNum.setText("" + rotateSB);
                item_wheel_sb.getLeftSeekBar().L("" + rotateSB);
            }

            @Override
            public void b(RangeSeekBar view, boolean isLeft) {
                poweredFalg = false;
                mHandler.removeMessages(10017);
            }

            @Override
            public void c(RangeSeekBar view, boolean isLeft) {
                // Sending the rotation and its connection check are handled by runSetwheelData.
                // The false flag is passed as is.
                runSetwheelData(rotateSB, false);
            }
        });
    }

    private void initRecommendParamConf() {
        listRecommentConfig = new ArrayList<>();
        rlv_recommend_param.setLayoutManager(new LinearLayoutManager(mContext));
        recommendParamAdapter = new BLERecommendParamAdapter(R.layout.ble_recommend_config_adapter, listRecommentConfig);
        recommendParamAdapter.setTotalNum(0);
        recommendParamAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(mContext, DynamicParamDetailsActivity.class);
                // The position indexes listRecommentConfig, the same list instance given to the
                // adapter, so both stay in step.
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
                        // Like and collect replies come back on recommentParamMsg, the same
                        // message used for the recommend list.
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
                                runSendCommentMessage(vo.getId(), content, vo.getUserId(), userIds, 1);
                            }

                            @Override
                            public void onAtfh() {
                                callGetAtfhSearchInfo(dialog);
                            }
                        });
                        break;
                    case R.id.iv_collection:
                        ParamCommunityRequest.getConfCollect(vo.getId(), recommentParamMsg);
                        break;
                    case R.id.ll_share_view:
                        shareDynamicDetails(vo);
                        break;
                    case R.id.tv_use_config:
                        // The configuration stored as JSON in the recommended post is parsed and
                        // applied directly to the device.
                        CustomEquipConfVO vo2 = GsonUtil.parseJsonToBean(vo.getConfigVo().getConfJson(), CustomEquipConfVO.class);
                        callApplyParamConfig(vo2);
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
        refresh_my_param.a(new ClassicsHeader(mContext));
        refresh_my_param.g(new RefreshsFooter(mContext));
        refresh_my_param.f(true);
        refresh_my_param.j(false);
        refresh_my_param.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // When a product type or game filter is active, the list is requested by
                // productTypeId and sortFalg is cleared. Otherwise it falls back to this device's
                // productId with sorting enabled.
                if (productTypeId > 0 || myConfGameId > 0) {
                    sortFalg = false;
                    DeviceInfoRequestV2.getUserEquipConfList(myConfGameId, productTypeId, myParamMsg);
                } else {
                    sortFalg = true;
                    DeviceInfoRequestV2.getUserEquipConfList(myConfGameId, productId, myParamMsg);
                }
                // Ends the refresh animation after 1 s whatever the state of the request; the list
                // updates when the myParamMsg reply arrives.
                refresh_my_param.d(1000);
            }
        });
    }

    /**
     * 刷新列表
     */
    private void initRefreshFind() {
        // The My list refresh is set up here, so it is only ready once initRefreshFind has been
        // called.
        initRefreshMyParam();
        initRefreshHeader(refreshFindRC);
        refreshFindRC.j(true);
        refreshFindRC.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                reloadRecommendList();
                refreshFindRC.d(1000);
            }
        });
        refreshFindRC.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Requests the next page only while pages remain. The page number is advanced
                // before the request, so the reply fills currPageRC. The 300 ms finish on the last
                // page just closes the footer.
                if (currPageRC < totalPageRC) {
                    currPageRC++;
                    ParamCommunityRequest.getConfRecommendList(currPageRC, pageSizeRC, gameTypeId, recommendGameId, productId, "", 0, isRecommendSort(), isRecommendFlag(),
                            UserConfig.getLongUserId(), recommentParamMsg);
                    refreshLayout.h(500);
                } else {
                    refreshLayout.h(300);
                }
            }
        });
    }

    private void initWriteCustomData() {
        if (!isConnected) {
            UIUtils.showToastCenter(mContext, mContext.getResources().getString(R.string.ble_device_disconnect));
        } else {
            CustomEquipConfVO vo = new CustomEquipConfVO();
            // The list position decides which field is set: 0 torque, 1 damp, 2 friction, 3
            // inertia, 4 speed. Reordering listBasiceSettData changes what is written to the
            // device. Entries past index 4 are ignored, and a shorter list leaves the later fields
            // unset.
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

            // Position mapping for the game list: 0 feedback, 1 filter, 2 filter strength, 3 game
            // friction, 4 game spring. This order matches nounTitleGameArr, where title6
            // (friction) is deliberately at index 3.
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

            // Chooses the write format from versionCode: 1–2 use sendSettingAllParam, 0 or below
            // use the old format, and 3 and up use the 03 format. Only version 5 and up also
            // re-read the powered info and post message 10020 after 200 ms.
            if (versionCode >= 1 && versionCode <= 2) {
                BleVellevelControl.sendSettingAllParam(bleDevice, vo);
            } else if (versionCode <= 0) {
                BleVellevelControl.sendOldSettingAllParam(bleDevice, vo);
            } else {
                BleVellevelControl.sendSettingAllParam03(bleDevice, vo);
                if (versionCode >= 5) {
                    getPoweredInfo();
                    mHandler.sendEmptyMessageDelayed(10020, 200);
                }
            }
        }
    }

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

        // The order here is 5, 7, 8, 6, 9 so that each title lines up with its index in
        // listGameSettData. Keep it in step with nounExplainGameArr and the mapping in
        // initWriteCustomData.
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

    private void initRequestData() {
        DeviceInfoRequestV2.getGameList(eventType, 0);
        sortFalg = true;
        // sortFalg is set before the request so that the reply is handled in the default,
        // unfiltered mode.
        DeviceInfoRequestV2.getUserEquipConfList(myConfGameId, productId, myParamMsg);
        // The product list is fetched only when it has not been loaded yet; productTypeList must
        // already be non-null here.
        if (productTypeList.size() <= 0) {
            ParamCommunityRequest.getBleProductList(eventType);
        }
    }
}
