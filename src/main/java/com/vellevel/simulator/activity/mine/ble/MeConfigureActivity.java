/*
 * Lists the user's saved device configurations, filtered by one drop-down for game and one for
 * device product. initData fires three requests: game titles and product titles tagged with
 * eventType, plus the configuration list. EventBus subscribers then fill the two filter lists and
 * the configuration rows. Every filter pick, pull-to-refresh or successful delete re-requests the
 * list with the current gameId and productId. Tapping a row opens a right-side drawer with that
 * configuration's parameters, while the row's delete and share icons open dialogs. Both ids start
 * at 0, the id given to the "all" entry placed first in each filter list.
 */
package com.vellevel.simulator.activity.mine.ble;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vellevel.simulator.R;
import com.vellevel.simulator.adapter.uidynamic.MeConfigureAdapter;
import com.vellevel.simulator.base.BaseActivity;
import com.vellevel.simulator.event.bleconf.UserEquipConfDeleteEvent;
import com.vellevel.simulator.event.bleconf.UserEquipConfListEvent;
import com.vellevel.simulator.event.bledevice.ProductListEvent;
import com.vellevel.simulator.event.dynamic.GameListEvent;
import com.vellevel.simulator.model.minevo.salesvo.ProductVO;
import com.vellevel.simulator.model.devicevo.CustomEquipConfVO;
import com.vellevel.simulator.model.dynamicvo.GameListVo;
import com.vellevel.simulator.model.playervo.ClassList;
import com.vellevel.simulator.network.bledevice.BleEquipConfRequest;
import com.vellevel.simulator.network.dynamic.DynamicRequest;
import com.vellevel.simulator.utils.UIUtils;
import com.vellevel.simulator.widget.dialog.GameMorePop;
import com.vellevel.simulator.widget.dialog.GeneralDialog;
import com.vellevel.simulator.widget.dialog.MeConfigureShareDialog;
import com.vellevel.simulator.widget.uiview.DialogUtils;
import com.vellevel.simulator.widget.uiview.refreshui.ClassicsHeader;
import com.vellevel.simulator.widget.uiview.refreshui.RefreshsFooter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class MeConfigureActivity extends BaseActivity implements View.OnClickListener {
    private Context mContext;
    private LinearLayout ll_back;
    private TextView tv_title;
    private DrawerLayout mDrawerLayout; // 滑动布局
    private TextView tv_config_name, tv_device1, tv_game_name1, tv_basice_setting, tv_text0, tv_text1, tv_text11, tv_text2, tv_text3, tv_text4, tv_text5, tv_text6,
            tv_text7, tv_text8, tv_text9, tv_text10;
    private LinearLayout ll_new_param; // 高级设置参数
    private SmartRefreshLayout refreshFind; // 刷新
    private RecyclerView rlv_configure; // 配置列表
    private MeConfigureAdapter configureAdapter; // 适配器
    private List<CustomEquipConfVO> listConfigData; // 配置列表数据
    /**
     * Current filter ids sent with every list request; 0 matches the "all games" and "all devices"
     * entries, and each is changed only by a pick in its own popup.
     */
    private int gameId = 0, productId = 0;
    private RelativeLayout rl_select_device, rl_select_game;
    private TextView tv_device_name, tv_game_name;
    /**
     * Index 0 holds the "all games" entry added in initData; server titles are appended after it,
     * so a popup index maps straight onto this list.
     */
    private List<ClassList> listGameTitle; // 游戏标题栏数据
    private List<ClassList> listDeviceTitle; // 设备标题栏数据
    private GameMorePop moreGamePop; // 游戏popUp
    private GameMorePop moreDevicePop; // 设备popUp
    private Dialog loadingDialog; // 加载Dialog
    /**
     * Tag passed to the game and product title requests and checked in their subscribers, so list
     * events carrying any other tag are ignored by this screen.
     */
    private int eventType = 10089;
    private MeConfigureShareDialog shareDialog; // 分享弹窗

    @Override
    public int getLayoutId() {
        return R.layout.activity_me_configure;
    }

    @Override
    public void initData() {
        tv_title.setText(UIUtils.getString(R.string.me_configure));
        initRefreshFind();
        initConfigureAdapter();
        listGameTitle = new ArrayList<>();
        listGameTitle.add(new ClassList(0, UIUtils.getString(R.string.all_games), "", true));
        listDeviceTitle = new ArrayList<>();
        listDeviceTitle.add(new ClassList(0, getString(R.string.all_devices), "", true));
        // loadingDialog is created in initView; the list and delete subscribers dismiss it, so it
        // covers only the first configuration load here.
        if (loadingDialog != null && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }
        DynamicRequest.getGameList(eventType); // 获取游戏列表标题
        BleEquipConfRequest.getProductList(eventType); // 获取设备列表标题
        // The first load uses gameId 0 and productId 0, the "all" filters.
        BleEquipConfRequest.getUserEquipConfList(gameId, productId); // 获取配置列表
    }


    @Override
    public void initView() {
        mContext = this;
        loadingDialog = DialogUtils.createLoadDialog(this, true);
        ll_back = (LinearLayout) findViewById(R.id.ll_back);
        tv_title = (TextView) findViewById(R.id.tv_title);
        mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        tv_config_name = (TextView) findViewById(R.id.tv_config_name);
        tv_device1 = (TextView) findViewById(R.id.tv_device1);
        tv_game_name1 = (TextView) findViewById(R.id.tv_game_name1);
        tv_basice_setting = (TextView) findViewById(R.id.tv_basice_setting);
        tv_text0 = (TextView) findViewById(R.id.tv_text0);
        tv_text1 = (TextView) findViewById(R.id.tv_text1);
        tv_text11 = (TextView) findViewById(R.id.tv_text11);
        tv_text2 = (TextView) findViewById(R.id.tv_text2);
        tv_text3 = (TextView) findViewById(R.id.tv_text3);
        tv_text4 = (TextView) findViewById(R.id.tv_text4);
        tv_text5 = (TextView) findViewById(R.id.tv_text5);
        tv_text6 = (TextView) findViewById(R.id.tv_text6);
        ll_new_param = (LinearLayout) findViewById(R.id.ll_new_param);
        tv_text7 = (TextView) findViewById(R.id.tv_text7);
        tv_text8 = (TextView) findViewById(R.id.tv_text8);
        tv_text9 = (TextView) findViewById(R.id.tv_text9);
        tv_text10 = (TextView) findViewById(R.id.tv_text10);

        refreshFind = (SmartRefreshLayout) findViewById(R.id.refresh_layout);
        rlv_configure = (RecyclerView) findViewById(R.id.rlv_configure);
        tv_device_name = (TextView) findViewById(R.id.tv_device_name);
        tv_game_name = (TextView) findViewById(R.id.tv_game_name);
        rl_select_device = (RelativeLayout) findViewById(R.id.rl_select_device);
        rl_select_game = (RelativeLayout) findViewById(R.id.rl_select_game);

        ll_back.setOnClickListener(this);
        rl_select_device.setOnClickListener(this);
        rl_select_game.setOnClickListener(this);
    }

    /**
     * 初始化适配器
     */
    private void initConfigureAdapter() {
        rlv_configure.setLayoutManager(new LinearLayoutManager(mContext));
        listConfigData = new ArrayList<>();
        // The adapter is given listConfigData itself, so the list subscriber edits this same list
        // in place and calls notifyDataSetChanged rather than passing a new list.
        configureAdapter = new MeConfigureAdapter(R.layout.adapter_me_config_item, listConfigData, mContext);
        configureAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, final View view, final int position) {
                // Child clicks are told apart by view id: the delete icon asks for confirmation,
                // the share icon opens the share dialog; other child ids do nothing.
                if (view.getId() == R.id.iv_delete_flag) {
                    // 删除配置
                    final GeneralDialog dialog = new GeneralDialog(mContext, UIUtils.getString(R.string.affirm_delete));
                    dialog.setGeneral(new GeneralDialog.onClickGeneral() {
                        @Override
                        public void onCancel() {
                            dialog.dismiss();
                        }

                        @Override
                        public void onSure() {
                            // Deletes by the confId of the row at the position captured when the
                            // icon was tapped; the server's answer arrives in
                            // notifyUserEquipConfDeleteEvent, which reloads the list on success.
                            BleEquipConfRequest.getUserEquipConfDelete(listConfigData.get(position).getConfId());
                            dialog.dismiss();
                        }
                    });
                } else if (view.getId() == R.id.iv_share_menu) {
                    // A fresh share dialog is made on each tap and its callback passes the chosen
                    // index together with the tapped row's configuration.
                    shareDialog = new MeConfigureShareDialog(mContext);
                    shareDialog.setClickShareItem(new MeConfigureShareDialog.onClickShareItem() {
                        @Override
                        public void onShareItem(int index) {
                            ShareItemClick(index, listConfigData.get(position));
                        }
                    });
                }
            }
        });
        configureAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, final int position) {
                // The drawer is opened from code and then filled from the tapped row, since swipe
                // gestures are locked off while it is closed.
                mDrawerLayout.openDrawer(Gravity.RIGHT);
                initDrawerView(listConfigData.get(position));
            }
        });
        rlv_configure.setAdapter(configureAdapter);
        // Called from here so the drawer listener and lock are set once, during initData, together
        // with the list setup.
        initDrawerLayout();
    }

    /**
     * 分享Item的点击
     */
    private void ShareItemClick(int index, CustomEquipConfVO equipConfVO) {
    }

    /**
     * 注册抽屉布局的监听
     */
    private void initDrawerLayout() {
        mDrawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {

            }

            @Override
            public void onDrawerOpened(View drawerView) {
                // Unlocked while open so the user can swipe the drawer shut; onDrawerClosed locks
                // it closed again so it cannot be swiped open from the edge.
                mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }
        });
        //禁止手势滑动
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
    }

    /**
     * 初始化抽屉
     */
    private void initDrawerView(CustomEquipConfVO customEquipConfVO) {
        // A null configuration leaves the drawer showing whatever the previous row filled in.
        if (customEquipConfVO != null) {
            tv_config_name.setText(UIUtils.getString(R.string.conf_name) + "：" + customEquipConfVO.getConfName());
            // An empty product or game name falls back to the "all devices" or "all games" label,
            // matching the filter entries with id 0.
            tv_device1.setText(UIUtils.getString(R.string.conf_device) + "：" + (TextUtils.isEmpty(customEquipConfVO.getProductName()) ? UIUtils.getString(R.string.all_devices) : customEquipConfVO.getProductName()));
            tv_game_name1.setText(UIUtils.getString(R.string.conf_game) + "：" + (TextUtils.isEmpty(customEquipConfVO.getGameName()) ? UIUtils.getString(R.string.all_games) : customEquipConfVO.getGameName()));
            // The version number is shown with a trailing ".0", e.g. a version of 3 renders as
            // "（V3.0）".
            tv_basice_setting.setText(UIUtils.getString(R.string.ble_basice_setting_text2) + "（V" + customEquipConfVO.getVersion() + ".0）");
            tv_text0.setText(customEquipConfVO.getAngle() + "°");
            tv_text1.setText(customEquipConfVO.getTorque() + "%");
            tv_text11.setText(customEquipConfVO.getFeedback() + "%");
            tv_text2.setText(customEquipConfVO.getDamp() + "%");
            tv_text3.setText(customEquipConfVO.getFriction() + "%");
            tv_text4.setText(customEquipConfVO.getInertia() + "%");
            tv_text5.setText(customEquipConfVO.getSpeed() + "%");
            // isInvert true picks the invert_lose text and false picks invert_just.
            tv_text6.setText(customEquipConfVO.isInvert() ? UIUtils.getString(R.string.invert_lose) : UIUtils.getString(R.string.invert_just));

            // The advanced parameter block is made visible for every configuration shown.
            ll_new_param.setVisibility(View.VISIBLE);
            tv_text7.setText(customEquipConfVO.getGameFriction() + "%");
            tv_text8.setText(customEquipConfVO.getFilter() + "%");
            tv_text9.setText(customEquipConfVO.getFilterStrength() + "%");
            tv_text10.setText(customEquipConfVO.getGameSpring() + "%");
        }

    }

    /**
     * 初始化分类
     */
    private void initGamePopView(TextView textView) {
        // A new popup is built on each tap from listGameTitle, so game titles that arrived after
        // an earlier tap are included; the dismiss listener clears the field.
        moreGamePop = new GameMorePop(this, listGameTitle);
        moreGamePop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                moreGamePop = null;
            }
        });

        if (moreGamePop != null && !moreGamePop.isShowing()) {
            moreGamePop.showAsDropDown(textView, 0, 50);
            moreGamePop.setPopItem(new GameMorePop.onClickPopItem() {
                @Override
                public void onPopImte(int index) {
                    // A pick updates the label, sets the check flag on exactly the chosen entry,
                    // stores its id as gameId and reloads the list with the current productId, so
                    // both filters apply together. E.g. with "all" plus two games, index 2 sets
                    // gameId to the second game's id, and index 0 sets it back to 0.
                    tv_game_name.setText(listGameTitle.get(index).getName());
                    for (int i = 0; i < listGameTitle.size(); i++) {
                        listGameTitle.get(i).setCheckFlag(false);
                    }
                    listGameTitle.get(index).setCheckFlag(true);
                    gameId = listGameTitle.get(index).getClassId();
                    // 获取用户配置
                    BleEquipConfRequest.getUserEquipConfList(gameId, productId);
                }
            });
        } else {
            moreGamePop.dismiss();
        }
    }

    /**
     * 初始化分类
     */
    private void initDevicePopView(TextView textView) {
        // Mirrors the game popup but works on listDeviceTitle, tv_device_name and productId,
        // keeping gameId unchanged when it reloads.
        moreDevicePop = new GameMorePop(this, listDeviceTitle);
        moreDevicePop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                moreDevicePop = null;
            }
        });

        if (moreDevicePop != null && !moreDevicePop.isShowing()) {
            moreDevicePop.showAsDropDown(textView, 0, 50);
            moreDevicePop.setPopItem(new GameMorePop.onClickPopItem() {
                @Override
                public void onPopImte(int index) {
                    tv_device_name.setText(listDeviceTitle.get(index).getName());
                    for (int i = 0; i < listDeviceTitle.size(); i++) {
                        listDeviceTitle.get(i).setCheckFlag(false);
                    }
                    listDeviceTitle.get(index).setCheckFlag(true);
                    productId = listDeviceTitle.get(index).getClassId();
                    // 获取用户配置
                    BleEquipConfRequest.getUserEquipConfList(gameId, productId);
                }
            });
        } else {
            moreDevicePop.dismiss();
        }
    }

    /**
     * 初始化刷新控件
     */
    private void initRefreshFind() {
        refreshFind.setRefreshHeader(new ClassicsHeader(mContext));
        refreshFind.setRefreshFooter(new RefreshsFooter(mContext));
        refreshFind.setEnableRefresh(true);
        refreshFind.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // finishRefresh(1000) ends the refresh animation after a fixed delay, whether or
                // not the list request has answered by then.
                BleEquipConfRequest.getUserEquipConfList(gameId, productId);
                refreshFind.finishRefresh(1000);
            }
        });
    }

    /**
     * 获取游戏列表标题栏
     */
    @Subscribe
    public void notifyGameListEvent(GameListEvent gameListEvent) {
        // Only events tagged with this screen's eventType are handled; other tags are ignored.
        if (gameListEvent.getEventType() == eventType) {
            if (gameListEvent.getCode() == 200) {
                // The untyped result is serialized again with the inherited gson and parsed into a
                // typed list of games.
                List<GameListVo> gameGlanceList = gson.fromJson(gson.toJson(gameListEvent.getResult()), new TypeToken<List<GameListVo>>() {
                }.getType());
                if (gameGlanceList != null && gameGlanceList.size() > 0) {
                    for (int i = 0; i < gameGlanceList.size(); i++) {
                        // Each game becomes an unchecked ClassList with its id, name and image,
                        // appended after the "all games" entry so index 0 keeps its place.
                        listGameTitle.add(new ClassList(gameGlanceList.get(i).getGameId(), gameGlanceList.get(i).getGameName(), gameGlanceList.get(i).getGameImg(), false));
                    }
                }
            } else {
                UIUtils.getToastCenter(mContext, gameListEvent.getMessage());
            }
        }
    }

    /**
     * 获取设备产品列表
     */
    @Subscribe
    public void notifyProductListEvent(ProductListEvent productListEvent) {
        if (productListEvent.getEventType() == eventType) {
            if (productListEvent.getCode() == 200) {
                List<ProductVO> productVOList = gson.fromJson(gson.toJson(productListEvent.getResult()), new TypeToken<List<ProductVO>>() {
                }.getType());
                if (productVOList != null && productVOList.size() > 0) {
                    for (int i = 0; i < productVOList.size(); i++) {
                        // Products are listed by their productNameEng field and keyed by
                        // productId, which becomes productId in later list requests when picked.
                        listDeviceTitle.add(new ClassList(productVOList.get(i).getProductId(), productVOList.get(i).getProductNameEng(), productVOList.get(i).getProductImg(), false));
                    }
                }
            } else {
                UIUtils.getToastCenter(mContext, productListEvent.getMessage());
            }
        }
    }

    /**
     * 删除配置
     */
    @Subscribe
    public void notifyUserEquipConfDeleteEvent(UserEquipConfDeleteEvent userEquipConfDeleteEvent) {
        // The loading dialog is closed first, so it goes away whether the delete worked or not.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        if (userEquipConfDeleteEvent.getCode() == 200) {
            // A successful delete reloads the list with the current filters rather than removing
            // the row locally; the list subscriber then replaces all rows.
            BleEquipConfRequest.getUserEquipConfList(gameId, productId);
            UIUtils.showToastSafe(UIUtils.getString(R.string.configure_delete_succeed));
        } else {
            UIUtils.getToastCenter(mContext, userEquipConfDeleteEvent.getMessage());
        }
    }

    /**
     * 获取用户配置列表
     */
    @Subscribe
    public void notifyUserEquipConfListEvent(UserEquipConfListEvent userEquipConfListEvent) {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        if (userEquipConfListEvent.getCode() == 200) {
            // The result is converted to a typed List<CustomEquipConfVO> through the same gson
            // round trip as the title lists.
            List<CustomEquipConfVO> equipConfVOList = gson.fromJson(gson.toJson(userEquipConfListEvent.getResult()), new TypeToken<List<CustomEquipConfVO>>() {
            }.getType());
            // Old rows are cleared and the new result added in full, so each response replaces the
            // list rather than appending to it.
            if (listConfigData.size() > 0) {
                listConfigData.clear();
            }
            listConfigData.addAll(equipConfVOList);
            configureAdapter.notifyDataSetChanged();
        } else {
            UIUtils.getToastCenter(mContext, userEquipConfListEvent.getMessage());
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.rl_select_device:
                // The name views act as popup anchors, with each popup shown 50 pixels below its
                // anchor.
                initDevicePopView(tv_device_name);
                break;
            case R.id.rl_select_game:
                initGamePopView(tv_game_name);
                break;
        }
    }
}
