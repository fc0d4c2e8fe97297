/*
 * Shows a lap-time leaderboard filtered by racing game, track, vehicle type and date range. The
 * user's own best result is pinned at the top or bottom of the list while its row is scrolled out
 * of view. Selections cascade: the game list picks a game, which requests its tracks, whose chosen
 * track requests vehicle types, whose chosen type requests the first ranking page. Each reply
 * arrives through an EventBus subscriber, and the game, track and vehicle subscribers drop events
 * whose eventType differs from this fragment's. The fields selectGameId, selectTrackId,
 * selectRacingId, dateType and currPage carry the current filter between these steps, and refresh,
 * load-more and item-click messages are told apart by flags derived from the page index.
 */
package com.vellevel.simulator.fragment.ranking;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vellevel.simulator.R;
import com.vellevel.simulator.activity.mine.personal.PersonalHomeActivity;
import com.vellevel.simulator.adapter.ranking.SortTimeAdapter;
import com.vellevel.simulator.adapter.ranking.SpeedLeaderboardAdapter;
import com.vellevel.simulator.base.BaseFragment;
import com.vellevel.simulator.event.dynamic.GameListEvent;
import com.vellevel.simulator.event.ranking.RankTrackEvent;
import com.vellevel.simulator.event.ranking.RankVehicleEvent;
import com.vellevel.simulator.event.ranking.SpeedRankingEvent;
import com.vellevel.simulator.model.TextTagVo;
import com.vellevel.simulator.model.dynamicvo.GameListVo;
import com.vellevel.simulator.model.ranking.GradeRankingPageVO;
import com.vellevel.simulator.model.ranking.GradeRankingVO;
import com.vellevel.simulator.model.ranking.RankTrackVehicleVo;
import com.vellevel.simulator.network.bledevice.DeviceInfoRequestV2;
import com.vellevel.simulator.network.ranking.GradeRankingRequest;
import com.vellevel.simulator.utils.GetTimeUtils;
import com.vellevel.simulator.utils.ScreenUtils;
import com.vellevel.simulator.utils.UIUtils;
import com.vellevel.simulator.utils.WifiUtil;
import com.vellevel.simulator.utils.img.GlideLoadUtils;
import com.vellevel.simulator.widget.GameMoreParamPop;
import com.vellevel.simulator.widget.dialog.GameSelectPop;
import com.vellevel.simulator.widget.dialog.SelectGameNameDialog;
import com.vellevel.simulator.widget.dialog.SelectTitlePop;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * Each pager page gets its own instance, and its page index both keys the saved state and builds
 * the three message flags matched in onEventRefresh.
 */
