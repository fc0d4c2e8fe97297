/*
 * Lists activities page by page, with pull-to-refresh, load-more and a text search. Every request
 * goes through DynamicActivitiesRequest.getActivityList with currPage, pageSize and seachName.
 * Replies come back through notifyActivityListEvent, which replaces the list for page 1 and
 * appends for later pages. While any item's application end time has not passed, a handler message
 * redraws the list once a second. A Message with what 100558 received on the event bus removes one
 * activity by its id and re-evaluates that redraw loop.
 */
package com.vellevel.simulator.activity.uiplayer.uiactivies;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vellevel.simulator.R;
import com.vellevel.simulator.adapter.uimerchant.PlayerSpecialAdapter;
import com.vellevel.simulator.base.BaseActivity;
import com.vellevel.simulator.event.merchant.activities.ActivityListEvent;
import com.vellevel.simulator.model.BaseListResponse;
import com.vellevel.simulator.model.merchantvo.activitiesvo.ActivitesDetailsVo;
import com.vellevel.simulator.network.dynamic.DynamicActivitiesRequest;
import com.vellevel.simulator.utils.GetTimeUtils;
import com.vellevel.simulator.utils.ToastUtils;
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

public class PlayerSpecialActivity extends BaseActivity implements View.OnClickListener {

    LinearLayout ll_back;
    TextView tv_title;
    ImageView iv_right_view;
    ImageView iv_search;
    EditText et_search_text;
    ImageView iv_delete;
    SmartRefreshLayout refreshFind;
    RecyclerView rlv_blogger;

    private Context mContext;
    private Dialog loadingDialog;
    private PlayerSpecialAdapter specialAdapter;
    /**
     * currPage and totalPage are overwritten from each server reply, so paging follows the server;
     * pageSize stays 20.
     */
    private int currPage = 1, totalPage = 1, pageSize = 20;
    private List<ActivitesDetailsVo> listData;
    /**
     * The active search filter, empty at start; refresh, load-more and search requests all send
     * it.
     */
    private String seachName = "";
    private MyHandler myHandler;

