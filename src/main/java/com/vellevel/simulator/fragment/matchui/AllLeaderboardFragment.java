/*
 * Shows a racing leaderboard filtered by four choices (shop, time range, track and vehicle type)
 * and keeps a pinned row for the user's own best result. initData builds the views and the fixed
 * time options, then starts three option requests; each EventBus handler fills its option list
 * with an "all" entry of id 0, sets the matching filter id and calls getRankingListData.
 * getRankingListData sends nothing until shopId, trackId and vehicleTypeId are all non-negative,
 * so the first ranking fetch comes from whichever handler completes the set. On page 1 the
 * best-result request goes first and its handler then requests the list; later pages request the
 * list directly. The list handler clears or appends to the adapter's list, and a scroll listener
 * shows the best result pinned at the top or bottom while its row is off screen.
 */
package com.vellevel.simulator.fragment.matchui;

import android.Manifest;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.location.Location;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vellevel.simulator.R;
import com.vellevel.simulator.adapter.uigame.GameRrankingListAdapter;
import com.vellevel.simulator.base.BaseFragment;
import com.vellevel.simulator.base.KApp;
import com.vellevel.simulator.event.game.GameTrackEvent;
import com.vellevel.simulator.event.game.GameVehicleTypeEvent;
import com.vellevel.simulator.event.merchant.activities.GameRankingListEvent;
import com.vellevel.simulator.event.merchant.activities.GameRankingUserBestEvent;
import com.vellevel.simulator.event.venues.VenuesListEvent;
import com.vellevel.simulator.model.BaseListResponse;
import com.vellevel.simulator.model.TextTagVo;
import com.vellevel.simulator.model.gamevo.GameTrackVo;
import com.vellevel.simulator.model.gamevo.GameVehicleTypeVo;
import com.vellevel.simulator.model.playervo.ClassList;
import com.vellevel.simulator.model.ranking.GameRankingListVo;
import com.vellevel.simulator.model.venuevo.VenuesDataVO;
import com.vellevel.simulator.network.GameDataRequest;
import com.vellevel.simulator.network.dynamic.DynamicActivitiesRequest;
import com.vellevel.simulator.network.merchant.VenuesRequest;
import com.vellevel.simulator.utils.GetTimeUtils;
import com.vellevel.simulator.utils.LocationUtils;
import com.vellevel.simulator.utils.ScreenUtils;
import com.vellevel.simulator.utils.UIUtils;
import com.vellevel.simulator.widget.GameMoreParamPop;
import com.vellevel.simulator.widget.dialog.GameMorePop;
import com.vellevel.simulator.widget.uiview.DialogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.common.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Receives clicks from the four filter rows and the two pinned best-result rows, all registered in
 * initViewId.
 */
public class AllLeaderboardFragment extends BaseFragment implements View.OnClickListener {
    private View mView;
    private SmartRefreshLayout refreshFind;
    private RecyclerView rlv_game_data;
    private GameRrankingListAdapter rankingListAdapter;
    /**
     * The same list instance is handed to the adapter in initAdapter, so handlers clear and add to
     * it instead of replacing it, then call notifyDataSetChanged.
     */
    private List<GameRankingListVo> listRrankingList;
    private Dialog loadingDialog;
    /**
     * Shop options; once venues load, index 0 is an "all" entry with class id 0 and the rest carry
     * merchant ids.
     */
    private List<ClassList> listVenues;
    private TextView tv_shop_name, tv_time, tv_track_name, tv_vehicle_type, tv_serial_number;
    private TextView tv_text0, tv_text1, tv_text2, tv_text3, tv_text4, tv_text5;
    private TextView tv_text01, tv_text11, tv_text21, tv_text31, tv_text41, tv_text51;
    /**
     * Each pop is rebuilt on every open from its option list, and its dismiss listener sets the
     * field back to null.
     */
    private GameMorePop ShopPop, sortMorePop, TrackPop, VehicleTypePop;
    /**
     * Both stay 0.0 when permission is missing or no location is found, and are sent as the
     * strings "0.0" in the venue request.
     */
    private double latitude, longitude;
    private String shopCity;
    private String sortType = "1";
    /**
     * Passed as the venue request type; the venue handler only accepts events whose type is 3.
     */
    private int requestType = 3;
    private String allTitle, searchName;
    /**
     * Together with trackId and vehicleTypeId, any negative value blocks getRankingListData from
     * sending a request.
     */
    private int shopId = -1;  //商家Id  -1:为默认值
    private int trackId = -1;  //赛道Id   -1:为默认值
    private int vehicleTypeId = -1;  //车型Id  -1:为默认值
    /**
     * Holds the class id of the chosen time option, 1 to 4; initData starts it at 4.
     */
    private int sortIndex;
    /**
     * Overwritten from each list response, and raised by one before a load-more request.
     */
    private int currPage = 1;
    private int totalPage = 1;
    private int pageSize = 20;
    /**
     * Not changed anywhere in this class; it is forwarded unchanged to both ranking requests.
     */
    private int typeMode = 0;
    private SimpleDateFormat simpleDateFormat;
    private SimpleDateFormat dateFormat;
    private LinearLayout ll_user_info_view, ll_user_info_view1;
    private int bestNumber = -1;  //自己最好成绩在列表中的排列位置
    private RelativeLayout rl_shop_item, rl_time_item, rl_track_item, rl_vehicle_type_item;
    private List<ClassList> listTime;
    private List<ClassList> ListTrackVo;
    private List<ClassList> ListVehicleTypeVo;
    /**
     * Half the list height, computed on the first item click because the RecyclerView has no
     * height before layout; 0 means not yet computed.
     */
    private int rlvHeight = 0;
    private GameMoreParamPop moreParamPop;
    /**
     * Both ranking events are ignored unless they carry this value, so responses tagged with any
     * other value leave this screen alone.
     */
    private int eventType = 102;   //事件Id

