/*
 * Binds each shipment to a sales-history row with the customer name, shipment number, quantity and
 * creation time, copied without formatting.
 */
package com.vellevel.simulator.adapter.uimine.sales;

import android.content.Context;

import androidx.annotation.Nullable;

import com.vellevel.simulator.R;
import com.vellevel.simulator.model.minevo.salesvo.ShipmentVO;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class SalesRecordAdapter extends BaseQuickAdapter<ShipmentVO, BaseViewHolder> {
    private Context mContext;



    public SalesRecordAdapter(int layoutResId, @Nullable List<ShipmentVO> data, Context context) {
        super(layoutResId, data);
        this.mContext = context;

    }
    @Override
    protected void convert(BaseViewHolder helper, ShipmentVO item) {
        helper.setText(R.id.tv_user_name,item.getCustomName());
        helper.setText(R.id.tv_job_no1,item.getShipmentOdd());
        // The quantity is turned into text with "" so the resource-id overload of setText is not
        // used.
        helper.setText(R.id.tv_sales_num1,""+item.getShipmentNum());
        helper.setText(R.id.tv_sales_time1,item.getCreateTime());

    }
}
