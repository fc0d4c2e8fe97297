/*
 * Shows a paged leaderboard for one game activity, chosen by the "acId" intent extra, with
 * pull-to-refresh and load-more. initView reads the views and intent extras, and initData then
 * sends the first page request using that acId. Requests go out through DynamicActivitiesRequest.
 * Replies come back as GameRankingListEvent through the EventBus handler, which keeps only events
 * tagged with this screen's eventType. The handler copies currPage and totalPage from each
 * successful reply, and the load-more listener reads them to decide whether another page exists.
 * The share button opens a share dialog, and the chosen item index is only logged.
 */
package com.vellevel.simulator.activity.uigame;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vellevel.simulator.R;
import com.vellevel.simulator.adapter.uigame.GameRrankingListAdapter;
import com.vellevel.simulator.base.BaseActivity;
import com.vellevel.simulator.base.KApp;
import com.vellevel.simulator.event.merchant.activities.GameRankingListEvent;
import com.vellevel.simulator.model.BaseListResponse;
import com.vellevel.simulator.model.ranking.GameRankingListVo;
import com.vellevel.simulator.network.dynamic.DynamicActivitiesRequest;
import com.vellevel.simulator.utils.LogUtils;
import com.vellevel.simulator.utils.UIUtils;
import com.vellevel.simulator.widget.dialog.VellevelShareDialog;
import com.vellevel.simulator.widget.uiview.DialogUtils;
import com.google.common.reflect.TypeToken;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import org.greenrobot.eventbus.Subscribe;

