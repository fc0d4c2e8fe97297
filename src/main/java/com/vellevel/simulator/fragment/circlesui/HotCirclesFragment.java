/*
 * Shows the hot-circles screen: a left list of selectable titles next to a list of circle entries,
 * inside a pull-to-refresh layout. initData binds the views and then sets up the refresh layout,
 * the title list and the entry list, in that order. The title list starts empty and keeps exactly
 * one selected entry, and the entry list starts with a single placeholder row. The refresh and
 * load-more listeners change only the page counter and close their indicators after 2000 ms.
 */
package com.vellevel.simulator.fragment.circlesui;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vellevel.simulator.R;
import com.vellevel.simulator.activity.uicircles.CirclesInfoDetailsActivity;
import com.vellevel.simulator.adapter.uicircles.CirclesInfoAdapter;
import com.vellevel.simulator.adapter.uicircles.CirclesLiftTitleAdapter;
import com.vellevel.simulator.base.BaseFragment;
import com.vellevel.simulator.model.TextTagVo;
import com.vellevel.simulator.utils.UIUtils;
import com.vellevel.simulator.widget.uiview.DialogUtils;
import com.vellevel.simulator.widget.uiview.refreshui.ClassicsHeader;
import com.vellevel.simulator.widget.uiview.refreshui.RefreshsFooter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 围圈-热门圈子
 */
public class HotCirclesFragment extends BaseFragment {

    private View view;
    private Dialog loadingDialog; //加载等待弹出框
    private List<TextTagVo> liftTitleList; //左侧标题列表
    /**
     * Rows are plain strings, and the list starts with one empty placeholder, so the adapter shows
     * one row.
     */
    private List<String> listCirclesInfo; //圈子信息列表

    RecyclerView rlv_left_title;//左侧标题
    RecyclerView rlv_data_view; //圈子信息列表
    private CirclesLiftTitleAdapter liftTitleAdapter;
    private CirclesInfoAdapter infoAdapter;
    SmartRefreshLayout refreshFind;

    private int pageSize = 10;
    private int currPage = 1;
    private int totalPage = 1;

    private int eventType = 4001;

    /**
     * 圈子信息适配器
     */
    private void initCirclesInfoAdapter() {
        rlv_data_view.setLayoutManager(new LinearLayoutManager(mContext));
        listCirclesInfo = new ArrayList<>();
        //占位数据
        listCirclesInfo.add("");
        infoAdapter = new CirclesInfoAdapter(R.layout.adapter_circles_info_item, listCirclesInfo, mContext);
        infoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //圈子详情
                Intent intent = new Intent(mContext, CirclesInfoDetailsActivity.class);
                // A fixed id of 0 is passed for every row, whichever row was tapped.
                intent.putExtra("circlesId", 0);//圈子ID
                startActivity(intent);
            }
        });

        rlv_data_view.setAdapter(infoAdapter);
    }


    /**
     * 左侧标题列表适配器
     */
    private void initLiftTitleAdapter() {
        rlv_left_title.setLayoutManager(new LinearLayoutManager(mContext));
        liftTitleList = new ArrayList<>();
        liftTitleAdapter = new CirclesLiftTitleAdapter(R.layout.adapter_circles_lift_title_item, liftTitleList, mContext);
        liftTitleAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //标题切换
                for (int i = 0; i < liftTitleList.size(); i++) {
                    // Exactly one title stays selected: the tapped one is set and every other one
                    // is cleared, and then the whole list is redrawn.
                    if (i == position) {
                        liftTitleList.get(i).setSelectFlag(true);
                    } else {
                        liftTitleList.get(i).setSelectFlag(false);
                    }
                }
                liftTitleAdapter.notifyDataSetChanged();
            }
        });
        rlv_left_title.setAdapter(liftTitleAdapter);
    }

    /**
     * 刷新加载数据
     */
    private void initRefreshFind() {
        refreshFind.setRefreshHeader(new ClassicsHeader(mContext));//头部样式
        refreshFind.setRefreshFooter(new RefreshsFooter(mContext));//尾部样式
        refreshFind.setEnableRefresh(true);
        refreshFind.setEnableLoadMore(true);
        refreshFind.setOnRefreshListener(new OnRefreshListener() {//刷新监听
            @Override
            public void onRefresh(RefreshLayout refreshFlags) {
                // finishRefresh(2000) closes the header after a 2000 ms delay; the only other
                // effect is resetting currPage to 1.
                refreshFind.finishRefresh(2000);
                currPage = 1;
            }
        });

        refreshFind.setOnLoadMoreListener(new OnLoadMoreListener() {//加载监听
            @Override
            public void onLoadMore(RefreshLayout refreshFlags) {
                // currPage moves forward only while it is below totalPage, and totalPage keeps its
                // starting value of 1 here, so this branch needs totalPage to be raised elsewhere.
                if (currPage < totalPage) {
                    currPage += 1;
                } else {
                    UIUtils.showToastCenter(mContext, UIUtils.getString(R.string.no_more_data_available));
                }
                // The footer is closed after 2000 ms on both branches, so load-more never stays
                // stuck open.
                refreshFlags.finishLoadMore(2000);
            }
        });
    }


    @Override
    public void initData() {
        // Views have to be bound before the init helpers run, because each helper uses them right
        // away.
        refreshFind = view.findViewById(R.id.refresh_layout);
        rlv_left_title = view.findViewById(R.id.rlv_left_title);
        rlv_data_view = view.findViewById(R.id.rlv_data_view);
        loadingDialog = DialogUtils.createLoadDialog(mContext, true);
        /**初始化刷新加载控件 */
        initRefreshFind();
        /**初始化左侧标题列表 */
        initLiftTitleAdapter();
        /**初始化圈子信息列表 */
        initCirclesInfoAdapter();
    }

    @Override
    public View initView() {
        // The view is inflated only once and then reused each time initView is called.
        if (view == null) {
            view = View.inflate(mContext, R.layout.fragment_hot_circles, null);
        }
        return view;
    }

}
