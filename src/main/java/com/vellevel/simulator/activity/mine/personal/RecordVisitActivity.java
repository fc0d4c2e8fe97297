/*
 * Shows the signed-in user's visitor records as three groups in one RecyclerView and keeps them in
 * step with paged server results. initData starts the first page request. notifyMyVisitorListEvent
 * takes each response, updates the page counters and the total and today counts, and sorts each
 * visitor into a group by how many days ago the visit was. Pull-to-refresh and load-more issue
 * further requests through the same handler. notifyUserAttentionEvent flips the follow relation of
 * matching visitors in place, so both handlers share listData and the page counters.
 */
package com.vellevel.simulator.activity.mine.personal;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vellevel.simulator.R;
import com.vellevel.simulator.adapter.uimine.MyVisitorListAdapter;
import com.vellevel.simulator.base.BaseWhiteActivity;
import com.vellevel.simulator.event.dynamic.UserAttentionEvent;
import com.vellevel.simulator.event.userinfo.MyVisitorListEvent;
import com.vellevel.simulator.model.minevo.RecordVisitVo;
import com.vellevel.simulator.model.minevo.VisitorVo;
import com.vellevel.simulator.network.userinfo.PersonalInfoRequest;
import com.vellevel.simulator.utils.GetTimeUtils;
import com.vellevel.simulator.utils.UIUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import org.greenrobot.eventbus.Subscribe;

/**
 * Views are looked up in initView and the content is set up in initData, which reads tv_title and
 * so needs initView to have run first.
 */
public class RecordVisitActivity extends BaseWhiteActivity {
    /**
     * Holds exactly three visitor lists, which are the adapter's items: index 0 gets a days-ago
     * value of zero or less, index 1 gets one, and index 2 gets anything older or a visitor with
     * no create time. The adapter receives this same outer list, so changes here only need a
     * notify call.
     */
    private List<List<VisitorVo>> listData;
    private Context mContext;
    private MyVisitorListAdapter visitorListAdapter;

    /**
     * After each successful response, currPage and totalPage are replaced by the server's values.
     * Because totalPage starts at 1, a load-more before the first response shows the no-more-data
     * toast instead of sending a request.
     */
    private int currPage = 1;
    private int pageSize = 50;
    private int totalPage = 1;

    LinearLayout ll_back;
    SmartRefreshLayout refreshFind;
    RecyclerView rl_record_visit;
    TextView tv_title, tv_all_visitor, tv_todays_visitor, tv_no_more_data;
    // A view of the earlier form of this screen, set only by RecordVisitActivity_ViewBinding.
    TextView tv_msg_count;



