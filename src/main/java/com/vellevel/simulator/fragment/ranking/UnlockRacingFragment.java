/*
 * Shows a paged leaderboard of unlock counts for one chosen game, or for all games. On start it
 * requests the game list. When that list arrives it builds the picker entries and requests page 1
 * of the ranking. Each ranking reply fills three podium slots from the first three rows of page 1
 * and puts every other row in a RecyclerView. A sticky bar for the signed-in user's own row
 * appears at the top or bottom as that row scrolls out of view. Refresh and load-more arrive as
 * Message codes built from the fragment's position, and they share currPage, totalPage and
 * racingGameId with the picker and the reply handler.
 */
package com.vellevel.simulator.fragment.ranking;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vellevel.simulator.R;
import com.vellevel.simulator.activity.mine.personal.PersonalHomeActivity;
import com.vellevel.simulator.adapter.ranking.AchievemRacingAdapter;
import com.vellevel.simulator.base.BaseFragment;
import com.vellevel.simulator.event.dynamic.GameListEvent;
import com.vellevel.simulator.event.ranking.UnlockRankingEvent;
import com.vellevel.simulator.model.dynamicvo.GameListVo;
import com.vellevel.simulator.model.ranking.PageUtils;
import com.vellevel.simulator.model.ranking.UnlockCustomVO;
import com.vellevel.simulator.model.ranking.UnlockPageVO;
import com.vellevel.simulator.network.bledevice.DeviceInfoRequestV2;
import com.vellevel.simulator.network.ranking.GradeRankingRequest;
import com.vellevel.simulator.utils.LogUtils;
import com.vellevel.simulator.utils.ScreenUtils;
import com.vellevel.simulator.utils.UIUtils;
import com.vellevel.simulator.utils.img.GlideLoadUtils;
import com.vellevel.simulator.widget.dialog.GameSelectPop;
import com.vellevel.simulator.widget.dialog.SelectGameNameDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * 赛车列表
 */