public class SpeedLeaderboardFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Tag sent with game, track and vehicle requests and compared in their subscribers, so replies
     * to other screens that use the same events are ignored here.
     */
    private int eventType = 100680;
    /**
     * Message what values matched in onEventRefresh; they stay zero if the no-argument constructor
     * is used and no saved index is restored.
     */
    private int refreshFlag, loadMoreFlag, itemClickFlag;
    /**
     * Root layout, inflated once in initView and returned again on later calls.
     */
    private View view;
    /**
     * Page size sent with every ranking request.
     */
    private int pageSize = 20;
    /**
     * Page of the last ranking request or reply, counted from 1; reset to 1 whenever a filter
     * changes and overwritten by the page number the server returns.
     */
    private int currPage = 1;
    /**
     * Upper bound for load-more, updated from each ranking reply that carries paging info.
     */
    private int totalPage = 1;
    /**
     * Stays -1 until a game list arrives; onEventRefresh refuses to refresh while it is negative.
     */
    private int selectGameId = -1;
    /**
     * Zero or negative means no track is chosen; ranking requests are sent only when it is
     * positive.
     */
    private int selectTrackId = -1;
    /**
     * Position of the last track picked in the popup, used to scroll the popup back to it on
     * dismiss; -1 until a pick is made.
     */
    private int trackIndex = -1;
    /**
     * -1 means no vehicle type chosen, 0 is the "all" entry that notifyRankVehicleEvent puts
     * first, and a positive value is a specific type, which also enables the own-rank columns.
     */
    private int selectRacingId = -1;
    /**
     * Sent unchanged with every ranking request.
     */
    private int racingType = 1;
    /**
     * textId of the selected date option; starts at 2, matching the option preselected in
     * initSortTime.
     */
    private int dateType = 2;
    private int viewPageIndex;

    /**
     * The six date-range options built in initSortTime; each carries the textId sent as dateType.
     */
    private List<TextTagVo> listSort;
    /**
     * Popup sources: in each entry gameId holds a game id, track id or vehicle type id, and
     * checkFlag marks the current selection.
     */
    private List<GameListVo> listGameNameData;//赛车游戏
    private List<GameListVo> listTrackData, listRacingData;

    /**
     * Backing list shared with speedAdapter; page 1 replaces its rows and later pages append.
     */
    private List<GradeRankingVO> listSpeed;
    private GameMoreParamPop moreParamPop;
    private SortTimeAdapter timeAdapter;
    /**
     * Track and vehicle popups are built lazily and set to null when their data is replaced, so
     * the next tap builds a popup over the new list.
     */
    private SelectTitlePop selectRacingPop, selectTrackPop;
    private GameSelectPop selectGamePop;
    private SpeedLeaderboardAdapter speedAdapter;
    /**
     * Own best result from the first ranking page, shown in the pinned views and passed to the
     * settings popup when they are tapped.
     */
    private GradeRankingVO gradeRankingVO;

    private RelativeLayout rl_speed_game, rl_top_index_view, rl_bottom_index_view;
    private LinearLayout ll_track_game, ll_racing_game, ll_not_data, ll_select_item, ll_data_view;
    private LinearLayout ll_item_top_view, ll_item_bottom_view;
    private TextView tv_game_name, tv_track_name, tv_car_name, tv_hint_text, tv_index_title;
    private ImageView iv_top_index, iv_top_user_icon, iv_bottom_index, iv_bottom_user_icon;
    private ImageView iv_game_arrows, iv_track_arrows, iv_car_arrows;
    private TextView tv_top_index, tv_top_name, tv_top_time, tv_top_car_type;
    private TextView tv_bottom_index, tv_bottom_name, tv_bottom_time, tv_bottom_car_type;
    private RecyclerView rlv_sort_time, rlv_speed_data;

    /**
     * Leaves the message flags at zero; onCreate restores them only when saved state carries
     * viewPageIndex.
     */
    public SpeedLeaderboardFragment() {
    }

    //根据页面下标生成刷新、加载更多、点击的消息标识
    public SpeedLeaderboardFragment(int viewPageIndex) {
        this.viewPageIndex = viewPageIndex;
        // The flags come from string concatenation, not addition: index 2 gives "6888" + "2" =
        // 68882 and index 10 gives 688810; a negative index would produce "6888-1" and make
        // valueOf throw NumberFormatException.
        refreshFlag = Integer.valueOf("6888" + viewPageIndex);
        loadMoreFlag = Integer.valueOf("6889" + viewPageIndex);
        itemClickFlag = Integer.valueOf("6887" + viewPageIndex);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The system recreates fragments through the no-argument constructor, so the flags have to
        // be rebuilt from the saved index here.
        if (savedInstanceState != null && savedInstanceState.containsKey("viewPageIndex")) {
            viewPageIndex = savedInstanceState.getInt("viewPageIndex");
            refreshFlag = Integer.valueOf("6888" + viewPageIndex);
            loadMoreFlag = Integer.valueOf("6889" + viewPageIndex);
            itemClickFlag = Integer.valueOf("6887" + viewPageIndex);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stored so onCreate can recompute the three message flags after recreation.
        outState.putInt("viewPageIndex", viewPageIndex);
    }

    /**
     * Starts the list with no own rank (-1), no total (-1) and racing id 0, then attaches the
     * scroll watcher and builds the date options, which initRefreshData and the date taps rely on.
     */
    private void initAdapter() {
        listSpeed = new ArrayList<>();
        rlv_speed_data.setLayoutManager(new LinearLayoutManager(mContext));
        speedAdapter = new SpeedLeaderboardAdapter(R.layout.adapter_speed_leaderboard_item, listSpeed);
        speedAdapter.setBestNumber(-1);
        speedAdapter.setNoMoreNum(-1);
        speedAdapter.setRacingId(0);
        speedAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping a row opens the game-settings popup for that record.
                setPopParamInfo(view, listSpeed.get(position));
            }
        });
        speedAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping a child view of a row opens the personal page of that record's owner,
                // keyed by customId.
                Intent intent = new Intent(mContext, PersonalHomeActivity.class);
                intent.putExtra("userId", listSpeed.get(position).getCustomId());
                mContext.startActivity(intent);
            }
        });
        rlv_speed_data.setAdapter(speedAdapter);
        initItemListener();
        initSortTime();
    }

    //刷新切换赛车游戏名需要重置的数据
    private void initGradeTrack() {
        // Runs after the game changes: it clears the track and vehicle choices and their popups,
        // hides the own-rank views, shows the empty hint and then asks for the new game's tracks,
        // whose reply continues the chain to vehicles and rankings.
        listTrackData.clear();
        if (selectTrackPop != null) {
            selectTrackPop.notifyChanged();
            // Dropping the popup makes selectTrack build a new one over the refilled list.
            selectTrackPop = null;
        }
        tv_track_name.setText(mContext.getResources().getString(R.string.please_select_track));
        // Resetting to -1 makes notifyRankTrackEvent choose the first track of the new game
        // instead of looking for an old id.
        selectTrackId = -1;
        listRacingData.clear();
        if (selectRacingPop != null) {
            selectRacingPop.notifyChanged();
            selectRacingPop = null;
        }
        tv_car_name.setText(mContext.getResources().getString(R.string.select_car));
        selectRacingId = -1;
        showIndexView();
        ll_data_view.setVisibility(View.GONE);
        ll_not_data.setVisibility(View.VISIBLE);
        tv_hint_text.setText(getString(R.string.no_select_track_racing));
        // Track results tagged with this eventType are handled in notifyRankTrackEvent.
        GradeRankingRequest.getRankTrackList(eventType, selectGameId);
    }

    //设置recycler滑动监听事件
    private void initItemListener() {
        // Keeps the pinned own-rank bars in step with the scroll position; lists of five rows or
        // fewer never change them here.
        rlv_speed_data.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager layoutManager = null;
                RecyclerView.LayoutManager layoutManager1 = recyclerView.getLayoutManager();
                if (layoutManager1 instanceof LinearLayoutManager) {
                    layoutManager = (LinearLayoutManager) layoutManager1;
                    //获取可视的第一个view
                    int firstItemPosition = layoutManager.findFirstVisibleItemPosition();
                    int lastItemPosition = layoutManager.findLastVisibleItemPosition();
                    if (listSpeed.size() > 5) {
                        //bestNumber=-1：没有自己   bestNumber=0：自己在第一个位置   bestNumber>0：自己在bestNumber位置
                        int bestNumber = speedAdapter.getBestNumber();
                        // Example: with bestNumber 12, visible rows 14 to 20 show the top bar,
                        // rows 0 to 8 show the bottom bar, and rows 10 to 15 hide both; bestNumber
                        // -1 always hides both.
                        if (bestNumber >= 0 && firstItemPosition >= bestNumber) {
                            //第一个可见项的位置大于自己的位置，显示头部数据
                            if (ll_item_top_view.getVisibility() == View.GONE) {
                                ll_item_top_view.setVisibility(View.VISIBLE);
                                ll_item_bottom_view.setVisibility(View.GONE);
                            }
                        } else if (bestNumber >= 0 && lastItemPosition < bestNumber) {
                            //最后一个可见项的位置小于自己的位置，显示底部数据
                            if (ll_item_bottom_view.getVisibility() == View.GONE) {
                                ll_item_bottom_view.setVisibility(View.VISIBLE);
                                ll_item_top_view.setVisibility(View.GONE);
                            }
                        } else {
                            //bestNumber值为-1，自己位置的项不在数据列表中，或者自己显示在可见条目中，都隐藏头部底部数据
                            if (ll_item_top_view.getVisibility() == View.VISIBLE || ll_item_bottom_view.getVisibility() == View.VISIBLE) {
                                ll_item_top_view.setVisibility(View.GONE);
                                ll_item_bottom_view.setVisibility(View.GONE);
                            }
                        }
                    }
                }
            }
        });
    }

    //初始化选择框数据
    private void initPopData() {
        // Must run before any game, track or vehicle reply arrives, since the subscribers and
        // initGradeTrack write into these lists.
        listGameNameData = new ArrayList<>();
        listTrackData = new ArrayList<>();
        listRacingData = new ArrayList<>();
    }

    //刷新页面数据
    private void initRefreshData() {
        // Resets the date filter to the second option (textId 2), the same default initSortTime
        // sets.
        for (int i = 0; i < listSort.size(); i++) {
            listSort.get(i).setSelectFlag(false);
        }
        listSort.get(1).setSelectFlag(true);
        dateType = listSort.get(1).getTextId();
        timeAdapter.notifyDataSetChanged();

        // With no games loaded yet, it asks for the list and lets notifyGameListEvent restart the
        // chain; otherwise it reselects the first game locally and reloads its tracks.
        if (listGameNameData.size() <= 0) {
            DeviceInfoRequestV2.getGameList(eventType, 1);
        } else {
            for (int i = 0; i < listGameNameData.size(); i++) {
                listGameNameData.get(i).setCheckFlag(false);
            }
            listGameNameData.get(0).setCheckFlag(true);
            tv_game_name.setText(listGameNameData.get(0).getGameName());
            selectGameId = listGameNameData.get(0).getGameId();
            if (selectGamePop != null) {
                selectGamePop.notifyChanged();
            }

            //根据游戏名请求track数据
            currPage = 1;
            showLoading();
            initGradeTrack();
        }
    }

    //初始化排序时间选项
    private void initSortTime() {
        // Labels are paired with textIds 1 to 6, which are sent as dateType; the second option is
        // preselected.
        listSort = new ArrayList<>();
        listSort.add(new TextTagVo(getString(R.string.sort_time0), 1, false));
        listSort.add(new TextTagVo(getString(R.string.sort_time1), 2, true));
        listSort.add(new TextTagVo(getString(R.string.sort_time2), 3, false));
        listSort.add(new TextTagVo(getString(R.string.sort_time3), 4, false));
        listSort.add(new TextTagVo(getString(R.string.sort_time4), 5, false));
        listSort.add(new TextTagVo(getString(R.string.sort_time5), 6, false));

        // All six options sit in a single grid row that does not scroll vertically.
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 6) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        rlv_sort_time.setLayoutManager(layoutManager);
        timeAdapter = new SortTimeAdapter(R.layout.adapter_sort_time_item, listSort, mContext);
        timeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A tap is ignored unless UIUtils.isFastClick returns true, and also when no
                // network is available.
                if (!UIUtils.isFastClick()) {
                    return;
                }
                if (!WifiUtil.getInstance().isNetworkAvailable()) {
                    UIUtils.showToastSafe(UIUtils.getString(R.string.network_error));
                    return;
                }
                // Marks only the tapped option and stores its textId in dateType before any
                // request is sent.
                for (int i = 0; i < listSort.size(); i++) {
                    listSort.get(i).setSelectFlag(false);
                }
                listSort.get(position).setSelectFlag(true);
                dateType = listSort.get(position).getTextId();
                timeAdapter.notifyDataSetChanged();

                if (listGameNameData != null && listGameNameData.size() > 0) {
                    //设置获取排行数据请求接口
                    if (selectTrackId > 0 && selectRacingId >= 0) {
                        currPage = 1;
                        GradeRankingRequest.getGradeSpeedRanking(currPage, pageSize, selectGameId, selectTrackId, selectRacingId, dateType, racingType);
                    } else if (selectTrackId <= 0) {
                        UIUtils.showToastCenter(mContext.getResources().getString(R.string.please_select_track));
                    } else if (selectRacingId < 0) {
                        UIUtils.showToastCenter(mContext.getResources().getString(R.string.select_car));
                    }
                } else {
                    // With no games loaded, the tap only starts a game-list load; the new dateType
                    // is then used by the ranking request at the end of that chain.
                    DeviceInfoRequestV2.getGameList(eventType, 1);
                }
            }
        });
        rlv_sort_time.setAdapter(timeAdapter);
    }


    private void initViewId() {
        // initView must have set view before this runs; the three selectors and both pinned bars
        // route their clicks to onClick.
        rl_speed_game = view.findViewById(R.id.rl_speed_game);

        ll_track_game = view.findViewById(R.id.ll_track_game);
        ll_racing_game = view.findViewById(R.id.ll_racing_game);
        ll_select_item = view.findViewById(R.id.ll_select_item);
        tv_game_name = view.findViewById(R.id.tv_game_name);
        tv_track_name = view.findViewById(R.id.tv_track_name);
        tv_car_name = view.findViewById(R.id.tv_car_name);
        ll_data_view = view.findViewById(R.id.ll_data_view);
        rlv_speed_data = view.findViewById(R.id.rlv_speed_data);

        ll_item_top_view = view.findViewById(R.id.ll_item_top_view);
        iv_top_index = view.findViewById(R.id.iv_top_index);
        iv_top_user_icon = view.findViewById(R.id.iv_top_user_icon);
        tv_top_index = view.findViewById(R.id.tv_top_index);
        tv_top_name = view.findViewById(R.id.tv_top_name);
        tv_top_time = view.findViewById(R.id.tv_top_time);
        tv_top_car_type = view.findViewById(R.id.tv_top_car_type);

        tv_index_title = view.findViewById(R.id.tv_index_title);
        ll_item_bottom_view = view.findViewById(R.id.ll_item_bottom_view);
        iv_bottom_index = view.findViewById(R.id.iv_bottom_index);
        iv_bottom_user_icon = view.findViewById(R.id.iv_bottom_user_icon);
        tv_bottom_index = view.findViewById(R.id.tv_bottom_index);
        tv_bottom_name = view.findViewById(R.id.tv_bottom_name);
        tv_bottom_time = view.findViewById(R.id.tv_bottom_time);
        tv_bottom_car_type = view.findViewById(R.id.tv_bottom_car_type);
        rl_top_index_view = view.findViewById(R.id.rl_top_index_view);
        rl_bottom_index_view = view.findViewById(R.id.rl_bottom_index_view);
        ll_not_data = view.findViewById(R.id.ll_not_data);
        tv_hint_text = view.findViewById(R.id.tv_hint_text);

        iv_game_arrows = view.findViewById(R.id.iv_game_arrows);
        iv_track_arrows = view.findViewById(R.id.iv_track_arrows);
        iv_car_arrows = view.findViewById(R.id.iv_car_arrows);
        rlv_sort_time = view.findViewById(R.id.rlv_sort_time);


        rl_speed_game.setOnClickListener(this);
        ll_track_game.setOnClickListener(this);
        ll_racing_game.setOnClickListener(this);

        ll_item_top_view.setOnClickListener(this);
        ll_item_bottom_view.setOnClickListener(this);
    }

    private void selectGame() {
        // The game popup is built once and reused over the same listGameNameData instance, so a
        // refilled list shows after notifyChanged.
        if (selectGamePop == null) {
            selectGamePop = new GameSelectPop(getActivity(), listGameNameData);
            selectGamePop.getRlvLayout(340, 370);
            selectGamePop.setOnClickSelectItem(new SelectGameNameDialog.onClickSelectItem() {
                @Override
                public void onSelectItem(int position) {
                    // Picking a game restarts the chain from tracks; check flags are not touched
                    // here but are rebuilt on dismiss.
                    tv_game_name.setText(listGameNameData.get(position).getGameName());
                    selectGameId = listGameNameData.get(position).getGameId();

                    //选择游戏名刷新其他选择器
                    currPage = 1;
                    showLoading();
                    initGradeTrack();
                }
            });
            selectGamePop.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    iv_game_arrows.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_down_green_arrows, null));
                    // Marks only the entry whose id equals selectGameId, so dismissing without a
                    // new pick restores the earlier mark.
                    for (int i = 0; i < listGameNameData.size(); i++) {
                        if (listGameNameData.get(i).getGameId() == selectGameId) {
                            listGameNameData.get(i).setCheckFlag(true);
                        } else {
                            listGameNameData.get(i).setCheckFlag(false);
                        }
                    }
                    selectGamePop.notifyChanged();
                }
            });
        }
        if (selectGamePop != null && !selectGamePop.isShowing()) {
            // The arrow icon changes while the popup is open and changes back in the dismiss
            // listener.
            iv_game_arrows.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_down_green_arrows1, null));
            selectGamePop.showAsDropDown(rl_speed_game, 0, 0);
        }
    }

    private void selectRacing() {
        // A popup is built only when vehicle data exists; selectTrack and initGradeTrack null it
        // so that the next opening uses the new list.
        if (selectRacingPop == null && listRacingData.size() > 0) {
            selectRacingPop = new SelectTitlePop(getActivity(), listRacingData);
            selectRacingPop.setHintText(getString(R.string.select_car));
            selectRacingPop.getRlvLayout(340, 310);
            selectRacingPop.setOnClickSelectItem(new SelectTitlePop.onClickSelectItem() {
                @Override
                public void onSelectItem(int position) {
                    // Keeps a single checked entry, updates the own-rank columns for the new id,
                    // then requests page 1 of rankings.
                    for (int i = 0; i < listRacingData.size(); i++) {
                        listRacingData.get(i).setCheckFlag(false);
                    }
                    listRacingData.get(position).setCheckFlag(true);
                    selectRacingId = listRacingData.get(position).getGameId();
                    tv_car_name.setText(listRacingData.get(position).getGameName());
                    showIndexView();
                    getGradeSpeedRankingData(selectRacingId);
                }
            });
            selectRacingPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    iv_car_arrows.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_down_green_arrows, null));
                }
            });
        }
        if (selectRacingPop != null && !selectRacingPop.isShowing()) {
            iv_car_arrows.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_down_green_arrows1, null));
            selectRacingPop.showAsDropDown(ll_racing_game, 0, 0);
        }
    }

    private void selectTrack() {
        // Built only over a non-empty track list; notifyRankTrackEvent and initGradeTrack null it
        // whenever the list is replaced.
        if (selectTrackPop == null && listTrackData.size() > 0) {
            selectTrackPop = new SelectTitlePop(getActivity(), listTrackData);
            selectTrackPop.setHintText(getString(R.string.please_select_track));
            selectTrackPop.getRlvLayout(340, 310);
            selectTrackPop.setOnClickSelectItem(new SelectTitlePop.onClickSelectItem() {
                @Override
                public void onSelectItem(int position) {
                    tv_track_name.setText(listTrackData.get(position).getGameName());
                    selectTrackId = listTrackData.get(position).getGameId();
                    trackIndex = position;

                    // Old rows are removed and the hint asks for a vehicle, because the vehicle
                    // list is reloaded for the new track.
                    if (listSpeed != null && listSpeed.size() > 0) {
                        listSpeed.clear();
                        speedAdapter.notifyDataSetChanged();
                        ll_data_view.setVisibility(View.GONE);
                        ll_not_data.setVisibility(View.VISIBLE);
                        tv_hint_text.setText(getString(R.string.select_car));
                    }
                    currPage = 1;
                    // The vehicle choice is cleared so notifyRankVehicleEvent falls back to the
                    // "all" entry for the new track.
                    selectRacingId = -1;
                    tv_car_name.setText(mContext.getResources().getString(R.string.select_car));
                    listRacingData.clear();
                    if (selectRacingPop != null) {
                        selectRacingPop.notifyChanged();
                        selectRacingPop = null;
                    }
                    showIndexView();
                    // Vehicle types for the chosen track; notifyRankVehicleEvent picks one and
                    // requests rankings.
                    GradeRankingRequest.getRankVehicleList(eventType, selectGameId, selectTrackId);
                }
            });
            selectTrackPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    iv_track_arrows.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_down_green_arrows, null));
                    // Scrolls the popup list back to the last picked track so it is in view at the
                    // next opening.
                    selectTrackPop.SToPosition(trackIndex);
                }
            });
        }
        if (selectTrackPop != null && !selectTrackPop.isShowing()) {
            iv_track_arrows.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_down_green_arrows1, null));
            selectTrackPop.showAsDropDown(ll_track_game, 0, 0);
        }
    }


    /**
     * 设置其他参数重合点数据
     *
     * @param view 点击的item的view
     * @param vo   Item选中的数据
     */
    private void setPopParamInfo(View view, GradeRankingVO vo) {
        // Lists the device name and upload time, then six driving-assist settings, each marked on
        // when its value is non-zero.
        List<TextTagVo> list = new ArrayList<>();
        list.add(new TextTagVo(mContext.getResources().getString(R.string.device_1_s, vo.getProductName()), true));
        list.add(new TextTagVo(mContext.getResources().getString(R.string.upload_time_1_s, vo.getCreateTime()), true));
        list.add(new TextTagVo(getString(R.string.auto_clutch), vo.getAutoClutch() != 0));
        list.add(new TextTagVo(getString(R.string.abs), vo.getAbs() != 0));
        list.add(new TextTagVo(getString(R.string.auto_shift), vo.getAutoShift() != 0));
        list.add(new TextTagVo(getString(R.string.racing_line), vo.getRacingLine() != 0));
        list.add(new TextTagVo(getString(R.string.pull_control), vo.getPullControl() != 0));
        list.add(new TextTagVo(getString(R.string.car_damage), vo.getCarDamage() != 0));
        // A new popup is built on every call.
        moreParamPop = new GameMoreParamPop(getActivity(), list);
        if (!moreParamPop.isShowing()) {
            Rect frame = new Rect();
            view.getGlobalVisibleRect(frame);
            // When less room than the popup height (330 scaled units) remains below the tapped
            // view's top, the popup opens above by that height; for example, if 330 scales to 600
            // px, a view at top 1700 on a 1920 px screen leaves 220 px, so the popup shifts up by
            // 600 px.
            if (ScreenUtils.screenHeight - frame.top < ScreenUtils.getViewWidth(330)) {
                moreParamPop.showAsDropDown(view, ScreenUtils.getViewWidth(75), -ScreenUtils.getViewWidth(330));
            } else {
                moreParamPop.showAsDropDown(view, ScreenUtils.getViewWidth(75), ScreenUtils.getViewWidth(5));
            }
            moreParamPop.setPopItem(new GameMoreParamPop.onClickPopItem() {
                @Override
                public void onPopImte(int position) {
                    // Tapping any entry closes the popup.
                    moreParamPop.dismiss();
                }
            });
        } else {
            moreParamPop.dismiss();
        }
    }


    //设置头部排名的view
    private void showIndexView() {
        // Passes the vehicle id to the adapter and shows the rank columns and title only for a
        // specific type (id > 0); -1 and the "all" entry 0 hide them.
        speedAdapter.setRacingId(selectRacingId);
        if (selectRacingId > 0) {
            rl_top_index_view.setVisibility(View.VISIBLE);
            rl_bottom_index_view.setVisibility(View.VISIBLE);
            tv_index_title.setVisibility(View.VISIBLE);
        } else {
            rl_top_index_view.setVisibility(View.GONE);
            rl_bottom_index_view.setVisibility(View.GONE);
            tv_index_title.setVisibility(View.GONE);
        }
    }

    public void getGradeSpeedRankingData(int selectRacingId) {
        // The id is stored even when no request is sent, so a later date tap can use it; a request
        // for page 1 goes out only with a positive track id and a vehicle id of 0 or more.
        this.selectRacingId = selectRacingId;
        //设置获取排行数据请求接口
        if (selectTrackId > 0 && selectRacingId >= 0) {
            currPage = 1;
            GradeRankingRequest.getGradeSpeedRanking(currPage, pageSize, selectGameId, selectTrackId, selectRacingId, dateType, racingType);
        }
    }


    @Override
    public void initData() {
        // Order matters: views are bound before the adapter uses them, and the popup lists exist
        // before the game-list reply is handled.
        initViewId();
        initAdapter();
        initPopData();
        DeviceInfoRequestV2.getGameList(eventType, 1);
    }

    @Override
    public View initView() {
        // The view is inflated once and cached, so later calls return the same view and the fields
        // bound to it stay valid.
        if (view == null) {
            view = View.inflate(mContext, R.layout.fragment_speed_leaderboard, null);
        }
        return view;
    }


    @Subscribe
    public void notifyGameListEvent(GameListEvent event) {
        //防止fragment之间的干扰
        if (event.getEventType() != this.eventType) {
            return;
        }
        // On success the result is passed through JSON into GameListVo objects, the first game is
        // selected and its tracks are requested; an empty list leaves everything unchanged.
        if (event.getCode() == 200) {
            List<GameListVo> list = gson.fromJson(gson.toJson(event.getResult()), new TypeToken<List<GameListVo>>() {
            }.getType());
            if (list != null && list.size() > 0) {
                listGameNameData.clear();
                listGameNameData.addAll(list);
                listGameNameData.get(0).setCheckFlag(true);
                tv_game_name.setText(listGameNameData.get(0).getGameName());
                selectGameId = listGameNameData.get(0).getGameId();
                initGradeTrack();
            }
        } else {
            // Loading is closed here only on failure; on success it stays open until a track,
            // vehicle or ranking reply arrives.
            dismissLoading();
            UIUtils.getToastCenter(mContext, event.getMessage());
        }
    }

    @Subscribe
    public void notifyRankTrackEvent(RankTrackEvent event) {
        //防止fragment之间的干扰
        if (event.getEventType() != this.eventType) {
            return;
        }
        dismissLoading();
        if (event.getCode() == 200) {
            List<RankTrackVehicleVo> list = gson.fromJson(gson.toJson(event.getResult()), new TypeToken<List<RankTrackVehicleVo>>() {
            }.getType());

            // The old popup is dropped so selectTrack rebuilds it over the new list.
            selectTrackPop = null;
            if (listTrackData.size() > 0) {
                listTrackData.clear();
            }
            if (list != null && list.size() > 0) {
                for (int i = 0; i < list.size(); i++) {
                    listTrackData.add(new GameListVo(list.get(i).getTrackName(), list.get(i).getTrackId(), false));
                }
                // A positive selectTrackId left by a refresh message is looked up in the new list
                // and, if found, kept and its vehicles requested; if it is not found, no vehicle
                // request follows. Without a previous id, the first track is chosen.
                if (selectTrackId > 0) {
                    for (int i = 0; i < listTrackData.size(); i++) {
                        if (listTrackData.get(i).getGameId() == selectTrackId) {
                            listTrackData.get(i).setCheckFlag(true);
                            tv_track_name.setText(listTrackData.get(i).getGameName());
                            selectTrackId = listTrackData.get(i).getGameId();
                            GradeRankingRequest.getRankVehicleList(eventType, selectGameId, selectTrackId);
                            break;
                        }
                    }
                } else {
                    listTrackData.get(0).setCheckFlag(true);
                    tv_track_name.setText(listTrackData.get(0).getGameName());
                    selectTrackId = listTrackData.get(0).getGameId();
                    GradeRankingRequest.getRankVehicleList(eventType, selectGameId, selectTrackId);
                }
            }
        } else {
            UIUtils.getToastCenter(mContext, event.getMessage());
        }
    }

    @Subscribe
    public void notifyRankVehicleEvent(RankVehicleEvent event) {
        //防止fragment之间的干扰
        if (event.getEventType() != this.eventType) {
            return;
        }
        dismissLoading();
        if (event.getCode() == 200) {
            List<RankTrackVehicleVo> list = gson.fromJson(gson.toJson(event.getResult()), new TypeToken<List<RankTrackVehicleVo>>() {
            }.getType());

            if (listRacingData.size() > 0) {
                listRacingData.clear();
            }
            if (list != null && list.size() > 0) {
                // An "all" entry with id 0 goes first, so a non-empty reply always yields at least
                // two entries.
                listRacingData.add(new GameListVo(mContext.getString(R.string.all), 0, false));
                for (int i = 0; i < list.size(); i++) {
                    listRacingData.add(new GameListVo(list.get(i).getVehicleType(), list.get(i).getVehicleTypeId(), false));
                }
                // A previous positive vehicle id is re-marked if it is present; otherwise "all" is
                // chosen. If the old id is missing from the new list it is still used in the
                // request below, and an empty reply sends no request.
                if (selectRacingId > 0) {
                    for (int i = 0; i < listRacingData.size(); i++) {
                        if (listRacingData.get(i).getGameId() == selectRacingId) {
                            listRacingData.get(i).setCheckFlag(true);
                            selectRacingId = listRacingData.get(i).getGameId();
                            tv_car_name.setText(listRacingData.get(i).getGameName());
                            break;
                        }
                    }
                } else {
                    listRacingData.get(0).setCheckFlag(true);
                    selectRacingId = listRacingData.get(0).getGameId();
                    tv_car_name.setText(listRacingData.get(0).getGameName());
                }
                getGradeSpeedRankingData(selectRacingId);
            }
        } else {
            UIUtils.getToastCenter(mContext, event.getMessage());
        }
    }


    @Subscribe
    public void notifySpeedRankingEvent(SpeedRankingEvent event) {
        // Handles every SpeedRankingEvent without an eventType check.
        dismissLoading();
        if (event.getCode() == 200) {
            GradeRankingPageVO vo = gson.fromJson(gson.toJson(event.getResult()), GradeRankingPageVO.class);
            if (vo == null) {
                return;
            }
            if (vo.getGradeRankingVO() != null) {
                //自己的最佳成绩
                if (currPage == 1) {
                    gradeRankingVO = vo.getGradeRankingVO();
                    speedAdapter.setBestNumber(gradeRankingVO.getIndex());
                    // Ranks above 3 are shown as text in both bars; ranks 1 to 3 use the matching
                    // leaderboard images.
                    if (gradeRankingVO.getIndex() > 3) {
                        iv_top_index.setVisibility(View.GONE);
                        iv_bottom_index.setVisibility(View.GONE);
                        tv_top_index.setVisibility(View.VISIBLE);
                        tv_bottom_index.setVisibility(View.VISIBLE);
                        tv_top_index.setText(gradeRankingVO.getIndex() + "");
                        tv_bottom_index.setText(gradeRankingVO.getIndex() + "");
                    } else {
                        iv_top_index.setVisibility(View.VISIBLE);
                        iv_bottom_index.setVisibility(View.VISIBLE);
                        tv_top_index.setVisibility(View.GONE);
                        tv_bottom_index.setVisibility(View.GONE);
                        switch (gradeRankingVO.getIndex()) {
                            case 1:
                                iv_top_index.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_leaderboard_1));
                                iv_bottom_index.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_leaderboard_1));
                                break;
                            case 2:
                                iv_top_index.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_leaderboard_2));
                                iv_bottom_index.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_leaderboard_2));
                                break;
                            case 3:
                                iv_top_index.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_leaderboard_3));
                                iv_bottom_index.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_leaderboard_3));
                                break;
                        }
                    }
                    // An empty avatar URL falls back to the default face image, in both the top
                    // and bottom bars.
                    if (!TextUtils.isEmpty(gradeRankingVO.getHangImg())) {
                        GlideLoadUtils.getInstance().glideLoadFace(mContext, gradeRankingVO.getHangImg(), iv_top_user_icon);
                    } else {
                        iv_top_user_icon.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_face));
                    }
                    tv_top_name.setText(gradeRankingVO.getNickname());
                    tv_top_time.setText(GetTimeUtils.timeParse(gradeRankingVO.getCircleTimes()));
                    tv_top_car_type.setText(gradeRankingVO.getVehicleType());
                    if (!TextUtils.isEmpty(gradeRankingVO.getHangImg())) {
                        GlideLoadUtils.getInstance().glideLoadFace(mContext, gradeRankingVO.getHangImg(), iv_bottom_user_icon);
                    } else {
                        iv_bottom_user_icon.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_face));
                    }
                    tv_bottom_name.setText(gradeRankingVO.getNickname());
                    tv_bottom_time.setText(GetTimeUtils.timeParse(gradeRankingVO.getCircleTimes()));
                    tv_bottom_car_type.setText(gradeRankingVO.getVehicleType());
                }
            } else {
                // Without an own result, both bars are hidden and bestNumber -1 stops the scroll
                // listener from showing them.
                ll_item_top_view.setVisibility(View.GONE);
                ll_item_bottom_view.setVisibility(View.GONE);
                speedAdapter.setBestNumber(-1);
            }
            // setNoMoreNum receives -1 unless the reply carries paging info, in which case it
            // receives the total record count.
            speedAdapter.setNoMoreNum(-1);
            if (vo.getPage() != null) {
                // Page numbers come from the server: page 1 replaces the rows and later pages
                // append them. For example, if it reports totalPage 3, load-more fetches pages 2
                // and 3 and then stops.
                currPage = vo.getPage().getCurrPage();
                totalPage = vo.getPage().getTotalPage();
                int total = vo.getPage().getTotal();
                speedAdapter.setNoMoreNum(total);
                if (currPage == 1 && listSpeed.size() > 0) {
                    listSpeed.clear();
                }
                if (vo.getPage().getList() != null && vo.getPage().getList().size() > 0) {
                    listSpeed.addAll(vo.getPage().getList());
                }
            } else {
                if (currPage == 1) {
                    listSpeed.clear();
                }
            }
            speedAdapter.notifyDataSetChanged();
            // Only a first page with rows reveals the list; an empty list shows the no-data hint,
            // and a later non-empty page leaves visibility as it was.
            if (currPage == 1 && listSpeed.size() > 0) {
                ll_data_view.setVisibility(View.VISIBLE);
                ll_not_data.setVisibility(View.GONE);
            } else if (listSpeed.size() <= 0) {
                ll_data_view.setVisibility(View.GONE);
                ll_not_data.setVisibility(View.VISIBLE);
                tv_hint_text.setText(getString(R.string.no_speeds_data));
            }
        } else {
            UIUtils.getToastCenter(mContext, event.getMessage());
        }
    }

    @Override
    public void onClick(View v) {
        // Uses the same tap throttle and network check as the date options.
        if (!UIUtils.isFastClick()) {
            return;
        }
        if (!WifiUtil.getInstance().isNetworkAvailable()) {
            UIUtils.showToastSafe(UIUtils.getString(R.string.network_error));
            return;
        }
        switch (v.getId()) {
            case R.id.rl_speed_game:
                selectGame();
                break;
            case R.id.ll_track_game:
                // Track and vehicle selectors need loaded data; with an empty list a toast is
                // shown instead of a popup.
                if (listTrackData.size() <= 0) {
                    UIUtils.showToastCenter(mContext.getResources().getString(R.string.no_matches_recorded));
                    return;
                }
                selectTrack();
                break;
            case R.id.ll_racing_game:
                if (listRacingData.size() <= 0) {
                    UIUtils.showToastCenter(mContext.getResources().getString(R.string.please_select_track));
                    return;
                }
                selectRacing();
                break;
            case R.id.ll_item_top_view:
            case R.id.ll_item_bottom_view:
                // The pinned bars open the settings popup for the user's own best result.
                setPopParamInfo(v, gradeRankingVO);
                break;
        }
    }


    @Override
    @Subscribe
    public void onEventRefresh(Message event) {
        int messageType = event.what;
        // Refresh and item-click reload the track list for the current game while keeping
        // selectTrackId, so notifyRankTrackEvent reselects that track; only a missing game stops
        // the request, while a missing track or vehicle just shows a toast.
        if (messageType == refreshFlag || messageType == itemClickFlag) {
            if (selectGameId < 0) {
                UIUtils.showToastCenter(mContext.getResources().getString(R.string.select_game));
                return;
            } else if (selectTrackId <= 0) {
                UIUtils.showToastCenter(mContext.getResources().getString(R.string.please_select_track));
            } else if (selectRacingId < 0) {
                UIUtils.showToastCenter(mContext.getResources().getString(R.string.select_car));
            }
            GradeRankingRequest.getRankTrackList(eventType, selectGameId);
        } else if (messageType == loadMoreFlag) {
            // Load-more asks for the next page with the current filter while pages remain;
            // currPage is raised before the reply, which then overwrites it with the server's
            // value.
            if (currPage < totalPage) {
                currPage++;
                GradeRankingRequest.getGradeSpeedRanking(currPage, pageSize, selectGameId, selectTrackId, selectRacingId, dateType, racingType);
            }
        } else if (messageType == 100610) {
            if (listGameNameData != null) {
                initRefreshData();
            }
        }
    }


}
