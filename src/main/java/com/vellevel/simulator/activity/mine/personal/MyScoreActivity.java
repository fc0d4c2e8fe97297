/*
 * Shows a player's racing-game score list under a header with the practice count and kilometres
 * driven, and lets the list be filtered by game, track and vehicle type and sorted by best score
 * or by time. initView binds the views and click listeners, and initData reads the intent extras,
 * seeds each filter list with an "all" entry of id 0, sets up refresh and the adapter, and fires
 * the first requests. initData uses mContext and the views, so initView must run first. Responses
 * come back as EventBus events whose @Subscribe handlers fill the filter lists, the header and the
 * paged score list. Every filter or sort change resets currPage to 1 and requests again; a page-1
 * response then replaces the list instead of appending to it.
 */
package com.vellevel.simulator.activity.mine.personal;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vellevel.simulator.R;
import com.vellevel.simulator.adapter.uigame.MyScoreAdapter;
import com.vellevel.simulator.base.BaseActivity;
import com.vellevel.simulator.event.dynamic.GameListEvent;
import com.vellevel.simulator.event.game.GameTrackEvent;
import com.vellevel.simulator.event.game.GameVehicleTypeEvent;
import com.vellevel.simulator.event.merchant.activities.MyGameRankingCountEvent;
import com.vellevel.simulator.event.merchant.activities.MyGameRankingEvent;
import com.vellevel.simulator.model.BaseListResponse;
import com.vellevel.simulator.model.TextTagVo;
import com.vellevel.simulator.model.dynamicvo.GameListVo;
import com.vellevel.simulator.model.gamevo.GameTrackVo;
import com.vellevel.simulator.model.gamevo.GameVehicleTypeVo;
import com.vellevel.simulator.model.gamevo.MyGameRankingCount;
import com.vellevel.simulator.model.playervo.ClassList;
import com.vellevel.simulator.model.ranking.GameRankingListVo;
import com.vellevel.simulator.network.GameDataRequest;
import com.vellevel.simulator.network.dynamic.DynamicActivitiesRequest;
import com.vellevel.simulator.network.dynamic.DynamicRequest;
import com.vellevel.simulator.utils.ScreenUtils;
import com.vellevel.simulator.utils.UIUtils;
import com.vellevel.simulator.utils.img.GlideLoadUtils;
import com.vellevel.simulator.widget.GameMoreParamPop;
import com.vellevel.simulator.widget.dialog.GameMorePop;
import com.vellevel.simulator.widget.uiview.DialogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import org.greenrobot.eventbus.Subscribe;

/**
 * Screen listing a user's game scores; whether it shows the viewer's own or another user's scores
 * comes from the "isOneself" extra.
 */
public class MyScoreActivity extends BaseActivity implements View.OnClickListener {
    LinearLayout ll_back;
    TextView tv_title;
    ImageView iv_user_icon;
    TextView tv_user_name;
    TextView tv_practice_count;
    TextView tv_Kil_count;
    TextView tv_select_title;
    ImageView iv_tap_flag;
    LinearLayout ll_select_data;
    RelativeLayout rl_game_item;
    TextView tv_game_name;
    RelativeLayout rl_cartype_item;
    TextView tv_car_type;
    TextView tv_track_name;
    TextView tv_track_car;
    LinearLayout ll_optimun_state;
    ImageView iv_optimum_state;
    LinearLayout ll_time;
    ImageView iv_time_state;
    SmartRefreshLayout refreshFind;
    RecyclerView rlv_view;
    RelativeLayout rl_select_view;