    /**
     * 初始化Handler
     */
    private void initHandler() {
        // Message 10088 redraws the list and reschedules itself one second later only while the
        // adapter's refreshFlag is true; once the flag is false, the loop ends after the current
        // tick.
        myHandler = new MyHandler(this) {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 10088) {
                    if (specialAdapter != null && specialAdapter.isRefreshFlag()) {
                        specialAdapter.notifyDataSetChanged();
                        myHandler.sendEmptyMessageDelayed(
                                10088, 1000);
                    }
                }
            }
        };
    }

    /**
     * 初始化下拉刷新
     */
    private void initRefreshFind() {
        refreshFind.setRefreshHeader(new ClassicsHeader(mContext));
        refreshFind.setRefreshFooter(new RefreshsFooter(mContext));
        refreshFind.setEnableRefresh(true);
        refreshFind.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh always goes back to page 1 with the current filter; finishRefresh(1000)
                // ends the animation after a fixed delay, whether or not the reply has arrived.
                currPage = 1;
                DynamicActivitiesRequest.getActivityList(currPage, pageSize, seachName, 0);
                refreshFind.finishRefresh(1000);
            }
        });
        refreshFind.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // More pages are requested only while currPage < totalPage; e.g. currPage 2 and
                // totalPage 2 shows the "no more data" toast and sends nothing.
                if (currPage < totalPage) {
                    currPage += 1;
                    DynamicActivitiesRequest.getActivityList(currPage, pageSize, seachName, 0);
                    refreshLayout.finishLoadMore(500);
                } else {
                    UIUtils.showToastCenter(mContext, UIUtils.getString(R.string.no_more_data_available));
                    refreshLayout.finishLoadMore(300);
                }
            }
        });
    }

    /**
     * 初始化View组件
     */
    private void initViewId() {
        ll_back = (LinearLayout) findViewById(R.id.ll_back);
        tv_title = (TextView) findViewById(R.id.tv_title);
        iv_right_view = (ImageView) findViewById(R.id.iv_right_view);
        iv_search = (ImageView) findViewById(R.id.iv_search);
        et_search_text = (EditText) findViewById(R.id.et_search_text);
        iv_delete = (ImageView) findViewById(R.id.iv_delete);
        refreshFind = (SmartRefreshLayout) findViewById(R.id.refresh_layout);
        rlv_blogger = (RecyclerView) findViewById(R.id.rlv_blogger);
        ll_back.setOnClickListener(this);
        iv_right_view.setOnClickListener(this);
        iv_search.setOnClickListener(this);
        iv_delete.setOnClickListener(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_player_special;
    }

    @Override
    public void initData() {
        // Listeners and myHandler are set up before the first request because the reply handler
        // uses myHandler; loadingDialog was created in initView.
        initRefreshFind();
        initHandler();
        loadingDialog.show();
        DynamicActivitiesRequest.getActivityList(currPage, pageSize, seachName, 0);
    }

    @Override
    public void initView() {
        mContext = this;
        loadingDialog = DialogUtils.createLoadDialog(this, true);
        initViewId();
        tv_title.setText(UIUtils.getString(R.string.player_menu_title1));

        et_search_text.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {


            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear icon is shown only while the field has text.
                if (s.toString().length() > 0) {
                    iv_delete.setVisibility(View.VISIBLE);
                } else {
                    iv_delete.setVisibility(View.GONE);
                }
            }
        });
        rlv_blogger.setLayoutManager(new LinearLayoutManager(this));
        listData = new ArrayList<>();
        specialAdapter = new PlayerSpecialAdapter(R.layout.adapter_player_special_item, listData, mContext);
        specialAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the details screen for the tapped activity with pageType 1.
                Intent intent = new Intent(mContext, PlayerSpecialDetailsActivity.class);
                intent.putExtra("acId", listData.get(position).getAcId());
                intent.putExtra("pageType", 1);
                mContext.startActivity(intent);
            }
        });
        rlv_blogger.setAdapter(specialAdapter);

    }

    /**
     * 查询活动列表回显
     */
    @Subscribe
    public void notifyActivityListEvent(ActivityListEvent event) {
        if (null != loadingDialog && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }

        if (event.getCode() == 200) {
            String json = gson.toJson(event.getResult());
            BaseListResponse response = gson.fromJson(json, BaseListResponse.class);
            if (response != null) {
                currPage = response.getCurrPage();
                totalPage = response.getTotalPage();
                String listJson = gson.toJson(response.getList());
                List<ActivitesDetailsVo> list = gson.fromJson(listJson,
                        new TypeToken<List<ActivitesDetailsVo>>() {
                        }.getType());
                // Page 1 (a refresh or new search) replaces the list; any other page is appended.
                if (currPage == 1) {
                    listData.clear();
                }
                if (list != null && list.size() > 0) {
                    listData.addAll(list);
                    // refreshFlag becomes true when at least one item has an applyEndTime whose
                    // parsed stamp is not earlier than now; e.g. an end time one hour ahead keeps
                    // the one-second redraw running. Items with empty or unparseable times are
                    // skipped.
                    specialAdapter.setRefreshFlag(false);
                    for (int i = 0; i < listData.size(); i++) {
                        if (!TextUtils.isEmpty(listData.get(i).getApplyEndTime())) {
                            try {
                                Long endStamp = GetTimeUtils.dateToStamp(listData.get(i).getApplyEndTime());//报名结束时间
                                Long nowStamp = GetTimeUtils.getTimestamp();//当前时间

                                if (nowStamp <= endStamp) {
                                    //未结束
                                    specialAdapter.setRefreshFlag(true);
                                    break;
                                }
                            } catch (ParseException e1) {
                                e1.printStackTrace();
                            }
                        }
                    }
                }
                specialAdapter.notifyDataSetChanged();
                // Pending ticks are removed before scheduling a new one, so only one 10088 message
                // is queued at a time.
                myHandler.removeMessages(10088);
                myHandler.sendEmptyMessageDelayed(10088, 1000);
            }
        } else {
            UIUtils.showToastSafe(event.getMessage());
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;

            case R.id.iv_search:
                String searchText = et_search_text.getText().toString().trim();
                // An empty search is refused, so the search icon alone cannot reset the filter.
                // seachName keeps the previous search text, which later refresh and load-more
                // requests then use.
                if (TextUtils.isEmpty(searchText)) {
                    ToastUtils.showShort(UIUtils.getString(R.string.input_theme));
                    return;
                }
                seachName = searchText;
                // A new search restarts at page 1, so the reply clears the old results.
                currPage = 1;
                DynamicActivitiesRequest.getActivityList(currPage, pageSize, seachName, 0);
                break;
            case R.id.iv_delete:
                // Clearing the text hides the delete icon through the watcher, but seachName and
                // the shown list stay as they were.
                et_search_text.setText("");
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops any queued tick so the handler stops redrawing after the screen is destroyed.
        if (myHandler != null) {
            myHandler.removeMessages(10088);
        }
    }

    @Override
    @Subscribe
    public void onEventRefresh(Message msg) {
        switch (msg.what) {
            case 100558:
                // The message's obj carries the activity id as an Integer; only the first matching
                // item is removed.
                Integer acId = (Integer) msg.obj;
                for (int i = 0; i < listData.size(); i++) {
                    if (listData.get(i).getAcId() == acId.intValue()) {
                        listData.remove(i);
                        break;
                    }
                }
                // With items left, the still-open check runs again and the tick restarts; with
                // none left, the list is redrawn empty and the tick is cancelled.
                if (listData.size() > 0) {

                    specialAdapter.setRefreshFlag(false);
                    for (int i = 0; i < listData.size(); i++) {
                        try {
                            Long endStamp = GetTimeUtils.dateToStamp(listData.get(i).getApplyEndTime());//报名结束时间
                            Long nowStamp = GetTimeUtils.getTimestamp();//当前时间

                            if (nowStamp <= endStamp) {
                                //未结束
                                specialAdapter.setRefreshFlag(true);
                                break;
                            }
                        } catch (ParseException e1) {
                            e1.printStackTrace();
                        }

                    }
                    specialAdapter.notifyDataSetChanged();
                    myHandler.removeMessages(10088);
                    myHandler.sendEmptyMessageDelayed(10088, 1000);
                } else {
                    specialAdapter.notifyDataSetChanged();
                    myHandler.removeMessages(10088);
                }
                break;
        }
    }
}
