/*
 * Shows a paged, pull-to-refresh list of merchant orders for order type 3, the refunded tab.
 * initView inflates the layout once, and initData binds the views and then sets up the adapter and
 * the refresh layout. getInitData fetches page one only while the list is empty. Every fetch goes
 * through MerchantOrderRequest.getMerchantOrderList, and the result arrives later as a
 * MerchantOrderListEvent on the event bus, where responses for other order types are ignored. The
 * refresh listeners and the event handler share currPage and totalPage, and the handler overwrites
 * both from each response.
 */
package com.vellevel.simulator.fragment.shopsui;

import android.app.Dialog;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vellevel.simulator.R;
import com.vellevel.simulator.adapter.uimerchant.ShopsOrderItemAdapter;
import com.vellevel.simulator.base.BaseFragment;
import com.vellevel.simulator.event.merchant.order.MerchantOrderListEvent;
import com.vellevel.simulator.model.BaseListResponse;
import com.vellevel.simulator.model.merchantvo.ordervo.CustomOrderVO;
import com.vellevel.simulator.model.merchantvo.ordervo.MerchantOrderDetailVO;
import com.vellevel.simulator.model.playervo.ClassList;
import com.vellevel.simulator.network.merchant.MerchantOrderRequest;
import com.vellevel.simulator.utils.LogUtils;
import com.vellevel.simulator.utils.UIUtils;
import com.vellevel.simulator.widget.uiview.DialogUtils;
import com.vellevel.simulator.widget.uiview.refreshui.ClassicsHeader;
import com.vellevel.simulator.widget.uiview.refreshui.RefreshsFooter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class ShopsOrderRefundedFragment extends BaseFragment {

    /** 刷新CLassFind控件 */
    SmartRefreshLayout refreshFind;
    /** 查询无效订单RecyclerView */
    RecyclerView rlv_refunded;
    /**
     * Root view, inflated only on the first initView call and returned as-is on later calls.
     */
    private View view;
    /** 订单模型adapter */
    private ShopsOrderItemAdapter invalidAdapter;
    /**
     * Backing list given to the adapter. It is created in initPayAdapter and changed in place
     * (cleared and appended), so the adapter always sees the same instance. It stays null until
     * initData has run.
     */
    private List<CustomOrderVO> listOrderInvalid;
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
    /** 已退款 */
    private int orderType = 3;

    /** viewPager位置 */
    private int viewPageIndex;
    /** 查询分类对象 */
    private ClassList classList;
    /* 商户id */
    private int merchantId;

    public ShopsOrderRefundedFragment(int position,ClassList classList,int merchantId) {
        this.viewPageIndex = position;
        this.classList = classList;
        this.merchantId = merchantId;
    }


    /**
     * adapter设置点击监听
     */
    private void initPayAdapter() {
        // The list and adapter must exist before any refresh callback or list event arrives,
        // because the event handler clears and fills listOrderInvalid directly.
        rlv_refunded.setLayoutManager(new LinearLayoutManager(mContext));
        listOrderInvalid = new ArrayList<>();
        // The adapter receives the same list instance that notifyMerchantOrderListEvent changes,
        // together with this tab's orderType.
        invalidAdapter = new ShopsOrderItemAdapter(R.layout.adapter_shops_order_pay_item, listOrderInvalid, mContext,
                orderType);

        // 设置RecyclerView的Adapter的点击事件监听

        invalidAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    default:
                        break;
                }
            }

        });
        invalidAdapter.setVerificationClick(new ShopsOrderItemAdapter.onItemVerificationClick() {
            @Override
            public void onModelick(TextView textView, MerchantOrderDetailVO vo) {
                LogUtils.e("订单中心更多" + orderType);
            }

            @Override
            public void onVerificationClick(MerchantOrderDetailVO vo) {

            }
        });
        rlv_refunded.setAdapter(invalidAdapter);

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
                // Pull-to-refresh always restarts at page 1 with the current orderNum filter, so
                // the handler clears the old rows when that response comes back.
                currPage = 1;
                MerchantOrderRequest.getMerchantOrderList(currPage, pageSize, orderNum,orderType);
                // The header closes after a fixed 1000 ms delay, not when the response arrives.
                refreshFind.finishRefresh(1000);
            }
        });
        refreshFind.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Example: after a response with currPage 2 and totalPage 3, one load-more asks
                // for page 3; the next one finds 3 < 3 false and only shows the no-more-data
                // toast. The counter is advanced before the request, then replaced by the page the
                // server reports.
                if (currPage < totalPage) {
                    currPage++;
                    MerchantOrderRequest.getMerchantOrderList(currPage, pageSize, orderNum,orderType);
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
        // Reusing the cached view keeps the same widgets, so initData's lookups and adapter stay
        // bound to it.
        if (view == null) {
            view = View.inflate(mContext, R.layout.fragment_shops_order_refunded, null);
        }
        return view;
    }

    /**
     * 初始化控件和列表
     */
    @Override
    public void initData() {
        // Relies on initView having already set view; calling findViewById on a null view would
        // throw a NullPointerException.
        refreshFind = (SmartRefreshLayout) view.findViewById(R.id.refresh_layout);
        rlv_refunded = (RecyclerView) view.findViewById(R.id.rlv_refunded);

        // The dialog is created here so getInitData and the event handler can show and dismiss it;
        // both of them check for null first.
        loadingDialog = DialogUtils.createLoadDialog(mContext, true);
        initPayAdapter();
        initRefreshFind();
    }
    /**
     * 列表为空时加载第一页数据
     */
    public void getInitData() {
        // Fetches only when the list exists and is empty. Before initData, or once rows are
        // loaded, the call does nothing. An empty server result leaves the list empty, so the next
        // call fetches again.
        if (listOrderInvalid != null && listOrderInvalid.size() <= 0) {
            if (loadingDialog != null && !loadingDialog.isShowing()) {
                loadingDialog.show();
            }
            currPage = 1;
            MerchantOrderRequest.getMerchantOrderList(currPage, pageSize, orderNum, orderType);
        }
    }
    /**
     * 查询
     */


    @Subscribe
    public void notifyMerchantOrderListEvent(MerchantOrderListEvent event) {
        // Every tab's list responses come through the same bus, so the order type check makes sure
        // only this tab's response closes its dialog and touches its list.
        if (event.getOrderType() == orderType) {
            // 关闭弹窗
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            if (event.getCode() == 200) {
                // The untyped result is turned into JSON and parsed back with Gson, first into a
                // BaseListResponse and then into a typed CustomOrderVO list.
                BaseListResponse responses = gson.fromJson(gson.toJson(event.getResult()), BaseListResponse.class);
                if (responses != null) {
                    // 获取信息
                    currPage = responses.getCurrPage();
                    totalPage = responses.getTotalPage();
                    // 获取订单列表
                    List<CustomOrderVO> categoryList =
                            gson.fromJson(gson.toJson(responses.getList()), new TypeToken<List<CustomOrderVO>>() {
                            }.getType());
                    // 当前页数在首页
                    if (currPage == 1 && listOrderInvalid.size() > 0) {
                        // A page-1 response replaces the rows and later pages append. For example,
                        // a refresh made after 40 rows were loaded clears them before the new 20
                        // are added.
                        listOrderInvalid.clear();
                    }
                    if (categoryList != null && categoryList.size() > 0) {
                        listOrderInvalid.addAll(categoryList);
                    }
                    // The adapter is refreshed even when the page brought no rows, so a cleared
                    // list is shown as empty.
                    invalidAdapter.notifyDataSetChanged();
                } else {
                    // A null parsed response shows the server message instead of changing the
                    // list.
                    UIUtils.showToastCenter(mContext, event.getMessage());
                }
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
        // Code 100559 clears the order number filter without fetching, so the next refresh or
        // load-more queries all orders of this type.
        if (msg.what == 100559) {
            orderNum = "";
        }
        switch (msg.what) {

            case 100562:
                // Code 100562 carries a search order number in msg.obj. Restarting at page 1 makes
                // the handler replace the list with the matches.
                orderNum = (String) msg.obj;
                currPage = 1;
                MerchantOrderRequest.getMerchantOrderList(currPage, pageSize, orderNum, orderType);
                break;
        }
    }

}