    /**
     * 根据查询条件获取排行榜列表数据
     */
    private void getRankingListData(boolean is_additional_page) {
        //判断查询条件中的 [商家Id] [赛道Id] [车辆类型Id] 是否有效
        if (shopId >= 0 && trackId >= 0 && vehicleTypeId >= 0) {
            //不是下拉刷新或加载更多时 则显示圈圈
            if (!is_additional_page) {
                // The loading dialog appears only for calls that are not refresh, load-more or
                // filter changes; those pass true and rely on the refresh layout's own indicator
                // or none.
                if (loadingDialog != null && !loadingDialog.isShowing()) {
                    loadingDialog.show();
                }
            }
            // A new first page can have a different best result, so both pinned rows are hidden
            // and the highlight cleared before the best request; the list itself is requested
            // later from notifyGameRankingUserBestEvent.
            if (currPage == 1) {  //为第一页
                //隐藏自己最好成绩的布局信息
                ll_user_info_view.setVisibility(View.GONE);
                ll_user_info_view1.setVisibility(View.GONE);
                rankingListAdapter.setBestNumber(-1);
                //查询自己最好成绩 以及排行榜列表
                DynamicActivitiesRequest.getGameRankingUserBest(shopId, sortIndex, trackId,
                        vehicleTypeId, currPage, pageSize, typeMode, eventType);
            } else {  //加载的排行榜列表的下一页
                // Later pages skip the best request, so bestNumber and the pinned rows from page 1
                // stay in effect.
                DynamicActivitiesRequest.getActivitiesGameRankingList(shopId, sortIndex, trackId,
                        vehicleTypeId, currPage, pageSize, typeMode, eventType);
            }
        }
    }

