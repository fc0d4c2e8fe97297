/*
 * Shows a server-fetched list of equipment configurations and lets the user filter it by one
 * product and one game, preview an entry, or pick one. initView binds the views. initData then
 * builds the filter drawer, the configuration list and pull-to-refresh, and sends three requests
 * tagged with eventType. Each response arrives as an EventBus event, and every handler ignores
 * events with another tag before filling the shared lists behind the adapters. The filter state
 * lives in productTypeId, myConfGameId and sortFalg, which ensure, reset and refresh read to
 * choose request arguments. Picking an entry posts it on EventBus and closes the screen.
 */
package com.vellevel.simulator.activity.uidynamic;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vellevel.simulator.R;
import com.vellevel.simulator.adapter.uible.BLEMyParamConfAdapter;
import com.vellevel.simulator.adapter.uible.GameInfoAdapter;
import com.vellevel.simulator.adapter.uible.ProductTypeAdapter;
import com.vellevel.simulator.base.BaseWhiteActivity;
import com.vellevel.simulator.event.bleconf.UserEquipConfListEvent;
import com.vellevel.simulator.event.bledevice.BleProductListEvent;
import com.vellevel.simulator.event.dynamic.GameListEvent;
import com.vellevel.simulator.model.devicevo.CustomBasiceSettDataBean;
import com.vellevel.simulator.model.devicevo.CustomEquipConfVO;
import com.vellevel.simulator.model.devicevo.CustomSettDataBean;
import com.vellevel.simulator.model.dynamicvo.GameListVo;
import com.vellevel.simulator.model.gamevo.SortTitleVo;
import com.vellevel.simulator.model.minevo.salesvo.ProductVO;
import com.vellevel.simulator.network.bledevice.DeviceInfoRequestV2;
import com.vellevel.simulator.network.dynamic.ParamCommunityRequest;
import com.vellevel.simulator.utils.LogUtils;
import com.vellevel.simulator.utils.UIUtils;
import com.vellevel.simulator.widget.dialog.BLEConfigIfonDetailsDialog;
import com.vellevel.simulator.widget.uiview.refreshui.ClassicsHeader;
import com.vellevel.simulator.widget.uiview.refreshui.RefreshsFooter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import org.greenrobot.eventbus.Subscribe;

/**
 * description： 方向盘配置
 */
public class ConfiguerListViewActivity extends BaseWhiteActivity implements View.OnClickListener {


    private Context mContext;
    private LinearLayout ll_back;
    private TextView tv_title;
    private TextView tv_my_substrate;
    private TextView tv_my_wheel;
    private LinearLayout ll_my_substrate;
    private LinearLayout ll_my_wheel;
    private LinearLayout ll_no_param_view;
    private RelativeLayout rl_param_screen;
    private TextView tv_my_game_title;

    private NestedScrollView my_param_scroll;
    private RecyclerView rlv_my_param;

    private DrawerLayout mDrawerLayout;
    private ImageView iv_cancel;

    private RecyclerView rlv_device_type;
    private RecyclerView rlv_game_info;

    private TextView tv_ensure;
    private TextView tv_reset;

    private BLEMyParamConfAdapter myParamConfAdapter;
    /**
     * Backing list shared with myParamConfAdapter. The configuration handler clears and refills it
     * in place so the adapter keeps the same reference.
     */
    private List<CustomEquipConfVO> listParamConf;
    private ProductTypeAdapter productAdapter;
    /**
     * Product filter entries. Each SortTitleVo carries the product alias as title and the
     * productId as index, and the click handler lets at most one be selected.
     */
    private List<SortTitleVo> productTypeList;
    private GameInfoAdapter gameInfoAdapter;
    /**
     * Game filter entries shared with gameInfoAdapter; like productTypeList, at most one is
     * checked at a time.
     */
    private List<GameListVo> listGameNameData;
    private SmartRefreshLayout refreshFind;

    //当前产品Id
    private int productId = 0;

