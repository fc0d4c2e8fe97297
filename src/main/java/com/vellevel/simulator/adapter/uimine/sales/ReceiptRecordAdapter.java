package com.vellevel.simulator.adapter.uimine.sales;

import android.content.Context;

import androidx.annotation.Nullable;

import com.vellevel.simulator.R;
import com.vellevel.simulator.model.minevo.salesvo.DeliveryVO;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.a_2;

import java.util.List;

/**
 * One row per received delivery: receiver, delivery number, quantity and creation time.
 */
public class ReceiptRecordAdapter extends BaseQuickAdapter<DeliveryVO, a_2> {
    private Context mContext;



    public ReceiptRecordAdapter(int layoutResId, @Nullable List<DeliveryVO> data, Context context) {
        super(layoutResId, data);
        this.mContext = context;

    }
    @Override
    protected void convert(a_2 helper, DeliveryVO item) {
        helper.g(R.id.tv_user_name,item.getReceivedBy());
        // The empty-string concatenation turns the value into text, so the number is not taken as
        // a resource id.
        helper.g(R.id.tv_tv_cargo_num1,""+item.getDeliveryOdd());
        helper.g(R.id.tv_sales_num1,""+item.getDeliveryNum());
        helper.g(R.id.tv_sales_time1,item.getCreateTime());

    }
}