import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class MatchLeaderboardDetailActivity extends BaseActivity implements View.OnClickListener {


    LinearLayout ll_back;
    ImageView iv_right_view;
    TextView tv_title, tv_match_name, tv_track_name;
    SmartRefreshLayout refreshFind;
    RecyclerView rlv_game_data;
    private List<GameRankingListVo> listRrankingList;
    private GameRrankingListAdapter rrankingListAdapter;
    private VellevelShareDialog shareDialog;
    private ClipboardManager cmCopy;
    private Context mContext;
    private String shareLinkAddr;
    private String shareLinkType = "/7";
    /**
     * Tag passed with every request and compared in notifyGameRankingListEvent, so ranking replies
     * carrying another eventType are ignored here.
     */
    private int eventType = 103;
    /**
     * pageSize 20 and type 2 are sent unchanged on every request; currPage and totalPage are
     * overwritten by each successful reply, and acId stays 0 until initView reads the extra.
     */
    private int currPage = 1, totalPage = 1, pageSize = 20, type = 2, acId = 0;
    private Dialog loadingDialog;
    private String activityTheme, track;


    @Override
    public int getLayoutId() {
        return R.layout.activity_match_leaderboard_detail;
    }

    @Override
    public void initData() {

        initRefreshFind();
        initAdapter();
        // Uses the acId set in initView, so the view setup must run before this request or page 1
        // of activity 0 is asked for.
        DynamicActivitiesRequest.getActivitiesGameRankingList(acId, currPage, pageSize, type, eventType);
    }

    @Override
    public void initView() {

        mContext = this;
        loadingDialog = DialogUtils.createLoadDialog(this, true);
        ll_back = findViewById(R.id.ll_back);
        tv_title = findViewById(R.id.tv_title);
        iv_right_view = findViewById(R.id.iv_right_view);
        tv_match_name = findViewById(R.id.tv_match_name);
        tv_track_name = findViewById(R.id.tv_track_name);

        refreshFind = findViewById(R.id.refresh_layout);
        rlv_game_data = findViewById(R.id.rlv_game_data);
        ll_back.setOnClickListener(this);
        iv_right_view.setOnClickListener(this);
        tv_title.setText(UIUtils.getString(R.string.competition_leaderboard));

        iv_right_view.setImageDrawable(mContext.getDrawable(R.mipmap.share_icon));
        acId = getIntent().getIntExtra("acId", 0);
        activityTheme = getIntent().getStringExtra("activityTheme");
        track = getIntent().getStringExtra("track");

        tv_match_name.setText(activityTheme);
        // With track "A" the label is "A" followed by the game_track string; a null or empty track
        // shows the suffix alone.
        if (!TextUtils.isEmpty(track)) {
            tv_track_name.setText(track + mContext.getString(R.string.game_track));
        }else{
            tv_track_name.setText(mContext.getString(R.string.game_track));
        }
    }

    /**
     * @Description 设置下拉刷新头部模式
     */
    private void initRefreshFind() {
        initRefreshHeader(refreshFind);

        refreshFind.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting to page 1 makes the reply handler clear the list instead of appending;
                // the refresh animation ends after a fixed 1000 ms, not when the reply arrives.
                currPage = 1;
                DynamicActivitiesRequest.getActivitiesGameRankingList(acId, currPage, pageSize, type, eventType);
                refreshFind.finishRefresh(1000);
            }
        });
        //加载监听
        refreshFind.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // With currPage 2 of totalPage 3, page 3 is requested; at 3 of 3 only the
                // no-more-data toast shows. currPage is raised before the reply arrives, and the
                // reply then sets it again.
                if (currPage < totalPage) {
                    currPage++;
                    DynamicActivitiesRequest.getActivitiesGameRankingList(acId, currPage, pageSize, type, eventType);
                    refreshLayout.finishLoadMore(500);
                } else {
                    UIUtils.showToastCenter(mContext, UIUtils.getString(com.vellevel.simulator.R.string.no_more_data_available));
                    refreshLayout.finishLoadMore(300);
                }

            }
        });
    }

    /**
     * @Description 设置RecyclerView适配器
     */
    private void initAdapter() {
        rlv_game_data.setLayoutManager(new LinearLayoutManager(mContext));
        listRrankingList = new ArrayList<>();
        rrankingListAdapter = new GameRrankingListAdapter(R.layout.adapter_ranking_list, listRrankingList, mContext);
        rlv_game_data.setAdapter(rrankingListAdapter);

    }


    @Subscribe
    public void notifyGameRankingListEvent(GameRankingListEvent event) {
        // Any reply, success or failure, dismisses the loading dialog, but only when the event
        // carries this screen's eventType.
        if (event.getEventType() == eventType) {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();

            }
            List<GameRankingListVo> list;
            if (event.getCode() == 200) {
                // The result is serialized and parsed again with the inherited gson to turn a
                // generic payload into BaseListResponse; the list is then parsed the same way with
                // a TypeToken for the element type.
                BaseListResponse rankingList = gson.fromJson(gson.toJson(event.getResult()), BaseListResponse.class);
                if (null != rankingList) {
                    currPage = rankingList.getCurrPage();
                    totalPage = rankingList.getTotalPage();
                    list = gson.fromJson(gson.toJson(rankingList.getList()), new TypeToken<List<GameRankingListVo>>() {
                    }.getType());

                    // Page 1 replaces the list, and later pages append to it.
                    if (currPage == 1) {
                        listRrankingList.clear();
                    }

                    if (list != null && list.size() > 0) {
                        listRrankingList.addAll(list);
                    } else {
                        // The empty-data toast appears only for page 1; an empty later page leaves
                        // the rows already shown in place.
                        if (currPage == 1) {
                            Toast.makeText(KApp.getInstance(), UIUtils.getString(R.string.no_rranking_list_data), Toast.LENGTH_SHORT).show();

                        }
                    }

                    // The adapter was built on this same list instance, so changing the list and
                    // notifying is enough to redraw.
                    rrankingListAdapter.notifyDataSetChanged();
                }
            } else {

                // A non-200 code shows the server message and leaves the list and paging state
                // unchanged.
                UIUtils.showToastCenter(mContext, event.getMessage());
            }

        }

    }

    @Override
    public void onClick(View view) {
        // When isFastClick returns false, the tap is rejected with a toast and neither back nor
        // share runs.
        if (!UIUtils.isFastClick()) {
            Toast.makeText(mContext, mContext.getResources().getString(R.string.toast_click_tilte), Toast.LENGTH_SHORT).show();
            return;
        }
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.iv_right_view:
                // A new dialog is built on each tap, and its item callback forwards the chosen
                // index to checkShareItem.
                shareDialog = new VellevelShareDialog(mContext);
                shareDialog.setClickShareItem(new VellevelShareDialog.onClickShareItem() {
                    @Override
                    public void onShareItem(int item) {
                        checkShareItem(item);
                    }
                });

                break;
        }
    }

    /**
     * Only logs the index of the chosen share item; no share action is taken.
     */
    private void checkShareItem(int shareItem) {
        LogUtils.e("分享事件下标：" + shareItem);
    }
}
