/*
 * Shows the seller's delivery records as a paged, pull-to-refresh list. A refresh asks
 * SalesManageRequest for page 1, and load more asks for the next page while currPage < totalPage.
 * The SellDeliveryRecordEvent subscriber takes the page counters from the server reply, clears the
 * list for page 1 and appends rows for later pages. Tapping a row opens CargoRecordActivity with
 * that record's reId plus the shop name and avatar from the agentUserVO passed to getInitData.
 */
package com.vellevel.simulator.fragment.mineui.sales;

import android.app.Dialog;
import android.content.Intent;
import android.os.Message;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vellevel.simulator.R;
import com.vellevel.simulator.activity.mine.sales.CargoRecordActivity;
import com.vellevel.simulator.adapter.uimine.sales.ReceiptRecordAdapter;
import com.vellevel.simulator.base.BaseFragment;
import com.vellevel.simulator.event.mine.sales.SellDeliveryRecordEvent;
import com.vellevel.simulator.model.BaseListResponse;
import com.vellevel.simulator.model.minevo.salesvo.AgentUserVO;
import com.vellevel.simulator.model.minevo.salesvo.DeliveryVO;
import com.vellevel.simulator.model.playervo.ClassList;
import com.vellevel.simulator.network.merchant.SalesManageRequest;
import com.vellevel.simulator.utils.UIUtils;
import com.vellevel.simulator.widget.uiview.DialogUtils;
import com.vellevel.simulator.widget.uiview.refreshui.ClassicsHeader;
import com.vellevel.simulator.widget.uiview.refreshui.RefreshsFooter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.common.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class ReceiptRecordFragment extends BaseFragment {

    RecyclerView rlv_receipt_record;
    SmartRefreshLayout refreshFind;
    private View view;
    private Dialog loadingDialog;
    private List<DeliveryVO> listReceiptRecord;
    private ReceiptRecordAdapter receiptRecordAdapter;
    private int currPage = 1;                 //当前第几页
    private int totalPage = 1;                //一共有多少页
    private int pageSize = 20;               //每页最多答多少条信息
    private AgentUserVO agentUserVO;
    private int viewPageIndex;
    private ClassList classList;

    public ReceiptRecordFragment() {
    }

    /**
     * Keeps the pager index and class list given by the creator; the no-arg constructor leaves
     * them at 0 and null.
     */
    public ReceiptRecordFragment(int viewPageIndex, ClassList classList) {
        this.viewPageIndex = viewPageIndex;
        this.classList = classList;
    }

    /**
     * The refresh starts only when the list exists and is empty, so calls before initData or after
     * rows have loaded do not fetch. agentUserVO is kept from the first non-null value given: a
     * later call with a different agent does not replace it, while a null argument leaves the
     * field open for a later call.
     */
    public void getInitData(AgentUserVO agentUserVO) {
        if (listReceiptRecord != null && listReceiptRecord.size() <= 0) {
            refreshFind.autoRefresh();
        }
        if (this.agentUserVO == null) {
            this.agentUserVO = agentUserVO;
        }
    }

    @Override
    public View initView() {
        // Reusing the inflated view keeps the widgets found in initData attached to the displayed
        // layout.
        if (view == null) {
            view = View.inflate(mContext, R.layout.fragment_receipt_record, null);
        }
        return view;
    }

    @Override
    public void initData() {
        refreshFind = view.findViewById(R.id.refresh_layout);
        rlv_receipt_record = view.findViewById(R.id.rlv_receipt_record);

        loadingDialog = DialogUtils.createLoadDialog(mContext, true);
        // The refresh layout and RecyclerView must be looked up before these two calls;
        // initAdapter also creates the list that getInitData checks.
        initRefreshFind();
        initAdapter();

    }

    private void initAdapter() {
        rlv_receipt_record.setLayoutManager(new LinearLayoutManager(mContext));
        listReceiptRecord = new ArrayList<>();
        receiptRecordAdapter = new ReceiptRecordAdapter(R.layout.adapter_receipt_record, listReceiptRecord, mContext);
        receiptRecordAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Without an agentUserVO a tap does nothing, because the shop name and avatar
                // extras come from it.
                if (agentUserVO != null) {

                    Intent intent = new Intent(mContext, CargoRecordActivity.class);
                    // position indexes listReceiptRecord directly; it is the same list instance
                    // the adapter displays.
                    intent.putExtra("reId", listReceiptRecord.get(position).getReId());
                    intent.putExtra("agentName", agentUserVO.getAgentName()); //商铺的名称
                    intent.putExtra("handImg", agentUserVO.getHandImg()); //商铺的头像
                    mContext.startActivity(intent);
                }
            }
        });
        rlv_receipt_record.setAdapter(receiptRecordAdapter);
    }

    private void initRefreshFind() {
        refreshFind.setRefreshHeader(new ClassicsHeader(mContext));
        refreshFind.setRefreshFooter(new RefreshsFooter(mContext));
        //设置是否启用上拉加载功能
        refreshFind.setEnableRefresh(true);
        refreshFind.setOnRefreshListener(new OnRefreshListener() {

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh always restarts from page 1 with pageSize 20, and the reply handler
                // then clears the old rows.
                currPage = 1;
                SalesManageRequest.getSellDeliveryRecordList(currPage, pageSize);

                // The header closes after a fixed 1000 ms, whether or not the reply has arrived.
                refreshFind.finishRefresh(1000);
            }
        });
        // Example: after a reply with currPage 2 and totalPage 3, 2 < 3, so currPage becomes 3 and
        // page 3 is requested. When a reply reports currPage 3 and totalPage 3, the next pull
        // shows the no-more-data toast instead.
        refreshFind.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                //如果当前页数小于总页数，需要请求刷新数据
                if (currPage < totalPage) {
                    currPage++;
                    SalesManageRequest.getSellDeliveryRecordList(currPage, pageSize);

                    refreshLayout.finishLoadMore(500);
                } else {
                    UIUtils.showToastCenter(mContext, UIUtils.getString(R.string.no_more_data_available));
                    refreshLayout.finishLoadMore(300);
                }
            }
        });
    }

    @Override
    @Subscribe
    public void onEventRefresh(Message info) {

    }

    @Subscribe
    public void notifySellDeliveryRecordEvent(SellDeliveryRecordEvent event) {
        if (event.getCode() == 200) {
            // The reply is first parsed as BaseListResponse only to read the paging fields; its
            // list is converted separately into DeliveryVO objects.
            BaseListResponse response = gson.fromJson(gson.toJson(event.getResult()), BaseListResponse.class);
            if (response != null) {
                // The server's page numbers overwrite the local counters, so the next load-more
                // check follows what the server returned, not just the local increment.
                currPage = response.getCurrPage();                 //当前第几页
                totalPage = response.getTotalPage();               //一共有多少页
                List<DeliveryVO> list = gson.fromJson(gson.toJson(response.getList()), new TypeToken<List<DeliveryVO>>() {
                }.getType());
                // Page 1 replaces the rows and later pages append. Example: a refresh reply for
                // page 1 with 20 rows leaves 20, then page 2 with 5 rows makes 25.
                if (currPage == 1) {
                    listReceiptRecord.clear();
                }
                // A null or empty page adds nothing, but the adapter is still notified, so a
                // page-1 clear with no rows empties the list on screen.
                if (list != null && list.size() > 0) {
                    listReceiptRecord.addAll(list);
                }
                receiptRecordAdapter.notifyDataSetChanged();
            }
        } else {
            // Any code other than 200 only shows the message; paging state and rows are left
            // unchanged.
            UIUtils.showToastSafe(event.getMessage());
        }
    }
}
