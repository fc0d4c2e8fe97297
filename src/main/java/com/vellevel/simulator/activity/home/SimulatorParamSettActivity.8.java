package com.vellevel.simulator.activity.home;

import android.content.Context;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.core.widget.NestedScrollView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.vellevel.simulator.R;
import com.vellevel.simulator.adapter.uible.BLERecommendParamAdapter;
import com.vellevel.simulator.adapter.uible.ProductTypeAdapter;
import com.vellevel.simulator.base.BaseWhiteActivity;
import com.vellevel.simulator.config.UserConfig;
import com.vellevel.simulator.event.bleconf.ConfCollectEvent;
import com.vellevel.simulator.event.bledevice.BleProductListEvent;
import com.vellevel.simulator.event.bledevice.DeviceLinkSaveEvent;
import com.vellevel.simulator.event.dynamic.ConfPublishListEvent;
import com.vellevel.simulator.event.dynamic.DynamicAddCommentEvent;
import com.vellevel.simulator.model.dynamicvo.DynamicDetailsVo;
import com.vellevel.simulator.model.dynamicvo.DynamicListInfoVo;
import com.vellevel.simulator.model.gamevo.SortTitleVo;
import com.vellevel.simulator.model.minevo.salesvo.ProductVO;
import com.vellevel.simulator.network.dynamic.ParamCommunityRequest;
import com.vellevel.simulator.utils.LogUtils;
import com.vellevel.simulator.utils.UIUtils;
import com.google.gson.reflect.TypeToken;
import com.jaygoo.widget.RangeSeekBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import refresh.RefreshLayout;

import org.greenrobot.eventbus.Subscribe;

public class SimulatorParamSettActivity extends BaseWhiteActivity implements View.OnClickListener {

    private RecyclerView rlv_title_view, rlv_basice_sett_mode, rlv_basice_sett_data, rlv_game_sett_data, rlv_recommend_param,
            rlv_device_type, rlv_game_info, rlv_my_param;
    private Context mContext;
    //标题
    private ImageView iv_back;
    private ImageView iv_right_view;
    private TextView tv_title;
    private LinearLayout ll_back;
    private List<DynamicDetailsVo> listRecommentConfig;

    private ProductTypeAdapter productAdapter;
    private List<SortTitleVo> productTypeList;
    /**
     * Tag passed with the product list request; notifyBleProductListEvent ignores any
     * BleProductListEvent whose type differs, so other screens' product results are not applied
     * here.
     */
    private int eventType = 100584;

    private RangeSeekBar item_wheel_sb;
    private ImageView iv_cancel;
    private ImageView iv_collect_sort;
    private ImageView iv_force_back;
    private LinearLayout ll_assist_param_sett;
    private LinearLayout ll_assist_sett_title;
    private LinearLayout ll_assist_sett_view;
    private LinearLayout ll_basice_sett_view;
    private LinearLayout ll_collect_sort;
    private LinearLayout ll_fault_code;
    private LinearLayout ll_force_back;
    private LinearLayout ll_game_sett_view;
    private LinearLayout ll_hand_protect;
    private LinearLayout ll_hot_protect;
    private LinearLayout ll_limit_strength;
    private LinearLayout ll_my_substrate;
    private LinearLayout ll_my_wheel;
    private LinearLayout ll_no_param_view;
    private LinearLayout ll_recommend_game;
    private LinearLayout ll_set_substrate;
    private LinearLayout ll_speed_stability;
    private LinearLayout ll_wheel_angle;
    private DrawerLayout mDrawerLayout;
    private NestedScrollView my_param_scroll;
    private int productId;
    private BLERecommendParamAdapter recommendParamAdapter;
    private SmartRefreshLayout refreshFindRC;
    private RefreshLayout refresh_my_param;
    private RelativeLayout rl_data_view1;
    private RelativeLayout rl_data_view2;
    private RelativeLayout rl_data_view3;
    private RelativeLayout rl_param_save;
    private RelativeLayout rl_param_screen;
    private RelativeLayout rl_pedal_view;
    private RelativeLayout rl_select_info;
    private RelativeLayout rl_substrate_view;
    private RelativeLayout rl_wheel_view;
    private NestedScrollView scrollview_param_sett;
    private TextView tv_assist_fault_code;
    private TextView tv_assist_sett;
    private TextView tv_basice_sett;
    private TextView tv_collect;
    private TextView tv_current_temp;
    private TextView tv_damp_assist_num;
    private TextView tv_device_name;
    private TextView tv_drifting_mode;
    private TextView tv_ensure;
    private TextView tv_fault_code;
    private TextView tv_game_sett;
    private TextView tv_hand_mode;
    private TextView tv_my_game_title;
    private TextView tv_my_substrate;
    private TextView tv_my_wheel;
    private TextView tv_param_save;
    private TextView tv_recommend_game_name;
    private TextView tv_reset;
    private TextView tv_set_pedal;
    private TextView tv_set_substrate;
    private TextView tv_set_wheel;
    private TextView tv_speed_assist_num;
    private TextView tv_strength1;
    private TextView tv_strength2;
    private TextView tv_strength3;
    private TextView tv_substrate_fault_code;
    private TextView tv_wheel_1080;
    private TextView tv_wheel_270;
    private TextView tv_wheel_540;
    private TextView tv_wheel_720;
    private TextView tv_wheel_angle;
    private TextView tv_wheel_center;
    private TextView tv_wheel_num;
    private RangeSeekBar wheel_current_temp;
    private RangeSeekBar wheel_damp_assist;
    private RangeSeekBar wheel_speed_assist;
    /**
     * Tag shared by the recommend list, collect and comment requests of this screen. Handlers
     * compare it before reacting or showing a toast.
     */
    private int recommentParamMsg = 100589;
    /**
     * Paging state for the recommended configuration list. currPageRC and totalPageRC are
     * overwritten from each server reply, and pageSizeRC is sent unchanged with every request.
     */
    private int currPageRC = 1;
    private int totalPageRC = 1;
    private int pageSizeRC = 20;
    private boolean recommendSort = false;
    /**
     * False while the collected configurations are being loaded. When that phase ends it flips to
     * true and the full recommend list is requested (see notifyConfPublishListEvent).
     */
    private boolean recommendFlag = true;
    private int gameTypeId = 0;
    private int recommendGameId = 0;

