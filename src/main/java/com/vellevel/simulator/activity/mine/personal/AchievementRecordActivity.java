/*
 * Shows a user's achievement records, grouped into the last 30 days, the current year and earlier
 * years. initView binds the views; initData then reads the userId extra, attaches an adapter over
 * the shared listAchievement and sends AchievementRequest.getAchievementRecord. The reply arrives
 * as an AchievementRecordEvent, whose handler converts the result, sorts the items into the shared
 * list and redraws the adapter. Pull-to-refresh sends the same request, so every load goes through
 * that one handler.
 */
package com.vellevel.simulator.activity.mine.personal;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vellevel.simulator.R;
import com.vellevel.simulator.adapter.uimine.presonal.AchievementBadgeRecordAdapter;
import com.vellevel.simulator.base.BaseWhiteActivity;
import com.vellevel.simulator.event.achievement.AchievementRecordEvent;
import com.vellevel.simulator.model.minevo.achievement.CustomAchievementList;
import com.vellevel.simulator.network.userinfo.AchievementRequest;
import com.vellevel.simulator.utils.GetTimeUtils;
import com.vellevel.simulator.utils.UIUtils;
import com.google.common.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * 记录页签
 */
public class AchievementRecordActivity extends BaseWhiteActivity implements View.OnClickListener {

    private LinearLayout ll_back;
    private TextView tv_title;
    private SmartRefreshLayout refreshFind;
    private RecyclerView rlv_record;

    private Context mContext;
    private long userId;
    private AchievementBadgeRecordAdapter recordAdapter;
    /**
     * The adapter holds this same list instance, so the handler clears and refills it in place
     * instead of replacing it.
     */
    private List<CustomAchievementList> listAchievement;

    @Override
    public int getLayoutId() {
        return R.layout.activity_achievement_record;
    }

    @Override
    public void initData() {
        // A missing extra gives userId 0, and that value is still sent with the request.
        userId = getIntent().getLongExtra("userId",0);
        tv_title.setText(getString(R.string.achievement_record));
        listAchievement = new ArrayList<>();
        rlv_record.setLayoutManager(new LinearLayoutManager(mContext));
        recordAdapter = new AchievementBadgeRecordAdapter(R.layout.adapter_badge_record, listAchievement);
        rlv_record.setAdapter(recordAdapter);

        // Nothing is returned here; the records come back later through
        // notifyAchievementRecordEvent.
        AchievementRequest.getAchievementRecord(userId);

        initRefreshFind();
    }

    @Override
    public void initView() {
        mContext = this;

        ll_back = (LinearLayout) findViewById(R.id.ll_back);
        tv_title = (TextView) findViewById(R.id.tv_title);
        refreshFind = (SmartRefreshLayout) findViewById(R.id.refresh_layout);
        rlv_record = (RecyclerView) findViewById(R.id.rlv_record);
        ll_back.setOnClickListener(this);
    }

    @Subscribe
    public void notifyAchievementRecordEvent(AchievementRecordEvent event) {
        if (event.getCode() == 200) {
            // The result is turned back into JSON and parsed as List<CustomAchievementList>, which
            // turns the untyped result the event carries into typed items.
            List<CustomAchievementList> list = gson.fromJson(gson.toJson(event.getResult()),
                    new TypeToken<List<CustomAchievementList>>() {
                    }.getType());
            // On a null or empty list the old entries stay on screen and only a toast is shown.
            if (list != null && list.size() > 0) {
                listAchievement.clear();
                // An item counts as type 1 if compareDay gives 30 or less, even when it falls in
                // the previous calendar year; only older items are split by calendar year.
                for (int i = 0; i < list.size(); i++) {
                    //  1:"1月内" 2:"今年历史"  3:"往年历史"
                    try {
                        Date dateMonth = GetTimeUtils.timeStrToDate(list.get(i).getCreateTime());
                        Date dateYear = new Date();
                        if (GetTimeUtils.compareDay(dateMonth) <= 30) {
                            list.get(i).setDateType(1);
                        } else {
                            // Date.getYear counts from 1900 on both sides, so comparing the two
                            // values directly is enough.
                            if (dateMonth.getYear() == dateYear.getYear()) {
                                list.get(i).setDateType(2);
                            } else {
                                list.get(i).setDateType(3);
                            }
                        }
                    } catch (ParseException e) {
                        throw new RuntimeException(e);
                    }
                }
                // Three passes over the same list build the display order of last month, current
                // year, then history, keeping the server's order within each group; each flag puts
                // a section title only on the first item of its group.
                boolean isLastMonth = true;
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).getDateType() == 1) {
                        if (isLastMonth) {
                            isLastMonth = false;
                            list.get(i).setRecordTitle(getString(R.string.last_month));
                        }
                        listAchievement.add(list.get(i));
                    }
                }
                boolean isCurrentYear = true;
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).getDateType() == 2) {
                        if (isCurrentYear) {
                            isCurrentYear = false;
                            Date date = new Date();
                            // getYear counts from 1900, so adding 1900 gives the calendar year
                            // shown in the title.
                            int currentYear = date.getYear() + 1900;
                            list.get(i).setRecordTitle(currentYear + mContext.getResources().getString(R.string.time_year));
                        }
                        listAchievement.add(list.get(i));
                    }
                }
                boolean isHistory = true;
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).getDateType() == 3) {
                        if (isHistory) {
                            isHistory = false;
                            list.get(i).setRecordTitle(getString(R.string.history));
                        }
                        listAchievement.add(list.get(i));
                    }
                }
                // A single full redraw after all three passes.
                recordAdapter.notifyDataSetChanged();
            } else {
                UIUtils.getToastCenter(getString(R.string.no_achievement_record));
            }
        } else {
            // Any code other than 200 shows the server's message and leaves the list unchanged.
            UIUtils.getToastCenter(event.getMessage());
        }
    }
    @Override
    public void onClick(View v) {
        // Only the back button is registered with this listener.
        if(v.getId() == R.id.ll_back){
            finish();
        }
    }

    private void initRefreshFind() {
        initRefreshHeader(refreshFind);
        // Load-more is turned off because the request takes only userId and no page.
        refreshFind.setEnableLoadMore(false);
        refreshFind.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                AchievementRequest.getAchievementRecord(userId);
                // The spinner closes after 1000 ms whether or not the reply has arrived; the list
                // updates whenever the event comes in.
                refreshFind.finishRefresh(1000);
            }
        });
    }
}
