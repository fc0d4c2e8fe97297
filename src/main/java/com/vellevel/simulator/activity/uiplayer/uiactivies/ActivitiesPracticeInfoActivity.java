/*
 * Shows a paged ranking list for the activity whose id arrives in the intent extra "acId".
 * initView binds the views and creates the loading dialog, and initData uses both, so initView has
 * to run first. initData then sets up the refresh layout and the adapter, shows the dialog and
 * requests page 1. Responses arrive as GameRankingListEvent, and only those whose event type
 * matches eventType are handled. The handler copies the server's page numbers into currPage and
 * totalPage, then replaces or extends listData, the list the adapter displays. Pull-to-refresh
 * goes back to page 1, and load-more moves on one page while pages remain.
 */
package com.vellevel.simulator.activity.uiplayer.uiactivies;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vellevel.simulator.R;
import com.vellevel.simulator.adapter.uimerchant.ActivitiesPracticeListAdapter;
import com.vellevel.simulator.base.BaseActivity;
import com.vellevel.simulator.event.merchant.activities.GameRankingListEvent;
import com.vellevel.simulator.model.BaseListResponse;
import com.vellevel.simulator.model.ranking.GameRankingListVo;
import com.vellevel.simulator.network.dynamic.DynamicActivitiesRequest;
import com.vellevel.simulator.utils.UIUtils;
import com.vellevel.simulator.widget.uiview.DialogUtils;
import com.vellevel.simulator.widget.uiview.refreshui.ClassicsHeader;
import com.vellevel.simulator.widget.uiview.refreshui.RefreshsFooter;
import com.google.common.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import org.greenrobot.eventbus.Subscribe;

import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class ActivitiesPracticeInfoActivity extends BaseActivity implements View.OnClickListener {


    LinearLayout ll_back;
    TextView tv_title;
    SmartRefreshLayout refreshFind;
    RecyclerView rlv_practice_info;
    /**
     * The adapter holds this same list instance, so the event handler changes it in place and then
     * notifies the adapter. Assigning a new list here would leave the adapter showing the old one.
     */
    private List<GameRankingListVo> listData;
    private ActivitiesPracticeListAdapter practiceListAdapter;
    //brief 上下文
    private Context mContext;
    private Dialog loadingDialog;
    // 当前页
    private int currPage = 1;
    // 总页数
    private int totalPage = 1;
    // 一页的个数
    private int pageSize = 20;
    private int type = 1;
    /**
     * Sent with every request and compared with each incoming event, so responses tagged with
     * another event type are ignored here.
     */
    private int eventType = 101;
    private int acId;


    @Override
    public int getLayoutId() {
        return R.layout.activity_activities_practice_info;
    }

    @Override
    public void initData() {
        tv_title.setText(UIUtils.getString(R.string.practice_list));
        // Falls back to 0 when the intent has no "acId" extra.
        acId = getIntent().getIntExtra("acId", 0);
        initRefreshFind();
        initAdapter();
        // The matching response dismisses this dialog, whether it succeeded or failed.
        if (loadingDialog != null && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }
        DynamicActivitiesRequest.getActivitiesGameRankingList(acId, currPage, pageSize, type, eventType);

    }

    @Override
    public void initView() {
        mContext = this;
        loadingDialog = DialogUtils.createLoadDialog(this, true);
        ll_back = findViewById(R.id.ll_back);
        tv_title = findViewById(R.id.tv_title);
        refreshFind = findViewById(R.id.refresh_layout);
        rlv_practice_info = findViewById(R.id.rlv_practice_info);
        ll_back.setOnClickListener(this);
    }

    private void initAdapter() {
        rlv_practice_info.setLayoutManager(new LinearLayoutManager(mContext));
        listData = new ArrayList<>();
        practiceListAdapter = new ActivitiesPracticeListAdapter(R.layout.adapter_activities_practice_list, listData, mContext);
        rlv_practice_info.setAdapter(practiceListAdapter);
    }

    private void initRefreshFind() {
        refreshFind.setRefreshHeader(new ClassicsHeader(mContext));
        refreshFind.setRefreshFooter(new RefreshsFooter(mContext));
        refreshFind.setEnableRefresh(true);
        refreshFind.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Page 1 makes the handler clear listData, so a refresh replaces the list instead
                // of appending to it.
                currPage = 1;
                DynamicActivitiesRequest.getActivitiesGameRankingList(acId, currPage, pageSize, type, eventType);
                // The header closes after a fixed delay and does not wait for the response.
                refreshFind.finishRefresh(1000);
            }
        });

        refreshFind.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // currPage moves forward before the response arrives. For example, with totalPage
                // 3 and currPage 2 it becomes 3 and page 3 is requested; at currPage 3 only the
                // toast shows.
                if (currPage < totalPage) {
                    currPage++;
                    DynamicActivitiesRequest.getActivitiesGameRankingList(acId, currPage, pageSize, type, eventType);
                    refreshLayout.finishLoadMore(500);
                } else {
                    UIUtils.showToastCenter(mContext, UIUtils.getString(R.string.no_more_data_available));
                    refreshLayout.finishLoadMore(300);
                }
            }
        });
    }

    @Subscribe
    public void notifyGameRankingListEvent(GameRankingListEvent event) {
        if (event.getEventType() == eventType) {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            if (event.getCode() == 200) {
                // The untyped result is serialized and parsed again to turn it into a
                // BaseListResponse, using the gson field inherited from BaseActivity.
                BaseListResponse response = gson.fromJson(gson.toJson(event.getResult()), BaseListResponse.class);
                if (response != null) {
                    // The page counters follow what the server reports, not the local guess made
                    // in onLoadMore.
                    currPage = response.getCurrPage();
                    totalPage = response.getTotalPage();
                    List<GameRankingListVo> list = gson.fromJson(gson.toJson(response.getList()), new TypeToken<List<GameRankingListVo>>() {
                    }.getType());

                    if (currPage == 1) {
                        listData.clear();
                    }
                    if (list != null && list.size() > 0) {
                        listData.addAll(list);
                    } else {
                        // The empty-list toast appears only for page 1. An empty later page leaves
                        // the rows already loaded in place.
                        if (currPage == 1) {
                            UIUtils.showToastSafe(UIUtils.getString(R.string.no_practice_grade));
                        }
                    }
                    practiceListAdapter.notifyDataSetChanged();

                }
            } else {
                // A failed load-more goes back to the last page that loaded, so it is requested again.
                if (currPage > 1) {
                    currPage--;
                }
                UIUtils.showToastCenter(mContext, event.getMessage());
            }
        }
    }

    @Override
    public void onClick(View v) {
        // The back click is handled only when isFastClick returns true; otherwise a toast is shown
        // instead.
        if (UIUtils.isFastClick()) {
            if (v.getId() == R.id.ll_back) {
                finish();
            }
        } else {
            Toast.makeText(mContext, mContext.getResources().getString(R.string.toast_click_tilte), Toast.LENGTH_SHORT).show();
        }
    }

}
