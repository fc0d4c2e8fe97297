/*
 * Lists the activities joined by the user given in the "userId" extra, as a paged list with
 * pull-to-refresh and load-more, and opens PlayerSpecialDetailsActivity for a tapped item.
 * Requests go through DynamicActivitiesRequest. Replies land in notifyMyJoinActivityEvent, which
 * updates the paging state and the adapter's backing list. While any loaded item's applyEndTime is
 * still ahead, the adapter's refresh flag stays set, and myHandler redraws the whole list once a
 * second through message 10088; onDestroy removes the pending tick.
 */
package com.vellevel.simulator.activity.uiplayer.uiactivies;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vellevel.simulator.R;
import com.vellevel.simulator.adapter.uimine.MyActivitesListAdapter;
import com.vellevel.simulator.base.BaseActivity;
import com.vellevel.simulator.event.merchant.activities.MyJoinActivityEvent;
import com.vellevel.simulator.model.BaseListResponse;
import com.vellevel.simulator.model.merchantvo.activitiesvo.ActivitesDetailsVo;
import com.vellevel.simulator.network.dynamic.DynamicActivitiesRequest;
import com.vellevel.simulator.utils.GetTimeUtils;
import com.vellevel.simulator.utils.UIUtils;
import com.vellevel.simulator.widget.uiview.DialogUtils;
import com.vellevel.simulator.widget.uiview.refreshui.ClassicsHeader;
import com.vellevel.simulator.widget.uiview.refreshui.RefreshsFooter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import org.greenrobot.eventbus.Subscribe;

import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

@SuppressLint("HandlerLeak")
public class MyParticiActivitesActivity extends BaseActivity implements View.OnClickListener {

    TextView tv_title;
    LinearLayout ll_back;
    SmartRefreshLayout refreshFind;
    RecyclerView rlv_activites_list;

    /**
     * The dialog is created in initView but never shown in this class; it is only dismissed when a
     * reply arrives.
     */
    private Dialog loadingDialog;
    private Context mContext;
    private MyActivitesListAdapter listAdapter;
    private List<ActivitesDetailsVo> listData;
    private int userId;
    private int currPage = 1;//当前页
    private int totalPage = 1;//总页数
    private int pageSize = 20;//每页显示多少条
    /**
     * Empty search text sent with every request; nothing here changes it.
     */
    private String seachName = "";
    private MyHandler myHandler;

    @Override
    public int getLayoutId() {
        return R.layout.activity_participation_activites;
    }

    @Override
    public void initData() {
        DynamicActivitiesRequest.getMyJoinActivity(currPage, pageSize, seachName, userId);
    }

    @Override
    public void initView() {
        mContext = this;
        loadingDialog = DialogUtils.createLoadDialog(MyParticiActivitesActivity.this, true);
        ll_back = findViewById(R.id.ll_back);
        tv_title = findViewById(R.id.tv_title);
        refreshFind = findViewById(R.id.refresh_layout);
        rlv_activites_list = findViewById(R.id.rlv_activites_list);
        ll_back.setOnClickListener(this);
        tv_title.setText(UIUtils.getString(R.string.participation_activities));
        // Defaults to 0 when the extra is missing, and that value is then sent with every request.
        userId = getIntent().getIntExtra("userId", 0);
        initAdapter();
        initRefreshFind();
        initHandler();
    }

