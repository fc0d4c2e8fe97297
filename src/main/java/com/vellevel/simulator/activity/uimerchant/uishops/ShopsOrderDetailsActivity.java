/*
 * Shows the details of a store order in a vertical list. initView finds the views, sets a fixed
 * title and reads orderId and orderType from the intent, then initAdapter builds a
 * ShopsOrderItemAdapter over an empty list. orderType must be read before initAdapter, because the
 * adapter receives it when it is built.
 */
package com.vellevel.simulator.activity.uimerchant.uishops;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vellevel.simulator.R;
import com.vellevel.simulator.adapter.uimerchant.ShopsOrderItemAdapter;
import com.vellevel.simulator.base.BaseActivity;
import com.vellevel.simulator.model.merchantvo.ordervo.CustomOrderVO;
import com.vellevel.simulator.utils.UIUtils;
import com.vellevel.simulator.widget.uiview.DialogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 门店订单
 */
public class ShopsOrderDetailsActivity extends BaseActivity implements View.OnClickListener {

    private Dialog loadingDialog;
    private Context mContext;
    //================页面控件==================
    private LinearLayout ll_back;
    private TextView tv_title;
    private RecyclerView rlv_order_info;
    //================适配器布局==================
    private ShopsOrderItemAdapter detailsAdapter;
    private List<CustomOrderVO> listOrderInfo;
    //================逻辑控制和其他==================
    private String orderId;
    private int orderType;

    @Override
    public int getLayoutId() {
        return R.layout.activity_shops_order_details;
    }

    @Override
    public void initData() {


    }

    @Override
    public void initView() {
        mContext = this;
        loadingDialog = DialogUtils.createLoadDialog(this, true);
        initViewId();
        tv_title.setText("订单详情");
        orderId = getIntent().getStringExtra("orderId");
        // Defaults to 1 when the intent has no orderType; this is read before initAdapter, which
        // passes it to the adapter.
        orderType = getIntent().getIntExtra("orderType", 1);
        initAdapter();
    }

    /**
     * 初始化adapter
     */
    private void initAdapter() {
        rlv_order_info.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter is built over this list object, which starts empty.
        listOrderInfo = new ArrayList<>();
        // The item layout and orderType are fixed when the adapter is built; changing orderType
        // afterwards would not reach the adapter.
        detailsAdapter = new ShopsOrderItemAdapter(R.layout.adapter_shops_order_details_item, listOrderInfo, mContext, orderType);
        rlv_order_info.setAdapter(detailsAdapter);
    }

    /**
     * 初始化控件
     */
    private void initViewId() {
        ll_back = (LinearLayout) findViewById(R.id.ll_back);
        tv_title = (TextView) findViewById(R.id.tv_title);
        rlv_order_info = (RecyclerView) findViewById(R.id.rlv_order_info);

        ll_back.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // When UIUtils.isFastClick() returns false, the click is rejected with a toast, so the
        // back button is subject to the same check as other screens.
        if (!UIUtils.isFastClick()) {
            Toast.makeText(mContext, mContext.getResources().getString(R.string.toast_click_tilte), Toast.LENGTH_SHORT).show();
            return;
        }
        switch (view.getId()) {
            case R.id.ll_back:
                this.finish();
                break;
        }
    }
}
