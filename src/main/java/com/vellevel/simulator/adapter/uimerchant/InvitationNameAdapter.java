/*
 * Binds each CouponInfoBean in the list to one row of the layout resource given to the
 * constructor, writing only the coupon name into tv_name. BaseQuickAdapter inflates the rows and
 * calls convert once per row as it is bound or recycled.
 */
package com.vellevel.simulator.adapter.uimerchant;

import android.content.Context;

import androidx.annotation.Nullable;

import com.vellevel.simulator.R;
import com.vellevel.simulator.model.merchantvo.couponvo.CouponInfoBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class InvitationNameAdapter extends BaseQuickAdapter<CouponInfoBean, BaseViewHolder> {
    private Context mContext;

    public InvitationNameAdapter(int layoutResId, @Nullable List<CouponInfoBean> data, Context mContext) {
        super(layoutResId, data);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, CouponInfoBean item) {
        helper.setText(R.id.tv_name, item.getCouponName());
    }


}
