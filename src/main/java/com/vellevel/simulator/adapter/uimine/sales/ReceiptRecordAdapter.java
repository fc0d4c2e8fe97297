/*
 * Binds each delivery record to a receipt-history row with the receiver, delivery number, quantity
 * and creation time, copied as they are.
 */
package com.vellevel.simulator.adapter.uimine.sales;

import android.content.Context;

import androidx.annotation.Nullable;

import com.vellevel.simulator.R;
import com.vellevel.simulator.model.minevo.salesvo.DeliveryVO;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ReceiptRecordAdapter extends BaseQuickAdapter<DeliveryVO, BaseViewHolder> {
    private Context mContext;



    public ReceiptRecordAdapter(int layoutResId, @Nullable List<DeliveryVO> data, Context context) {
        super(layoutResId, data);
        this.mContext = context;

    }
    @Override
    protected void convert(BaseViewHolder helper, DeliveryVO item) {
        helper.setText(R.id.tv_user_name,item.getReceivedBy());
        // Prefixing "" makes the value plain text, so it is never taken as a string resource id.
        helper.setText(R.id.tv_tv_cargo_num1,""+item.getDeliveryOdd());
        helper.setText(R.id.tv_sales_num1,""+item.getDeliveryNum());
        helper.setText(R.id.tv_sales_time1,item.getCreateTime());

    }
}
