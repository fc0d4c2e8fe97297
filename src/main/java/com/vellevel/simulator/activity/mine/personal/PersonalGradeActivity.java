/*
 * Shows one user's racing grades: summary counts, a paged grade list, a right-side filter drawer
 * (game, track, vehicle), a sort toggle and a search-type popup. Every request goes out through
 * static request helpers tagged with eventType, and results come back as EventBus events that the
 * @Subscribe handlers filter by that tag. The game list is fetched first; its handler fills the
 * game tags and search-type entries, then asks for grade page one. The filter ids, sort,
 * searchType and currPage fields are shared state, and every grade request is built from their
 * current values.
 */
package com.vellevel.simulator.activity.mine.personal;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vellevel.simulator.R;
import com.vellevel.simulator.adapter.uimine.presonal.PersonalGradeAdapter;
import com.vellevel.simulator.adapter.uiother.SelectTypeTagAdapter;
import com.vellevel.simulator.base.BaseWhiteActivity;
import com.vellevel.simulator.config.UserConfig;
import com.vellevel.simulator.event.dynamic.GameListEvent;
import com.vellevel.simulator.event.mine.MyGradeEvent;
import com.vellevel.simulator.event.ranking.GradeTrackListEvent;
import com.vellevel.simulator.event.ranking.VehicleTypeListEvent;
import com.vellevel.simulator.model.TextTagVo;
import com.vellevel.simulator.model.dynamicvo.GameListVo;
import com.vellevel.simulator.model.playervo.ClassList;
import com.vellevel.simulator.model.ranking.GameRankingListVo;
import com.vellevel.simulator.model.ranking.PersonalGradePageVo;
import com.vellevel.simulator.model.ranking.PersonalGradeVo;
import com.vellevel.simulator.model.ranking.TrackVO;
import com.vellevel.simulator.model.ranking.VehicleTypeVO;
import com.vellevel.simulator.network.bledevice.DeviceInfoRequestV2;
import com.vellevel.simulator.network.ranking.GradeRankingRequest;
import com.vellevel.simulator.network.userinfo.PersonalInfoRequest;
import com.vellevel.simulator.utils.LogUtils;
import com.vellevel.simulator.utils.ScreenUtils;
import com.vellevel.simulator.utils.UIUtils;
import com.vellevel.simulator.utils.img.GlideLoadUtils;
import com.vellevel.simulator.widget.GameMoreParamPop;
import com.vellevel.simulator.widget.dialog.GameMorePop;
import com.vellevel.simulator.widget.dialog.SortSelectPop;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import org.greenrobot.eventbus.Subscribe;

/**
 * 个人成绩
 */
public class PersonalGradeActivity extends BaseWhiteActivity implements View.OnClickListener {

    private TextView tv_reset, tv_ensure;
    private GameMoreParamPop moreParamPop;

    @Override
    public int getLayoutId() {
        return R.layout.activity_personal_grade;
    }

    private LinearLayout ll_back, ll_sort_view;
    private TextView tv_title, tv_match_count, tv_practice_count, tv_track_count, tv_cars_count, tv_champion_count, tv_runner_up_count, tv_third_count, tv_game_type, tv_car_type, tv_map_type, tv_sort, tv_item_index, tv_item_map, tv_item_car_type, tv_item_time, tv_no_more_data;
    private ImageView iv_cancel, iv_user_icon, iv_sort_flag;
    private RelativeLayout rl_filtrate, rl_order_sort, rl_sort_view;
    private TextView tv_sort_type;
    private SmartRefreshLayout refreshFind;
    private RecyclerView rlv_personal_grade;
    private PersonalGradeAdapter gradeAdapter;

    /**
     * gameId, trackId and vehicleId use 0 for "all". sort cycles through 1, 2 and 3. currPage and
     * totalPage are overwritten from each grade response. searchType 0 means no search-type
     * filter.
     */
    private int gameId = 0, trackId = 0, vehicleId = 0, rlvHeight = 0, sort = 1, pageSize = 20, currPage = 1, totalPage = 1, searchType = 0;
    private long userId = 0;
    private boolean isSelf;
    private String handImg;
    private DrawerLayout mDrawerLayout;

