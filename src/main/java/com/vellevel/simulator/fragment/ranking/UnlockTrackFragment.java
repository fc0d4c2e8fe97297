/*
 * Shows an unlock ranking for a chosen game, with a podium for the first three entries, a
 * scrolling list for the rest, and pinned rows for the current user's own rank. Data arrives
 * through EventBus. initData asks for the game list, notifyGameListEvent builds the selector and
 * requests page 1, and notifyUnlockRankingEvent hands each parsed page to initTrackData. The popup
 * selector and the Message-based refresh, load-more and item-click signals all end in the same
 * ranking request, built from currPage, trackGameId and fixed filters. Paging state is taken from
 * each response, so the server's page number decides whether the podium and list are reset.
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
import com.vellevel.simulator.adapter.ranking.AchievemTrackAdapter;
import com.vellevel.simulator.base.BaseFragment;
import com.vellevel.simulator.event.dynamic.GameListEvent;
import com.vellevel.simulator.event.ranking.UnlockRankingEvent;
import com.vellevel.simulator.model.dynamicvo.GameListVo;
import com.vellevel.simulator.model.ranking.PageUtils;
import com.vellevel.simulator.model.ranking.UnlockCustomVO;
import com.vellevel.simulator.model.ranking.UnlockPageVO;
import com.vellevel.simulator.network.bledevice.DeviceInfoRequestV2;
import com.vellevel.simulator.network.ranking.GradeRankingRequest;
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

public class UnlockTrackFragment extends BaseFragment implements View.OnClickListener {


    private View view;
    private RecyclerView rlv_achievem;
    private ImageView iv_arrows_flag, iv_user_icon1, iv_user_icon2, iv_user_icon3,
        iv_top_user_icon, iv_bottom_user_icon;
    private TextView tv_game_name, tv_user_name1, tv_user_name2, tv_user_name3,
        tv_track_num1, tv_track_num2, tv_track_num3, tv_top_index, tv_bottom_index,
        tv_top_name, tv_bottom_name, tv_top_track_num, tv_bottom_track_num,
        tv_no_track_hint, tv_track1, tv_track2, tv_track3;
    private LinearLayout ll_track_data_view, ll_not_track;
    private RelativeLayout rl_item_top_view, rl_item_bottom_view, rl_achievem1,
        rl_achievem2, rl_achievem3;


    private List<UnlockCustomVO> listAchievem;
    private AchievemTrackAdapter trackAdapter;
    /**
     * The current user's own entry from a ranking response. It drives the pinned top and bottom
     * rows and the green podium highlight.
     */
    private UnlockCustomVO userUnlockVO;

    private GameSelectPop trackGamePop;
    /**
     * Entries for the game selector. Once loaded, index 0 is the all-games entry with game id 0.
     * While it is empty, the refresh handlers request the game list again instead of the ranking.
     */
    private List<GameListVo> listGameNameData;
    private RelativeLayout rl_select_game;
    /**
     * Podium entries from page 1. They are null until a first page arrives and after each page-1
     * reset, which makes podium taps do nothing.
     */
    private UnlockCustomVO customVO1, customVO2, customVO3;

    /**
     * trackGameId is the selected game filter, where 0 means all games. No code here changes
     * racingGameId, so it is always sent as 0. eventType tags game-list requests so that
     * notifyGameListEvent handles only its own replies.
     */
    private int trackGameId = 0, racingGameId = 0, eventType = 100681;

    /**
     * currPage is replaced by the page number in each response. totalPage limits load-more.
     */
    private int pageSize = 20, currPage = 1, totalPage = 1;
    private int achievemUnlockType = 1;

    /**
     * Message codes this instance reacts to in onEventRefresh. They stay 0 with the no-arg
     * constructor unless restored from saved state.
     */
    private int refreshFlag = 0, loadMoreFlag = 0, itemClickFlag = 0;

    public UnlockTrackFragment() {
    }

    public UnlockTrackFragment(int baseType) {
        // The codes are built by string concatenation. For example, baseType 3 gives refresh
        // 68883, load-more 68893 and item-click 68873, so instances with different baseType values
        // answer only their own messages. A negative baseType such as -1 gives "6888-1", and
        // Integer.valueOf throws NumberFormatException.
        refreshFlag = Integer.valueOf("6888" + baseType);
        loadMoreFlag = Integer.valueOf("6889" + baseType);
        itemClickFlag = Integer.valueOf("6887" + baseType);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fragment recreated by the system goes through the no-arg constructor. Without this
        // restore its flags would be 0 and it would ignore its own messages.
        if (savedInstanceState != null && savedInstanceState.containsKey("refreshFlag")) {
            refreshFlag = savedInstanceState.getInt("refreshFlag");
            loadMoreFlag = savedInstanceState.getInt("loadMoreFlag");
            itemClickFlag = savedInstanceState.getInt("itemClickFlag");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("refreshFlag", refreshFlag);
        outState.putInt("loadMoreFlag", loadMoreFlag);
        outState.putInt("itemClickFlag", itemClickFlag);
    }

    @Override
    @Subscribe
    public void onEventRefresh(Message msg) {
        // Code 100610 is not built from baseType, so every instance answers it. The null check
        // covers messages that arrive before initData has created the list.
        if (msg.what == 100610) {
            if (listGameNameData != null) {
                // An empty list means the game list never arrived or came back empty. In that case
                // it is requested again, and its handler then asks for page 1. Otherwise the
                // ranking restarts at page 1 with the current filter.
                if (listGameNameData.size() <= 0) {
                    DeviceInfoRequestV2.getGameList(eventType, 1);
                } else {
                    currPage = 1;
                    GradeRankingRequest.getGradeUnlockRanking(currPage, pageSize, racingGameId, trackGameId, achievemUnlockType);
                }
            }
        } else if (msg.what == refreshFlag) {//重置列表进行刷新
            // Same rule as the shared refresh code. Here listGameNameData is read without a null
            // check, so this path relies on initData having run.
            if (listGameNameData.size() <= 0) {
                DeviceInfoRequestV2.getGameList(eventType, 1);
            } else {
                currPage = 1;
                GradeRankingRequest.getGradeUnlockRanking(currPage, pageSize, racingGameId, trackGameId, achievemUnlockType);
            }
        } else if (msg.what == loadMoreFlag) {//加载列表更多
            // Example: with currPage 2 and totalPage 3, page 3 is requested. At page 3 nothing is
            // sent. The incremented value is later replaced by the page number in the response.
            if (currPage < totalPage) {
                currPage++;
                GradeRankingRequest.getGradeUnlockRanking(currPage, pageSize, racingGameId, trackGameId, achievemUnlockType);
            }
        } else if (msg.what == itemClickFlag) {//重置列表初始化查询
            // An item click resets to page 1 the same way a refresh does.
            if (listGameNameData.size() <= 0) {
                DeviceInfoRequestV2.getGameList(eventType, 1);
            } else {
                currPage = 1;
                GradeRankingRequest.getGradeUnlockRanking(currPage, pageSize, racingGameId, trackGameId, achievemUnlockType);
            }
        }
    }

    @Override
    public View initView() {
        // The view is inflated once and kept, so later calls return the same tree. initViewId
        // looks up its children in that view.
        if (view == null) {
            view = View.inflate(mContext, R.layout.fragment_unlock_track, null);
        }
        return view;
    }

    @Override
    public void initData() {
        // Views must be resolved before the adapter and scroll listener use rlv_achievem. The list
        // is created before the request so the reply handler has a list to add to.
        initViewId();

        initAdapter();
        initItemListener();
        /**
         * 获取游戏列表
         */
        listGameNameData = new ArrayList<>();
        DeviceInfoRequestV2.getGameList(eventType, 1);
    }


    private void initViewId() {
        rlv_achievem = view.findViewById(R.id.rlv_achievem);
        rl_item_top_view = view.findViewById(R.id.rl_item_top_view);
        tv_top_index = view.findViewById(R.id.tv_top_index);
        tv_top_name = view.findViewById(R.id.tv_top_name);
        tv_top_track_num = view.findViewById(R.id.tv_top_track_num);
        iv_top_user_icon = view.findViewById(R.id.iv_top_user_icon);
        // Both pinned rows show a count of 0 until a response fills them.
        tv_top_track_num.setText(mContext.getResources().getString(R.string.track_num_1, 0));
        rl_item_bottom_view = view.findViewById(R.id.rl_item_bottom_view);
        tv_bottom_index = view.findViewById(R.id.tv_bottom_index);
        tv_bottom_name = view.findViewById(R.id.tv_bottom_name);
        tv_bottom_track_num = view.findViewById(R.id.tv_bottom_track_num);
        iv_bottom_user_icon = view.findViewById(R.id.iv_bottom_user_icon);
        tv_bottom_track_num.setText(mContext.getResources().getString(R.string.track_num_1, 0));
        tv_game_name = view.findViewById(R.id.tv_game_name);
        rl_select_game = view.findViewById(R.id.rl_select_game);
        iv_arrows_flag = view.findViewById(R.id.iv_arrows_flag);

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

        ll_track_data_view = view.findViewById(R.id.ll_track_data_view);
        ll_not_track = view.findViewById(R.id.ll_not_track);
        tv_no_track_hint = view.findViewById(R.id.tv_no_track_hint);

        rl_select_game.setOnClickListener(this);
        rl_achievem1.setOnClickListener(this);
        rl_achievem2.setOnClickListener(this);
        rl_achievem3.setOnClickListener(this);
    }

    private void initAdapter() {
        rlv_achievem.setLayoutManager(new LinearLayoutManager(mContext));
        listAchievem = new ArrayList<>();
        trackAdapter = new AchievemTrackAdapter(R.layout.adapter_achievem_track_item, listAchievem);
        // A best number of -1 turns off the pinned rows in the scroll listener. initTrackData
        // replaces both values from each response.
        trackAdapter.setBestNumber(-1);
        trackAdapter.setNoMoreNum(-1);
        trackAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                int id = view.getId();
                // The position indexes listAchievem directly. On page 1 that list starts at the
                // fourth entry, because the first three go to the podium.
                if (id == R.id.iv_user_icon) {// 头像 点击
                    startPersonalHome(listAchievem.get(position));
                }
            }
        });
        rlv_achievem.setAdapter(trackAdapter);
    }

    private void initItemListener() {
        rlv_achievem.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager) {
                    LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                    //获取第一个可见view的位置
                    int firstItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
                    //获取最后一个可见view的位置
                    int lastItemPosition = linearLayoutManager.findLastVisibleItemPosition();

                    // The first three ranks are shown in the podium views, not in the list, so the
                    // list row for rank N sits at position N - 4, one before N - 3; a best number
                    // of -1 or a podium rank gives 0 or less and turns off the sticky rows.
                    int bestIndex = trackAdapter.getBestNumber() - 3;
                    // Example: own rank 10 gives bestIndex 7. When the first visible position is 7
                    // or more, the top row is pinned. When the last visible position is 6 or less,
                    // the bottom row is pinned. With positions 2 to 9 visible, both are hidden.
                    if (bestIndex > 0 && firstItemPosition >= bestIndex) {//top item
                        // Visibility changes only when the wanted row is currently hidden, so
                        // repeated scroll callbacks don't set it again on every frame.
                        if (rl_item_top_view.getVisibility() == View.GONE) {
                            rl_item_bottom_view.setVisibility(View.GONE);
                            rl_item_top_view.setVisibility(View.VISIBLE);
                        }
                    } else if (bestIndex > 0 && lastItemPosition < bestIndex) {
                        if (rl_item_bottom_view.getVisibility() == View.GONE) {
                            rl_item_top_view.setVisibility(View.GONE);
                            rl_item_bottom_view.setVisibility(View.VISIBLE);
                        }
                    } else {
                        // This covers the case where the user's row lies in the visible range, or
                        // there is no own rank: both pinned rows are hidden.
                        if (rl_item_top_view.getVisibility() == View.VISIBLE
                            || rl_item_bottom_view.getVisibility() == View.VISIBLE) {
                            rl_item_top_view.setVisibility(View.GONE);
                            rl_item_bottom_view.setVisibility(View.GONE);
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
     * Clears the list and hides the podium with GONE before showing the empty-state panel. The
     * caller, initTrackData, notifies the adapter afterwards.
     */
    private void notDataShowView() {
        listAchievem.clear();
        rl_achievem1.setVisibility(View.GONE);
        rl_achievem2.setVisibility(View.GONE);
        rl_achievem3.setVisibility(View.GONE);
        ll_track_data_view.setVisibility(View.GONE);
        ll_not_track.setVisibility(View.VISIBLE);
        tv_no_track_hint.setText(R.string.no_matches_recorded);
    }

    private void initTrackData(UnlockPageVO unlockPageVO) {
        if (unlockPageVO != null) {
            // Any non-null page switches back from the empty panel that notDataShowView may have
            // shown.
            ll_track_data_view.setVisibility(View.VISIBLE);
            ll_not_track.setVisibility(View.GONE);
            if (unlockPageVO.getUnlockCustomVO() != null) {//自己最好成绩固定显示
                userUnlockVO = unlockPageVO.getUnlockCustomVO();
                // Before any scroll, the user's row is pinned at the bottom, and the scroll
                // listener swaps rows from then on. The 80dp bottom margin keeps that row from
                // covering the last list items. Both rows get the same data because at most one is
                // visible at a time.
                rl_item_top_view.setVisibility(View.GONE);
                rl_item_bottom_view.setVisibility(View.VISIBLE);
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                params.setMargins(0, 0, 0, ScreenUtils.dp2px(mContext, 80));
                rlv_achievem.setLayoutParams(params);

                trackAdapter.setBestNumber(userUnlockVO.getIndex());
                tv_top_index.setText("" + userUnlockVO.getIndex());
                if (!TextUtils.isEmpty(userUnlockVO.getHandImg())) {
                    GlideLoadUtils.getInstance().glideLoadFace(mContext, userUnlockVO.getHandImg(), iv_top_user_icon);
                }
                tv_top_name.setText(userUnlockVO.getNickname());
                tv_top_track_num.setText(mContext.getResources().getString(R.string.track_num_1, userUnlockVO.getUnlockNum()));

                tv_bottom_index.setText("" + userUnlockVO.getIndex());
                if (!TextUtils.isEmpty(userUnlockVO.getHandImg())) {
                    GlideLoadUtils.getInstance().glideLoadFace(mContext, userUnlockVO.getHandImg(), iv_bottom_user_icon);
                }
                tv_bottom_name.setText(userUnlockVO.getNickname());
                tv_bottom_track_num.setText(mContext.getResources().getString(R.string.track_num_1, userUnlockVO.getUnlockNum()));
            } else {
                // With no own entry, a best number of -1 stops the scroll listener from pinning
                // either row, and both rows are hidden right away.
                trackAdapter.setBestNumber(-1);
                rl_item_top_view.setVisibility(View.GONE);
                rl_item_bottom_view.setVisibility(View.GONE);
            }
            if (unlockPageVO.getPageUtils() != null) {
                PageUtils pageUtils = unlockPageVO.getPageUtils();
                // The page number comes from the response, not from the request, so a page-1 reply
                // always resets the views.
                currPage = pageUtils.getCurrPage();
                if (currPage == 1) {
                    listAchievem.clear();
                    // INVISIBLE keeps the podium's space while the new page fills it. Clearing the
                    // entries stops taps from opening users of the old ranking.
                    rl_achievem1.setVisibility(View.INVISIBLE);
                    rl_achievem2.setVisibility(View.INVISIBLE);
                    rl_achievem3.setVisibility(View.INVISIBLE);
                    customVO1 = null;
                    customVO2 = null;
                    customVO3 = null;
                }
                totalPage = pageUtils.getTotalPage();
                trackAdapter.setNoMoreNum(pageUtils.getTotalCount());
                if (pageUtils.getList() != null && pageUtils.getList().size() > 0) {
                    // Page 1 splits its entries: indexes 0 to 2 go to the podium and the rest go
                    // to the list. For example, 20 entries give 3 podium places and 17 rows. With
                    // only 2 entries, the third podium place stays INVISIBLE and the list stays
                    // empty, but the empty panel isn't shown because the page had data.
                    if (currPage == 1) {
                        List<UnlockCustomVO> resultVoList = pageUtils.getList();
                        for (int i = 0; i < resultVoList.size(); i++) {
                            if (i < 3) {//前三名分展示
                                if (i == 0) {
                                    customVO1 = resultVoList.get(i);
                                    setGradeUserInfo(customVO1, 1, iv_user_icon1, tv_user_name1,
                                        tv_track_num1, tv_track1, rl_achievem1);
                                } else if (i == 1) {
                                    customVO2 = resultVoList.get(i);
                                    setGradeUserInfo(customVO2, 2, iv_user_icon2, tv_user_name2,
                                        tv_track_num2, tv_track2, rl_achievem2);
                                } else if (i == 2) {
                                    customVO3 = resultVoList.get(i);
                                    setGradeUserInfo(customVO3, 3, iv_user_icon3, tv_user_name3,
                                        tv_track_num3, tv_track3, rl_achievem3);
                                }
                            } else {
                                listAchievem.add(resultVoList.get(i));
                            }
                        }
                    } else {
                        // Later pages are appended whole, since the podium only comes from page 1.
                        listAchievem.addAll(pageUtils.getList());
                    }
                } else {
                    // An empty page shows the empty panel only on page 1 with nothing listed. An
                    // empty later page leaves the existing rows as they are.
                    if (currPage == 1 && listAchievem.size() <= 0) {
                        notDataShowView();
                    }
                }
            } else {
                if (currPage == 1 && listAchievem.size() <= 0) {
                    notDataShowView();
                }
            }
        } else {
            if (currPage == 1 && listAchievem.size() <= 0) {
                notDataShowView();
            }
        }
        // Runs on every path, so clears and appends both reach the list.
        trackAdapter.notifyDataSetChanged();
    }

    private void setGradeUserInfo(UnlockCustomVO unlockCustomVO, int index, ImageView ivUserIcon, TextView tvUserName,
                                  TextView tvTrackNum, TextView tvTrack, RelativeLayout rl_achievem) {
        // The names and counts turn green when the podium place equals the user's index. For
        // example, with own index 2, only the second place is green. initTrackData sets
        // userUnlockVO before filling the podium, so a response that carries it is compared with
        // its own data.
        if (userUnlockVO != null) {
            if (index == userUnlockVO.getIndex()) {//当前用户 成绩
                tvUserName.setTextColor(mContext.getResources().getColor(R.color.color_91cb00));
                tvTrackNum.setTextColor(mContext.getResources().getColor(R.color.color_91cb00));
                tvTrack.setTextColor(mContext.getResources().getColor(R.color.color_91cb00));
            } else {
                tvUserName.setTextColor(mContext.getResources().getColor(R.color.white));
                tvTrackNum.setTextColor(mContext.getResources().getColor(R.color.white));
                tvTrack.setTextColor(mContext.getResources().getColor(R.color.white));
            }
        } else {
            tvUserName.setTextColor(mContext.getResources().getColor(R.color.white));
            tvTrackNum.setTextColor(mContext.getResources().getColor(R.color.white));
            tvTrack.setTextColor(mContext.getResources().getColor(R.color.white));
        }
        // With an empty avatar URL no image is loaded, and the icon keeps whatever it showed
        // before.
        if (!TextUtils.isEmpty(unlockCustomVO.getHandImg())) {
            GlideLoadUtils.getInstance().glideLoadFace(mContext, unlockCustomVO.getHandImg(), ivUserIcon);
        }
        tvUserName.setText(unlockCustomVO.getNickname());
        // The podium shows the bare count, while the pinned rows use the formatted track_num_1
        // string.
        tvTrackNum.setText("" + unlockCustomVO.getUnlockNum());
        rl_achievem.setVisibility(View.VISIBLE);
        tvTrack.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.rl_select_game) {
            trackGameSelect();
        } else if (id == R.id.rl_achievem1) {
            // The entry is null before page 1 arrives or after a reset, and then the tap does
            // nothing.
            if (customVO1 != null) {
                startPersonalHome(customVO1);
            }
        } else if (id == R.id.rl_achievem2) {
            if (customVO2 != null) {
                startPersonalHome(customVO2);
            }
        } else if (id == R.id.rl_achievem3) {
            if (customVO3 != null) {
                startPersonalHome(customVO3);
            }
        }
    }

    private void startPersonalHome(UnlockCustomVO unlockCustomVO) {
        // A null entry or a custom id of 0 or less opens nothing. Otherwise the id is passed as
        // the "userId" extra.
        if (unlockCustomVO != null && unlockCustomVO.getCustomId() > 0) {
            Intent intent = new Intent(mContext, PersonalHomeActivity.class);
            intent.putExtra("userId", unlockCustomVO.getCustomId());
            mContext.startActivity(intent);
        }
    }

    private void trackGameSelect() {
        // The popup is built once, on the first tap after the game list has loaded, and then
        // reused. If the list is still empty, nothing opens, and a later tap tries again.
        if (trackGamePop == null && listGameNameData.size() > 0) {
            trackGamePop = new GameSelectPop(getActivity(), listGameNameData);
            trackGamePop.getRlvLayout(340, 370);
            trackGamePop.setOnClickSelectItem(new SelectGameNameDialog.onClickSelectItem() {
                @Override
                public void onSelectItem(int id) {
                    // Here id is the position in listGameNameData, and the selected entry's game
                    // id becomes the filter.
                    tv_game_name.setText(listGameNameData.get(id).getGameName());
                    //0 为不限比赛
                    trackGameId = listGameNameData.get(id).getGameId();
                    currPage = 1;
                    // Changing the game restarts the ranking at page 1.
                    GradeRankingRequest.getGradeUnlockRanking(currPage, pageSize, racingGameId, trackGameId, achievemUnlockType);
                }
            });
            trackGamePop.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    iv_arrows_flag.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_down_green_arrows));
                    // On every dismiss, the check flags are set to match trackGameId, so the
                    // checked row is the game actually applied.
                    for (int position = 0; position < listGameNameData.size(); position++) {
                        if (listGameNameData.get(position).getGameId() == trackGameId) {
                            listGameNameData.get(position).setCheckFlag(true);
                        } else {
                            listGameNameData.get(position).setCheckFlag(false);
                        }
                    }
                    trackGamePop.notifyChanged();
                }
            });
        }
        // The arrow icon switches while the popup is open. The popup is shown below the selector
        // only if it isn't already showing.
        if (trackGamePop != null && !trackGamePop.isShowing()) {
            iv_arrows_flag.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_down_green_arrows1));
            trackGamePop.showAsDropDown(rl_select_game, 0, 0);
        }
    }


    @Subscribe
    public void notifyGameListEvent(GameListEvent gameListEvent) {
        // Replies tagged with another eventType are ignored. Failed replies for this one show
        // their message as a toast.
        if (gameListEvent.getEventType() == eventType) {
            if (gameListEvent.getCode() == 200) {
                // Converting the untyped result to JSON and back turns it into a typed GameListVo
                // list.
                List<GameListVo> listGameData = gson.fromJson(gson.toJson(gameListEvent.getResult()),
                    new TypeToken<List<GameListVo>>() {
                    }.getType());
                if (listGameData != null && listGameData.size() > 0) {
                    // An all-games entry with game id 0 is put first and preselected, so the first
                    // ranking request has no game filter. A null or empty reply adds nothing and
                    // sends no request, so a later refresh asks for the game list again.
                    listGameNameData.add(new GameListVo(getString(R.string.allgames), 0, false));
                    listGameNameData.addAll(listGameData);
                    listGameNameData.get(0).setCheckFlag(true);
                    trackGameId = listGameNameData.get(0).getGameId();
                    tv_game_name.setText(listGameNameData.get(0).getGameName());

                    showLoading();
                    // No reset happens here, so this request uses currPage as it stands. On first
                    // load that is 1.
                    GradeRankingRequest.getGradeUnlockRanking(currPage, pageSize, racingGameId, trackGameId, achievemUnlockType);
                }
            } else {
                UIUtils.getToastCenter(mContext, gameListEvent.getMessage());
            }
        }
    }

    @Subscribe
    public void notifyUnlockRankingEvent(UnlockRankingEvent unlockRankingEvent) {
        // Only replies of type 1 are handled here.
        if (unlockRankingEvent.getType() == 1) {//获取解锁的各种成就
            // The loading indicator is dismissed on both success and failure, which pairs it with
            // showLoading in notifyGameListEvent.
            dismissLoading();
            if (unlockRankingEvent.getCode() == 200) {
                // If parsing yields null, initTrackData shows the empty panel when on page 1 with
                // no rows.
                UnlockPageVO unlockPageVO = gson.fromJson(gson.toJson(unlockRankingEvent.getResult()), UnlockPageVO.class);
                initTrackData(unlockPageVO);
            } else {
                UIUtils.getToastCenter(mContext, unlockRankingEvent.getMessage());
            }
        }
    }
}
