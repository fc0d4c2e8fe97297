/*
 * Keeps a paged list of verified orders (orderType 2) in listOrderVerification. initView inflates
 * the layout, then initData finds the views and builds the loading dialog, adapter and refresh
 * listeners. Only after that can getInitData, refresh or the message handler send
 * MerchantOrderRequest.getMerchantOrderList calls. Every request carries currPage, pageSize,
 * orderNum and orderType. The reply reaches notifyMerchantOrderListEvent, which sets currPage and
 * totalPage from the server and either clears or appends rows. orderNum is shared state, set by
 * message 100561 and cleared by 100559, so refresh and load-more reuse whatever filter was last
 * set.
 */
package com.vellevel.simulator.fragment.shopsui;

import android.app.Dialog;
import android.os.Message;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vellevel.simulator.R;
import com.vellevel.simulator.adapter.uimerchant.ShopsOrderItemAdapter;
import com.vellevel.simulator.base.BaseFragment;
import com.vellevel.simulator.event.merchant.order.MerchantOrderListEvent;
import com.vellevel.simulator.model.BaseListResponse;
import com.vellevel.simulator.model.merchantvo.ordervo.CustomOrderVO;
import com.vellevel.simulator.model.playervo.ClassList;
import com.vellevel.simulator.network.merchant.MerchantOrderRequest;
import com.vellevel.simulator.utils.UIUtils;
import com.vellevel.simulator.widget.uiview.DialogUtils;
import com.vellevel.simulator.widget.uiview.refreshui.ClassicsHeader;
import com.vellevel.simulator.widget.uiview.refreshui.RefreshsFooter;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * Shows orders of type 2 (verified) as a paged list with pull-to-refresh and load-more; it loads
 * when its tab is first shown and reloads after an order is verified on the pending tab.
 */
public class ShopsOrderVerificationFragment extends BaseFragment {

    /** 刷新CLassFind控件 */
    SmartRefreshLayout refreshFind;
    /** 查询已核销RecyclerView */
    RecyclerView rlv_verification;
    private View view;
    /** 已核销adapter */
    private ShopsOrderItemAdapter verificationAdapter;
    /**
     * Created in initVerificationAdapter, so it is null until initData runs. getInitData checks
     * for that before reading it.
     */
    private List<CustomOrderVO> listOrderVerification;
    /** 当前页数 */
    private int currPage = 1;
    /** 总页数 */
    private int totalPage = 1;
    /** 页面大小 */
    private int pageSize = 20;
    /** 订单编号 */
    private String orderNum = "";
    /** 加载dialog */
    private Dialog loadingDialog;
    /** 已核销 */
    private int orderType = 2;

    /** viewPager位置 */
    private int viewPageIndex;
    /** 查询分类对象 */
    private ClassList classList;
    /* 商户id */
    private int merchantId;

    /**
     * Stores the pager index, the category object and the merchant id passed in by the creator.
     */
    public ShopsOrderVerificationFragment(int position, ClassList classList, int merchantId) {
        this.viewPageIndex = position;
        this.classList = classList;
        this.merchantId = merchantId;
    }

    /**
     * 初始化列表
     */
    private void initVerificationAdapter() {
        // Creates the list the adapter is built on and passes orderType 2 to the adapter as well.
        rlv_verification.setLayoutManager(new LinearLayoutManager(mContext));
        listOrderVerification = new ArrayList<>();
        verificationAdapter = new ShopsOrderItemAdapter(R.layout.adapter_shops_order_pay_item, listOrderVerification, mContext,
                orderType);
        rlv_verification.setAdapter(verificationAdapter);
    }