    private RecyclerView rlv_game_type, rlv_track_type, rlv_vehicle_type;
    private SelectTypeTagAdapter gameInfoAdapter, trackInfoAdapter, vehicleInfoAdapter;
    /**
     * Each list starts with an "all" entry (id 0) at index 0, followed by the server entries. The
     * SelectTypeTagAdapters render these lists directly, so each change must be followed by
     * notifyDataSetChanged.
     */
    private List<TextTagVo> gameInfo, trackInfo, vehicleInfo;
    private List<GameRankingListVo> listGrade;
    private Context mContext;
    /**
     * Sent with every request and compared in every event handler, so events with any other value
     * are ignored here.
     */
    private int eventType = 100593;
    /**
     * listPopTitle holds the two sort labels, and listSearchTypeData feeds the search-type popup.
     * After the game list loads, listSearchTypeData holds "all", then one entry per game, then
     * three fixed search types with ids 1, 2 and 3.
     */
    private List<ClassList> listPopTitle, listSearchTypeData;
    private SortSelectPop followSortPop;
    private GameMorePop searchTypePop;

    @Override
    public void initData() {
        // This reads mContext and views assigned in initView, so initView must already have run.
        userId = getIntent().getLongExtra("userId", 0);
        long load_user_id = UserConfig.getLongUserId();
        // The title is "my grade" only when the requested id equals the logged-in id. Otherwise it
        // is the passed nickname followed by the distinction text, or that text alone when no
        // nickname came.
        if (userId == load_user_id) {
            isSelf = true;
            tv_title.setText(mContext.getResources().getString(R.string.my_grade));
        } else {
            isSelf = false;
            String nickname = getIntent().getStringExtra("nickname");
            if (TextUtils.isEmpty(nickname)) {
                tv_title.setText(getString(R.string.with_distinction));
            } else {
                tv_title.setText(nickname + getString(R.string.with_distinction));
            }
        }
        handImg = getIntent().getStringExtra("handImg");
        if (!TextUtils.isEmpty(handImg)) {
            GlideLoadUtils.getInstance().glideLoadFace(mContext, handImg, iv_user_icon);
        }
        // Counters start at 0 and filter labels at "all" until the first grade response and a
        // filter choice replace them.
        tv_match_count.setText(mContext.getResources().getString(R.string.match_count, 0));
        tv_practice_count.setText(mContext.getResources().getString(R.string.practice_num, 0));
        tv_track_count.setText(mContext.getResources().getString(R.string.track_count, 0));
        tv_cars_count.setText(mContext.getResources().getString(R.string.cars_count, 0));
        tv_champion_count.setText(mContext.getResources().getString(R.string.champion_count, 0));
        tv_runner_up_count.setText(mContext.getResources().getString(R.string.runner_up_count, 0));
        tv_third_count.setText(mContext.getResources().getString(R.string.third_count, 0));
        tv_game_type.setText(mContext.getResources().getString(R.string.game_type, mContext.getResources().getString(R.string.all)));
        tv_car_type.setText(mContext.getResources().getString(R.string.car_type, mContext.getResources().getString(R.string.all)));
        tv_map_type.setText(mContext.getResources().getString(R.string.map_type, mContext.getResources().getString(R.string.all)));
        listPopTitle = new ArrayList<>();
        listPopTitle.add(new ClassList(1, getString(R.string.default_srot), true));
        listPopTitle.add(new ClassList(2, getString(R.string.time_sort), false));
        initAdapter();
        initRefreshFind();
        // Only the "all" entry exists here. Game entries and the three search types are appended
        // once the game list arrives in notifyGameListEvent.
        listSearchTypeData = new ArrayList<>();
        listSearchTypeData.add(new ClassList(0, getString(R.string.all), true));
        // This starts the load chain: notifyGameListEvent fills the game tags and then requests
        // the first grade page.
        DeviceInfoRequestV2.getGameList(eventType, 1);
    }

