package com.vellevel.simulator.activity.home;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vellevel.simulator.R;
import com.vellevel.simulator.activity.uiplayer.AtfhSearchActivity;
import com.vellevel.simulator.adapter.uible.BLEBasiceModeAdapter;
import com.vellevel.simulator.adapter.uible.BLEGameSettDataAdapter;
import com.vellevel.simulator.adapter.uible.BLERecommendParamAdapter;
import com.vellevel.simulator.adapter.uible.GameInfoAdapter;
import com.vellevel.simulator.adapter.uible.ProductTypeAdapter;
import com.vellevel.simulator.base.BaseWhiteActivity;
import com.vellevel.simulator.ble.BleVellevelControl;
import com.vellevel.simulator.config.UserConfig;
import com.vellevel.simulator.database.DBCipherManager;
import com.vellevel.simulator.database.DeviceParamConfig;
import com.vellevel.simulator.interfaces.AtfhAllSelectInfo;
import com.vellevel.simulator.interfaces.InterfacesManage;
import com.vellevel.simulator.model.devicevo.AssistParamConfBean;
import com.vellevel.simulator.model.devicevo.CustomBasiceSettDataBean;
import com.vellevel.simulator.model.devicevo.CustomEquipConfVO;
import com.vellevel.simulator.model.devicevo.CustomSettDataBean;
import com.vellevel.simulator.model.dynamicvo.DynamicDetailsVo;
import com.vellevel.simulator.model.dynamicvo.GameListVo;
import com.vellevel.simulator.model.gamevo.SortTitleVo;
import com.vellevel.simulator.model.messagevo.ContactsUserVo;
import com.vellevel.simulator.model.playervo.AtfhInfoVo;
import com.vellevel.simulator.network.bledevice.DeviceInfoRequestV2;
import com.vellevel.simulator.network.dynamic.ParamCommunityRequest;
import com.vellevel.simulator.utils.GsonUtil;
import com.vellevel.simulator.utils.UIUtils;
import com.vellevel.simulator.widget.dialog.VellevelShareDialog;
import com.vellevel.simulator.widget.dialog.GeneralBlackDialog;
import com.vellevel.simulator.widget.dialog.PublishCommentDialog;
import com.vellevel.simulator.widget.dialog.WheelAngleRemindDialog;
import com.vellevel.simulator.widget.dialog.bledailog.BLESaveParamConfigDialog;
import com.vellevel.simulator.wxapi.WRKShareUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.vise.baseble.model.BluetoothLeDevice;

import java.util.ArrayList;
import java.util.List;

public class SimulatorParamSettActivity extends BaseWhiteActivity implements View.OnClickListener {

    private DrawerLayout mDrawerLayout;

    private RecyclerView rlv_device_type;

    private RecyclerView rlv_game_info;

    private RecyclerView rlv_basice_sett_mode;

    private RecyclerView rlv_game_sett_data;

    /**
     * Rotation angle per built-in mode, indexed in the same order as the first five titles. For
     * example, index 1 is the tension mode at 400 degrees.
     */
    private int[] basiceWheelNum = new int[]{900, 400, 360, 180, 900};

    private BLEBasiceModeAdapter bleBasiceModeAdapter;
    private BLEGameSettDataAdapter gameSettDataAdapter;

    private List<CustomSettDataBean> listBasiceMode;
    private List<String> listBasiceModeTitle;
    private List<CustomBasiceSettDataBean> listGameSettData;
    private List<AssistParamConfBean> assistParamNum;

    private List<Integer[]> basiceParamNum;
    private List<Integer[]> gameParamNum;

    private String[] gameModeTitle;
    private String[] basiceModeTitle;

    //侧滑布局数据
    private ProductTypeAdapter productAdapter;
    private GameInfoAdapter gameInfoAdapter;
    private BLERecommendParamAdapter recommendParamAdapter;
    private List<SortTitleVo> productTypeList;
    private List<GameListVo> listGameNameData;



    /**
     * Rotation base given to the extension slots that have no saved data yet.
     */
    private int whellMax = 2520;
    private Context mContext;
    private CustomSettDataBean basiceCustom;
    private BaseWhiteActivity.MyHandler mHandler;

    private BLESaveParamConfigDialog paramConfigDialog;

