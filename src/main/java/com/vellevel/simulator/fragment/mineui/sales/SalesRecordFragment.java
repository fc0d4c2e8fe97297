/*
 * Shows the seller's shipment records as a paged, pull-to-refresh list and offers a button that
 * opens SalesShipmentsActivity. initData wires the widgets, the listeners and the adapter, and
 * then calls getInitData, so the first display triggers a refresh by itself. Refresh and load more
 * ask SalesManageRequest for shipment pages. The SellShipmentListEvent subscriber takes currPage
 * and totalPage from each reply, clears on page 1, appends later pages and redraws. Tapping a row
 * opens DeliveryRecordActivity for that shipment's shId.
 */
package com.vellevel.simulator.fragment.mineui.sales;

import android.app.Dialog;
import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vellevel.simulator.R;
import com.vellevel.simulator.activity.mine.sales.DeliveryRecordActivity;
import com.vellevel.simulator.activity.mine.sales.SalesShipmentsActivity;
import com.vellevel.simulator.adapter.uimine.sales.SalesRecordAdapter;
import com.vellevel.simulator.base.BaseFragment;
import com.vellevel.simulator.event.mine.sales.SellShipmentListEvent;
import com.vellevel.simulator.model.BaseListResponse;
import com.vellevel.simulator.model.minevo.salesvo.ShipmentVO;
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

public class SalesRecordFragment extends BaseFragment implements View.OnClickListener {

    private TextView tv_shipments;

    private SmartRefreshLayout refreshFind;
    private RecyclerView rlv_sales_record;
    private View view;
    private Dialog loadingDialog;
    private List<ShipmentVO> listSalesRecord;
    private SalesRecordAdapter salesRecordAdapter;
    private int currPage = 1;                 //当前第几页
    private int totalPage = 1;                //一共有多少页
    private int pageSize = 20;               //每页最多答多少条信息
    private int viewPageIndex;
    private ClassList classList;

    public SalesRecordFragment() {
    }

    /**
     * Keeps the pager index and class list given by the creator; the no-arg constructor leaves
     * them at 0 and null.
     */
    public SalesRecordFragment(int viewPageIndex, ClassList classList) {
        this.viewPageIndex = viewPageIndex;
        this.classList = classList;
    }

    /**
     * Starts an automatic refresh only when the list exists and has no rows. Called again after
     * rows have loaded, it does nothing; called before initData, the list is null, so refreshFind
     * is never touched.
     */
    public void getInitData() {
        if (listSalesRecord != null && listSalesRecord.size() <= 0) {
            refreshFind.autoRefresh();
        }
    }

    @Override
    public View initView() {
        // The view is inflated once and returned again on later calls, keeping the widget fields
        // found in initData valid.
        if (view == null) {
            view = View.inflate(mContext, R.layout.fragment_sales_record, null);
        }
        return view;
    }

    @Override
    public void initData() {
        refreshFind = view.findViewById(R.id.refresh_layout);
        rlv_sales_record = view.findViewById(R.id.rlv_sales_record);
        tv_shipments = view.findViewById(R.id.tv_shipments);
        // The fragment itself handles this click; onClick dispatches on the view id.
        tv_shipments.setOnClickListener(this);

        loadingDialog = DialogUtils.createLoadDialog(mContext, true);
        initRefreshFind();
        initAdapter();

        // Must come after initRefreshFind and initAdapter: it needs the list to exist, or the null
        // check skips the refresh, and it needs the refresh listener in place so autoRefresh
        // actually sends the request.
        getInitData();
    }

    private void initAdapter() {
        rlv_sales_record.setLayoutManager(new LinearLayoutManager(mContext));
        listSalesRecord = new ArrayList<>();
        salesRecordAdapter = new SalesRecordAdapter(R.layout.adapter_sales_record, listSalesRecord, mContext);
        salesRecordAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // The row's shId is read from listSalesRecord at the tapped position; the adapter
                // shows that same list.
                Intent intent = new Intent(mContext, DeliveryRecordActivity.class);
                intent.putExtra("shId", listSalesRecord.get(position).getShId());
                mContext.startActivity(intent);
            }
        });
        rlv_sales_record.setAdapter(salesRecordAdapter);
    }

    private void initRefreshFind() {
        refreshFind.setRefreshHeader(new ClassicsHeader(mContext));
        refreshFind.setRefreshFooter(new RefreshsFooter(mContext));
        //设置是否启用上拉加载功能
        refreshFind.setEnableRefresh(true);
        refreshFind.setOnRefreshListener(new OnRefreshListener() {

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh always asks for page 1 with pageSize 20, and the reply handler then
                // replaces every row.
                currPage = 1;
                SalesManageRequest.getSellShipmentList(currPage, pageSize);

                // The header closes after a fixed 1000 ms, independent of when the reply arrives.
                refreshFind.finishRefresh(1000);
            }
        });
        // Load more asks for a page only while currPage < totalPage. Example: after a reply with
        // currPage 1 and totalPage 4, currPage becomes 2 and page 2 is requested; with currPage 4
        // and totalPage 4, the no-more-data toast appears and the footer closes after 300 ms.
        refreshFind.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                //如果当前页数小于总页数，需要请求刷新数据
                if (currPage < totalPage) {
                    // currPage is raised before the request, and the reply handler then sets it
                    // again from the server's value.
                    currPage++;
                    SalesManageRequest.getSellShipmentList(currPage, pageSize);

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
    public void notifySellShipmentListEvent(SellShipmentListEvent event) {
        if (event.getCode() == 200) {
            // The paging fields are read from a BaseListResponse, and its list is re-parsed into
            // ShipmentVO objects through the TypeToken's generic type.
            BaseListResponse response = gson.fromJson(gson.toJson(event.getResult()), BaseListResponse.class);
            if (response != null) {
                // Server values replace the local counters, so load-more decisions follow the last
                // reply received.
                currPage = response.getCurrPage();                 //当前第几页
                totalPage = response.getTotalPage();               //一共有多少页
                List<ShipmentVO> list = gson.fromJson(gson.toJson(response.getList()), new TypeToken<List<ShipmentVO>>() {
                }.getType());
                // Page 1 replaces all rows; any other page number appends. Example: page 1 with 20
                // rows, then page 2 with 20 rows, gives 40 rows.
                if (currPage == 1) {
                    listSalesRecord.clear();
                }
                // An empty or null page adds nothing, but the redraw still runs, so a page-1 reply
                // with no rows shows an empty list.
                if (list != null && list.size() > 0) {
                    listSalesRecord.addAll(list);
                }
                salesRecordAdapter.notifyDataSetChanged();
            }
        } else {
            // A non-200 code only shows the message; the rows and page counters stay as they were.
            UIUtils.showToastSafe(event.getMessage());
        }
    }

    @Override
    public void onClick(View v) {
        // 防止快速点击
        if (!UIUtils.isFastClick()) {
            // The click goes on only when UIUtils.isFastClick() returns true; otherwise a toast is
            // shown and no screen opens.
            Toast.makeText(mContext, mContext.getResources().getString(R.string.toast_click_tilte), Toast.LENGTH_SHORT).show();
            return;
        }
        switch (v.getId()) {
            case R.id.tv_shipments:
                startActivity(new Intent(mContext, SalesShipmentsActivity.class));
                break;

            // Only tv_shipments has this listener set in this class, so other ids fall through
            // without action.
            default:
                break;
        }
    }
}
