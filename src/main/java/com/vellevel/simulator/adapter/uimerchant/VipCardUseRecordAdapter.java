/*
 * Shows one row per usage record with its creation time, the number of uses and the order number,
 * read straight from the item.
 */
package com.vellevel.simulator.adapter.uimerchant;

import android.content.Context;

import androidx.annotation.Nullable;

import com.vellevel.simulator.R;
import com.vellevel.simulator.model.merchantvo.MerchantVipCardRecordVo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class VipCardUseRecordAdapter extends BaseQuickAdapter<MerchantVipCardRecordVo, BaseViewHolder> {
    private Context mContext;

    public VipCardUseRecordAdapter(int layoutResId, @Nullable List<MerchantVipCardRecordVo> data, Context mContext) {
        super(layoutResId, data);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, MerchantVipCardRecordVo data) {

        helper.setText(R.id.tv_use_time, data.getCreateTime());
        // Appending the empty string turns the count into text, so setText does not treat it as a
        // string resource id.
        helper.setText(R.id.tv_use_count, data.getUseNum()+"");
        helper.setText(R.id.tv_bill_number, data.getOrderNum());

    }
}