    private void initAdapter() {
        // The grade list gets a layout manager that refuses vertical scrolling, so the list itself
        // never scrolls.
        rlv_personal_grade.setLayoutManager(new LinearLayoutManager(mContext) {
            @Override
            public boolean canScrollVertically() {//禁止滚动
                return false;
            }
        });
        listGrade = new ArrayList<>();
        gradeAdapter = new PersonalGradeAdapter(R.layout.adapter_personal_grade_item, listGrade);
        gradeAdapter.setDataType(0);
        // Tapping a grade row opens the parameter popup for that row's record.
        gradeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                setPopParamInfo(view, listGrade.get(position));
            }
        });
        rlv_personal_grade.setAdapter(gradeAdapter);

        rlv_game_type.setLayoutManager(new GridLayoutManager(mContext, 3));
        gameInfo = new ArrayList<>();
        gameInfoAdapter = new SelectTypeTagAdapter(R.layout.adapter_select_type_tag_item, gameInfo);
        gameInfoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // This keeps a single selection: every flag is cleared, then only the tapped tag
                // is set. The chosen gameId is applied only when the drawer's confirm button sends
                // a request.
                for (int i = 0; i < gameInfo.size(); i++) {
                    gameInfo.get(i).setSelectFlag(false);
                }
                gameInfo.get(position).setSelectFlag(true);
                tv_game_type.setText(mContext.getResources().getString(R.string.game_type, gameInfo.get(position).getTextTag()));
                gameId = gameInfo.get(position).getTextId();
                gameInfoAdapter.notifyDataSetChanged();
                // Track and vehicle tags load lazily on the first game tap, and again on later
                // taps while either list is still empty. Both responses call dismissLoading, so
                // the spinner closes on whichever arrives first.
                if (trackInfo.size() <= 0 || vehicleInfo.size() <= 0) {
                    showLoading();
                    GradeRankingRequest.getGradeTrackList(eventType, 0);
                    GradeRankingRequest.getGradeVehicleTypeList(eventType);
                }
            }
        });
        rlv_game_type.setAdapter(gameInfoAdapter);

        rlv_track_type.setLayoutManager(new GridLayoutManager(mContext, 3));
        trackInfo = new ArrayList<>();
        trackInfoAdapter = new SelectTypeTagAdapter(R.layout.adapter_select_type_tag_item, trackInfo);
        trackInfoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                for (int i = 0; i < trackInfo.size(); i++) {
                    trackInfo.get(i).setSelectFlag(false);
                }
                trackInfo.get(position).setSelectFlag(true);
                tv_map_type.setText(mContext.getResources().getString(R.string.map_type, trackInfo.get(position).getTextTag()));
                // As with games, a new trackId only takes effect after confirm, which also
                // switches the list columns through switchItemState.
                trackId = trackInfo.get(position).getTextId();
                trackInfoAdapter.notifyDataSetChanged();
            }
        });
        rlv_track_type.setAdapter(trackInfoAdapter);

        rlv_vehicle_type.setLayoutManager(new GridLayoutManager(mContext, 3));
        vehicleInfo = new ArrayList<>();
        vehicleInfoAdapter = new SelectTypeTagAdapter(R.layout.adapter_select_type_tag_item, vehicleInfo);
        vehicleInfoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                for (int i = 0; i < vehicleInfo.size(); i++) {
                    vehicleInfo.get(i).setSelectFlag(false);
                }
                vehicleInfo.get(position).setSelectFlag(true);
                tv_car_type.setText(mContext.getResources().getString(R.string.car_type, vehicleInfo.get(position).getTextTag()));
                vehicleId = vehicleInfo.get(position).getTextId();
                vehicleInfoAdapter.notifyDataSetChanged();
            }
        });
        rlv_vehicle_type.setAdapter(vehicleInfoAdapter);
    }

    /**
     * This creates the sort popup once and toggles it: if it is hidden it is shown and its
     * listener is set again, otherwise it is dismissed. The listener maps position 0 to sort 1 and
     * position 1 to sort 2, then reloads from page one.
     */
    private void initFollowSort(TextView textView) {
        if (followSortPop == null) {
            followSortPop = new SortSelectPop(this, listPopTitle, R.drawable.but_232323_4_bg);
        }
        if (followSortPop != null && !followSortPop.isShowing()) {
            followSortPop.showAsDropDown(textView, ScreenUtils.getViewWidth(-3), -10);// 设置位置显示
            followSortPop.setPopItem(new SortSelectPop.onClickPopItem() {// 类型
                @Override
                public void onPopImte(int position, String type) {
                    LogUtils.e(position + "     " + type);
                    textView.setText(type);
                    // Any other position leaves sort unchanged, but the text and the page-one
                    // request still apply.
                    if (position == 0) {// 默认
                        sort = 1;
                    } else if (position == 1) {// 时间
                        sort = 2;
                    }
                    currPage = 1;
                    PersonalInfoRequest.getmyGrade(currPage, pageSize, userId, gameId, trackId, vehicleId, sort, searchType, eventType);
                }
            });
        } else {
            followSortPop.dismiss();
        }
    }

    private void initRefreshFind() {
        initRefreshHeader(refreshFind);
        refreshFind.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // gameInfo stays empty until a game list succeeds, because a successful load adds
                // "all" plus at least one game. So with at most one entry, refresh retries the
                // game list, whose handler then requests grades, instead of requesting grades
                // directly.
                if (gameInfo.size() <= 1) {
                    DeviceInfoRequestV2.getGameList(eventType, 0);
                    refreshFind.finishRefresh(300);
                    return;
                }
                currPage = 1;
                PersonalInfoRequest.getmyGrade(currPage, pageSize, userId, gameId, trackId, vehicleId, sort, searchType, eventType);
                refreshFind.finishRefresh(1000);
            }
        });
        refreshFind.setOnLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // currPage is raised before the request and then overwritten by the server's page
                // in notifyMyGradeEvent. For example, currPage 2 of totalPage 3 requests page 3.
                if (currPage < totalPage) {
                    currPage += 1;
                    PersonalInfoRequest.getmyGrade(currPage, pageSize, userId, gameId, trackId, vehicleId, sort, searchType, eventType);
                    refreshLayout.finishLoadMore(500);
                } else {
                    // On the last page, load-more is disabled. Only a later page-one response
                    // turns it back on. The toast appears only when there was a single page.
                    refreshFind.setEnableLoadMore(false);
                    if (currPage == 1) {
                        UIUtils.showToastCenter(mContext, UIUtils.getString(R.string.no_more_data_available));
                    }
                    refreshLayout.finishLoadMore(300);
                }
            }
        });
    }

    private void selectSortType() {
        // The popup is built once, on first use, around the shared listSearchTypeData list, and is
        // reused on later taps.
        if (searchTypePop == null && listSearchTypeData.size() > 0) {
            searchTypePop = new GameMorePop(this, listSearchTypeData, 300);
            searchTypePop.setPopItem(new GameMorePop.onClickPopItem() {
                @Override
                public void onPopImte(int position) {
                    for (int i = 0; i < listSearchTypeData.size(); i++) {
                        listSearchTypeData.get(i).setCheckFlag(false);
                    }
                    listSearchTypeData.get(position).setCheckFlag(true);
                    // Each choice starts from no game filter and no search type. The chosen row
                    // then sets at most one of them.
                    gameId = 0;
                    searchType = 0;
                    currPage = 1;
                    // Positions 1 to N (N games) line up with the same index in gameInfo, because
                    // both lists start with "all" and then list the games in the same order.
                    // Example with 2 games: [all, g1, g2, racing 1, top3 2, practice 3]; position
                    // 2 gives gameId g2, position 4 is not below gameInfo's size 3 and is above 2,
                    // so searchType becomes 2.
                    if (position > 0 && position < gameInfo.size()) {
                        gameId = gameInfo.get(position).getTextId();
                    } else if (position > 2) {
                        searchType = listSearchTypeData.get(position).getClassId();
                    }
                    tv_sort_type.setText(listSearchTypeData.get(position).getName());
                    PersonalInfoRequest.getmyGrade(currPage, pageSize, userId, gameId, trackId, vehicleId, sort, searchType, eventType);
                }
            });
            searchTypePop.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    searchTypePop.notifyChanged();
                }
            });
        }
        if (searchTypePop != null && !searchTypePop.isShowing()) {
            searchTypePop.showAsDropDown(rl_sort_view, 50, 0);// 设置位置显示
        }
    }

    /**
     * 设置弹框数据
     */
    private void setPopParamInfo(View view, GameRankingListVo gradeVo) {
        // The first tag is always the device name. Every tag is built as selected or not, and the
        // six switch settings are marked selected when their value is non-zero.
        List<TextTagVo> popListInfo = new ArrayList<>();
        popListInfo.add(new TextTagVo(mContext.getResources().getString(R.string.device_1_s, gradeVo.getProductName()), true));
        // Vehicle type and track are added only in the combined view (dataType 0). In the
        // track-only or vehicle-only views those values already appear in the row's columns.
        if (gradeAdapter.getDataType() == 0) {
            if (!TextUtils.isEmpty(gradeVo.getVehicleType())) {
                popListInfo.add(new TextTagVo(gradeVo.getVehicleType(), true));
            }
            if (!TextUtils.isEmpty(gradeVo.getTrack())) {
                popListInfo.add(new TextTagVo(gradeVo.getTrack(), true));
            }
        }
        popListInfo.add(new TextTagVo(getString(R.string.auto_clutch), gradeVo.getAutoClutch() != 0));
        popListInfo.add(new TextTagVo(getString(R.string.abs), gradeVo.getAbs() != 0));
        popListInfo.add(new TextTagVo(getString(R.string.auto_shift), gradeVo.getAutoShift() != 0));
        popListInfo.add(new TextTagVo(getString(R.string.racing_line), gradeVo.getRacingLine() != 0));
        popListInfo.add(new TextTagVo(getString(R.string.pull_control), gradeVo.getPullControl() != 0));
        popListInfo.add(new TextTagVo(getString(R.string.car_damage), gradeVo.getCarDamage() != 0));
        moreParamPop = new GameMoreParamPop(this, popListInfo);
        if (!moreParamPop.isShowing()) {
            Rect outRect = new Rect();
            view.getGlobalVisibleRect(outRect);
            // This is the space from the row's visible top edge to the bottom of the screen. If it
            // is smaller than the popup's scaled height, the popup opens upward with a negative y
            // offset; otherwise it opens just below the row.
            int screenFreeHeight = ScreenUtils.screenHeight - outRect.top;
            LogUtils.e(screenFreeHeight + "  getViewWidth  " + ScreenUtils.getViewWidth(305));
            if (screenFreeHeight < ScreenUtils.getViewWidth(305)) {
                moreParamPop.showAsDropDown(view, ScreenUtils.getViewWidth(75), -ScreenUtils.getViewWidth(355));// 设置位置显示
            } else {
                moreParamPop.showAsDropDown(view, ScreenUtils.getViewWidth(75), ScreenUtils.getViewWidth(05));// 设置位置显示
            }
            // Tapping any entry in the parameter popup closes it.
            moreParamPop.setPopItem(new GameMoreParamPop.onClickPopItem() {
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
    public void initView() {
        // mContext is set here, before any method uses it for resources, toasts or adapters.
        mContext = PersonalGradeActivity.this;
        ll_back = findViewById(R.id.ll_back);
        tv_title = findViewById(R.id.tv_title);
        refreshFind = findViewById(R.id.refresh_layout);
        iv_user_icon = findViewById(R.id.iv_user_icon);
        tv_match_count = findViewById(R.id.tv_match_count);
        tv_practice_count = findViewById(R.id.tv_practice_count);
        tv_sort = findViewById(R.id.tv_sort);

        rl_filtrate = findViewById(R.id.rl_filtrate);
        rl_order_sort = findViewById(R.id.rl_order_sort);
        tv_item_index = findViewById(R.id.tv_item_index);
        tv_item_map = findViewById(R.id.tv_item_map);
        tv_item_car_type = findViewById(R.id.tv_item_car_type);
        tv_item_time = findViewById(R.id.tv_item_time);
        rlv_personal_grade = findViewById(R.id.rlv_personal_grade);
        tv_game_type = findViewById(R.id.tv_game_type);
        tv_map_type = findViewById(R.id.tv_map_type);
        tv_car_type = findViewById(R.id.tv_car_type);

        mDrawerLayout = findViewById(R.id.drawer_layout);
        iv_cancel = findViewById(R.id.iv_cancel);
        rlv_game_type = findViewById(R.id.rlv_game_type);
        rlv_track_type = findViewById(R.id.rlv_track_type);
        rlv_vehicle_type = findViewById(R.id.rlv_vehicle_type);
        tv_reset = findViewById(R.id.tv_reset);
        tv_ensure = findViewById(R.id.tv_ensure);
        tv_no_more_data = findViewById(R.id.tv_no_more_data);

        tv_track_count = findViewById(R.id.tv_track_count);
        tv_cars_count = findViewById(R.id.tv_cars_count);
        tv_champion_count = findViewById(R.id.tv_champion_count);
        tv_runner_up_count = findViewById(R.id.tv_runner_up_count);
        tv_third_count = findViewById(R.id.tv_third_count);
        ll_sort_view = findViewById(R.id.ll_sort_view);
        iv_sort_flag = findViewById(R.id.iv_sort_flag);
        rl_sort_view = findViewById(R.id.rl_sort_view);
        tv_sort_type = findViewById(R.id.tv_sort_type);
        // All clickable views share onClick, which switches on the view id.
        ll_back.setOnClickListener(this);
        rl_filtrate.setOnClickListener(this);
        iv_cancel.setOnClickListener(this);
        tv_reset.setOnClickListener(this);
        tv_ensure.setOnClickListener(this);
        tv_sort.setOnClickListener(this);
        ll_sort_view.setOnClickListener(this);
        rl_sort_view.setOnClickListener(this);
    }

    @Subscribe
    public void notifyGameListEvent(GameListEvent event) {
        // With code 200 the result goes through a gson round-trip to become a typed list. Any
        // other code only shows the server message.
        if (event.getEventType() == eventType) {
            if (event.getCode() == 200) {
                List<GameListVo> gameListVos = gson.fromJson(gson.toJson(event.getResult()), new TypeToken<List<GameListVo>>() {
                }.getType());
                if (gameListVos != null && gameListVos.size() > 0) {
                    if (gameListVos.size() > 0) {
                        // Entries are appended without clearing. The callers re-request the game
                        // list only while gameInfo has at most one entry, so a second load does
                        // not add duplicates.
                        gameInfo.add(new TextTagVo(getString(R.string.all), 0, true));
                        for (int i = 0; i < gameListVos.size(); i++) {
                            gameInfo.add(new TextTagVo(gameListVos.get(i).getGameName(), gameListVos.get(i).getGameId(), false));
                            listSearchTypeData.add(new ClassList(gameListVos.get(i).getGameId(), gameListVos.get(i).getGameName(), false));
                        }
                        gameInfoAdapter.notifyDataSetChanged();
                        // The three search types go after all the games so that selectSortType can
                        // tell game positions from search-type positions by index.
                        listSearchTypeData.add(new ClassList(1, getString(R.string.grade_racing), false));
                        listSearchTypeData.add(new ClassList(2, getString(R.string.top_three), false));
                        listSearchTypeData.add(new ClassList(3, getString(R.string.grade_practice), false));
                        gameId = 0;
                        searchType = 0;
                        // The filters are reset to "all" before the first grade request. currPage
                        // is still at its current value, 1 on first load.
                        PersonalInfoRequest.getmyGrade(currPage, pageSize, userId, gameId, trackId, vehicleId, sort, searchType, eventType);
                    }
                }
            } else {
                UIUtils.getToastCenter(mContext, event.getMessage());
            }
        }
    }

    @Subscribe
    public void notifyGradeTrackListEvent(GradeTrackListEvent event) {
        if (event.getEventType() == eventType) {
            // This clears the spinner shown when a game tag triggered the track and vehicle loads.
            // The vehicle handler does the same.
            dismissLoading();
            if (event.getCode() == 200) {
                List<TrackVO> trackVOS = gson.fromJson(gson.toJson(event.getResult()), new TypeToken<List<TrackVO>>() {
                }.getType());
                if (trackVOS != null && trackVOS.size() > 0) {
                    // A reload replaces the track tags and resets trackId to "all", because the
                    // old id may no longer be listed. An empty or failed response leaves the
                    // current tags unchanged.
                    if (trackInfo.size() > 0) {
                        trackInfo.clear();
                        trackId = 0;
                    }
                    trackInfo.add(new TextTagVo(getString(R.string.all), 0, true));
                    for (int i = 0; i < trackVOS.size(); i++) {
                        trackInfo.add(new TextTagVo(trackVOS.get(i).getTrack(), trackVOS.get(i).getTrackId(), false));
                    }
                    trackInfoAdapter.notifyDataSetChanged();
                }
            } else {
                UIUtils.getToastCenter(mContext, event.getMessage());
            }
        }
    }

    @Subscribe
    public void notifyVehicleTypeListEvent(VehicleTypeListEvent event) {
        if (event.getEventType() == eventType) {
            dismissLoading();
            if (event.getCode() == 200) {
                List<VehicleTypeVO> vehicleTypeVOS = gson.fromJson(gson.toJson(event.getResult()), new TypeToken<List<VehicleTypeVO>>() {
                }.getType());
                if (vehicleTypeVOS != null && vehicleTypeVOS.size() > 0) {
                    // Same replacement rule as for tracks: the old tags are cleared and vehicleId
                    // goes back to 0 before "all" and the new types are added.
                    if (vehicleInfo.size() > 0) {
                        vehicleInfo.clear();
                        vehicleId = 0;
                    }
                    vehicleInfo.add(new TextTagVo(getString(R.string.all), 0, true));
                    for (int i = 0; i < vehicleTypeVOS.size(); i++) {
                        vehicleInfo.add(new TextTagVo(vehicleTypeVOS.get(i).getVehicleType(), vehicleTypeVOS.get(i).getVehicleTypeId(), false));
                    }
                    vehicleInfoAdapter.notifyDataSetChanged();
                }
            } else {
                UIUtils.getToastCenter(mContext, event.getMessage());
            }
        }
    }

    @Subscribe
    public void notifyMyGradeEvent(MyGradeEvent event) {
        if (event.getEventType() == eventType) {
            dismissLoading();
            if (event.getCode() == 200) {
                // The counters are refreshed from every successful response, including later
                // pages.
                PersonalGradeVo gradeVo = gson.fromJson(gson.toJson(event.getResult()), PersonalGradeVo.class);
                if (gradeVo != null) {
                    tv_match_count.setText(mContext.getResources().getString(R.string.match_count, gradeVo.getRankNum()));
                    tv_practice_count.setText(mContext.getResources().getString(R.string.practice_num, gradeVo.getPracticeNum()));
                    tv_track_count.setText(mContext.getResources().getString(R.string.track_count, gradeVo.getTrackNum()));//赛道
                    tv_cars_count.setText(mContext.getResources().getString(R.string.cars_count, gradeVo.getVehicleNum()));//车辆
                    tv_champion_count.setText(mContext.getResources().getString(R.string.champion_count, gradeVo.getFirstNum()));//冠军
                    tv_runner_up_count.setText(mContext.getResources().getString(R.string.runner_up_count, gradeVo.getSecondNum()));//亚军
                    tv_third_count.setText(mContext.getResources().getString(R.string.third_count, gradeVo.getThirdNum()));//季军
                    PersonalGradePageVo gradePageVo = gradeVo.getPage();
                    if (gradePageVo != null) {
                        // The server's page numbers replace the local ones, so the load-more check
                        // uses the confirmed page and page count.
                        currPage = gradePageVo.getCurrPage();
                        totalPage = gradePageVo.getTotalPage();
                        // Page one means a new query. The old rows are dropped and load-more is
                        // enabled again; later pages are appended.
                        if (currPage == 1) {
                            refreshFind.setEnableLoadMore(true);
                            if (listGrade.size() > 0) {
                                listGrade.clear();
                            }
                        }
                        List<GameRankingListVo> gradeRankingListVos = gradePageVo.getList();
                        if (gradeRankingListVos != null && gradeRankingListVos.size() >0) {
                            listGrade.addAll(gradeRankingListVos);
                        }
                    }
                } else {
                    if (currPage == 1) {
                        if (listGrade.size() > 0) {
                            listGrade.clear();
                        }
                        UIUtils.showToastCenter(mContext, getString(R.string.no_grade));
                        tv_no_more_data.setVisibility(View.GONE);
                    }
                }
            } else {
                UIUtils.getToastCenter(mContext, event.getMessage());
            }
            // The footer state is decided after both the success and the error paths. The "no more
            // data" footer shows only when rows exist and the last page is reached, e.g. currPage
            // 3 of totalPage 3. An empty first page instead shows the no-grade toast.
            if (currPage == 1 && listGrade.size() <= 0) {
                UIUtils.showToastCenter(mContext, getString(R.string.no_grade));
                tv_no_more_data.setVisibility(View.GONE);
            } else if (listGrade.size() > 0 && currPage == totalPage) {
                tv_no_more_data.setVisibility(View.VISIBLE);
            } else {
                tv_no_more_data.setVisibility(View.GONE);
            }
            gradeAdapter.notifyDataSetChanged();
        }
    }

    /**
     * This resets the drawer to its "all" choices. It sends no request; the confirm button applies
     * the reset.
     */
    private void resetDrawerViewData() {// 重置
        tv_game_type.setText(mContext.getResources().getString(R.string.game_type, mContext.getResources().getString(R.string.all)));
        tv_car_type.setText(mContext.getResources().getString(R.string.car_type, mContext.getResources().getString(R.string.all)));
        tv_map_type.setText(mContext.getResources().getString(R.string.map_type, mContext.getResources().getString(R.string.all)));
        if (gameInfo.size() > 0) {
            for (int i = 0; i < gameInfo.size(); i++) {
                gameInfo.get(i).setSelectFlag(false);
            }
            // Index 0 is the "all" tag with id 0, so the ids go back to 0 whenever the lists are
            // loaded.
            gameInfo.get(0).setSelectFlag(true);
            gameId = gameInfo.get(0).getTextId();
            gameInfoAdapter.notifyDataSetChanged();
        } else {
            gameId = 0;
        }
        if (trackInfo.size() > 0) {
            for (int i = 0; i < trackInfo.size(); i++) {
                trackInfo.get(i).setSelectFlag(false);
            }
            trackInfo.get(0).setSelectFlag(true);
            trackId = trackInfo.get(0).getTextId();
            trackInfoAdapter.notifyDataSetChanged();
        } else {
            trackId = 0;
        }
        if (vehicleInfo.size() > 0) {
            for (int i = 0; i < vehicleInfo.size(); i++) {
                vehicleInfo.get(i).setSelectFlag(false);
            }
            vehicleInfo.get(0).setSelectFlag(true);
            vehicleId = vehicleInfo.get(0).getTextId();
            vehicleInfoAdapter.notifyDataSetChanged();
        } else {
            vehicleId = 0;
        }
        switchItemState();
    }

    private void switchItemState() {
        // This chooses the list mode from the filters. Track only gives dataType 1, with the map
        // label and column swapped for car type. Vehicle only gives dataType 2, the mirror case.
        // No filter or both filters give dataType 0, show every column and hide the order-sort
        // row.
        if (trackId > 0 && vehicleId == 0) {
            rl_order_sort.setVisibility(View.VISIBLE);
            tv_car_type.setVisibility(View.GONE);
            tv_map_type.setVisibility(View.VISIBLE);
            tv_item_map.setVisibility(View.GONE);
            tv_item_car_type.setVisibility(View.VISIBLE);
            gradeAdapter.setDataType(1);
        } else if (vehicleId > 0 && trackId == 0) {
            rl_order_sort.setVisibility(View.VISIBLE);
            tv_car_type.setVisibility(View.VISIBLE);
            tv_map_type.setVisibility(View.GONE);
            tv_item_map.setVisibility(View.VISIBLE);
            tv_item_car_type.setVisibility(View.GONE);
            gradeAdapter.setDataType(2);
        } else {
            rl_order_sort.setVisibility(View.GONE);
            tv_car_type.setVisibility(View.VISIBLE);
            tv_map_type.setVisibility(View.VISIBLE);
            tv_item_map.setVisibility(View.VISIBLE);
            tv_item_car_type.setVisibility(View.VISIBLE);
            gradeAdapter.setDataType(0);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.rl_filtrate:
                mDrawerLayout.openDrawer(Gravity.RIGHT);
                break;
            case R.id.iv_cancel:
                mDrawerLayout.closeDrawer(Gravity.RIGHT, true);
                break;
            case R.id.tv_reset:
                resetDrawerViewData();
                break;
            // Confirm applies the drawer's ids: it updates the column mode, then reloads from page
            // one.
            case R.id.tv_ensure:
                mDrawerLayout.closeDrawer(Gravity.RIGHT, true);
                switchItemState();
                currPage = 1;
                PersonalInfoRequest.getmyGrade(currPage, pageSize, userId, gameId, trackId, vehicleId, sort, searchType, eventType);
                break;
            case R.id.ll_sort_view:
                // Sorting works only after the game list has loaded (more than the "all" entry);
                // otherwise the tap retries the game list.
                if (gameInfo.size() > 1) {
                    // Each tap cycles sort 1 → 2 → 3 → 1 with a matching icon. The label is
                    // changed only on the step to 2.
                    if (sort == 1) {
                        sort = 2;
                        tv_sort.setText(listPopTitle.get(1).getName());
                        iv_sort_flag.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_sort_up));
                    } else if (sort == 2) {
                        sort = 3;
                        iv_sort_flag.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_sort_down));
                    } else {
                        sort = 1;
                        iv_sort_flag.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_sort_default));
                    }
                    currPage = 1;
                    PersonalInfoRequest.getmyGrade(currPage, pageSize, userId, gameId, trackId, vehicleId, sort, searchType, eventType);
                } else {
                    DeviceInfoRequestV2.getGameList(eventType, 0);
                }
                break;
            case R.id.rl_sort_view:
                selectSortType();
                break;
            default:
                break;
        }
    }
}
