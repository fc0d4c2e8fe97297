/*
 * Lists merchant orders, each row showing the order number and a nested RecyclerView of its detail
 * lines rendered by ShopsOrderDetailsAdapter. Child clicks from the nested list become calls on
 * the onItemVerificationClick listener, passing the tapped detail line. The row's details area is
 * exposed as a child click of this adapter. orderType is fixed at construction and passed down to
 * every nested adapter.
 */
package com.vellevel.simulator.adapter.uimerchant;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vellevel.simulator.R;
import com.vellevel.simulator.model.merchantvo.ordervo.CustomOrderVO;
import com.vellevel.simulator.model.merchantvo.ordervo.MerchantOrderDetailVO;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 *
 * 商户订单
 */
public class ShopsOrderItemAdapter extends BaseQuickAdapter<CustomOrderVO, BaseViewHolder> {
    private Context mContext;
    private int orderType;
    /**
     * Must be set before any nested mode or verification tap, since the nested click handler calls
     * it directly.
     */
    private onItemVerificationClick verificationClick;

    public void setVerificationClick(onItemVerificationClick verificationClick) {
        this.verificationClick = verificationClick;
    }

    public ShopsOrderItemAdapter(int layoutResId, @Nullable List<CustomOrderVO> data, Context mContext,int orderType) {
        super(layoutResId, data);
        this.mContext = mContext;
        this.orderType=orderType;
    }

    @Override
    protected void convert(BaseViewHolder helper, CustomOrderVO item) {
        helper.addOnClickListener(R.id.rl_order_details);
        helper.setText(R.id.tv_order_code, mContext.getString(R.string.order_number) + item.getOrderNum());
        // Orders without detail lines clear the nested list, so a recycled row drops the
        // previous order's adapter.
        if (item.getMerchantOrderDetailVO() != null && item.getMerchantOrderDetailVO().size() > 0) {
            // A new layout manager and nested adapter are created on each bind, so the nested list
            // always reflects this row's details.
            RecyclerView rlv_order_info = helper.getView(R.id.rlv_order_info);
            rlv_order_info.setLayoutManager(new LinearLayoutManager(mContext));
            BaseQuickAdapter adapter;
            // Only refunded orders (type 3) pass the order's create time, which the nested adapter
            // shows as the refund time.
            if (orderType == 3){//退款
                adapter= new ShopsOrderDetailsAdapter(R.layout.shops_order_pay_item_details, item.getMerchantOrderDetailVO(), mContext,orderType, item.getNickname(),item.getCreateTime());
            }else {
                adapter= new ShopsOrderDetailsAdapter(R.layout.shops_order_pay_item_details, item.getMerchantOrderDetailVO(), mContext,orderType, item.getNickname());
            }

            adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    // position is the nested adapter's index, which matches the index into this
                    // order's detail list because that same list backs the nested adapter. The
                    // mode view is passed along so the listener can update it.
                    if (view.getId() == R.id.tv_mode) {
                        TextView tv_mode = view.findViewById(R.id.tv_mode);
                        verificationClick.onModelick(tv_mode, item.getMerchantOrderDetailVO().get(position));
                    }else if (view.getId()==R.id.tv_verification){//核销
                        verificationClick.onVerificationClick(item.getMerchantOrderDetailVO().get(position));
                    }


                }
            });
            rlv_order_info.setAdapter(adapter);
        } else {
            ((RecyclerView) helper.getView(R.id.rlv_order_info)).setAdapter(null);
        }
    }

    public interface onItemVerificationClick {
        void onModelick(TextView tv_mode, MerchantOrderDetailVO item);
        void onVerificationClick(MerchantOrderDetailVO item);
    }
}
