/*
 * Shows a topic member screen. initView binds the views and wires the back button. initData fills
 * the counters with 0, picks the sex and follow icons from userSex and attentionState, then sets
 * up pull-to-refresh and an empty member list. Paging is tracked only by currPage and totalPage:
 * refresh resets currPage to 1, and load-more advances it while it is below totalPage. Because
 * both start at 1, the first load-more already shows the no-more-data toast.
 */
package com.vellevel.simulator.activity.uidynamic.uitopic;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vellevel.simulator.R;
import com.vellevel.simulator.adapter.uidynamic.uitopic.TopicMemberAdapter;
import com.vellevel.simulator.base.BaseActivity;
import com.vellevel.simulator.utils.UIUtils;
import com.vellevel.simulator.widget.uiview.DialogUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * 话题成员
 */

public class TopicMemberActivity extends BaseActivity {
    LinearLayout ll_back;
    TextView tv_title;
    SmartRefreshLayout refreshFind;
    ImageView iv_user_icon;
    TextView tv_user_name;
    TextView tv_favour_count;
    TextView tv_reply_count;
    ImageView iv_sex_flag;
    ImageView iv_attention;
    RecyclerView rlv_topic_member;
    private Context mContext;
    private Dialog loadingDialog;
    private TopicMemberAdapter memberAdapter;
    private List<String> listMember; // 成员列表
    /**
     * 1-based page counter. It never goes above totalPage.
     */
    private int currPage = 1;
    private int totalPage = 1;
    /**
     * "0" selects the man icon, and any other value selects the women icon.
     */
    private String userSex = "0"; // 用户性别
    /**
     * "0", "1" and "2" each select a follow icon in initData.
     */
    private String attentionState = "0"; // 关注状态

    @Override
    public int getLayoutId() {
        return R.layout.activity_topic_member;
    }

    @Override
    public void initData() {
        // Uses mContext, so initView must already have run.
        tv_favour_count.setText(mContext.getResources().getString(R.string.topic_favour_count, 0));
        tv_reply_count.setText(mContext.getResources().getString(R.string.topic_reply_count, 0));
        if (userSex.equals("0")) { //男
            iv_sex_flag.setImageDrawable(mContext.getDrawable(R.mipmap.icon_man));
        } else {
            iv_sex_flag.setImageDrawable(mContext.getDrawable(R.mipmap.icon_women));
        }

        // A value other than "0", "1" or "2" leaves the icon as it is in the layout.
        if (attentionState.equals("0")) { //未关注
            iv_attention.setImageDrawable(mContext.getDrawable(R.mipmap.icon_dynamic_attention));
        } else if (attentionState.equals("1")) { //已关注
            iv_attention.setImageDrawable(mContext.getDrawable(R.mipmap.icon_dynamic_or_attention));
        } else if (attentionState.equals("2")) { //互相关注
            iv_attention.setImageDrawable(mContext.getDrawable(R.mipmap.button_mutual_follow));
        }
        initRefreshFind();
        initTopicAdapter();
    }

    @Override
    public void initView() {
        mContext = this;
        loadingDialog = DialogUtils.createLoadDialog(this, true);
        ll_back = (LinearLayout) findViewById(R.id.ll_back);
        tv_title = (TextView) findViewById(R.id.tv_title);
        refreshFind = (SmartRefreshLayout) findViewById(R.id.refresh_layout);
        iv_user_icon = (ImageView) findViewById(R.id.iv_user_icon);
        tv_user_name = (TextView) findViewById(R.id.tv_user_name);
        tv_favour_count = (TextView) findViewById(R.id.tv_favour_count);
        tv_reply_count = (TextView) findViewById(R.id.tv_reply_count);
        iv_sex_flag = (ImageView) findViewById(R.id.iv_sex_flag);
        iv_attention = (ImageView) findViewById(R.id.iv_attention);
        rlv_topic_member = (RecyclerView) findViewById(R.id.rlv_topic_member);

        ll_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initRefreshFind() {
        // Header setup is done by the inherited initRefreshHeader on this layout.
        initRefreshHeader(refreshFind);
        //下拉刷新
        refreshFind.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh only resets the counter and ends the animation after 1000 ms.
                currPage = 1;
                refreshFind.finishRefresh(1000);
            }
        });

        //加载更多
        refreshFind.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(final RefreshLayout refreshLayout) {
                // With currPage 1 and totalPage 3, two load-mores reach page 3 and the third shows
                // the toast.
                if (currPage < totalPage) {
                    currPage++;
                    refreshLayout.finishLoadMore(500);
                } else {
                    UIUtils.showToastCenter(mContext, UIUtils.getString(R.string.no_more_data_available));
                    // The no-more-data case ends its animation sooner, after 300 ms instead of 500
                    // ms.
                    refreshLayout.finishLoadMore(300);
                }
            }
        });
    }

    private void initTopicAdapter() {
        // The adapter gets this list, so members must be added to this same list for them to
        // appear.
        listMember = new ArrayList<>();
        memberAdapter = new TopicMemberAdapter(R.layout.adapter_topic_member_item, listMember, mContext);
        rlv_topic_member.setLayoutManager(new LinearLayoutManager(mContext));
        rlv_topic_member.setAdapter(memberAdapter);
    }
}