    //是否进行排序标志
    private boolean sortFalg = false;

    //筛选产品类型Id
    private int productTypeId = 0;
    //筛选游戏Id
    private int myConfGameId = 0;

    /**
     * Tag sent with every request and compared with getEventType in every subscriber, so this
     * screen only reacts to responses to its own requests.
     */
    private int eventType = 100683;

    /**
     * writeEquipConfVO pairs position i of these arrays with a fixed field in its switch, so
     * reordering the titles would attach them to the wrong values.
     */
    private String[] basiceModeTitle;// 基础设置参数
    private String[] gameModeTitle;// 游戏参数

    @Override
    public int getLayoutId() {
        return R.layout.activity_configuer_list_view;
    }

    /**
     * Relies on initView having bound the views first. productId is read from the intent as a long
     * and narrowed to int. When the extra is absent it is 0, which leaves sortFalg false, so only
     * the first sublist of the configuration response is shown.
     */
    @Override
    public void initData() {
        tv_title.setText(getString(R.string.ble_cf_title2));

        //获取当前产品Id
        productId = (int) getIntent().getLongExtra("productId", 0);
        // Starting productTypeId at productId makes the drawer preselect the current product the
        // first time it opens.
        productTypeId = productId;
        if (productId > 0) {
            sortFalg = true;
        }

        //筛选弹框视图初始化
        drawerViewInit();

        //我的配置参数列表初始化
        initMyParamConf();

        //刷新框架初始化
        initRefreshFind();

        //获取游戏列表
        DeviceInfoRequestV2.getGameList(eventType, 0);

        //获取产品列表
        if (productTypeList.size() <= 0) {
            // drawerViewInit has just created productTypeList empty, so the first init always
            // requests products. The check must come after drawerViewInit, or the list would still
            // be null.
            ParamCommunityRequest.getBleProductList(eventType);
        }

        //获取方向盘参数配置列表
        DeviceInfoRequestV2.getUserEquipConfList(myConfGameId, productId, eventType);

        basiceModeTitle = new String[]{
                UIUtils.getString(R.string.basice_title0), UIUtils.getString(R.string.basice_title2), UIUtils.getString(R.string.basice_title3),
                UIUtils.getString(R.string.basice_title4), UIUtils.getString(R.string.basice_title5)
        };
        gameModeTitle = new String[]{
                UIUtils.getString(R.string.basice_title1), getString(R.string.basice_title7), getString(R.string.basice_title8),
                getString(R.string.basice_title6), UIUtils.getString(R.string.game_correction)
        };


    }

    @Override
    public void initView() {
        // mContext must be set here before initData runs, because drawerViewInit, the adapters and
        // the refresh header all use it.
        mContext = this;
        ll_back = (LinearLayout) findViewById(R.id.ll_back);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_my_substrate = (TextView) findViewById(R.id.tv_my_substrate);
        tv_my_wheel = (TextView) findViewById(R.id.tv_my_wheel);
        ll_my_substrate = (LinearLayout) findViewById(R.id.ll_my_substrate);
        ll_my_wheel = (LinearLayout) findViewById(R.id.ll_my_wheel);
        ll_no_param_view = (LinearLayout) findViewById(R.id.ll_no_param_view);
        rl_param_screen = (RelativeLayout) findViewById(R.id.rl_param_screen);
        tv_my_game_title = (TextView) findViewById(R.id.tv_my_game_title);

        my_param_scroll = (NestedScrollView) findViewById(R.id.my_param_scroll);
        rlv_my_param = (RecyclerView) findViewById(R.id.rlv_my_param);

        mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        iv_cancel = (ImageView) findViewById(R.id.iv_cancel);
        rlv_device_type = (RecyclerView) findViewById(R.id.rlv_device_type);
        rlv_game_info = (RecyclerView) findViewById(R.id.rlv_game_info);

        tv_ensure = (TextView) findViewById(R.id.tv_ensure);
        tv_reset = (TextView) findViewById(R.id.tv_reset);

        refreshFind = findViewById(R.id.refresh_layout);

        ll_back.setOnClickListener(this);
        rl_param_screen.setOnClickListener(this);
        iv_cancel.setOnClickListener(this);
        tv_ensure.setOnClickListener(this);
        tv_reset.setOnClickListener(this);
    }


