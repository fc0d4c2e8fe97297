/*
 * Shows the paged list of merchant orders for order type 1, the to-use tab, and lets the merchant
 * verify single order details. initData binds the views, builds the popup titles, and sets up the
 * adapter and refresh layout. It then requests page one straight away with the loading dialog
 * shown. List pages come back as MerchantOrderListEvent, which rebuilds or extends the list.
 * Verification results come back as OrderStateUpdateEvent, which removes the verified detail from
 * the in-memory list and posts a Message with code 100566. The listeners and both handlers share
 * currPage, totalPage, orderNum and listOrderUse.
 */
package com.vellevel.simulator.fragment.shopsui;

import android.app.Dialog;
import android.os.Message;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vellevel.simulator.R;
import com.vellevel.simulator.adapter.uimerchant.ShopsOrderItemAdapter;
import com.vellevel.simulator.base.BaseFragment;
import com.vellevel.simulator.event.merchant.order.MerchantOrderListEvent;
import com.vellevel.simulator.event.merchant.order.OrderStateUpdateEvent;
import com.vellevel.simulator.model.BaseListResponse;
import com.vellevel.simulator.model.merchantvo.ordervo.CustomOrderVO;
import com.vellevel.simulator.model.merchantvo.ordervo.MerchantOrderDetailVO;
import com.vellevel.simulator.model.playervo.ClassList;
import com.vellevel.simulator.network.merchant.MerchantOrderRequest;
import com.vellevel.simulator.utils.ScreenUtils;
import com.vellevel.simulator.utils.UIUtils;
import com.vellevel.simulator.widget.dialog.MorePop;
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ShopsOrderUseFragment extends BaseFragment {

    /** 刷新CLassFind控件 */
    SmartRefreshLayout refreshFind;
    /** 查询待使用RecyclerView */
    RecyclerView rlv_use;
    private View view;
    /** 待使用adapter */
    private ShopsOrderItemAdapter useAdapter;
    /**
     * Backing list shared with useAdapter and changed in place by both event handlers. It stays
     * null until initPayAdapter runs.
     */
    private List<CustomOrderVO> listOrderUse;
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
    /** 待使用 */
    private int orderType = 1;
    /** 更多弹窗 */
    private MorePop morePop;
    /**
     * The three titles are resolved from resources when the fragment is constructed, then copied
     * into listPopTitle in initData.
     */
    private String[] popTitle = {UIUtils.getString(R.string.refund),UIUtils.getString(R.string.subscribe),UIUtils.getString(R.string.share)};
    private List<String> listPopTitle;
    /** 屏幕高度 */
    private int screenHeight;
    /**
     * State string sent with every verification request from onVerificationClick.
     */
    private String useType = "3";
    private int viewPageIndex;
    private ClassList classList;
    private int merchantId;

    public ShopsOrderUseFragment(int position,ClassList classList,int merchantId) {
        this.viewPageIndex = position;
        this.classList = classList;
        this.merchantId = merchantId;
    }

    /**
     * adapter设置点击监听
     */
    private void initPayAdapter() {
        rlv_use.setLayoutManager(new LinearLayoutManager(mContext));
        listOrderUse = new ArrayList<>();
        // The adapter gets the same list instance the handlers change, plus orderType 1.
        useAdapter =
                new ShopsOrderItemAdapter(R.layout.adapter_shops_order_pay_item, listOrderUse, mContext, orderType);

        // 设置RecyclerView的Adapter的点击事件监听

        useAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            }

        });
        useAdapter.setVerificationClick(new ShopsOrderItemAdapter.onItemVerificationClick() {
            @Override
            public void onModelick(TextView textView, MerchantOrderDetailVO vo) {
            }

            @Override
            public void onVerificationClick(MerchantOrderDetailVO vo) {
                // The dialog is shown before the state update, and notifyOrderStateUpdateEvent
                // dismisses it whatever the result code.
                if (loadingDialog != null && !loadingDialog.isShowing()) {
                    loadingDialog.show();
                }
                // Asks for a state change of this detail by its id. The list changes only when an
                // OrderStateUpdateEvent with code 200 arrives.
                MerchantOrderRequest.getMerchantOrderStateUpdate(vo.getDetailId(), useType);
            }
        });
        rlv_use.setAdapter(useAdapter);

    }

    /**
     * 弹出更多操作弹窗
     *
     * @param textView
     */
    private void initPopView(TextView textView, MerchantOrderDetailVO vo) {
        // 获取控件在窗口中的位置
        int[] location = new int[2];
        // The anchor's Y position in window coordinates is compared with the cached screen height
        // to decide where to place the popup.
        textView.getLocationInWindow(location);
        int positionYPlayer = location[1];
        boolean isTwo = false;
        // 判断控件下方剩余空间是否不足以显示弹窗
        if (screenHeight - positionYPlayer < ScreenUtils.getScreenWidth(mContext) * 150 / 375) {
            isTwo = true;
        }
        morePop = new MorePop(getActivity(), listPopTitle, isTwo);
        // 设置消除监听
        morePop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() { morePop = null; }
        });

        if (morePop != null && !morePop.isShowing()) {
            if (isTwo) {
                // The upward case shifts left by 45/375 and up by 140/375 of the screen width; on
                // 1080 px that is 129 px left and 403 px up. The downward case uses the same left
                // shift and moves up only 10 px.
                morePop.showAsDropDown(textView, -(ScreenUtils.getScreenWidth(mContext) * 45 / 375), -(ScreenUtils.getScreenWidth(mContext) * 140 / 375));
            } else {
                morePop.showAsDropDown(textView, -(ScreenUtils.getScreenWidth(mContext) * 45 / 375), -10);
            }


            morePop.setPopItem(new MorePop.onClickPopItem() {
                @Override
                public void onPopImte(int position) {

                }
            });
        } else {
            morePop.dismiss();
        }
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
                // Refresh restarts at page 1 with the current filter. The response's page number
                // then makes the handler clear the old rows.
                currPage = 1;
                MerchantOrderRequest.getMerchantOrderList(currPage, pageSize, orderNum,orderType);
                refreshFind.finishRefresh(1000);
            }
        });
        refreshFind.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Same paging rule as the refunded tab: a page is requested only while currPage is
                // below the server's totalPage. Otherwise the no-more-data toast is shown.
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
        // Inflates only once, so later calls return the same view and its bound widgets.
        if (view == null) {
            view = View.inflate(mContext, R.layout.fragment_shops_order_use, null);
        }
        return view;
    }

    /**
     * 初始化控件、列表并加载第一页数据
     */
    @Override
    public void initData() {
        refreshFind = (SmartRefreshLayout) view.findViewById(R.id.refresh_layout);
        rlv_use = (RecyclerView) view.findViewById(R.id.rlv_use);

        loadingDialog = DialogUtils.createLoadDialog(mContext, true);
        listPopTitle = new ArrayList<>();
        for (int i = 0; i < popTitle.length; i++) {
            listPopTitle.add(popTitle[i]);
        }
        // Screen height is cached once here for the popup placement check in initPopView.
        screenHeight = ScreenUtils.getScreenHeight(mContext);
        initPayAdapter();
        initRefreshFind();
        // Unlike getInitData in the refunded tab, this fetch runs on every initData without
        // checking whether the list is empty.
        if (loadingDialog != null && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }
        MerchantOrderRequest.getMerchantOrderList(currPage, pageSize, orderNum,orderType);
    }

    /**
     * 查询
     */


    @Subscribe
    public void notifyMerchantOrderListEvent(MerchantOrderListEvent event) {
        // Responses for other order types share this bus and are skipped, so only this tab's
        // response dismisses its dialog.
        if (event.getOrderType() == orderType) {
            // 关闭弹窗
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            if (event.getCode() == 200) {
                // Round-trips the untyped result through Gson to get a BaseListResponse, and then
                // a typed CustomOrderVO list.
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
                    if (currPage == 1 && listOrderUse.size() > 0) {
                        // A page-1 response replaces the loaded rows, and any later page appends
                        // to them.
                        listOrderUse.clear();
                    }
                    if (categoryList != null && categoryList.size() > 0) {
                        listOrderUse.addAll(categoryList);
                    }
                    useAdapter.notifyDataSetChanged();
                } else {
                    UIUtils.showToastCenter(mContext, event.getMessage());
                }
            } else {
                // A non-200 code shows the server message and leaves the list as it was.
                UIUtils.showToastCenter(mContext, event.getMessage());
            }
        }

    }
    /**
     * 订单状态更改
     */


    @Subscribe
    public void notifyOrderStateUpdateEvent(OrderStateUpdateEvent event) {
        // 关闭弹窗
        if (loadingDialog != null && loadingDialog.isShowing()) {
            // Dismisses the dialog shown by onVerificationClick before the result code is checked.
            loadingDialog.dismiss();
        }
        if (event.getCode() == 200) {

            // The success toast and the list update happen only when rows are loaded; with an
            // empty list, a 200 result changes nothing on screen.
            if (listOrderUse != null && listOrderUse.size() > 0) {

                UIUtils.showToastSafe(UIUtils.getString(R.string.verification_success));
                // Scans each order's details for the detail id from the event. An order whose only
                // detail matches loses its whole row; otherwise just that detail is dropped. For
                // example, an order with details 11 and 12 keeps its row with only 12 after 11 is
                // verified.
                for (int i = 0; i < listOrderUse.size(); i++) {
                    if (listOrderUse.get(i).getMerchantOrderDetailVO() != null && listOrderUse.get(i).getMerchantOrderDetailVO().size() > 0) {
                        for (int j = 0; j < listOrderUse.get(i).getMerchantOrderDetailVO().size(); j++) {
                            MerchantOrderDetailVO detailVO = listOrderUse.get(i).getMerchantOrderDetailVO().get(j);
                            if (detailVO.getDetailId() == event.getDetailId()) {
                                if (listOrderUse.get(i).getMerchantOrderDetailVO().size() == 1) {
                                    listOrderUse.remove(i);
                                } else {
                                    listOrderUse.get(i).getMerchantOrderDetailVO().remove(j);
                                }
                                // A plain Message with code 100566 is posted on the default bus
                                // for other subscribers, once for each match found.
                                Message message = new Message();
                                message.what = 100566;
                                EventBus.getDefault().post(message);
                                // Ends the scan of this order's details after the first match.
                                break;
                            }
                        }
                    }
                }

                // The adapter is refreshed once, after the scan, to show every removal.
                useAdapter.notifyDataSetChanged();
            }
        } else {
            UIUtils.showToastCenter(mContext, event.getMessage());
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
        // load-more covers all orders of this type.
        if (msg.what == 100559) {
            orderNum = "";
        }
        // Code 100560 carries this tab's search order number in msg.obj, and the fetch restarts at
        // page 1 so the matches replace the list.
        if (msg.what == 100560) {
            orderNum = (String) msg.obj;
            currPage = 1;
            MerchantOrderRequest.getMerchantOrderList(currPage, pageSize, orderNum, orderType);
        }

    }

}