    private int productId;
    private String productName = "";
    private int versionCode = 0;
    private Boolean isConnected = Boolean.TRUE;
    private ClipboardManager cmCopy;
    private String shareLinkAddr;

    private int poweredTime = 3000;//手否放好位置的监听
    private boolean isPoweredFalg = false;

    private int recommentParamMsg = 100589;
    private int currPageRC = 1;
    private int pageSizeRC = 20;
    private boolean recommendSort = false;
    private boolean recommendFlag = true;
    private boolean isClearFlag = true;
    private int recommendCount = 0;

    private int gameTypeId = 0;
    private int myConfGameId = 0;
    private int productTypeId = 0;
    private int recommendGameId = 0;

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
            // Only the first five modes have preset tables. basiceParamNum, gameParamNum,
            // assistParamNum and basiceWheelNum must each hold at least five entries, or this loop
            // fails with an index error.
            if (i<5){
                listBasiceMode.add(getCustomSettDataBean(listBasiceModeTitle.get(i), basiceModeTitle, basiceParamNum.get(i), gameModeTitle, gameParamNum.get(i), basiceWheelNum[i],assistParamNum.get(i)));
            }else {
                // Extension slots start as empty placeholders whose rotation base is whellMax
                // (2520), unselected, until a locally saved mode replaces them.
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
            CustomEquipConfVO dataVo = GsonUtil.parseJsonToBean(list.get(i).getParamJson(), CustomEquipConfVO.class);
            // Stored param ids are shifted by 5 so saved modes land in the slots after the five
            // built-in modes. With ids 1 to 3 this fills indices 6 to 8; an id of 0 would
            // overwrite the sixth slot, and any id above 3 throws IndexOutOfBoundsException on the
            // nine-entry lists.
            int params = Integer.valueOf(list.get(i).getParamId()) + 5 ;
            dataVo.setConfName(dataVo.getConfName());
            // Title and mode lists are updated together so that the index of a title always
            // matches the index of its mode data.
            listBasiceModeTitle.set(params, dataVo.getConfName());
            listBasiceMode.set(params, writeEquipConfVO(dataVo));
        }
        // The first built-in mode is the starting base for all settings below. It is explicitly
        // left unselected.
        listBasiceMode.get(0).setSelectState(false);
        basiceCustom = listBasiceMode.get(0);


        // These init calls and setters read basiceCustom, so it must be assigned before they run.
        initWheelNum();
        initWheelSpeedNum();
        initWheelDampNum();
        initWheelTempNum();