    private void initAdapter() {
        // This list never scrolls by itself, so vertical scrolling is left to the layout around
        // it.
        rl_record_visit.setLayoutManager(new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        // The three groups are created before any request is sent, so the event handler's get(0),
        // get(1) and get(2) always find a list.
        listData = new ArrayList<>();
        List<VisitorVo> mlist0 = new ArrayList<>();
        List<VisitorVo> mlist1 = new ArrayList<>();
        List<VisitorVo> mlist2 = new ArrayList<>();

        listData.add(mlist0);
        listData.add(mlist1);
        listData.add(mlist2);

        visitorListAdapter = new MyVisitorListAdapter(R.layout.adapter_my_visitor_list, listData, mContext);
        rl_record_visit.setAdapter(visitorListAdapter);

    }



    private void initRefreshFind() {
        initRefreshHeader(refreshFind);
        refreshFind.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A refresh goes back to page 1. When the response reports page 1, the handler
                // empties all groups before adding rows. finishRefresh(1000) stops the animation
                // after a fixed delay, whether or not the response has arrived.
                currPage = 1;
                //我的游览记录请求
                PersonalInfoRequest.getMyVisitorList(currPage, pageSize);
                refreshFind.finishRefresh(1000);
            }
        });
        refreshFind.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // A request is sent only while pages remain. For example, currPage 2 of totalPage
                // 3 requests page 3; at 3 of 3 it shows a toast instead.
                if (currPage < totalPage) {
                    currPage = currPage + 1;
                    PersonalInfoRequest.getMyVisitorList(currPage, pageSize);
                    refreshlayout.finishLoadMore(500);
                } else {
                    UIUtils.showToastCenter(mContext, UIUtils.getString(R.string.no_more_data_available));
                    refreshlayout.finishLoadMore(300);
                }
            }
        });
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_record_visit;
    }

    @Override
    public void initData() {
        tv_title.setText(getString(R.string.visitor_record));
        // Both the listeners and the groups are in place before the first request below, so an
        // early response finds listData already built.
        initRefreshFind();
        initAdapter();

        showLoading();
        //我的游览记录请求
        PersonalInfoRequest.getMyVisitorList(currPage, pageSize);
    }

    @Override
    public void initView() {
        mContext = this;
        ll_back = (LinearLayout) findViewById(R.id.ll_back);
        tv_title = (TextView) findViewById(R.id.tv_title);

        tv_all_visitor = (TextView) findViewById(R.id.tv_all_visitor);
        tv_todays_visitor = (TextView) findViewById(R.id.tv_todays_visitor);

        refreshFind = (SmartRefreshLayout) findViewById(R.id.refresh_layout);
        rl_record_visit = (RecyclerView) findViewById(R.id.rl_record_visit);
        tv_no_more_data = (TextView) findViewById(R.id.tv_no_more_data);
        ll_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    @Subscribe
    public void notifyMyVisitorListEvent(MyVisitorListEvent event) {
        dismissLoading();
        if (event.getCode() == 200) {
            // Turning the generic result into JSON and back gives a typed RecordVisitVo from
            // whatever structure the event carries.
            RecordVisitVo recordVisitVo = gson.fromJson(gson.toJson(event.getResult()), RecordVisitVo.class);

            currPage = recordVisitVo.getCurrPage();
            totalPage = recordVisitVo.getTotalPage();
            tv_all_visitor.setText("" + recordVisitVo.getTotal());
            // A first-page response replaces what is shown, while later pages are added to the
            // existing groups.
            if (currPage == 1) {
                if (listData.size() > 0) {
                    tv_no_more_data.setVisibility(View.GONE);
                    for (int i = 0; i < listData.size(); i++) {
                        listData.get(i).clear();
                    }
                }
            }
            List<VisitorVo> list = recordVisitVo.getList();
            if (list != null && list.size() > 0) {

                Date nowDate = new Date();
                int daysAgo;
                for (int i = 0; i < list.size(); i++) {
                    VisitorVo visitorVo = list.get(i);
                    if (!TextUtils.isEmpty(visitorVo.getCreateTime())) {
                        try {
                            // A create time that fails to parse becomes a RuntimeException. Worked
                            // example: a days-ago value of 0 goes to group 0, 1 goes to group 1,
                            // and 4 goes to group 2.
                            Date vDate = GetTimeUtils.timeStrToDate(visitorVo.getCreateTime());
                            daysAgo = GetTimeUtils.isYeaterday(vDate, nowDate);
                            if (daysAgo <= 0) {
                                listData.get(0).add(visitorVo);
                            } else if (daysAgo <= 1) {
                                listData.get(1).add(visitorVo);
                            } else {
                                listData.get(2).add(visitorVo);
                            }
                        } catch (ParseException e) {
                            throw new RuntimeException(e);
                        }
                    } else {
                        listData.get(2).add(visitorVo);
                    }
                }
            }

            // The server's todayNum is used when the map is present. Otherwise the count is the
            // size of group 0, which covers only the pages loaded so far.
            if (recordVisitVo.getMap() != null) {
                tv_todays_visitor.setText("" + recordVisitVo.getMap().getTodayNum());
            } else {
                tv_todays_visitor.setText("" + listData.get(0).size());
            }

            // The no-more-data label appears once the response is for the last page, and a page-1
            // response hides it again.
            if (currPage == totalPage) {
                if (listData.size() > 0) {
                    tv_no_more_data.setVisibility(View.VISIBLE);
                }
            }

            visitorListAdapter.notifyDataSetChanged();
        } else {
            UIUtils.getToastCenter(mContext, event.getMessage());
        }
    }




    @Subscribe
    public void notifyUserAttentionEvent(UserAttentionEvent event) {
        dismissLoading();
        boolean isClick = true;
        if (event.getCode() == 200) {
            for (int i = 0; i < listData.size(); i++) {
                for (int j = 0; j < listData.get(i).size(); j++) {
                    if (listData.get(i).get(j).getCustomId() == event.getUserId()) {
                        if (listData.get(i).get(j).getRela() == 0) {
                            listData.get(i).get(j).setRela(2);
                            if (isClick) {
                                isClick = false;
                                UIUtils.showToastCenter(mContext, UIUtils.getString(R.string.attention_succeed));
                            }
                        } else if (listData.get(i).get(j).getRela() == 1) {
                            listData.get(i).get(j).setRela(3);
                            if (isClick) {
                                isClick = false;
                                UIUtils.showToastCenter(mContext, UIUtils.getString(R.string.cancel_attention));
                            }
                        } else if (listData.get(i).get(j).getRela() == 2) {
                            listData.get(i).get(j).setRela(0);
                            if (isClick) {
                                isClick = false;
                                UIUtils.showToastCenter(mContext, UIUtils.getString(R.string.cancel_attention));
                            }
                        } else {
                            listData.get(i).get(j).setRela(1);
                            if (isClick) {
                                isClick = false;
                                UIUtils.showToastCenter(mContext, UIUtils.getString(R.string.attention_succeed));
                            }

                        }
                    }
                }
                // Adapter positions are the group indexes, so each of the three groups is redrawn
                // whether or not it held a match.
                visitorListAdapter.notifyItemChanged(i);
            }

        } else {
            UIUtils.showToastCenter(mContext, event.getMessage());
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }
}