    @Override
    public void initView() {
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
     * Rebuilds the product type list used by productAdapter from the server's product list. An
     * empty or null list leaves the current entries untouched.
     */
    @Subscribe
    public void notifyBleProductListEvent(BleProductListEvent event) {
        if (event.getEventType() == eventType) {
            if (event.getCode() == 200) {
                List<ProductVO> productList = gson.fromJson(gson.toJson(event.getResult()), new TypeToken<List<ProductVO>>() {
                }.getType());
                if (productList != null && productList.size() > 0) {
                    // The list is rebuilt from scratch on every successful reply, so old entries
                    // are dropped first. Without this a repeated event would duplicate every
                    // product.
                    if (productTypeList.size() > 0) {
                        productTypeList.clear();
                    }
                    // First pass fixes the order: the products whose alias matches these entries
                    // come first, in this order. Each alias is added at most once because the
                    // inner loop stops at the first match.
                    String[] strTypeInfo = new String[]{"C5", "LP8", "C12", "WB15"};//C系列 LP系列 C12 WB15
                    for (int i = 0; i < strTypeInfo.length; i++) {
                        for (int j = 0; j < productList.size(); j++) {
                            // Products aliased C3 or C8 are never added, in either pass.
                            // getAlias() is called on every product, so each alias must be
                            // non-null.
                            if (productList.get(j).getAlias().equals("C3") || productList.get(j).getAlias().equals("C8")) {

                            } else {
                                if (productList.get(j).getAlias().equals(strTypeInfo[i])) {
                                    productTypeList.add(new SortTitleVo(productList.get(j).getAlias(), productList.get(j).getProductId(), false));
                                    break;
                                }
                            }
                        }
                    }

                    // Second pass appends every other product after the fixed ones. A product is
                    // skipped when its productId already equals the index of an entry, so nothing
                    // from the first pass is added twice. For example, C5, LP8 and one more
                    // product X give [C5, LP8, X].
                    for (int i = 0; i < productList.size(); i++) {
                        if (productList.get(i).getAlias().equals("C3") || productList.get(i).getAlias().equals("C8")) {

                        } else {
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
     * isClearFlag lets the list be cleared only once per load cycle. recommendCount holds the
     * collected-item total, which is added to the adapter's total during the second (recommend)
     * phase.
     */
    private boolean isClearFlag = true;
    private int recommendCount = 0;

    /**
     * Toggles the collected state locally instead of reloading. Only the first item whose id
     * matches is flipped: 1 becomes 0 and anything else becomes 1. Success is applied whatever the
     * event type, but the failure toast shows only for this screen's tag.
     */
    @Subscribe
    public void notifyConfCollectEvent(ConfCollectEvent event) {
        dismissLoading();
        if (event.getCode() == 200) {
            //更新列表显示
            for (int i = 0; i < listRecommentConfig.size(); i++) {
                // getId() is called on every item, so item ids must be non-null.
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
     * Handles both phases of the recommend list. With recommendFlag false, pages of collected
     * items arrive first. After the last one, page 1 of the recommend list is requested and
     * appended to the same list.
     */
    @Subscribe
    public void notifyConfPublishListEvent(ConfPublishListEvent event) {
        if (event.getEventType() == recommentParamMsg) {
            dismissLoading();
            if (event.getCode() == 200) {
                DynamicListInfoVo recommentInfo = gson.fromJson(gson.toJson(event.getResult()), DynamicListInfoVo.class);
                currPageRC = recommentInfo.getCurrPage();
                totalPageRC = recommentInfo.getTotalPage();
                // Clearing happens only for page 1 while isClearFlag is set. The flag is reset
                // right away, so the page 1 reply of the follow-up request appends to the
                // collected items instead of wiping them.
                if (isClearFlag && currPageRC == 1) {
                    if (listRecommentConfig.size() > 0) {
                        isClearFlag = false;
                        listRecommentConfig.clear();
                        // -1 resets the adapter's item total before the real total is set below.
                        recommendParamAdapter.setTotalNum(-1);//重置列表数量
                        recommendCount = 0;
                        recommendParamAdapter.notifyDataSetChanged();
                    }
                }

                if (recommentInfo.getList() != null && recommentInfo.getList().size() > 0) {
                    listRecommentConfig.addAll(recommentInfo.getList());
                } else {
                    // The "no more data" toast shows only in the recommend phase. An empty
                    // collected phase stays silent and moves straight on to the recommend request.
                    if (recommendFlag) {
                        UIUtils.getToastCenter(UIUtils.getString(R.string.no_more_data_available));
                    }

                }
                // The collected phase ends on its last page, or at once when the server reports no
                // pages (totalPage <= 0). Its total is kept in recommendCount so the final count
                // includes both parts.
                if ((!recommendFlag && currPageRC == recommentInfo.getTotalPage()) || (!recommendFlag && recommentInfo.getTotalPage() <= 0)) {
                    LogUtils.e("收藏查询完毕");
                    recommendCount = recommentInfo.getTotal();
                    recommendParamAdapter.setTotalNum(-1);//重置列表数量
                    recommendFlag = true;
                    isClearFlag = false;
                    currPageRC = 1;
                    // Re-requests page 1 with the current filters; only the recommendFlag argument
                    // differs from the collected phase. Because isClearFlag is already false, the
                    // reply is appended.
                    ParamCommunityRequest.getConfRecommendList(currPageRC, pageSizeRC, gameTypeId, recommendGameId, productId,
                            "", 0, recommendSort, true, UserConfig.getLongUserId(), recommentParamMsg);
                } else {
                    // Shown total = this reply's total plus the collected total. For example, 3
                    // collected and 40 recommended gives 43.
                    recommendParamAdapter.setTotalNum(recommentInfo.getTotal() + recommendCount);//加上搜索数据
                }
                recommendParamAdapter.notifyDataSetChanged();
            } else {
                // Generic messages are used only when nothing has loaded yet on page 1. Code 404
                // maps to the network message and anything else to the refresh failure text. Later
                // failures show the server's message.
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
     * On success, message 100511 is posted on MessageBus for other listeners. Code 500 shows the
     * server's message, and any other code shows the generic unknown error text.
     */
    @Subscribe
    public void notifyDeviceLinkSaveEvent(DeviceLinkSaveEvent event) {
        if (event.getCode() == 200) {
            Message message = new Message();
            message.what = 100511;
            EventBus.getDefault().post(message);
        } else if (event.getCode() == 500) {
            UIUtils.showToastCenter(mContext, event.getMessage());
        } else {
            UIUtils.showToastCenter(mContext, mContext.getResources().getString(R.string.unknown_error));
        }
    }


    /**
     * Bumps the comment count of the first matching item locally, so the list shows the new count
     * without reloading. As with collect, the update does not check the event type, but both
     * toasts do.
     */
    @Subscribe
    public void notifyDynamicAddCommentEvent(DynamicAddCommentEvent event) {
        dismissLoading();
        if (event.getCode() == 200) {
            for (int i = 0; i < listRecommentConfig.size(); i++) {
                // getId() is compared with equals, so item ids must be non-null.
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
}
