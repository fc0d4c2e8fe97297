/*
 * Shows the applicants for one activity, chosen by the "acId" extra, as a paged list with
 * pull-to-refresh and load-more, plus a live countdown to the "applyEndTime" extra. Page requests
 * go out through DynamicActivitiesRequest. Each reply arrives in notifyApplyUserListEvent, which
 * updates the shared paging state and the list the adapter was built around. The countdown re-runs
 * itself each second through message 10088 on myHandler, so myHandler must exist before
 * initCountdown first runs; onDestroy removes the pending tick.
 */
package com.vellevel.simulator.activity.uiplayer.uiactivies;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vellevel.simulator.R;
import com.vellevel.simulator.adapter.uimerchant.ActivitesApplyPlayerAdapter;
import com.vellevel.simulator.base.BaseActivity;
import com.vellevel.simulator.event.merchant.activities.ApplyUserListEvent;
import com.vellevel.simulator.model.BaseListResponse;
import com.vellevel.simulator.model.merchantvo.activitiesvo.ActivitesApplyUserInfoVo;
import com.vellevel.simulator.network.dynamic.DynamicActivitiesRequest;
import com.vellevel.simulator.utils.GetTimeUtils;
import com.vellevel.simulator.utils.UIUtils;
import com.vellevel.simulator.widget.uiview.DialogUtils;
import com.vellevel.simulator.widget.uiview.refreshui.ClassicsHeader;
import com.vellevel.simulator.widget.uiview.refreshui.RefreshsFooter;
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
public class ApplyPlayerInfoActivity extends BaseActivity {

    TextView tv_title;
    LinearLayout ll_back;
    SmartRefreshLayout refreshFind;
    RecyclerView rlv_apply_player;
    TextView tv_end_time;

    private int acId;
    private Dialog loadingDialog;
    private ActivitesApplyPlayerAdapter applyPlayerAdapter;
    /**
     * This is the same list instance the adapter was built with, so it is changed in place and
     * followed by notifyDataSetChanged rather than replaced.
     */
    private List<ActivitesApplyUserInfoVo> applyUserInfoVos;
    private String applyEndTime;
    private MyHandler myHandler;
    private Context mContext;
    private int pageSize = 20;//每页显示多少条
    private int currPage = 1;//当前页
    /**
     * Starting at 1 refuses load-more until the first reply reports the real page count.
     */
    private int totalPage = 1;//总页数
    /**
     * A fixed filter value passed with every list request; nothing in this class changes it.
     */
    private String status = "2";

    @Override
    public int getLayoutId() {
        return R.layout.activity_apply_player;
    }

    @Override
    public void initData() {
        // The dialog is shown only if it already exists; notifyApplyUserListEvent dismisses it
        // when any reply arrives, success or not.
        if (loadingDialog != null && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }
        DynamicActivitiesRequest.getActivityApplyUserList(currPage, pageSize, acId, status);
    }

    @Override
    public void initView() {
        mContext = this;
        acId = getIntent().getIntExtra("acId", 0);
        applyEndTime = getIntent().getStringExtra("applyEndTime");
        loadingDialog = DialogUtils.createLoadDialog(mContext, true);
        initViewId();
        tv_title.setText(UIUtils.getString(R.string.apply_player));
        rlv_apply_player.setLayoutManager(new LinearLayoutManager(this));
        applyUserInfoVos = new ArrayList<>();
        applyPlayerAdapter = new ActivitesApplyPlayerAdapter(R.layout.adapter_activities_apply_info, applyUserInfoVos, mContext);
        rlv_apply_player.setAdapter(applyPlayerAdapter);
        initRefreshFind();
        // initHandler must come before initCountdown, because initCountdown posts to myHandler and
        // would otherwise find it null.
        initHandler();
        initCountdown();
    }

    /**
     * Redraws the remaining time once and, while the end is still ahead, posts message 10088 one
     * second later, whose handler calls this method again. Reaching the end exactly counts as
     * finished. The chain stops at the end time, when onDestroy removes the message, or when the
     * date fails to parse.
     */
    private void initCountdown() {
        try {
            Long endStamp = GetTimeUtils.dateToStamp(applyEndTime);
            Long nowStamp = GetTimeUtils.getTimestamp();
            if (nowStamp >= endStamp) {
                tv_end_time.setText(UIUtils.getString(R.string.finished));
                myHandler.removeMessages(10088);
            } else {
                String timeRemaining = GetTimeUtils.formatTimehh(endStamp, nowStamp);
                tv_end_time.setText(UIUtils.getString(R.string.time_remaining) + timeRemaining);
                myHandler.sendEmptyMessageDelayed(10088, 1000);
            }
        } catch (ParseException e1) {
            e1.printStackTrace();
        }
    }

    private void initHandler() {
        myHandler = new MyHandler(ApplyPlayerInfoActivity.this) {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 10088) {
                    initCountdown();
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
                currPage = 1;
                DynamicActivitiesRequest.getActivityApplyUserList(currPage, pageSize, acId, status);
                // The spinner closes after a fixed delay, not when the reply arrives.
                refreshFind.finishRefresh(1000);
            }
        });
        //加载更多监听
        refreshFind.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Example: after a reply with currPage 2 and totalPage 3, this asks for page 3.
                // Once page 3 has loaded, 3 < 3 fails and only the toast is shown.
                if (currPage < totalPage) {
                    // Advanced before the request; notifyApplyUserListEvent then overwrites it
                    // with the page number the server reports.
                    currPage += 1;
                    DynamicActivitiesRequest.getActivityApplyUserList(currPage, pageSize, acId, status);
                    refreshlayout.finishLoadMore(500);
                } else {
                    UIUtils.showToastCenter(mContext, UIUtils.getString(R.string.no_more_data_available));
                    refreshlayout.finishLoadMore(300);
                }
            }
        });
    }

    private void initViewId() {
        ll_back = findViewById(R.id.ll_back);
        tv_title = findViewById(R.id.tv_title);
        tv_end_time = findViewById(R.id.tv_end_time);
        refreshFind = findViewById(R.id.refresh_layout);
        rlv_apply_player = findViewById(R.id.rlv_apply_player);
        ll_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Subscribe
    public void notifyApplyUserListEvent(ApplyUserListEvent event) {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        if (event.getCode() == 200) {
            // Serializing the untyped result and parsing it again with gson turns it into a
            // BaseListResponse. The list goes through the same round trip with a TypeToken to get
            // typed items.
            BaseListResponse listResponse = gson.fromJson(gson.toJson(event.getResult()), BaseListResponse.class);
            if (listResponse != null) {
                currPage = listResponse.getCurrPage();
                totalPage = listResponse.getTotalPage();
                List<ActivitesApplyUserInfoVo> list = gson.fromJson(gson.toJson(listResponse.getList()), new TypeToken<List<ActivitesApplyUserInfoVo>>() {
                }.getType());
                // Clearing only on page 1 makes a refresh replace the rows, even when page 1 comes
                // back empty.
                if (currPage == 1) {
                    applyUserInfoVos.clear();
                }
                if (list != null && list.size() > 0) {
                    applyUserInfoVos.addAll(list);
                }
                applyPlayerAdapter.notifyDataSetChanged();
            }
        } else {
            UIUtils.showToastSafe(event.getMessage());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing the pending tick stops the countdown from calling initCountdown after the
        // screen is gone.
        if (myHandler != null) {
            myHandler.removeMessages(10088);
        }
    }

}