    /**
     * 筛选弹框视图初始化
     */
    private void drawerViewInit() {

        //筛选产品类型选择视图初始化
        rlv_device_type.setLayoutManager(new GridLayoutManager(mContext, 3) {
            // canScrollVertically returns false for the drawer lists and the configuration list,
            // so none of these RecyclerViews scrolls on its own.
            @Override
            public boolean canScrollVertically() {
                //禁止滚动
                return false;
            }
        });
        rlv_device_type.setLayoutManager(new GridLayoutManager(mContext, 3) {
            @Override
            public boolean canScrollVertically() {
                //禁止滚动
                return false;
            }
        });
        productTypeList = new ArrayList<>();
        productAdapter = new ProductTypeAdapter(R.layout.adapter_game_type_item, productTypeList);
        // Single-select toggle. Tapping the selected entry clears it; tapping another clears every
        // flag and sets only that one. Nothing is applied until the ensure button runs
        // getSelectEnsure.
        productAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (productTypeList.get(position).isSelectFlag()) {
                    productTypeList.get(position).setSelectFlag(false);
                } else {
                    for (int i = 0; i < productTypeList.size(); i++) {
                        productTypeList.get(i).setSelectFlag(false);
                    }
                    productTypeList.get(position).setSelectFlag(true);
                }
                productAdapter.notifyDataSetChanged();
            }
        });
        rlv_device_type.setAdapter(productAdapter);

        //游戏列表初始化
        rlv_game_info.setLayoutManager(new LinearLayoutManager(mContext) {
            @Override
            public boolean canScrollVertically() {
                //禁止滚动
                return false;
            }
        });
        listGameNameData = new ArrayList<>();
        gameInfoAdapter = new GameInfoAdapter(R.layout.adapter_select_game_item, listGameNameData);
        // Same single-select toggle as the product list, applied to games.
        gameInfoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (listGameNameData.get(position).isCheckFlag()) {
                    listGameNameData.get(position).setCheckFlag(false);
                } else {
                    for (int i = 0; i < listGameNameData.size(); i++) {
                        listGameNameData.get(i).setCheckFlag(false);
                    }
                    listGameNameData.get(position).setCheckFlag(true);
                }
                gameInfoAdapter.notifyDataSetChanged();
            }
        });
        rlv_game_info.setAdapter(gameInfoAdapter);

    }

    /**
     * 显示筛选页面
     */
    private void getOpenDrawerView() {
        //游戏列表状态切换
        for (int i = 0; i < listGameNameData.size(); i++) {
            // Reloads the check flags from the applied filter. Selections made in the drawer last
            // time without pressing ensure are discarded. Games are matched by gameId against
            // myConfGameId.
            if (listGameNameData.get(i).getGameId() == myConfGameId) {
                listGameNameData.get(i).setCheckFlag(true);
            } else {
                listGameNameData.get(i).setCheckFlag(false);
            }
        }
        gameInfoAdapter.notifyDataSetChanged();

        //产品列表状态切换
        for (int i = 0; i < productTypeList.size(); i++) {
            // index holds the productId given to SortTitleVo in notifyBleProductListEvent, so this
            // compares product ids.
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
     * 点击确认筛选
     */
    private void getSelectEnsure() {
        // Takes the first selected product and the first checked game (the click handlers allow at
        // most one each), builds the header text from their names and requests the list again.
        mDrawerLayout.closeDrawer(Gravity.LEFT, true);
        productTypeId = 0;
        String productSub = "";
        for (int i = 0; i < productTypeList.size(); i++) {
            if (productTypeList.get(i).isSelectFlag()) {
                productTypeId = productTypeList.get(i).getIndex();
                productSub = productTypeList.get(i).getTitle();
                break;
            }
        }
        myConfGameId = 0;
        for (int i = 0; i < listGameNameData.size(); i++) {
            if (listGameNameData.get(i).isCheckFlag()) {
                myConfGameId = listGameNameData.get(i).getGameId();

                if (TextUtils.isEmpty(productSub)) {
                    productSub = listGameNameData.get(i).getGameName();
                } else {
                    // Example: product C5 plus a game named X gives header text C5、X; with only
                    // the game selected the text is just X.
                    productSub = productSub + "、" + listGameNameData.get(i).getGameName();
                }
                break;
            }
        }

        LogUtils.e("产品ID:" + productTypeId + "   游戏ID:" + myConfGameId);

        tv_my_game_title.setText(productSub);

        // The loading indicator is cleared by dismissLoading in the configuration handler when the
        // response with this tag arrives.
        showLoading();
        // With no filter chosen, the request falls back to the screen's own productId and, when
        // that is set, includes the second sublist again. Otherwise the second sublist is dropped
        // and productTypeId is sent, which is 0 when only a game was chosen: game 3 alone requests
        // (3, 0).
        if (productTypeId <= 0 && myConfGameId <= 0) {
            if (productId > 0) {
                sortFalg = true;
            }
            DeviceInfoRequestV2.getUserEquipConfList(myConfGameId, productId, eventType);
        } else {
            sortFalg = false;
            //获取方向盘参数配置列表
            DeviceInfoRequestV2.getUserEquipConfList(myConfGameId, productTypeId, eventType);
        }
    }

    /**
     * 重置操作
     */
    private void getSelectReset() {
        // Clears both selections and the header text, then requests the unfiltered list for
        // productId, like the no-filter branch of getSelectEnsure. The drawer is left open.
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
        if (productId > 0) {
            sortFalg = true;
        }

        //获取方向盘参数配置列表
        DeviceInfoRequestV2.getUserEquipConfList(myConfGameId, productId, eventType);
    }

    /**
     * 我的配置参数列表展示
     */
    private void initMyParamConf() {

        // Runs after productId is read in initData, because the adapter receives productId once,
        // at construction.
        listParamConf = new ArrayList<>();
        rlv_my_param.setLayoutManager(new LinearLayoutManager(mContext) {
            @Override
            public boolean canScrollVertically() {
                //禁止滚动
                return false;
            }
        });
        myParamConfAdapter = new BLEMyParamConfAdapter(R.layout.ble_my_config_adapter, listParamConf, productId);
        myParamConfAdapter.setSettFlag(false);
        myParamConfAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Preview converts the entry to a CustomSettDataBean and passes it to the details
                // dialog. Select passes the entry to selectConf, which ends the screen.
                if (view.getId() == R.id.tv_preview) {
                    CustomEquipConfVO equipConfVO = listParamConf.get(position);
                    CustomSettDataBean settDataBean = writeEquipConfVO(equipConfVO);
                    new BLEConfigIfonDetailsDialog(mContext, settDataBean);
                } else if (view.getId() == R.id.tv_select_config) {
                    //选择该配置
                    selectConf(listParamConf.get(position));
                }
            }
        });
        rlv_my_param.setAdapter(myParamConfAdapter);

    }

    /**
     * 刷新框架初始化
     */
    private void initRefreshFind() {
        refreshFind.setRefreshHeader(new ClassicsHeader(mContext));
        refreshFind.setRefreshFooter(new RefreshsFooter(mContext));
        refreshFind.setEnableRefresh(true);
        // Only pull-down refresh is enabled; load more stays off.
        refreshFind.setEnableLoadMore(false);

        refreshFind.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull to refresh repeats the request of the current filter state, so refreshing
                // keeps the current filter.
                if (sortFalg || (productTypeId <= 0 && myConfGameId <= 0)) {
                    if (productId > 0) {
                        sortFalg = true;
                    }
                    DeviceInfoRequestV2.getUserEquipConfList(myConfGameId, productId, eventType);
                } else {
                    sortFalg = false;
                    //获取方向盘参数配置列表
                    DeviceInfoRequestV2.getUserEquipConfList(myConfGameId, productTypeId, eventType);
                }

                // Ends the refresh indicator after a 1000 ms delay instead of waiting for the
                // response.
                refreshFind.finishRefresh(1000);
            }
        });
    }

    @Subscribe
    public void notifyBleProductListEvent(BleProductListEvent event) {
        // The result is serialised and parsed again with Gson to become a typed list. A null or
        // empty list leaves the existing product entries untouched.
        if (event.getEventType() == eventType) {
            if (event.getCode() == 200) {
                String jsonStr = gson.toJson(event.getResult());
                List<ProductVO> listVO = gson.fromJson(jsonStr, new TypeToken<List<ProductVO>>() {
                }.getType());
                if (null != listVO && listVO.size() > 0) {
                    if (productTypeList.size() > 0) {
                        productTypeList.clear();
                    }
                    // Two passes. First, the aliases in indexSort are added in that order, each
                    // taking its first match. Then every other product not yet present by
                    // productId is appended in response order. C3 and C8 are skipped in both
                    // passes. Example: a response WB15, X, C3, C5 yields C5, WB15, X.
                    String[] indexSort = new String[]{
                            "C5", "LP8", "C12", "WB15"
                    };
                    for (int i = 0; i < indexSort.length; i++) {
                        for (int j = 0; j < listVO.size(); j++) {
                            if (!listVO.get(j).getAlias().equals("C3") && !listVO.get(j).getAlias().equals("C8")) {
                                if (listVO.get(j).getAlias().equals(indexSort[i])) {
                                    productTypeList.add(new SortTitleVo(listVO.get(j).getAlias(), listVO.get(j).getProductId(), false));
                                    break;
                                }
                            }
                        }
                    }

                    for (int i = 0; i < listVO.size(); i++) {
                        if (!listVO.get(i).getAlias().equals("C3") && !listVO.get(i).getAlias().equals("C8")) {
                            boolean flag = false;
                            for (int j = 0; j < productTypeList.size(); j++) {
                                if (listVO.get(i).getProductId() == productTypeList.get(j).getIndex()) {
                                    flag = true;
                                    break;
                                }
                            }
                            if (!flag) {
                                productTypeList.add(new SortTitleVo(listVO.get(i).getAlias(), listVO.get(i).getProductId(), false));
                            }
                        }
                    }
                    productAdapter.notifyDataSetChanged();
                }
            } else {
                // Any code other than 200 shows the server message as a centered toast and changes
                // no data.
                UIUtils.getToastCenter(mContext, event.getMessage());
            }
        }
    }

    @Subscribe
    public void notifyGameListEvent(GameListEvent event) {
        if (event.getEventType() == eventType) {
            // dismissLoading runs for every response carrying this tag, whether it succeeded or
            // not.
            dismissLoading();
            if (event.getCode() == 200) {
                String jsonStr = gson.toJson(event.getResult());
                List<GameListVo> listVO = gson.fromJson(jsonStr, new TypeToken<List<GameListVo>>() {
                }.getType());
                if (null != listVO && listVO.size() > 0) {
                    // Appends without clearing, so each successful response for this tag adds its
                    // games after those already listed.
                    listGameNameData.addAll(listVO);
                }
                gameInfoAdapter.notifyDataSetChanged();
            } else {
                UIUtils.getToastCenter(mContext, event.getMessage());
            }
        }
    }

    @Subscribe
    public void notifyUserEquipConfListEvent(UserEquipConfListEvent event) {
        if (event.getEventType() == eventType) {
            dismissLoading();
            if (event.getCode() == 200) {
                // The response is a list of lists. Sublist 0 is always shown; sublist 1 is
                // appended after it only while sortFalg is true.
                String jsonStr = gson.toJson(event.getResult());
                List<List<CustomEquipConfVO>> listVO = gson.fromJson(jsonStr, new TypeToken<List<List<CustomEquipConfVO>>>() {
                }.getType());

                // Clearing happens before the null check, so a null or empty response empties the
                // list and shows the empty view.
                if (listParamConf.size() > 0) {
                    listParamConf.clear();
                }

                if (null != listVO && listVO.size() > 0) {
                    if (listVO.get(0) != null) {
                        if (listVO.get(0).size() > 0) {
                            listParamConf.addAll(listVO.get(0));
                        }
                    }
                }

                //不筛选状态，且有官方配置
                if (sortFalg && listVO != null && listVO.size() > 1) {
                    if (listVO.get(1) != null) {
                        if (listVO.get(1).size() > 0) {
                            listParamConf.addAll(listVO.get(1));
                        }
                    }
                }

                //是否有我的配置参数
                if (listParamConf.size() <= 0) {
                    ll_no_param_view.setVisibility(View.VISIBLE);
                    my_param_scroll.setVisibility(View.GONE);
                } else {
                    // The views are only flipped while the list is hidden, so repeated non-empty
                    // results leave visibility unchanged.
                    if (my_param_scroll.getVisibility() == View.GONE) {
                        ll_no_param_view.setVisibility(View.GONE);
                        my_param_scroll.setVisibility(View.VISIBLE);
                    }
                }
                myParamConfAdapter.notifyDataSetChanged();
            } else {
                UIUtils.getToastCenter(mContext, event.getMessage());
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
            // The two tabs swap which one gets the black background and which of the two layouts
            // is visible.
            case R.id.tv_my_substrate:
                tv_my_substrate.setBackgroundResource(R.mipmap.but_black_bg);
                tv_my_wheel.setBackgroundResource(R.mipmap.but_gray_bg);
                ll_my_substrate.setVisibility(View.VISIBLE);
                ll_my_wheel.setVisibility(View.GONE);
                break;
            case R.id.tv_my_wheel:
                tv_my_wheel.setBackgroundResource(R.mipmap.but_black_bg);
                tv_my_substrate.setBackgroundResource(R.mipmap.but_gray_bg);
                ll_my_substrate.setVisibility(View.GONE);
                ll_my_wheel.setVisibility(View.VISIBLE);
                break;
            case R.id.rl_param_screen:
                getOpenDrawerView();
                break;
            // Closing through the cancel icon keeps the applied filter; getOpenDrawerView restores
            // the flags the next time the drawer opens.
            case R.id.iv_cancel:
                mDrawerLayout.closeDrawer(Gravity.LEFT, true);
                break;
            case R.id.tv_ensure:
                //确定筛选
                getSelectEnsure();
                break;
            case R.id.tv_reset:
                //重置操作
                getSelectReset();
                break;
        }
    }

    /**
     * 把官方输写入对象
     */
    private CustomSettDataBean writeEquipConfVO(CustomEquipConfVO customEquipConfVO) {
        // Builds a separate bean for the preview dialog from one list entry. Only getters are
        // called on the entry, so it is not modified.
        CustomSettDataBean customSettDataBean = new CustomSettDataBean();
        customSettDataBean.setConfId(customEquipConfVO.getConfId());
        customSettDataBean.setConfName(customEquipConfVO.getConfName());
        customSettDataBean.setVersion(customEquipConfVO.getVersion());
        customSettDataBean.setGameName(customEquipConfVO.getGameName());
        customSettDataBean.setProductName(customEquipConfVO.getProductName());
        customSettDataBean.setRotateNumber(customEquipConfVO.getAngle());
        // The rotation base is fixed at 900 here rather than taken from the entry.
        customSettDataBean.setRotateBase(900);
        customSettDataBean.setTorqueFlag(customEquipConfVO.isInvert());
        customSettDataBean.setSelectState(false);
        customSettDataBean.setHandoffProtection(customEquipConfVO.getHandoffProtection());
        customSettDataBean.setHighTorque(customEquipConfVO.getHighTorque());
        customSettDataBean.setEndstopStrength(customEquipConfVO.getEndstopStrength());
        customSettDataBean.setSpeedDampingMaxSpeed(customEquipConfVO.getSpeedDampingMaxSpeed());
        customSettDataBean.setSpeedDampingMaxDamping(customEquipConfVO.getSpeedDampingMaxDamping());
        customSettDataBean.setBaseHotTempNum(customEquipConfVO.getBaseHotTempNum());


        // Each switch case i pairs title i with one field, and the third argument is always 100.
        // Both title arrays have five entries, so every case runs exactly once. Example: index 1
        // pairs basice_title2 with getDamp.
        List<CustomBasiceSettDataBean> listCustomdata = new ArrayList<>();

        for (int i = 0; i < basiceModeTitle.length; i++) {
            switch (i) {
                case 0:
                    listCustomdata.add(new CustomBasiceSettDataBean(basiceModeTitle[i], customEquipConfVO.getTorque(), 100));
                    break;
                case 1:
                    listCustomdata.add(new CustomBasiceSettDataBean(basiceModeTitle[i], customEquipConfVO.getDamp(), 100));
                    break;
                case 2:
                    listCustomdata.add(new CustomBasiceSettDataBean(basiceModeTitle[i], customEquipConfVO.getFriction(), 100));
                    break;
                case 3:
                    listCustomdata.add(new CustomBasiceSettDataBean(basiceModeTitle[i], customEquipConfVO.getInertia(), 100));
                    break;
                case 4:
                    listCustomdata.add(new CustomBasiceSettDataBean(basiceModeTitle[i], customEquipConfVO.getSpeed(), 100));
                    break;
            }

        }

        // Same pairing for game values. Example: index 3 pairs basice_title6 with getGameFriction,
        // and index 4 pairs game_correction with getGameSpring.
        List<CustomBasiceSettDataBean> listGamedata = new ArrayList<>();

        for (int i = 0; i < gameModeTitle.length; i++) {
            switch (i) {
                case 0:
                    listGamedata.add(new CustomBasiceSettDataBean(gameModeTitle[i], customEquipConfVO.getFeedback(), 100));
                    break;
                case 1:
                    listGamedata.add(new CustomBasiceSettDataBean(gameModeTitle[i], customEquipConfVO.getFilter(), 100));
                    break;
                case 2:
                    listGamedata.add(new CustomBasiceSettDataBean(gameModeTitle[i], customEquipConfVO.getFilterStrength(), 100));
                    break;
                case 3:
                    listGamedata.add(new CustomBasiceSettDataBean(gameModeTitle[i], customEquipConfVO.getGameFriction(), 100));
                    break;
                case 4:
                    listGamedata.add(new CustomBasiceSettDataBean(gameModeTitle[i], customEquipConfVO.getGameSpring(), 100));
                    break;
            }
        }
        customSettDataBean.setListCustomdata(listCustomdata);
        customSettDataBean.setListGamedata(listGamedata);
        return customSettDataBean;
    }

    /**
     * 选择配置参数
     */
    private void selectConf(CustomEquipConfVO equipConfVO) {
        // Posts an android.os.Message on the default EventBus with what set to 100525 and the
        // entry stored as a Serializable under the bundle key CustomEquipConfVO. Subscribers to
        // Message can read it from the bundle, and the screen then finishes.
        Message message = new Message();
        message.what = 100525;
        Bundle bundle = new Bundle();
        bundle.putSerializable("CustomEquipConfVO", equipConfVO);
        message.setData(bundle);
        EventBus.getDefault().post(message);
        finish();
    }

}