public class UnlockRacingFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Inflated once in initView and then reused; initViewId looks up every child from it, so it
     * must be set before initData runs.
     */
    private View view;
    private RelativeLayout rl_racing_game;
    private TextView tv_racing_game_name;
    private RecyclerView rlv_achievem;
    private ImageView iv_arrows_flag;
    /**
     * Built lazily on the first tap after the game list has loaded, then reused for every later
     * tap.
     */
    private GameSelectPop racingGamePop;

    /**
     * Two copies of the user's own ranking row; the scroll listener shows at most one of them at a
     * time.
     */
    private RelativeLayout rl_item_top_view, rl_item_bottom_view;
    private TextView tv_top_index, tv_top_name, tv_top_track_num, tv_bottom_index, tv_bottom_name, tv_bottom_track_num;
    private ImageView iv_top_user_icon, iv_bottom_user_icon;

    //前3名排名数据
    private ImageView iv_user_icon1, iv_user_icon2, iv_user_icon3;
    private TextView tv_user_name1, tv_user_name2, tv_user_name3, tv_track_num1, tv_track_num2, tv_track_num3,
            tv_track1, tv_track2, tv_track3;
    private RelativeLayout rl_achievem1, rl_achievem2, rl_achievem3;

    /**
     * The adapter is given this list instance, so it is only ever mutated in place and then
     * notified. On page 1 it holds only ranks 4 and up, because the first three rows go to the
     * podium views.
     */
    private List<UnlockCustomVO> listAchievem;
    private AchievemRacingAdapter racingAdapter;
    /**
     * Podium entries used by onClick; they stay null when page 1 has fewer than three rows, and
     * startPersonalHome ignores null.
     */
    private UnlockCustomVO customVO1, customVO2, customVO3;
    /**
     * The user's own entry from the latest reply that carried one; setGradeUserInfo compares
     * podium ranks against it to choose the highlight colour.
     */
    private UnlockCustomVO userUnlockVO;

    private LinearLayout ll_racing_data_view, ll_not_racing;
    private TextView tv_no_racing_hint;
    /**
     * Picker entries; index 0 is a synthetic all-games entry with id 0. An empty list means the
     * game list has not loaded yet, and onEventRefresh then asks for it again instead of the
     * ranking.
     */
    private List<GameListVo> listRacingGameData;


    /**
     * Never changed in the shown code, so every ranking request sends 0 here.
     */
    private int trackGameId = 0;//赛道
    private int racingGameId = 0;//赛车
    private int pageSize = 20;
    /**
     * One-based page index. Each reply overwrites it with the page number the server returns, and
     * load-more stops once it reaches totalPage.
     */
    private int currPage = 1;
    private int totalPage = 1;
    /**
     * Passed unchanged with every ranking request.
     */
    private int achievemUnlockType = 2;//记录类型

    /**
     * Tag for the game-list request; notifyGameListEvent ignores GameListEvents that carry a
     * different type.
     */
    private int eventType = 100682;
    /**
     * Message codes this instance responds to in onEventRefresh; they differ per fragment position
     * so sibling pages do not react to each other's messages.
     */
    private int refreshFlag;
    private int loadMoreFlag;
    private int itemClickFlag;

    /**
     * Leaves the three flags at 0 unless onCreate restores them from saved state.
     */
    public UnlockRacingFragment() {
    }

    public UnlockRacingFragment(int fragmentPosition) {
        // The digits are concatenated before parsing: position 3 gives 68883 here, 68893 for
        // load-more and 68873 for item-click. A negative position, or one with six or more digits,
        // makes the string unparseable as an int, and Integer.valueOf throws.
        refreshFlag = Integer.valueOf(6888 + "" + fragmentPosition);
        loadMoreFlag = Integer.valueOf(6889 + "" + fragmentPosition);
        itemClickFlag = Integer.valueOf(6887 + "" + fragmentPosition);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The containsKey check keeps the constructor's values on a first create and restores the
        // saved ones after recreation, since a recreated fragment comes back through the no-arg
        // constructor.
        if (savedInstanceState != null && savedInstanceState.containsKey("refreshFlag")) {
            refreshFlag = savedInstanceState.getInt("refreshFlag");
            loadMoreFlag = savedInstanceState.getInt("loadMoreFlag");
            itemClickFlag = savedInstanceState.getInt("itemClickFlag");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // These keys must match the ones read back in onCreate.
        outState.putInt("refreshFlag", refreshFlag);
        outState.putInt("loadMoreFlag", loadMoreFlag);
        outState.putInt("itemClickFlag", itemClickFlag);
    }

    @Override
    public void initData() {
        // The order matters: initAdapter needs rlv_achievem from initViewId, the scroll listener
        // reads racingAdapter, and listRacingGameData must exist before the game-list reply tries
        // to add to it.
        initViewId();
        initAdapter();
        initItemListener();
        listRacingGameData = new ArrayList<>();
        // Only the game list is requested here; the ranking request follows from
        // notifyGameListEvent once the list arrives.
        DeviceInfoRequestV2.getGameList(eventType, 1);
    }

    private void initViewId() {
        rl_racing_game = view.findViewById(R.id.rl_racing_game);
        tv_racing_game_name = view.findViewById(R.id.tv_racing_game_name);
        rlv_achievem = view.findViewById(R.id.rlv_achievem);
        iv_arrows_flag = view.findViewById(R.id.iv_arrows_flag);

        rl_item_top_view = view.findViewById(R.id.rl_item_top_view);
        tv_top_index = view.findViewById(R.id.tv_top_index);
        tv_top_name = view.findViewById(R.id.tv_top_name);
        tv_top_track_num = view.findViewById(R.id.tv_top_track_num);
        iv_top_user_icon = view.findViewById(R.id.iv_top_user_icon);
        // Placeholder count of 0 until the first ranking reply fills in the real value.
        tv_top_track_num.setText(mContext.getResources().getString(R.string.unlock_car_num, 0));

        rl_item_bottom_view = view.findViewById(R.id.rl_item_bottom_view);
        tv_bottom_index = view.findViewById(R.id.tv_bottom_index);
        tv_bottom_name = view.findViewById(R.id.tv_bottom_name);
        tv_bottom_track_num = view.findViewById(R.id.tv_bottom_track_num);
        iv_bottom_user_icon = view.findViewById(R.id.iv_bottom_user_icon);
        tv_bottom_track_num.setText(mContext.getResources().getString(R.string.unlock_car_num, 0));

        iv_user_icon1 = view.findViewById(R.id.iv_user_icon1);
        iv_user_icon2 = view.findViewById(R.id.iv_user_icon2);
        iv_user_icon3 = view.findViewById(R.id.iv_user_icon3);

        tv_user_name1 = view.findViewById(R.id.tv_user_name1);
        tv_user_name2 = view.findViewById(R.id.tv_user_name2);
        tv_user_name3 = view.findViewById(R.id.tv_user_name3);

        tv_track_num1 = view.findViewById(R.id.tv_track_num1);
        tv_track_num2 = view.findViewById(R.id.tv_track_num2);
        tv_track_num3 = view.findViewById(R.id.tv_track_num3);

        tv_track1 = view.findViewById(R.id.tv_track1);
        tv_track2 = view.findViewById(R.id.tv_track2);
        tv_track3 = view.findViewById(R.id.tv_track3);

        rl_achievem1 = view.findViewById(R.id.rl_achievem1);
        rl_achievem2 = view.findViewById(R.id.rl_achievem2);
        rl_achievem3 = view.findViewById(R.id.rl_achievem3);

        ll_racing_data_view = view.findViewById(R.id.ll_racing_data_view);
        ll_not_racing = view.findViewById(R.id.ll_not_racing);
        tv_no_racing_hint = view.findViewById(R.id.tv_no_racing_hint);

        // The game header opens the picker and the three podium slots open profiles, all routed
        // through onClick.
        rl_racing_game.setOnClickListener(this);

        rl_achievem1.setOnClickListener(this);
        rl_achievem2.setOnClickListener(this);
        rl_achievem3.setOnClickListener(this);
    }

    /**
     * Merges one ranking reply into the views. A null reply or missing page info shows the empty
     * state only when on page 1 with no rows already listed; otherwise the existing rows stay.
     * Every path ends with one adapter refresh.
     */
    private void initRacingData(UnlockPageVO unlockPageVO) {

        if (unlockPageVO != null) {
            ll_racing_data_view.setVisibility(View.VISIBLE);
            ll_not_racing.setVisibility(View.GONE);

            if (unlockPageVO.getUnlockCustomVO() != null) {
                // Stored before the podium loop below so that setGradeUserInfo highlights against
                // this reply's rank.
                userUnlockVO = unlockPageVO.getUnlockCustomVO();

                rl_item_bottom_view.setVisibility(View.VISIBLE);
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                // Gives the list an 80dp bottom margin while the user's bar is in use.
                layoutParams.setMargins(0, 0, 0, ScreenUtils.dp2px(mContext, 80));
                rlv_achievem.setLayoutParams(layoutParams);
                // The scroll listener turns this rank into an adapter position by subtracting 3.
                racingAdapter.setBestNumber(userUnlockVO.getIndex());

                // The top and bottom bars get identical content; only their visibility differs,
                // and the scroll listener sets it.
                tv_top_index.setText(userUnlockVO.getIndex() + "");

                if (!TextUtils.isEmpty(userUnlockVO.getHandImg()))
                    GlideLoadUtils.getInstance().glideLoadFace(mContext, userUnlockVO.getHandImg(), iv_top_user_icon);
                tv_top_name.setText(userUnlockVO.getNickname());
                tv_top_track_num.setText(mContext.getResources().getString(R.string.unlock_car_num, userUnlockVO.getUnlockNum()));

                tv_bottom_index.setText(userUnlockVO.getIndex() + "");

                if (!TextUtils.isEmpty(userUnlockVO.getHandImg()))
                    GlideLoadUtils.getInstance().glideLoadFace(mContext, userUnlockVO.getHandImg(), iv_bottom_user_icon);
                tv_bottom_name.setText(userUnlockVO.getNickname());
                tv_bottom_track_num.setText(mContext.getResources().getString(R.string.unlock_car_num, userUnlockVO.getUnlockNum()));

            } else {
                // A best number of -1 makes the scroll listener's position negative, so neither
                // bar is brought back while scrolling.
                racingAdapter.setBestNumber(-1);
                rl_item_top_view.setVisibility(View.GONE);
                rl_item_bottom_view.setVisibility(View.GONE);
            }

            if (unlockPageVO.getPageUtils() != null) {
                PageUtils pageUtils = unlockPageVO.getPageUtils();

                // The server's page number wins over the one sent, so a reply for page 1 always
                // resets the podium and list.
                currPage = pageUtils.getCurrPage();
                if (currPage == 1) {//当前是第一页时，清空所有数据重新加载
                    listAchievem.clear();

                    // INVISIBLE keeps the podium's space. setGradeUserInfo makes each slot visible
                    // again as it is filled, and the slots are cleared to null so taps on an
                    // unfilled slot do nothing.
                    rl_achievem1.setVisibility(View.INVISIBLE);
                    rl_achievem2.setVisibility(View.INVISIBLE);
                    rl_achievem3.setVisibility(View.INVISIBLE);

                    customVO1 = null;
                    customVO2 = null;
                    customVO3 = null;
                }
                totalPage = pageUtils.getTotalPage();
                racingAdapter.setNoMoreNum(pageUtils.getTotalCount());

                if (pageUtils.getList() != null && pageUtils.getList().size() > 0) {
                    if (currPage == 1) {
                        // Page 1 is split by row index: with 20 rows, indexes 0 to 2 fill podium
                        // slots 1 to 3 and indexes 3 to 19 (17 rows) go to the list. With only 2
                        // rows, slot 3 stays INVISIBLE.
                        List<UnlockCustomVO> list = pageUtils.getList();
                        for (int i = 0; i < list.size(); i++) {
                            if (i < 3) { //前3名
                                switch (i) {
                                    case 0:
                                        customVO1 = list.get(i);
                                        setGradeUserInfo(customVO1, 1, iv_user_icon1, tv_user_name1, tv_track_num1, tv_track1, rl_achievem1);
                                        break;
                                    case 1:
                                        customVO2 = list.get(i);
                                        setGradeUserInfo(customVO2, 2, iv_user_icon2, tv_user_name2, tv_track_num2, tv_track2, rl_achievem2);
                                        break;
                                    case 2:
                                        customVO3 = list.get(i);
                                        setGradeUserInfo(customVO3, 3, iv_user_icon3, tv_user_name3, tv_track_num3, tv_track3, rl_achievem3);
                                        break;
                                }
                            } else { //第4条开始
                                listAchievem.add(list.get(i));
                            }
                        }
                    } else {
                        // Later pages carry no podium rows, so every row is appended as is.
                        listAchievem.addAll(pageUtils.getList());
                    }
                } else {
                    if (currPage == 1 && listAchievem.size() <= 0) { //当前是第一页，并且列表没有数据,显示暂无数据提示
                        notDataShowView();
                    }
                }
            } else {
                // Page info was missing from the reply; the same empty-state rule applies.
                if (currPage == 1 && listAchievem.size() <= 0) { //当前是第一页，并且列表没有数据,显示暂无数据提示
                    notDataShowView();
                }
            }
        } else {
            // A null reply, for example when the result is JSON null and Gson yields null, falls
            // through to the same rule.
            if (currPage == 1 && listAchievem.size() <= 0) { //当前是第一页，并且列表没有数据,显示暂无数据提示
                notDataShowView();
            }
        }
        // Runs on every path, including the empty state, so the adapter always matches
        // listAchievem.
        racingAdapter.notifyDataSetChanged();
    }

    /**
     * Empties the list and hides the podium and data area entirely (GONE, unlike the INVISIBLE
     * used while reloading) in favour of the no-data hint.
     */
    private void notDataShowView() {
        listAchievem.clear();
        rl_achievem1.setVisibility(View.GONE);
        rl_achievem2.setVisibility(View.GONE);
        rl_achievem3.setVisibility(View.GONE);
        ll_racing_data_view.setVisibility(View.GONE);
        ll_not_racing.setVisibility(View.VISIBLE);
        tv_no_racing_hint.setText(R.string.no_matches_recorded);
    }

    private void initAdapter() {
        rlv_achievem.setLayoutManager(new LinearLayoutManager(mContext));
        listAchievem = new ArrayList<>();
        // The adapter keeps a reference to listAchievem, which is why that list is never
        // reassigned after this point.
        racingAdapter = new AchievemRacingAdapter(R.layout.adapter_achievem_racing_item, listAchievem);
        // Both start at -1 until the first reply supplies a rank and a total count.
        racingAdapter.setBestNumber(-1);
        racingAdapter.setNoMoreNum(-1);
        racingAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.iv_user_icon: //头像
                        // The position indexes listAchievem directly; on page 1 position 0 is rank
                        // 4.
                        startPersonalHome(listAchievem.get(position));
                        break;
                }
            }
        });

        rlv_achievem.setAdapter(racingAdapter);
    }

    /**
     * 滚动时根据自己的排名位置切换顶部/底部的个人排名栏
     */
    private void initItemListener() {
        rlv_achievem.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager) {
                    LinearLayoutManager manager = (LinearLayoutManager) layoutManager;
                    // Both positions are adapter positions, the same scale as bestPosition below.
                    int firstVisiblePosition = manager.findFirstVisibleItemPosition();
                    int lastVisiblePosition = manager.findLastVisibleItemPosition();
                    // The adapter holds only ranks 4 and up, because ranks 1 to 3 go to the podium
                    // views. So the user's rank minus 3 is one past their row in the list: rank 10
                    // is adapter position 6. A best number of -1, or any rank of 3 or less, gives
                    // 0 or less, and both bars are then hidden.
                    int bestPosition = racingAdapter.getBestNumber() - 3;
                    // With bestPosition 7 (rank 10): if the first visible row is 7 or later, the
                    // user's row has scrolled above, so the top bar replaces the bottom one.
                    if (bestPosition > 0 && firstVisiblePosition >= bestPosition) {
                        // The visibility guard stops the swap from repeating on every scroll tick.
                        if (rl_item_top_view.getVisibility() == View.GONE) {
                            rl_item_bottom_view.setVisibility(View.GONE);
                            rl_item_top_view.setVisibility(View.VISIBLE);
                        }
                    } else if (bestPosition > 0 && lastVisiblePosition < bestPosition) {
                        if (rl_item_bottom_view.getVisibility() == View.GONE) {
                            rl_item_top_view.setVisibility(View.GONE);
                            rl_item_bottom_view.setVisibility(View.VISIBLE);
                            LogUtils.e(bestPosition + "  \u8d5b\u8f66\u5217\u8868  " + lastVisiblePosition);
                        }
                    } else if (rl_item_top_view.getVisibility() == View.VISIBLE
                            || rl_item_bottom_view.getVisibility() == View.VISIBLE) {
                        rl_item_top_view.setVisibility(View.GONE);
                        rl_item_bottom_view.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    @Override
    public View initView() {
        // Reuses the inflated view so that references found by initViewId stay valid.
        if (view == null)
            view = View.inflate(mContext, R.layout.fragment_unlock_racing, null);
        return view;
    }


    @Subscribe
    public void notifyGameListEvent(GameListEvent eventVo) {
        if (eventVo.getEventType() == eventType) {
            if (eventVo.getCode() == 200) {
                // The untyped result is serialised back to JSON and parsed with a TypeToken to get
                // a typed list of games.
                List<GameListVo> gameListVos = gson.fromJson(gson.toJson(eventVo.getResult()), new TypeToken<List<GameListVo>>() {
                }.getType());
                if (gameListVos != null && gameListVos.size() > 0) {
                    // The all-games entry (id 0) is put first, checked and used as the starting
                    // selection before the server's games.
                    listRacingGameData.add(new GameListVo(getString(R.string.allgames), 0, false));
                    listRacingGameData.addAll(gameListVos);

                    listRacingGameData.get(0).setCheckFlag(true);
                    racingGameId = listRacingGameData.get(0).getGameId();
                    tv_racing_game_name.setText(listRacingGameData.get(0).getGameName());
                    //请求排行榜数据
                    GradeRankingRequest.getGradeUnlockRanking(currPage, pageSize, racingGameId, trackGameId, achievemUnlockType);
                }
            } else {
                // Error replies only toast; the picker list stays empty, so the next refresh asks
                // for the game list again.
                UIUtils.getToastCenter(mContext, eventVo.getMessage());
            }
        }
    }

    @Subscribe
    public void notifyUnlockRankingEvent(UnlockRankingEvent eventVo) {
        // Replies of any other type are ignored. The loading spinner, which the picker shows, is
        // dismissed before the code check so that it closes on failure too.
        if (eventVo.getType() == 2) {
            dismissLoading();
            if (eventVo.getCode() == 200) {
                UnlockPageVO unlockPageVO = gson.fromJson(gson.toJson(eventVo.getResult()), UnlockPageVO.class);
                initRacingData(unlockPageVO);
            } else {
                UIUtils.getToastCenter(mContext, eventVo.getMessage());
            }
        }
    }


    @Subscribe
    @Override
    public void onEventRefresh(Message msg) {
        // Refresh and item-click both reload page 1 for the current game. If the game list never
        // arrived, it is fetched instead, and its handler then requests the ranking.
        if (msg.what == refreshFlag || msg.what == itemClickFlag) { //刷新排行榜
            if (listRacingGameData.size() <= 0) {
                DeviceInfoRequestV2.getGameList(eventType, 1);
            } else {
                currPage = 1;
                //请求排行榜数据
                GradeRankingRequest.getGradeUnlockRanking(currPage, pageSize, racingGameId, trackGameId, achievemUnlockType);
            }
        } else if (msg.what == loadMoreFlag) {
            // Load-more is ignored on the last page. The page is advanced before the request, and
            // the reply's page info then confirms or overwrites it.
            if (currPage < totalPage) {
                currPage = currPage + 1;
                //请求排行榜数据
                GradeRankingRequest.getGradeUnlockRanking(currPage, pageSize, racingGameId, trackGameId, achievemUnlockType);
            }
        } else if (msg.what == 100610) {
            // Same reload as refresh, with a null check because this message can arrive before
            // initData has created the list.
            if (listRacingGameData != null) {
                if (listRacingGameData.size() <= 0) {
                    DeviceInfoRequestV2.getGameList(eventType, 1);
                } else {
                    currPage = 1;
                    //请求排行榜数据
                    GradeRankingRequest.getGradeUnlockRanking(currPage, pageSize, racingGameId, trackGameId, achievemUnlockType);
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_racing_game:
                racingGameSelect();
                break;
            case R.id.rl_achievem1:
                startPersonalHome(customVO1);
                break;
            case R.id.rl_achievem2:
                startPersonalHome(customVO2);
                break;
            case R.id.rl_achievem3:
                startPersonalHome(customVO3);
                break;
        }
    }

    private void racingGameSelect() {
        // The picker is built only once the game list is non-empty; until then taps on the header
        // do nothing.
        if (racingGamePop == null && listRacingGameData.size() > 0) {
            racingGamePop = new GameSelectPop(getActivity(), listRacingGameData);
            racingGamePop.getRlvLayout(340, 370);
            racingGamePop.setOnClickSelectItem(new SelectGameNameDialog.onClickSelectItem() {
                @Override
                public void onSelectItem(int position) {
                    // Choosing a game restarts from page 1 and shows loading, which
                    // notifyUnlockRankingEvent dismisses.
                    tv_racing_game_name.setText(listRacingGameData.get(position).getGameName());
                    racingGameId = listRacingGameData.get(position).getGameId();
                    currPage = 1;
                    showLoading();
                    GradeRankingRequest.getGradeUnlockRanking(currPage, pageSize, racingGameId, trackGameId, achievemUnlockType);
                }
            });
            racingGamePop.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    iv_arrows_flag.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_down_green_arrows));
                    // Check flags are rebuilt from racingGameId on every dismiss, so entries with
                    // the selected id are checked and all others cleared.
                    for (int i = 0; i < listRacingGameData.size(); i++) {
                        if (listRacingGameData.get(i).getGameId() == racingGameId)
                            listRacingGameData.get(i).setCheckFlag(true);
                        else
                            listRacingGameData.get(i).setCheckFlag(false);
                    }
                    racingGamePop.notifyChanged();
                }
            });
        }
        if (racingGamePop != null) {
            if (!racingGamePop.isShowing()) {
                // The arrow image is swapped while the picker is open and restored in the dismiss
                // listener.
                iv_arrows_flag.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_down_green_arrows1));
                racingGamePop.showAsDropDown(rl_racing_game, 0, 0);
            }
        }
    }

    /**
     * Fills one podium slot and makes it visible. The slot's colour is green when its rank (1 to
     * 3) equals the user's rank, and white otherwise.
     */
    private void setGradeUserInfo(UnlockCustomVO customVO, int index, ImageView user_icon, TextView user_name, TextView track_num, TextView track, RelativeLayout rl_achievem) {
        // When the user ranks 2, only the second slot's texts turn green; with no user entry,
        // every slot stays white.
        if (userUnlockVO != null && index == userUnlockVO.getIndex()) {
            user_name.setTextColor(mContext.getResources().getColor(R.color.color_91cb00));
            track_num.setTextColor(mContext.getResources().getColor(R.color.color_91cb00));
            track.setTextColor(mContext.getResources().getColor(R.color.color_91cb00));
        } else {
            user_name.setTextColor(mContext.getResources().getColor(R.color.white));
            track_num.setTextColor(mContext.getResources().getColor(R.color.white));
            track.setTextColor(mContext.getResources().getColor(R.color.white));
        }
        if (!TextUtils.isEmpty(customVO.getHandImg()))
            GlideLoadUtils.getInstance().glideLoadFace(mContext, customVO.getHandImg(), user_icon);
        user_name.setText(customVO.getNickname());
        // Podium slots show the bare count, while the user bars use the formatted unlock_car_num
        // string.
        track_num.setText(customVO.getUnlockNum() + "");
        rl_achievem.setVisibility(View.VISIBLE);
        track.setVisibility(View.VISIBLE);
    }

    /**
     * 跳转到个人主页
     */
    private void startPersonalHome(UnlockCustomVO unlockCustomVO) {
        // Null entries, such as unfilled podium slots, and ids of 0 or below open nothing.
        if (unlockCustomVO != null) {
            if (unlockCustomVO.getCustomId() > 0) {
                Intent intent = new Intent(mContext, PersonalHomeActivity.class);
                intent.putExtra("userId", unlockCustomVO.getCustomId());
                mContext.startActivity(intent);
            }
        }
    }
}