    /**
     * 刷新加载
     */
    private void initRefreshFind() {
        refreshFind.setRefreshHeader(new ClassicsHeader(mContext));
        refreshFind.setRefreshFooter(new RefreshsFooter(mContext));//设置FooterView
        refreshFind.setEnableOverScrollDrag(true);//启用越界拖动
        refreshFind.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh resets to page 1 and re-sends the current orderNum filter. The spinner
                // closes after 1000 ms whatever the reply.
                currPage = 1;
                MerchantOrderRequest.getMerchantOrderList(currPage, pageSize, orderNum, orderType);
                refreshFind.finishRefresh(1000);
            }
        });
        refreshFind.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Example: with currPage 1 and totalPage 3, currPage becomes 2 before the request,
                // and the reply then overwrites it with the server's page.
                if (currPage < totalPage) {
                    currPage++;
                    MerchantOrderRequest.getMerchantOrderList(currPage, pageSize, orderNum, orderType);
                    refreshLayout.finishLoadMore(500);
                } else {
                    UIUtils.showToastCenter(mContext, UIUtils.getString(R.string.no_more_data_available));
                    refreshLayout.finishLoadMore(300);
                }
            }
        });
    }

    /**
     * 初始化视图
     */
    @Override
    public View initView() {
        // Inflates on the first call only and returns the same view afterwards.
        if (view == null) {
            view = View.inflate(mContext, R.layout.fragment_shops_order_verification, null);
        }
        return view;
    }

    /**
     * 初始化控件和列表
     */
    @Override
    public void initData() {
        // Views are looked up here, so initData must run after initView has inflated the layout.
        refreshFind = (SmartRefreshLayout) view.findViewById(R.id.refresh_layout);
        rlv_verification = (RecyclerView) view.findViewById(R.id.rlv_verification);

        loadingDialog = DialogUtils.createLoadDialog(mContext, true);
        // The adapter and refresh listeners both use the views found above, so they are set up
        // after the lookups.
        initVerificationAdapter();
        initRefreshFind();
    }

    /**
     * 列表为空时加载第一页数据
     */
    public void getInitData() {
        // Sends nothing when the list already holds rows, so returning to the tab keeps the loaded
        // page. It also sends nothing when the list is still null because initData has not run.
        if (listOrderVerification != null && listOrderVerification.size() <= 0) {
            // Shows the loading dialog only if it is not already showing. The event handler
            // dismisses it.
            if (loadingDialog != null && !loadingDialog.isShowing()) {
                loadingDialog.show();
            }
            currPage = 1;
            MerchantOrderRequest.getMerchantOrderList(currPage, pageSize, orderNum, orderType);
        }
    }

    @Subscribe
    public void notifyMerchantOrderListEvent(MerchantOrderListEvent event) {
        // Every order tab gets this event; only replies for this tab's order type are handled.
        if (event.getOrderType() == orderType) {
            // 关闭弹窗
            if (loadingDialog != null && loadingDialog.isShowing()) {
                // Dismissed for every reply of this order type, success or failure, before any
                // parsing.
                loadingDialog.dismiss();
            }
            if (event.getCode() == 200) {
                // The result arrives untyped, so it is re-serialized to JSON and read as
                // BaseListResponse. Its list is then read again as CustomOrderVO items through a
                // TypeToken.
                BaseListResponse responses = gson.fromJson(gson.toJson(event.getResult()), BaseListResponse.class);
                if (responses != null) {
                    // Page counters are taken from the reply, and the next load-more compares
                    // them.
                    currPage = responses.getCurrPage();
                    totalPage = responses.getTotalPage();
                    List<CustomOrderVO> categoryList =
                            gson.fromJson(gson.toJson(responses.getList()), new TypeToken<List<CustomOrderVO>>() {
                            }.getType());
                    // 当前页数在首页
                    if (currPage == 1 && listOrderVerification.size() > 0) {
                        listOrderVerification.clear();
                    }
                    // An empty or null page adds nothing, but the adapter is still notified, so a
                    // cleared first page shows as empty.
                    if (categoryList != null && categoryList.size() > 0) {
                        listOrderVerification.addAll(categoryList);
                    }
                    verificationAdapter.notifyDataSetChanged();
                } else {
                    // A reply that parses to null shows the event message and leaves the list as
                    // it is.
                    UIUtils.showToastCenter(mContext, event.getMessage());
                }
            } else {
                UIUtils.showToastCenter(mContext, event.getMessage());
            }
        }
    }

    /**
     * 活动事件通知
     *
     * @param msg
     */
    @Override
    @Subscribe
    public void onEventRefresh(Message msg) {
        // 100559 clears the order-number filter; 100561 searches this tab by order number.
        if (msg.what == 100559) {
            // Only clears the filter. No request is sent, so the list keeps its rows until the
            // next refresh, search or reload.
            orderNum = "";
        }
        if (msg.what == 100561) {
            // msg.obj must be a String here, or the cast throws ClassCastException.
            orderNum = (String) msg.obj;
            currPage = 1;
            // The search restarts from page 1 with the new order number, and the page-1 reply
            // clears the old rows.
            MerchantOrderRequest.getMerchantOrderList(currPage, pageSize, orderNum, orderType);
        }
        // 100566: an order was verified on the pending tab, so a loaded list reloads page 1.
        if (msg.what == 100566 && listOrderVerification != null) {
            // Reloads page 1 but keeps any current orderNum filter.
            currPage = 1;
            MerchantOrderRequest.getMerchantOrderList(currPage, pageSize, orderNum, orderType);
        }
    }

}