    /**
     * 初始化排行榜适配器 [rankingListAdapter]
     */
    private void initAdapter() {
        rlv_game_data.setLayoutManager(new LinearLayoutManager(mContext));
        // The list is created here, so initAdapter must run before any ranking response arrives;
        // initData calls it before sending any requests.
        listRrankingList = new ArrayList<>();
        rankingListAdapter = new GameRrankingListAdapter(R.layout.adapter_ranking_list, listRrankingList, mContext);
        rankingListAdapter.setBestNumber(-1);
        //排行榜列表的Item点击监听
        rankingListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Single selection: every flag is cleared, the tapped row is flagged and the whole
                // list is redrawn so the previous highlight disappears.
                for (int i = 0; i < listRrankingList.size(); i++) {
                    listRrankingList.get(i).setSelectFlag(false);
                }
                listRrankingList.get(position).setSelectFlag(true);
                rankingListAdapter.notifyDataSetChanged();
                // The parameter pop is anchored to the tapped item view, whose position decides
                // where the pop opens.
                setPopParamInfo(view, listRrankingList.get(position));
            }
        });
        rlv_game_data.setAdapter(rankingListAdapter);
        // The scroll listener is added after the adapter is set and reads bestNumber, which the
        // best-result handler updates.
        initItemListener();
    }

    /**
     * 排行榜列表的Item滚动监听
     */
    private void initItemListener() {
        rlv_game_data.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager) {
                    LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                    // The +1 offset makes the top pinned row appear once the best row is at or
                    // above the first visible one. Example: bestNumber 1, first visible
                    // 0 gives 1, not > 1, so nothing shows; first visible 1 gives 2 > 1, so the
                    // top row shows.
                    int firstVisibleItemPos = linearLayoutManager.findFirstVisibleItemPosition() + 1;
                    // No offset here. Example: bestNumber 30 and last visible position 19 give 19
                    // < 30, so the bottom pinned row shows while the best row is still below the
                    // screen.
                    int lastVisibleItemPos = linearLayoutManager.findLastVisibleItemPosition();
                    if ((bestNumber >= 0) && (firstVisibleItemPos > bestNumber)) {
                        // Visibility is only changed when the target row is hidden, which avoids
                        // repeated layout calls on every scroll pixel.
                        if (ll_user_info_view.getVisibility() == View.GONE) {
                            ll_user_info_view.setVisibility(View.VISIBLE);
                            ll_user_info_view1.setVisibility(View.GONE);
                        }
                    } else if ((bestNumber >= 0) && (lastVisibleItemPos < bestNumber)) {
                        if (ll_user_info_view1.getVisibility() == View.GONE) {
                            ll_user_info_view1.setVisibility(View.VISIBLE);
                            ll_user_info_view.setVisibility(View.GONE);
                        }
                    } else {
                        // Reached when there is no best result (bestNumber -1) or the best row is
                        // on screen; both pinned rows are then hidden.
                        if (ll_user_info_view.getVisibility() == View.VISIBLE || ll_user_info_view1.getVisibility() == View.VISIBLE) {
                            ll_user_info_view.setVisibility(View.GONE);
                            ll_user_info_view1.setVisibility(View.GONE);
                        }
                    }
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
    }

    /**
     * 显示自己最好成绩信息在列表头部或者底部
     *
     * @param info
     */
    private void initItemViewInfo(GameRankingListVo info) {
        // The best result's rank (one-based) from the response; the adapter highlights that row
        // and the scroll listener above compares against it.
        bestNumber = info.getIndex();
        // The adapter receives the same number so the list row and the pinned rows agree.
        rankingListAdapter.setBestNumber(bestNumber);
        // The top row (tv_text*) and bottom row (tv_text*1) receive identical values so whichever
        // one the scroll listener shows is current.
        tv_text0.setText("" + bestNumber);  //列表头部
        tv_text1.setText(TextUtils.isEmpty(info.getNickname()) ? "" : info.getNickname());
        // Lap time is formatted through GetTimeUtils.timeParse for both rows.
        tv_text3.setText(GetTimeUtils.timeParse(info.getCircleTimes()));

        tv_text01.setText("" + bestNumber);  //列表底部
        tv_text11.setText(TextUtils.isEmpty(info.getNickname()) ? "" : info.getNickname());
        tv_text31.setText(GetTimeUtils.timeParse(info.getCircleTimes()));
        // With no track name the difference column shows "--"; otherwise it shows the optimal
        // difference formatted like the lap time.
        if (TextUtils.isEmpty(info.getTrack())) {
            tv_text4.setText("--");  //列表头部
            tv_text41.setText("--");  //列表底部
        } else {
            tv_text4.setText("" + GetTimeUtils.timeParse(info.getOptimalDiff()));
            tv_text41.setText("" + GetTimeUtils.timeParse(info.getOptimalDiff()));
        }
        if (!TextUtils.isEmpty(info.getCreateTime())) {
            try {
                // createTime is parsed with the full year-to-second format and shown as month,
                // day, hour and minute only, dropping the year and seconds.
                Date date = simpleDateFormat.parse(info.getCreateTime());
                tv_text5.setText(dateFormat.format(date));
                tv_text51.setText(dateFormat.format(date));
            } catch (ParseException e1) {
                e1.printStackTrace();
                tv_text5.setText("");
                tv_text51.setText("");
            }
        } else {
            tv_text5.setText("");
            tv_text51.setText("");
        }
    }

    private void initLocation() {
        // Without permission it only asks for it and returns at once, so latitude and longitude
        // stay 0.0 for the venue request that initData sends right afterwards.
        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(getActivity(),
                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                    10019);

        } else {
            // A null location leaves the coordinates and shopCity unchanged.
            Location location = LocationUtils.getInstance(mContext).showLocation();
            if (location != null) {
                latitude = location.getLatitude();
                longitude = location.getLongitude();
                shopCity = LocationUtils.getInstance(mContext).getAddressCity(latitude, longitude, mContext);
            }
        }
    }

    /**
     * 初始化下拉刷新和上滑加载
     */
    private void initRefreshFind() {
        initRefreshHeader(refreshFind);
        refreshFind.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-to-refresh restarts at page 1, which goes through the best-result request
                // first; passing true keeps the loading dialog hidden.
                currPage = 1;
                getRankingListData(true);
                // The header closes after a fixed delay, not when the response arrives.
                refreshFind.finishRefresh(1000);
            }
        });
        refreshFind.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Paging uses currPage and totalPage from the last list response. Example: page 2
                // of 3 requests page 3; at page 3 of 3 the no-more-data toast shows instead.
                if (currPage < totalPage) {
                    currPage = currPage + 1;
                    getRankingListData(true);
                    refreshLayout.finishLoadMore(500);
                } else {
                    UIUtils.showToastCenter(mContext, UIUtils.getString(R.string.no_more_data_available));
                    refreshLayout.finishLoadMore(300);
                }
            }
        });
    }

    /**
     * 加载商家Pop
     *
     * @param view
     */
    private void initShopPopView(TextView view) {
        // A fresh pop is built over listVenues on each open, so check flags set earlier carry over
        // through the shared list.
        ShopPop = new GameMorePop(getActivity(), listVenues);
        ShopPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                ShopPop = null;
            }
        });
        if (ShopPop != null && !ShopPop.isShowing()) {
            ShopPop.showAsDropDown(view, 0, 50);
            // Choosing a shop moves the check flag, updates the label and shopId, and restarts the
            // list from page 1 without the loading dialog.
            ShopPop.setPopItem(new GameMorePop.onClickPopItem() {    //实现接口的方法
                @Override
                public void onPopImte(int position) {
                    for (int i = 0; i < listVenues.size(); i++) {
                        listVenues.get(i).setCheckFlag(false);
                    }
                    listVenues.get(position).setCheckFlag(true);
                    tv_shop_name.setText(listVenues.get(position).getName());
                    shopId = listVenues.get(position).getClassId();
                    currPage = 1;
                    getRankingListData(true);
                }
            });
        } else {
            ShopPop.dismiss();
        }
    }

    /**
     * 加载时间Pop
     *
     * @param view
     */
    private void initSortPopView(TextView view) {
        // Built over the four fixed time options, which always exist, so this pop can open without
        // any request.
        sortMorePop = new GameMorePop(getActivity(), listTime);
        sortMorePop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                sortMorePop = null;
            }
        });
        if (sortMorePop != null && !sortMorePop.isShowing()) {
            sortMorePop.showAsDropDown(view, 0, 50);
            sortMorePop.setPopItem(new GameMorePop.onClickPopItem() {    //实现接口的方法
                @Override
                public void onPopImte(int position) {
                    for (int i = 0; i < listTime.size(); i++) {
                        listTime.get(i).setCheckFlag(false);
                    }
                    listTime.get(position).setCheckFlag(true);
                    tv_time.setText(listTime.get(position).getName());
                    // sortIndex takes the chosen option's class id (1 to 4), which goes to the
                    // ranking requests as the time filter.
                    sortIndex = listTime.get(position).getClassId();

                    currPage = 1;
                    getRankingListData(true);
                }
            });
        } else {
            sortMorePop.dismiss();
        }
    }

    /**
     * 加载赛道Pop
     *
     * @param view
     */
    private void initTrackView(TextView view) {
        // The option list starts with the "all tracks" entry of id 0 added by
        // notifyGameTrackEvent.
        TrackPop = new GameMorePop(getActivity(), ListTrackVo);
        TrackPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                TrackPop = null;
            }
        });
        if (TrackPop != null && !TrackPop.isShowing()) {
            TrackPop.showAsDropDown(view, 0, 50);
            TrackPop.setPopItem(new GameMorePop.onClickPopItem() {    //实现接口的方法
                @Override
                public void onPopImte(int position) {
                    for (int i = 0; i < ListTrackVo.size(); i++) {
                        ListTrackVo.get(i).setCheckFlag(false);
                    }
                    ListTrackVo.get(position).setCheckFlag(true);
                    tv_track_name.setText(ListTrackVo.get(position).getName());
                    // Picking "all tracks" sets trackId to 0, which still passes the non-negative
                    // check in getRankingListData.
                    trackId = ListTrackVo.get(position).getClassId();

                    currPage = 1;
                    getRankingListData(true);
                }
            });
        } else {
            TrackPop.dismiss();
        }
    }

    /**
     * 加载车型Pop
     *
     * @param view
     */
    private void initVehicleTypePopView(TextView view) {
        // The option list starts with the "all models" entry of id 0 added by
        // notifyGameVehicleTypeEvent.
        VehicleTypePop = new GameMorePop(getActivity(), ListVehicleTypeVo);
        VehicleTypePop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                VehicleTypePop = null;
            }
        });
        if (VehicleTypePop != null && !VehicleTypePop.isShowing()) {
            VehicleTypePop.showAsDropDown(view, 0, 50);
            VehicleTypePop.setPopItem(new GameMorePop.onClickPopItem() {    //实现接口的方法
                @Override
                public void onPopImte(int position) {
                    for (int i = 0; i < ListVehicleTypeVo.size(); i++) {
                        ListVehicleTypeVo.get(i).setCheckFlag(false);
                    }
                    ListVehicleTypeVo.get(position).setCheckFlag(true);
                    tv_vehicle_type.setText(ListVehicleTypeVo.get(position).getName());
                    // As with the other filters, changing the vehicle type restarts paging at page
                    // 1.
                    vehicleTypeId = ListVehicleTypeVo.get(position).getClassId();

                    currPage = 1;
                    getRankingListData(true);
                }
            });
        } else {
            VehicleTypePop.dismiss();
        }
    }

    private void initViewId() {
        // Every lookup goes through mView, so initView must have inflated the layout before
        // initData calls this method.
        rlv_game_data = (RecyclerView) mView.findViewById(R.id.rlv_game_data);
        refreshFind = (SmartRefreshLayout) mView.findViewById(R.id.refresh_layout);
        tv_shop_name = (TextView) mView.findViewById(R.id.tv_shop_name);
        tv_time = (TextView) mView.findViewById(R.id.tv_time);
        tv_track_name = (TextView) mView.findViewById(R.id.tv_track_name);
        tv_vehicle_type = (TextView) mView.findViewById(R.id.tv_vehicle_type);
        tv_serial_number = (TextView) mView.findViewById(R.id.tv_serial_number);

        ll_user_info_view = (LinearLayout) mView.findViewById(R.id.ll_user_info_view);
        ll_user_info_view1 = (LinearLayout) mView.findViewById(R.id.ll_user_info_view1);
        tv_text0 = (TextView) mView.findViewById(R.id.tv_text0);
        tv_text1 = (TextView) mView.findViewById(R.id.tv_text1);
        tv_text2 = (TextView) mView.findViewById(R.id.tv_text2);
        tv_text3 = (TextView) mView.findViewById(R.id.tv_text3);
        tv_text4 = (TextView) mView.findViewById(R.id.tv_text4);
        tv_text5 = (TextView) mView.findViewById(R.id.tv_text5);

        tv_text01 = (TextView) mView.findViewById(R.id.tv_text01);
        tv_text11 = (TextView) mView.findViewById(R.id.tv_text11);
        tv_text21 = (TextView) mView.findViewById(R.id.tv_text21);
        tv_text31 = (TextView) mView.findViewById(R.id.tv_text31);
        tv_text41 = (TextView) mView.findViewById(R.id.tv_text41);
        tv_text51 = (TextView) mView.findViewById(R.id.tv_text51);

        rl_shop_item = (RelativeLayout) mView.findViewById(R.id.rl_shop_item);
        rl_time_item = (RelativeLayout) mView.findViewById(R.id.rl_time_item);
        rl_track_item = (RelativeLayout) mView.findViewById(R.id.rl_track_item);
        rl_vehicle_type_item = (RelativeLayout) mView.findViewById(R.id.rl_vehicle_type_item);

        rl_shop_item.setOnClickListener(this);
        rl_time_item.setOnClickListener(this);
        rl_track_item.setOnClickListener(this);
        rl_vehicle_type_item.setOnClickListener(this);
        // The pinned rows are given the listener so they take taps, but onClick returns at once
        // for them.
        ll_user_info_view.setOnClickListener(this);
        ll_user_info_view1.setOnClickListener(this);
    }

    /**
     * 显示排行榜条目的赛车参数Pop
     *
     * @param view
     * @param itemInfo
     */
    private void setPopParamInfo(View view, GameRankingListVo itemInfo) {
        // Vehicle type and game name become tags only when non-empty and are always marked true;
        // the six assist switches follow, each true when its flag is non-zero.
        List<TextTagVo> list = new ArrayList<>();
        if (!TextUtils.isEmpty(itemInfo.getVehicleType())) {
            list.add(new TextTagVo(itemInfo.getVehicleType(), true));
        }
        if (!TextUtils.isEmpty(itemInfo.getGameName())) {
            list.add(new TextTagVo(itemInfo.getGameName(), true));
        }
        list.add(new TextTagVo(getString(R.string.auto_clutch), itemInfo.getAutoClutch() == 0 ? false : true));
        list.add(new TextTagVo(getString(R.string.abs), itemInfo.getAbs() == 0 ? false : true));
        list.add(new TextTagVo(getString(R.string.auto_shift), itemInfo.getAutoShift() == 0 ? false : true));
        list.add(new TextTagVo(getString(R.string.racing_line), itemInfo.getRacingLine() == 0 ? false : true));
        list.add(new TextTagVo(getString(R.string.pull_control), itemInfo.getPullControl() == 0 ? false : true));
        list.add(new TextTagVo(getString(R.string.car_damage), itemInfo.getCarDamage() == 0 ? false : true));
        // A new pop is built on every tap from the tapped row's settings.
        moreParamPop = new GameMoreParamPop(getActivity(), list);
        if (!moreParamPop.isShowing()) {
            // Example: a list 1200 pixels tall gives rlvHeight 600, kept for later taps.
            if (rlvHeight <= 0) {
                rlvHeight = rlv_game_data.getHeight() / 2;
            }
            // Rows whose top lies below the middle of the list get a horizontally centred pop;
            // rows above it get a drop-down under the row, shifted right, so the pop stays inside
            // the screen.
            if (view.getTop() > rlvHeight) {
                moreParamPop.showAtLocation(view, Gravity.CENTER_HORIZONTAL, ScreenUtils.getViewWidth(20),
                        ScreenUtils.getViewWidth(0));
            } else {
                moreParamPop.showAsDropDown(view, ScreenUtils.getViewWidth(115), ScreenUtils.getViewWidth(5));
            }

            // Tapping any entry in the pop closes it.
            moreParamPop.setPopItem(new GameMoreParamPop.onClickPopItem() {    //实现接口的方法
                @Override
                public void onPopImte(int position) {
                    moreParamPop.dismiss();
                }
            });
        } else {
            moreParamPop.dismiss();
        }
    }

    @Override
    public void initData() {
        // Order matters: views must be found before the dialog and labels are used, location is
        // read before the venue request, and all option lists must exist before any response
        // handler appends to them.
        initViewId();
        loadingDialog = DialogUtils.createLoadDialog(mContext, true);
        simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        dateFormat = new SimpleDateFormat("MM-dd HH:mm");
        initLocation();
        initRefreshFind();
        tv_serial_number.setText(getString(R.string.list_sort));
        allTitle = getString(R.string.all);
        listVenues = new ArrayList<>();
        ListTrackVo = new ArrayList<>();
        ListVehicleTypeVo = new ArrayList<>();
        listTime = new ArrayList<>();
        // Four fixed time options with class ids 1 to 4; none starts checked.
        listTime.add(new ClassList(1, getString(R.string.diverge), false));
        listTime.add(new ClassList(2, getString(R.string.weekly_charts), false));
        listTime.add(new ClassList(3, getString(R.string.fresh_reading), false));
        listTime.add(new ClassList(4, getString(R.string.overall_top_trends), false));
        // The fourth option (class id 4) is the default time filter and label.
        sortIndex = listTime.get(3).getClassId();
        tv_time.setText(listTime.get(3).getName());
        //初始化排行榜列表
        initAdapter();
        // The dialog shown here is closed by the ranking list handler, or by the best-result
        // handler when its request fails.
        if (loadingDialog != null && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }
        // Requests page 1 of up to 20 venues near the current coordinates; searchName is never
        // assigned in this class, so it is sent as null.
        VenuesRequest.getVenuesList(requestType, 1, 20, "" + latitude, "" + longitude,
                searchName, "", sortType);
        // Track and vehicle type lists are requested at the same time; whichever of the three
        // responses arrives last allows the first ranking fetch.
        GameDataRequest.getGameTrackList();
        GameDataRequest.getGameVehicleTypeList();
    }

    @Override
    public View initView() {
        // The layout is inflated once and reused on later calls, so view lookups keep pointing at
        // the same views.
        if (mView == null) {  //加载布局
            mView = View.inflate(mContext, R.layout.fragment_all_leaderboard, null);
        }
        return mView;
    }

    @Subscribe
    public void notifyGameRankingListEvent(GameRankingListEvent event) {
        if (event.getEventType() == eventType) {
            // The dialog closes whatever the result code, so a failed list request does not leave
            // it showing.
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            if (event.getCode() == 200) {
                // The result is turned into JSON and parsed back to get a typed response; the list
                // is then converted the same way with a TypeToken.
                BaseListResponse response = gson.fromJson(gson.toJson(event.getResult()),
                        BaseListResponse.class);
                if (response != null) {
                    // Paging state follows the server's page numbers, not the number that was
                    // requested.
                    currPage = response.getCurrPage();
                    totalPage = response.getTotalPage();
                    List<GameRankingListVo> list = gson.fromJson(gson.toJson(response.getList()),
                            new TypeToken<List<GameRankingListVo>>() {
                            }.getType());
                    // Page 1 replaces the rows and later pages append; an empty first page shows a
                    // toast and leaves the list empty.
                    if (currPage == 1) {
                        listRrankingList.clear();
                    }
                    if (list != null && list.size() > 0) {
                        listRrankingList.addAll(list);
                    } else if (currPage == 1) {
                        Toast.makeText(KApp.getInstance(), UIUtils.getString(R.string.no_rranking_list_data), Toast.LENGTH_SHORT).show();
                    }
                    rankingListAdapter.notifyDataSetChanged();
                }
            } else {
                // Any non-200 code shows the server message and leaves the current rows unchanged.
                UIUtils.showToastCenter(mContext, event.getMessage());
            }
        }
    }

    @Subscribe
    public void notifyGameRankingUserBestEvent(GameRankingUserBestEvent event) {
        if (event.getEventType() == eventType) {
            if (event.getCode() == 200) {
                // A null result means the user has no best result, so bestNumber returns to -1 and
                // no row is highlighted.
                GameRankingListVo itemInfo = gson.fromJson(gson.toJson(event.getResult()),
                        GameRankingListVo.class);
                if (itemInfo != null) {
                    initItemViewInfo(itemInfo);
                } else {
                    bestNumber = -1;
                    rankingListAdapter.setBestNumber(bestNumber);
                }
                // The list request is chained here so bestNumber is set before the rows arrive; on
                // a non-200 code only the dialog closes and no list request is sent.
                DynamicActivitiesRequest.getActivitiesGameRankingList(shopId, sortIndex, trackId,
                        vehicleTypeId, currPage, pageSize, typeMode, eventType);
            } else {
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            }
        }
    }

    @Subscribe
    public void notifyGameTrackEvent(GameTrackEvent event) {
        if (event.getCode() == 200) {
            List<GameTrackVo> list = gson.fromJson(gson.toJson(event.getResult()),
                    new TypeToken<List<GameTrackVo>>() {
                    }.getType());
            // The "all tracks" entry with id 0 is placed first and checked before the server's
            // tracks are added.
            ListTrackVo.add(new ClassList(0, getString(R.string.all_track), true));
            if (list != null && list.size() > 0) {
                for (int i = 0; i < list.size(); i++) {
                    ListTrackVo.add(new ClassList(list.get(i).getTrackId(),
                            list.get(i).getTrack(), false));
                }
            }
            // Selecting the first entry sets trackId to 0, so this handler can trigger the first
            // ranking fetch if the other two ids are already set.
            tv_track_name.setText(ListTrackVo.get(0).getName());
            trackId = ListTrackVo.get(0).getClassId();
            getRankingListData(false);
        } else {
            UIUtils.showToastCenter(mContext, event.getMessage());
        }
    }

    @Subscribe
    public void notifyGameVehicleTypeEvent(GameVehicleTypeEvent event) {
        if (event.getCode() == 200) {
            List<GameVehicleTypeVo> vehicleTypeVoList = gson.fromJson(gson.toJson(event.getResult()),
                    new TypeToken<List<GameVehicleTypeVo>>() {
                    }.getType());
            // The "all models" entry with id 0 is placed first and checked, mirroring the track
            // handler.
            ListVehicleTypeVo.add(new ClassList(0, getString(R.string.all_models), true));
            if (vehicleTypeVoList != null && vehicleTypeVoList.size() > 0) {
                for (int i = 0; i < vehicleTypeVoList.size(); i++) {
                    ListVehicleTypeVo.add(new ClassList(vehicleTypeVoList.get(i).getVehicleTypeId(),
                            vehicleTypeVoList.get(i).getVehicleType(), false));
                }
            }
            tv_vehicle_type.setText(ListVehicleTypeVo.get(0).getName());
            // vehicleTypeId becomes 0, which unblocks getRankingListData once shopId and trackId
            // are set too.
            vehicleTypeId = ListVehicleTypeVo.get(0).getClassId();
            getRankingListData(false);
        } else {
            UIUtils.showToastCenter(mContext, event.getMessage());
        }
    }

    /**
     * 网络请求商家列表返回数据
     *
     * @param event
     */
    @Subscribe
    public void notifyVenuesListEvent(VenuesListEvent event) {
        // Only venue events whose type is 3 are handled here.
        if (event.getEventType() == 3) {
            if (event.getCode() == 200) {
                VenuesDataVO venuedataVO = gson.fromJson(gson.toJson(event.getResult()), VenuesDataVO.class);
                if (venuedataVO != null) {
                    // Page 1 clears the old shop options before the new ones are added.
                    if (venuedataVO.getCurrPage() == 1) {
                        listVenues.clear();
                    }
                    // The "all" entry and shopId are only set when venues come back; an empty list
                    // leaves shopId at -1, so no ranking request is sent and tapping the shop row
                    // asks for venues again.
                    if (venuedataVO.getList() != null && venuedataVO.getList().size() > 0) {
                        listVenues.add(new ClassList(0, allTitle, true));
                        for (int i = 0; i < venuedataVO.getList().size(); i++) {
                            listVenues.add(new ClassList(venuedataVO.getList().get(i).getMerchantId(),
                                    venuedataVO.getList().get(i).getShopName(), false));
                        }
                        // Selects the "all" entry, so shopId becomes 0.
                        shopId = listVenues.get(0).getClassId();
                        tv_shop_name.setText(listVenues.get(0).getName());
                        getRankingListData(false);
                    }
                }
            } else {

                UIUtils.showToastCenter(mContext, event.getMessage());
            }
        }
    }

    @Override
    public void onClick(View v) {
        // The pinned best-result rows take taps without doing anything.
        if ((v.getId() == R.id.ll_user_info_view) || (v.getId() == R.id.ll_user_info_view1)) {
            return;
        }
        // When UIUtils.isFastClick() returns false, a toast is shown and no pop or request
        // follows.
        if (!UIUtils.isFastClick()) {
            Toast.makeText(mContext, mContext.getResources().getString(R.string.toast_click_tilte),
                    Toast.LENGTH_SHORT).show();
            return;
        }
        switch (v.getId()) {
            case R.id.rl_shop_item:
                // An empty shop list means the venues have not loaded, so the tap re-sends the
                // venue request instead of opening an empty pop; a later tap opens it.
                if (listVenues.size() > 0) {
                    initShopPopView(tv_shop_name);
                } else {
                    VenuesRequest.getVenuesList(requestType, 1, 20, "" + latitude, "" + longitude,
                            searchName, "", sortType);
                }
                break;
            case R.id.rl_time_item:
                // The time options are built in initData and never empty, so the pop opens
                // directly.
                initSortPopView(tv_time);
                break;
            case R.id.rl_track_item:
                // Same pattern as the shop row: an empty track list re-sends the track request.
                if (ListTrackVo.size() > 0) {
                    initTrackView(tv_track_name);
                } else {
                    GameDataRequest.getGameTrackList();
                }
                break;
            case R.id.rl_vehicle_type_item:
                // An empty vehicle type list re-sends its request instead of opening the pop.
                if (ListVehicleTypeVo.size() > 0) {
                    initVehicleTypePopView(tv_vehicle_type);
                } else {
                    GameDataRequest.getGameVehicleTypeList();
                }
                break;
            default:
                break;
        }
    }
}