    /**
     * Popup listing the setup tags of a tapped score; a new one is built on each tap.
     */
    private GameMoreParamPop moreParamPop;
    private Context mContext;
    private Dialog loadingDialog;
    /**
     * Page numbers for the score request; both are overwritten from each score response, and
     * load-more only advances while currPage is below totalPage.
     */
    private int currPage = 1;
    private int pageSize = 20;
    private int totalPage = 1;
    private MyScoreAdapter scoreAdapter;
    /**
     * Tracks whether the filter panel ll_select_data is expanded; flipped by taps on
     * rl_select_view.
     */
    private boolean isOneself = false;
    private boolean isShowFlag = false;
    /**
     * Sent with the ranking, count and game-list requests, and compared against incoming events so
     * that the handlers only react to matching responses.
     */
    private int eventType = 100581;
    /**
     * Filter choices; index 0 always holds the "all" entry with class id 0, which is added in
     * initData before any response arrives.
     */
    private List<ClassList> listGameVo;
    private List<GameRankingListVo> listGameScore;
    /**
     * Current filter ids sent with each score request; initData replaces the -1 defaults with 0,
     * the id of the "all" entries.
     */
    private int userId, gameId = -1, trackId = -1, vehicleTypeId = -1;
    private String sortType = "DESC";//DESC--降序  ASC--升序
    private int orderField = 2;//1--最优成绩  2--成绩时间
    /**
     * Toggle state of the best-score sort button; 2 means best score ascending is active, 1 means
     * it is not.
     */
    private int optimumState = 1;//最优成绩   1--降序  2--升序
    /**
     * Toggle state of the time sort button: 1 means the next tap sorts by time descending, 2 means
     * it sorts ascending.
     */
    private int timeState = 1;
    /**
     * Cached half of the list height, used to decide whether the tag popup opens above or below a
     * tapped row; 0 means it must be measured again.
     */
    private int rlvHeight = 0;
    private List<ClassList> ListTrackVo;
    private List<ClassList> ListVehicleTypeVo;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_score;
    }

    @Override
    public void initData() {
        // Missing extras fall back to another user's scores and user id 0.
        isOneself = getIntent().getBooleanExtra("isOneself", false);
        userId = getIntent().getIntExtra("userId", 0);
        tv_title.setText(UIUtils.getString(isOneself ? R.string.my_grade : R.string.his_grade));
        // Placeholder header values shown until the count response arrives.
        tv_practice_count.setText(mContext.getResources().getString(R.string.practice_count, 0));
        tv_Kil_count.setText(mContext.getResources().getString(R.string.kil_count, "0.0"));
        listGameVo = new ArrayList<>();
        // The "all" entry is marked checked so the popup opens with it selected.
        listGameVo.add(new ClassList(0, getString(R.string.all_games), true));
        tv_game_name.setText(listGameVo.get(0).getName());
        gameId = listGameVo.get(0).getClassId();
        ListTrackVo = new ArrayList<>();
        ListTrackVo.add(new ClassList(0, getString(R.string.all_track), true));
        tv_track_name.setText(ListTrackVo.get(0).getName());
        trackId = ListTrackVo.get(0).getClassId();
        ListVehicleTypeVo = new ArrayList<>();
        ListVehicleTypeVo.add(new ClassList(0, getString(R.string.all_models), false));
        tv_car_type.setText(ListVehicleTypeVo.get(0).getName());
        vehicleTypeId = ListVehicleTypeVo.get(0).getClassId();

        initRefreshFind();
        initAdapter();

        // Five independent requests; their answers arrive in any order through the @Subscribe
        // handlers below, and the score request uses the "all" ids 0 set above.
        DynamicActivitiesRequest.getMyGameRankingCont(userId, eventType);
        DynamicRequest.getGameList(eventType);//获取赛车游戏列表
        GameDataRequest.getGameTrackList();
        GameDataRequest.getGameVehicleTypeList();
        DynamicActivitiesRequest.getMyGameRanking(currPage, pageSize, userId, gameId, sortType, trackId, vehicleTypeId, orderField, eventType);

    }

    /**
     * Sets up the score list, bound to listGameScore, which the ranking handler clears and fills
     * in place.
     */
    private void initAdapter() {
        rlv_view.setLayoutManager(new LinearLayoutManager(mContext));
        listGameScore = new ArrayList<>();
        scoreAdapter = new MyScoreAdapter(R.layout.adapter_my_game_score, listGameScore, mContext);
        scoreAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Clears every selection flag so that only the tapped row is highlighted after
                // notifyDataSetChanged.
                for (int i = 0; i < listGameScore.size(); i++) {
                    listGameScore.get(i).setSelectFlag(false);
                }
                listGameScore.get(position).setSelectFlag(true);
                scoreAdapter.notifyDataSetChanged();

                setPopParamInfo(view, listGameScore.get(position));
            }
        });
        // With all filters on "all" the adapter starts in data type 0 and the extra column header
        // stays hidden; initGameView switches both when a track or vehicle filter is chosen.
        tv_track_car.setVisibility(View.GONE);
        scoreAdapter.setDataType(0);
        rlv_view.setAdapter(scoreAdapter);
    }

    /**
     * Builds the tag list for one score and shows it in a popup next to the tapped row.
     */
    private void setPopParamInfo(View view, GameRankingListVo gameRankingListVo) {
        List<TextTagVo> list = new ArrayList<>();
        // Track and vehicle tags are only added in data type 0; in types 1 and 2 one of them
        // already appears as a list column.
        if (scoreAdapter.getDataType() == 0) {
            if (!TextUtils.isEmpty(gameRankingListVo.getVehicleType()))
                list.add(new TextTagVo(gameRankingListVo.getVehicleType(), true));
            if (!TextUtils.isEmpty(gameRankingListVo.getTrack()))
                list.add(new TextTagVo(gameRankingListVo.getTrack(), true));
        }
        //	是否开启自动离合   1开启 0 关闭
        list.add(new TextTagVo(getString(R.string.auto_clutch), gameRankingListVo.getAutoClutch() != 0));
        //	是否打开ABS    1开启 0 关闭
        list.add(new TextTagVo(getString(R.string.abs), gameRankingListVo.getAbs() != 0));
        //	是否开启自动换档 1开启 0 关闭
        list.add(new TextTagVo(getString(R.string.auto_shift), gameRankingListVo.getAutoShift() != 0));
        //	是否开启赛车指导线      1开启 0 关闭
        list.add(new TextTagVo(getString(R.string.racing_line), gameRankingListVo.getRacingLine() != 0));

//            是否开启牵引力   1开启 0 关闭
        list.add(new TextTagVo(getString(R.string.pull_control), gameRankingListVo.getPullControl() != 0));
//           是否开启车损     1开启 0 关闭
        list.add(new TextTagVo(getString(R.string.car_damage), gameRankingListVo.getCarDamage() != 0));
        // Each tag is marked active when its flag is nonzero, so a score with autoClutch 1 and abs
        // 0 gives an active clutch tag and an inactive ABS tag.
        moreParamPop = new GameMoreParamPop(this, list);
        if (!moreParamPop.isShowing()) {
            // Half the list height is measured once and reused until the filter panel is expanded,
            // which resets it to 0.
            if (rlvHeight <= 0) {
                rlvHeight = rlv_view.getHeight() / 2;
            }
            // Rows whose top lies below the middle of the list get the popup placed with
            // showAtLocation; rows in the upper half get it dropped below the row with fixed
            // offsets.
            if (view.getTop() > rlvHeight) {//显示在上面
                moreParamPop.showAtLocation(view, Gravity.CENTER_HORIZONTAL, ScreenUtils.getViewWidth(20), ScreenUtils.getViewWidth(0));
            } else {
                moreParamPop.showAsDropDown(view, ScreenUtils.getViewWidth(115), ScreenUtils.getViewWidth(5));
            }
            // Tapping any tag just closes the popup.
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

    /**
     * Pull-to-refresh reloads page 1 with the current filters; load-more requests the next page.
     */
    private void initRefreshFind() {
        initRefreshHeader(refreshFind);
        refreshFind.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                currPage = 1;
                DynamicActivitiesRequest.getMyGameRanking(currPage, pageSize, userId, gameId, sortType, trackId, vehicleTypeId, orderField, eventType);
                // The refresh animation stops after 1000 ms whether or not the response has come
                // back yet.
                refreshFind.finishRefresh(1000);

            }
        });
        refreshFind.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Example: with currPage 2 and totalPage 3 the next request asks for page 3, and
                // once currPage reaches 3 further pulls only show the no-more-data toast.
                if (currPage < totalPage) {
                    currPage++;
                    DynamicActivitiesRequest.getMyGameRanking(currPage, pageSize, userId, gameId, sortType, trackId, vehicleTypeId, orderField, eventType);
                    refreshlayout.finishLoadMore(500);
                } else {
                    UIUtils.showToastCenter(mContext, UIUtils.getString(R.string.no_more_data_available));
                    refreshlayout.finishLoadMore(300);
                }
            }
        });

    }

    @Override
    public void initView() {
        mContext = this;
        // Loading dialog created here; this file never shows it.
        loadingDialog = DialogUtils.createLoadDialog(this, true);
        ll_back = findViewById(R.id.ll_back);
        tv_title = findViewById(R.id.tv_title);
        iv_user_icon = findViewById(R.id.iv_user_icon);
        tv_user_name = findViewById(R.id.tv_user_name);
        tv_practice_count = findViewById(R.id.tv_practice_count);
        tv_Kil_count = findViewById(R.id.tv_Kil_count);
        tv_select_title = findViewById(R.id.tv_select_title);
        iv_tap_flag = findViewById(R.id.iv_tap_flag);
        ll_select_data = findViewById(R.id.ll_select_data);
        tv_game_name = findViewById(R.id.tv_game_name);
        tv_track_name = findViewById(R.id.tv_track_name);
        tv_car_type = findViewById(R.id.tv_car_type);
        tv_track_car = findViewById(R.id.tv_track_car);
        iv_optimum_state = findViewById(R.id.iv_optimum_state);
        iv_time_state = findViewById(R.id.iv_time_state);
        refreshFind = findViewById(R.id.refresh_layout);
        rlv_view = findViewById(R.id.rlv_view);
        rl_select_view = findViewById(R.id.rl_select_view);
        rl_game_item = findViewById(R.id.rl_game_item);
        rl_cartype_item = findViewById(R.id.rl_cartype_item);
        ll_optimun_state = findViewById(R.id.ll_optimun_state);
        ll_time = findViewById(R.id.ll_time);

        // One listener handles all clicks; onClick dispatches on the view id.
        ll_back.setOnClickListener(this);
        rl_select_view.setOnClickListener(this);
        rl_game_item.setOnClickListener(this);
        rl_cartype_item.setOnClickListener(this);
        findViewById(R.id.rl_racing_track).setOnClickListener(this);
        ll_optimun_state.setOnClickListener(this);
        ll_time.setOnClickListener(this);
    }

    /**
     * 赛车游戏列表查询
     */
    @Subscribe
    public void notifyGameListEvent(GameListEvent evemt) {
        // Only responses carrying this screen's eventType are handled.
        if (evemt.getEventType() == eventType) {
            // cancelEventDelivery stops EventBus from passing this event on to lower-priority
            // subscribers.
            EventBus.getDefault().cancelEventDelivery(evemt);
            if (evemt.getCode() == 200) {
                // The untyped result is turned back into JSON and parsed with a TypeToken to get a
                // typed list of games.
                List<GameListVo> list = gson.fromJson(gson.toJson(evemt.getResult()), new TypeToken<List<GameListVo>>() {
                }.getType());
                if (list != null && list.size() > 0) {
                    for (int i = 0; i < list.size(); i++) {
                        // New games are appended after the "all" entry, so the list grows on every
                        // successful response; the game popup only opens once at least one game is
                        // present.
                        listGameVo.add(new ClassList(list.get(i).getGameId(), list.get(i).getGameName(), list.get(i).getGameImg(), false));
                    }
                }
            } else {
                UIUtils.getToastCenter(mContext, evemt.getMessage());
            }
        }
    }

    /**
     * 获取赛道列表
     */
    @Subscribe
    public void notifyGameTrackEvent(GameTrackEvent event) {
        // Unlike the game list, this handler does not check eventType, so any track-list response
        // is appended to ListTrackVo.
        if (event.getCode() == 200) {
            // Uses Guava's TypeToken; only its getType() result is handed to Gson, so it works the
            // same as the Gson TypeToken above.
            List<GameTrackVo> list = gson.fromJson(gson.toJson(event.getResult()), new com.google.common.reflect.TypeToken<List<GameTrackVo>>() {
            }.getType());
            if (list != null && list.size() > 0) {
                for (int i = 0; i < list.size(); i++) {
                    ListTrackVo.add(new ClassList(list.get(i).getTrackId(), list.get(i).getTrack(), false));
                }
            }
        } else {
            UIUtils.showToastCenter(mContext, event.getMessage());
        }

    }

    /**
     * 获取车型列表
     */
    @Subscribe
    public void notifyGameVehicleTypeEvent(GameVehicleTypeEvent event) {
        // Appends vehicle types after the "all" entry; like the track handler it does not check
        // eventType.
        if (event.getCode() == 200) {
            List<GameVehicleTypeVo> list = gson.fromJson(gson.toJson(event.getResult()), new com.google.common.reflect.TypeToken<List<GameVehicleTypeVo>>() {
            }.getType());
            if (list != null && list.size() > 0) {
                for (int i = 0; i < list.size(); i++) {
                    ListVehicleTypeVo.add(new ClassList(list.get(i).getVehicleTypeId(), list.get(i).getVehicleType(), false));
                }
            }
        } else {
            UIUtils.showToastCenter(mContext, event.getMessage());
        }
    }

    /**
     * 我的游戏成绩统计
     */
    @Subscribe
    public void notifyMyGameRankingCountEvent(MyGameRankingCountEvent event) {
        // Fills the header with the practice count, kilometres, avatar and nickname from the count
        // response.
        if (event.getEventType() == eventType) {
            if (event.getCode() == 200) {
                MyGameRankingCount count = gson.fromJson(gson.toJson(event.getResult()), MyGameRankingCount.class);
                if (count != null) {
                    tv_practice_count.setText(mContext.getResources().getString(R.string.practice_count, count.getPracticeNum()));
                    // Kilometres are turned into text by string concatenation before formatting,
                    // matching the "0.0" placeholder set in initData.
                    tv_Kil_count.setText(mContext.getResources().getString(R.string.kil_count, count.getKilometers() + ""));
                    // The avatar is only loaded when a URL is present, so the existing image stays
                    // otherwise.
                    if (!TextUtils.isEmpty(count.getHandImg())) {
                        GlideLoadUtils.getInstance().glideLoadFace(mContext, count.getHandImg(), iv_user_icon);
                    }
                    tv_user_name.setText(count.getNickName());
                }
            } else {
                UIUtils.getToastCenter(mContext, event.getMessage());
            }
        }
    }

    /**
     * 我的游戏成绩
     */
    @Subscribe
    public void notifyMyGameRankingEvent(MyGameRankingEvent event) {
        // Applies one page of scores: paging state comes from the response, page 1 replaces the
        // list and later pages are appended.
        if (event.getEventType() == eventType) {
            if (event.getCode() == 200) {
                BaseListResponse response = gson.fromJson(gson.toJson(event.getResult()), BaseListResponse.class);
                if (response != null) {
                    currPage = response.getCurrPage();
                    totalPage = response.getTotalPage();
                    // Clearing on page 1 is what makes refresh, sort and filter changes replace
                    // the list instead of stacking results.
                    if (currPage == 1 && listGameScore.size() > 0) {
                        listGameScore.clear();
                    }
                    List<GameRankingListVo> list = gson.fromJson(gson.toJson(response.getList()), new TypeToken<List<GameRankingListVo>>() {
                    }.getType());
                    if (list != null && list.size() > 0) {
                        listGameScore.addAll(list);
                    } else {
                        // An empty first page shows the no-ranking toast; an empty later page
                        // changes nothing but still refreshes the adapter.
                        if (currPage == 1 && list != null && list.size() <= 0) {
                            UIUtils.showToastSafe(getString(R.string.not_game_ranking));
                        }
                    }
                    scoreAdapter.notifyDataSetChanged();
                }
            } else {
                UIUtils.getToastCenter(mContext, event.getMessage());
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Clicks only run when UIUtils.isFastClick() returns true; otherwise a toast is shown and
        // the click is ignored.
        if (UIUtils.isFastClick()) {
            switch (view.getId()) {
                case R.id.ll_back:
                    finish();
                    break;
                // Expands or collapses the filter panel and swaps the title and arrow to match.
                case R.id.rl_select_view:
                    if (isShowFlag) {
                        isShowFlag = false;
                        tv_select_title.setText(getString(R.string.filter_by));
                        iv_tap_flag.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_tab_down));
                        ll_select_data.setVisibility(View.GONE);
                    } else {
                        isShowFlag = true;
                        tv_select_title.setText(getString(R.string.pack_up));
                        iv_tap_flag.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_tab_up));
                        ll_select_data.setVisibility(View.VISIBLE);
                        // The panel changes the visible list area, so the cached half-height is
                        // cleared to be measured again on the next row tap.
                        rlvHeight = 0;
                    }
                    break;
                case R.id.rl_game_item:
                    // Size 1 means only the "all" entry exists, so the list is requested again
                    // instead of opening the popup; a later tap opens it once the response has
                    // filled the list.
                    if (listGameVo.size() > 1) {
                        initGameView(tv_game_name, 1, listGameVo);
                    } else {
                        DynamicRequest.getGameList(eventType);//获取赛车游戏列表
                    }
                    break;
                case R.id.rl_racing_track:
                    if (ListTrackVo.size() > 1) {
                        initGameView(tv_track_name, 2, ListTrackVo);

                    } else {
                        GameDataRequest.getGameTrackList();

                    }
                    break;
                case R.id.rl_cartype_item:
                    if (ListVehicleTypeVo.size() > 1) {
                        initGameView(tv_car_type, 3, ListVehicleTypeVo);
                    } else {
                        GameDataRequest.getGameVehicleTypeList();

                    }
                    break;
                // Best-score sort: from state 1 it switches to best score ascending, from state 2
                // it goes back to time descending; either way the time button is shown inactive
                // and page 1 is requested.
                case R.id.ll_optimun_state:
                    if (optimumState == 1) {
                        orderField = 1;
                        sortType = "ASC";
                        optimumState = 2;
                        iv_optimum_state.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_green_up_flag));
                    } else if (optimumState == 2) {
                        orderField = 2;
                        sortType = "DESC";
                        optimumState = 1;
                        iv_optimum_state.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_gray_up_flag));
                    }
                    timeState = 1;
                    iv_time_state.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_gray_flag));
                    currPage = 1;
                    DynamicActivitiesRequest.getMyGameRanking(currPage, pageSize, userId, gameId, sortType, trackId, vehicleTypeId, orderField, eventType);
                    break;
                // Time sort: state 1 sorts by time descending and state 2 by time ascending, and
                // each tap alternates between them; the best-score button is reset to inactive.
                case R.id.ll_time:
                    if (timeState == 1) {
                        orderField = 2;
                        sortType = "DESC";
                        timeState = 2;
                        iv_time_state.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_green_down_flag2));
                    } else if (timeState == 2) {
                        orderField = 2;
                        sortType = "ASC";
                        timeState = 1;
                        iv_time_state.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_green_up_flag2));
                    }
                    optimumState = 1;
                    iv_optimum_state.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_gray_up_flag));
                    currPage = 1;
                    DynamicActivitiesRequest.getMyGameRanking(currPage, pageSize, userId, gameId, sortType, trackId, vehicleTypeId, orderField, eventType);
                    break;
            }

        } else {
            Toast.makeText(mContext, mContext.getResources().getString(R.string.toast_click_tilte), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Shows a choice popup for one filter list; type 1 sets the game, 2 the track and 3 the
     * vehicle type, and choosing reloads page 1.
     */
    private void initGameView(TextView textView, int type, List<ClassList> list) {
        GameMorePop gameMorePop = new GameMorePop(this, list);
        gameMorePop.setPopItem(new GameMorePop.onClickPopItem() {

            @Override
            public void onPopImte(int pos) {
                // Only the chosen entry stays checked, so the popup marks it next time it opens.
                for (int i = 0; i < list.size(); i++) {
                    list.get(i).setCheckFlag(false);
                }
                list.get(pos).setCheckFlag(true);
                if (type == 1) {
                    gameId = list.get(pos).getClassId();
                    tv_game_name.setText(list.get(pos).getName());
                } else if (type == 2) {
                    trackId = list.get(pos).getClassId();
                    tv_track_name.setText(list.get(pos).getName());
                } else if (type == 3) {
                    vehicleTypeId = list.get(pos).getClassId();
                    tv_car_type.setText(list.get(pos).getName());
                }
                // Picks the adapter layout: a track with all vehicles gives type 1 with a vehicle
                // column, a vehicle with all tracks gives type 2 with a track column, and any
                // other mix gives type 0. Example: trackId 5 and vehicleTypeId 0 give type 1.
                if (trackId > 0 && vehicleTypeId == 0) {
                    tv_track_car.setVisibility(View.VISIBLE);
                    scoreAdapter.setDataType(1);
                    tv_track_car.setText(getString(R.string.vehicle_model));
                } else if (vehicleTypeId > 0 && trackId == 0) {
                    scoreAdapter.setDataType(2);
                    tv_track_car.setVisibility(View.VISIBLE);
                    tv_track_car.setText(getString(R.string.racing_track));
                } else {
                    scoreAdapter.setDataType(0);
                    tv_track_car.setVisibility(View.GONE);
                }
                // Choosing any specific track switches to best score ascending; with all tracks
                // the order goes back to time descending, and the time button is reset either way.
                if (trackId > 0) {
                    orderField = 1;
                    sortType = "ASC";
                    optimumState = 2;
                    iv_optimum_state.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_green_up_flag));

                    timeState = 1;
                    iv_time_state.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_gray_flag));

                } else {
                    orderField = 2;
                    sortType = "DESC";
                    optimumState = 1;
                    iv_optimum_state.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_gray_up_flag));

                    timeState = 1;
                    iv_time_state.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_gray_flag));
                }
                currPage = 1;
                DynamicActivitiesRequest.getMyGameRanking(currPage, pageSize, userId, gameId, sortType, trackId, vehicleTypeId, orderField, eventType);
            }
        });
        // Opens the popup below the tapped label, 50 pixels lower.
        gameMorePop.showAsDropDown(textView, 0, 50);
    }
}