    private void initAdapter() {
        rlv_activites_list.setLayoutManager(new LinearLayoutManager(mContext));
        listData = new ArrayList<>();
        listAdapter = new MyActivitesListAdapter(R.layout.adapter_my_activites_list, listData, mContext);
        listAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(mContext, PlayerSpecialDetailsActivity.class);
                intent.putExtra("acId", listData.get(position).getAcId());
                intent.putExtra("pageType", 2);
                mContext.startActivity(intent);
            }
        });
        rlv_activites_list.setAdapter(listAdapter);
    }

    /**
     * Each tick redraws the list and schedules the next one, but only while the adapter's refresh
     * flag is set. Once the flag is false, the chain ends by itself without removeMessages.
     */
    private void initHandler() {
        myHandler = new MyHandler(MyParticiActivitesActivity.this) {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 10088) {
                    if (listAdapter != null && listAdapter.isRefreshFlag()) {
                        listAdapter.notifyDataSetChanged();
                        myHandler.sendEmptyMessageDelayed(10088, 1000);
                    }
                }
            }
        };
    }

    private void initRefreshFind() {
        refreshFind.setRefreshHeader(new ClassicsHeader(mContext));
        refreshFind.setRefreshFooter(new RefreshsFooter(mContext));
        refreshFind.setEnableRefresh(true);
        refreshFind.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Resetting to page 1 makes the reply clear listData before adding rows.
                currPage = 1;
                DynamicActivitiesRequest.getMyJoinActivity(currPage, pageSize, seachName, userId);
                // The spinner closes after a fixed delay rather than on the reply.
                refreshFind.finishRefresh(1000);
            }
        });
        //加载更多监听
        refreshFind.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Example: with totalPage 4 and currPage 4 from the last reply, no request is sent
                // and the not_more_activities toast is shown.
                if (currPage < totalPage) {
                    currPage += 1;
                    DynamicActivitiesRequest.getMyJoinActivity(currPage, pageSize, seachName, userId);
                    refreshlayout.finishLoadMore(500);
                } else {
                    UIUtils.showToastCenter(mContext, UIUtils.getString(R.string.not_more_activities));
                    refreshlayout.finishLoadMore(300);
                }
            }
        });
    }

    @Subscribe
    public void notifyMyJoinActivityEvent(MyJoinActivityEvent event) {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        if (event.getCode() == 200) {
            // Serializing and re-parsing with gson turns the untyped result into a
            // BaseListResponse, and turns the list into typed items via TypeToken.
            BaseListResponse listResponse = gson.fromJson(gson.toJson(event.getResult()), BaseListResponse.class);
            if (listResponse != null) {
                currPage = listResponse.getCurrPage();
                totalPage = listResponse.getTotalPage();
                List<ActivitesDetailsVo> list = gson.fromJson(gson.toJson(listResponse.getList()), new TypeToken<List<ActivitesDetailsVo>>() {
                }.getType());
                if (currPage == 1) {
                    listData.clear();
                }
                if (list != null && list.size() > 0) {
                    listData.addAll(list);
                    // The flag is recomputed over all loaded items, earlier pages included: it is
                    // cleared first, then set at the first item whose end time has not passed. If
                    // the reply has no items, this block is skipped and the flag keeps its
                    // previous value.
                    listAdapter.setRefreshFlag(false);
                    for (int i = 0; i < listData.size(); i++) {
                        // Items without an end time never keep the timer running.
                        if (!TextUtils.isEmpty(listData.get(i).getApplyEndTime())) {
                            try {
                                Long endStamp = GetTimeUtils.dateToStamp(listData.get(i).getApplyEndTime());
                                Long nowStamp = GetTimeUtils.getTimestamp();
                                // The check is inclusive: with endStamp 5000 and nowStamp 5000,
                                // the item still counts as open and sets the flag.
                                if (nowStamp <= endStamp) {
                                    listAdapter.setRefreshFlag(true);
                                    break;
                                }
                            } catch (ParseException e1) {
                                e1.printStackTrace();
                            }
                        }
                    }
                }
                listAdapter.notifyDataSetChanged();
                // Removing before posting keeps a single tick chain. Without it, each reply would
                // start another loop, and the list would be redrawn several times per second.
                myHandler.removeMessages(10088);
                myHandler.sendEmptyMessageDelayed(10088, 1000);
            }
        } else {
            UIUtils.showToastSafe(event.getMessage());
        }
    }

    @Override
    public void onClick(View v) {
        // When isFastClick() returns false, the click is rejected with a toast and does nothing
        // else.
        if (!UIUtils.isFastClick()) {
            Toast.makeText(mContext, mContext.getResources().getString(R.string.toast_click_tilte), Toast.LENGTH_SHORT).show();
            return;
        }
        if (v.getId() == R.id.ll_back) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops a running tick chain from redrawing the list after the screen is destroyed.
        if (myHandler != null) {
            myHandler.removeMessages(10088);
        }
    }

}