        setHighTorque(basiceCustom.getHighTorque());
        setHandMode(basiceCustom.getHandoffProtection());
        setStrength(basiceCustom.getEndstopStrength());
        // Scrolling is turned off because the grid is shown inside an outer scrolling layout that
        // handles scrolling itself. The same holds for the other layout managers in this class.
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
                forwardSwitchSelectMode(SimulatorParamSettActivity.this, position);
            }
        });
        rlv_basice_sett_mode.setAdapter(bleBasiceModeAdapter);
    }






    /**
     * Vibration and the powered-state timeout start even when the device is disconnected. Only the
     * location command is skipped in that case.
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
     * Restarts the 10017 timeout: the flag is cleared, and any earlier pending message is removed
     * so that only one timer runs at a time. If nothing clears it, message 10017 fires after
     * poweredTime ms (3000).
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
        productTypeList = new ArrayList<>();
        productAdapter = new ProductTypeAdapter(R.layout.adapter_game_type_item, productTypeList);
        productAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping a selected item clears it. Tapping any other item clears all items and
                // selects only that one, so at most one product type is ever selected.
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
        listGameNameData = new ArrayList<>();
        gameInfoAdapter = new GameInfoAdapter(R.layout.adapter_select_game_item, listGameNameData);
        gameInfoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // This uses the same single-choice toggle as the product type grid, applied to the
                // game list.
                if (((GameListVo) getListGameNameData(SimulatorParamSettActivity.this).get(position)).isCheckFlag()) {
                    ((GameListVo) getListGameNameData(SimulatorParamSettActivity.this).get(position)).setCheckFlag(false);
                } else {
                    for (int i = 0; i < getListGameNameData(SimulatorParamSettActivity.this).size(); i++) {
                        ((GameListVo) getListGameNameData(SimulatorParamSettActivity.this).get(i)).setCheckFlag(false);
                    }
                    ((GameListVo) getListGameNameData(SimulatorParamSettActivity.this).get(position)).setCheckFlag(true);
                }
                getGameInfoAdapter(SimulatorParamSettActivity.this).notifyDataSetChanged();
            }
        });
        rlv_game_info.setAdapter(gameInfoAdapter);

    }


    private void gameDataSettAdapter() {
        LinearLayoutManager manager = new LinearLayoutManager(mContext) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        rlv_game_sett_data.setLayoutManager(manager);

        listGameSettData = new ArrayList<>();
        // The rows are copied into a separate list, so adapter edits do not change basiceCustom's
        // list structure. The row objects themselves are still shared.
        listGameSettData.addAll(basiceCustom.getListGamedata());
        gameSettDataAdapter = new BLEGameSettDataAdapter(R.layout.adapter_ble_basice_sett_data, listGameSettData);
        gameSettDataAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.ll_title_details:
                        // The index is the row position, so the title and explanation arrays must
                        // be at least as long as the game settings list.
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
                // While a slider is being dragged, the powered timeout is cancelled so it cannot
                // fire in the middle of an adjustment.
                setPoweredFalg(SimulatorParamSettActivity.this, false);
                getMyHandler(SimulatorParamSettActivity.this).removeMessages(10017);
            }

            @Override
            public void stopTrackingListener(int sbProgress, int position) {
                // When the drag ends, the timeout is restarted, the new value is stored, and the
                // value is sent to the device. The 2 selects the game settings group.
                getPoweredInfo();
                ((CustomBasiceSettDataBean) getListGameSettData(SimulatorParamSettActivity.this).get(position)).setRotateNumber(sbProgress);
                getGameSettDataAdapter(SimulatorParamSettActivity.this).notifyItemChanged(position);
                runSetCustomPattern(SimulatorParamSettActivity.this, 2, position, sbProgress);
            }


        });
        rlv_game_sett_data.setAdapter(gameSettDataAdapter);

        // The base settings effect is applied only after the adapter is attached.
        selectSubstrateSettEffect(0);
    }

    /**
     * Builds one built-in mode from preset arrays. Array positions map to fields: basic 0 to 4 are
     * torque, damp, friction, inertia and speed; game 0 to 4 are feedback, filter, filter
     * strength, friction and spring. Positions past 4 are ignored. The param arrays must be at
     * least as long as their title arrays.
     */
    private CustomSettDataBean getCustomSettDataBean(String confName, String[] basiceTitle, Integer[] basiceParam, String[] gameTitle, Integer[] gameParam, int basiceWheelDynamics, AssistParamConfBean assistParamConfBean) {
        /**
         * 设置模式
         */
        CustomEquipConfVO confVO = new CustomEquipConfVO();
        // The angle comes from basiceWheelNum, for example 900 for the GT mode.
        confVO.setAngle(basiceWheelDynamics);
        confVO.setConfName(confName);
        confVO.setInvert(false);
        confVO.setHandoffProtection(assistParamConfBean.getHandoffProtection());
        confVO.setHighTorque(assistParamConfBean.getHighTorque());
        confVO.setEndstopStrength(assistParamConfBean.getEndstopStrength());
        confVO.setSpeedDampingMaxSpeed(assistParamConfBean.getSpeedDampingMaxSpeed());
        confVO.setSpeedDampingMaxDamping(assistParamConfBean.getSpeedDampingMaxDamping());
        confVO.setBaseHotTempNum(assistParamConfBean.getBaseHotTempNum());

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
        // The share counter is incremented before the share type is handled, even for a copy-link
        // share.
        if (vo != null) {
            ParamCommunityRequest.getAddShareCount(vo.getId());
        }
        switch (shareType) {
            case 0:
                // The link must have been set beforehand; getDynamicShare sets it before calling
                // this method.
                cmCopy.setPrimaryClip(ClipData.newPlainText(null, shareLinkAddr));
                UIUtils.showToastSafe(UIUtils.getString(R.string.copy_succeed));
                break;
            case 1:
            case 2:
                if (vo != null) {
                    String content;
                    // Share text fallback: use the post text when there is no config; otherwise
                    // use the config explanation; if that is empty, use the config name.
                    if (vo.getConfigVo() == null) {
                        content = vo.getTextContent();
                    } else if (!TextUtils.isEmpty(vo.getConfigVo().getExplain())) {
                        content = getString(R.string.explain) + "\uff1a" + vo.getConfigVo().getExplain();
                    } else {
                        content = getString(R.string.config_name_t) + "\uff1a" + vo.getConfigVo().getConfName();
                    }
                    WRKShareUtil.getInstance().shareUrlToWx(shareLinkAddr, UIUtils.getString(R.string.dynamic_parameters), content, vo.getHandImg(), shareType);
                }
                break;
        }
    }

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
                // Deletion runs only after the user confirms. The list item at this position must
                // still exist when onSure is called.
                DeviceInfoRequestV2.getUserEquipConfDelete(((CustomEquipConfVO) getListMyParamConf(SimulatorParamSettActivity.this).get(position)).getConfId(), getEventType(SimulatorParamSettActivity.this));
            }
        });
        dialog.show();
    }

    private void getAtfhSearchInfo(PublishCommentDialog commentDialog) {
        Intent intent = new Intent(mContext, AtfhSearchActivity.class);
        mContext.startActivity(intent);
        // The listener is registered right after the search screen starts, and it receives the
        // chosen contacts later.
        InterfacesManage.getInterface().setAllSelectInfo(new AtfhAllSelectInfo() {
            @Override
            public void getAllSelectLstInfo(List<ContactsUserVo> list) {
                StringBuilder builder = new StringBuilder();
                // Each contact is added to the @ list and appended as "@nickname". A trailing
                // space ends the mention text, even when the list is empty.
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

    private void getDynamicShare(DynamicDetailsVo dynamicVo) {
        new VellevelShareDialog(mContext).setClickShareItem(new VellevelShareDialog.onClickShareItem() {
            @Override
            public void onShareItem(int shareType) {
                // The link is built when a share target is chosen, so it always uses the post id
                // currently being shared.
                setShareLinkAddr(SimulatorParamSettActivity.this, "https://share.example/detailHtml/#/parameter/" + dynamicVo.getId() + getShareType(SimulatorParamSettActivity.this));
                callCheckShareItem(SimulatorParamSettActivity.this, dynamicVo, shareType);
            }
        });
    }

    /**
     * 打开侧滑布局并选中当前游戏和产品类型
     */
    private void getMyParamOpenDrawer() {
        // Before the drawer opens, selections are synced to the current game and product type.
        // Items that do not match are cleared, so stale picks do not carry over.
        for (int i = 0; i < listGameNameData.size(); i++) {
            if (listGameNameData.get(i).getGameId() == myConfGameId) {
                listGameNameData.get(i).setCheckFlag(true);
            } else {
                listGameNameData.get(i).setCheckFlag(false);
            }
        }
        gameInfoAdapter.notifyDataSetChanged();
        for (int i = 0; i < productTypeList.size(); i++) {
            if (productTypeList.get(i).getIndex() == productTypeId) {
                productTypeList.get(i).setSelectFlag(true);
            } else {
                productTypeList.get(i).setSelectFlag(false);
            }
        }
        productAdapter.notifyDataSetChanged();
        mDrawerLayout.J(3);
    }

    private void getRecommendList() {
        currPageRC = 1;
        // When sorting is on, the flag is false, and the other way round. Both values are sent to
        // the request.
        recommendFlag = !recommendSort;
        isClearFlag = true;
        // Paging resets to the first page, and the list is marked to be cleared when results
        // arrive. A total of -1 means the total is not yet known.
        recommendParamAdapter.setTotalNum(-1);
        recommendCount = 0;
        ParamCommunityRequest.getConfRecommendList(currPageRC, pageSizeRC, gameTypeId, recommendGameId, productId, "",
                0, recommendSort, recommendFlag, UserConfig.getLongUserId(), recommentParamMsg);
    }

    private void getSaveParamData(CustomSettDataBean bean) {
        // A new dialog is created for each save, bound to the given mode and to the current
        // product name and version.
        paramConfigDialog = new BLESaveParamConfigDialog(mContext, bean, productName, versionCode);
        paramConfigDialog.setSaveConfig(new SaveParamConfigListener(this, bean));
    }

    /**
     * The static accessors below let listener classes outside this activity reach its private
     * state and methods.
     */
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
}
