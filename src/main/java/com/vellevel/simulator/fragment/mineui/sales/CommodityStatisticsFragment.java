/*
 * Shows one agent's commodity statistics in a pull-to-refresh list. The view is inflated once and
 * reused. initData looks up the refresh layout and RecyclerView, installs the refresh and
 * load-more listeners, then builds the adapter over the list the event handler fills. A pull to
 * refresh calls SalesManageRequest with the stored agentId, and rows arrive later through the
 * SgentSaleStatisEvent subscriber, which swaps in the new data and redraws. getInitData only does
 * something after initData has created the list and found the refresh layout.
 */
package com.vellevel.simulator.fragment.mineui.sales;

import android.app.Dialog;
import android.os.Message;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vellevel.simulator.R;
import com.vellevel.simulator.adapter.uimine.sales.CommodityStatisticsAdapter;
import com.vellevel.simulator.base.BaseFragment;
import com.vellevel.simulator.event.mine.sales.SgentSaleStatisEvent;
import com.vellevel.simulator.model.minevo.salesvo.AgentStockVO;
import com.vellevel.simulator.model.playervo.ClassList;
import com.vellevel.simulator.network.merchant.SalesManageRequest;
import com.vellevel.simulator.utils.UIUtils;
import com.vellevel.simulator.widget.uiview.DialogUtils;
import com.vellevel.simulator.widget.uiview.refreshui.ClassicsHeader;
import com.vellevel.simulator.widget.uiview.refreshui.RefreshsFooter;
import com.google.common.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class CommodityStatisticsFragment extends BaseFragment {


    SmartRefreshLayout refreshFind;
    RecyclerView rlv_view;
    private View view;
    private Dialog loadingDialog;
    private CommodityStatisticsAdapter statisticsAdapter;
    private List<AgentStockVO> listStatisticsInfo;// 商品统计数据
    private int currPage = 1;                 //当前第几页
    private int totalPage = 1;                //一共有多少页
    private int pageSize = 20;               //每页最多答多少条信息
    private int agentId;                      //代理ID
    private int viewPageIndex;
    private ClassList classList;

    public CommodityStatisticsFragment() {
    }

    /**
     * Keeps the pager index and class list given by the creator; the no-arg constructor leaves
     * them at 0 and null.
     */
    public CommodityStatisticsFragment(int viewPageIndex, ClassList classList) {
        this.viewPageIndex = viewPageIndex;
        this.classList = classList;
    }

    /**
     * Always stores agentId, but starts an automatic refresh only when the list exists and is
     * still empty. Before initData the list is null, so nothing runs and refreshFind is not
     * touched; once rows are loaded, a new agentId takes effect only on the next manual refresh.
     */
    public void getInitData(int agentId) {
        this.agentId = agentId;
        if (listStatisticsInfo != null && listStatisticsInfo.size() <= 0) {
            refreshFind.autoRefresh();
        }
    }

    @Override
    public View initView() {
        // Inflating only when view is null lets repeated initView calls return the same view, so
        // the widgets looked up in initData stay bound to what is on screen.
        if (view == null) {
            view = View.inflate(mContext, R.layout.fragment_commodity_statistics, null);
        }
        return view;
    }

    @Override
    public void initData() {
        refreshFind = view.findViewById(R.id.refresh_layout);
        rlv_view = view.findViewById(R.id.rlv_view);

        loadingDialog = DialogUtils.createLoadDialog(mContext, true);
        // refreshFind must already be found above for this to work, and initAdapter creates the
        // list that getInitData and the event handler depend on.
        initRefreshFind();
        initAdapter();

    }

    private void initAdapter() {
        rlv_view.setLayoutManager(new LinearLayoutManager(mContext));
        listStatisticsInfo = new ArrayList<>();
        statisticsAdapter = new CommodityStatisticsAdapter(R.layout.adapter_commodity_statistics, listStatisticsInfo, mContext);
        rlv_view.setAdapter(statisticsAdapter);
    }

    private void initRefreshFind() {
        refreshFind.setRefreshHeader(new ClassicsHeader(mContext));
        refreshFind.setRefreshFooter(new RefreshsFooter(mContext));
        //设置是否启用上拉加载功能
        refreshFind.setEnableRefresh(true);
        refreshFind.setOnRefreshListener(new OnRefreshListener() {

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The statistics request takes only agentId, so resetting currPage here does not
                // change what is fetched.
                currPage = 1;
                SalesManageRequest.getSellSgentSaleStatis(agentId);
                // The header closes after a fixed 1000 ms, not when the response arrives.
                refreshFind.finishRefresh(1000);
            }
        });
        // Load more asks for data only while currPage < totalPage; with both at their start value
        // 1, 1 < 1 is false, so the toast branch runs and the footer closes after 300 ms.
        refreshFind.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                //如果当前页数小于总页数，需要请求刷新数据
                if (currPage < totalPage) {
                    currPage++;
                    SalesManageRequest.getSellSgentSaleStatis(agentId);
                    refreshLayout.finishLoadMore(500);
                } else {
                    UIUtils.showToastCenter(mContext, UIUtils.getString(R.string.no_more_data_available));
                    refreshLayout.finishLoadMore(300);
                }
            }
        });
    }

    /**
     * Overrides the base bus hook; Message events are accepted and ignored here.
     */
    @Override
    @Subscribe
    public void onEventRefresh(Message info) {

    }

    @Subscribe
    public void notifySgentSaleStatisEvent(SgentSaleStatisEvent event) {
        // Only code 200 is treated as success; any other code shows the event's message as a toast
        // and leaves the list as it is.
        if (event.getCode() == 200) {
            // The untyped result is serialized back to JSON and parsed again. The anonymous
            // TypeToken subclass keeps the List<AgentStockVO> element type for gson.
            List<AgentStockVO> list = gson.fromJson(gson.toJson(event.getResult()), new TypeToken<List<AgentStockVO>>() {
            }.getType());
            if (list != null) {
                // Each reply replaces every row instead of appending. A null list skips this
                // block, so the old rows stay on screen.
                if (listStatisticsInfo.size() > 0) {
                    listStatisticsInfo.clear();
                }
                listStatisticsInfo.addAll(list);
                statisticsAdapter.notifyDataSetChanged();
            }
        } else {
            UIUtils.showToastSafe(event.getMessage());
        }
    }
}
