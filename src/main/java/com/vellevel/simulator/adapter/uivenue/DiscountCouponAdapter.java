/*
 * Binds CouponInfoBean items into coupon rows, filling four text views from the item and making
 * the delete view a child click target.
 */
package com.vellevel.simulator.adapter.uivenue;

import android.content.Context;

import androidx.annotation.Nullable;

import com.vellevel.simulator.R;
import com.vellevel.simulator.model.merchantvo.couponvo.CouponInfoBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * The merchant's coupons: name, amount, daily validity time and how many were handed out; the row
 * slides open a delete button.
 */
public class DiscountCouponAdapter extends BaseQuickAdapter<CouponInfoBean, BaseViewHolder> {
    private Context mContext;

    public DiscountCouponAdapter(int layoutResId, @Nullable List<CouponInfoBean> data, Context mContext) {
        super(layoutResId, data);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, CouponInfoBean item) {
        // Taps on tv_delete go to the adapter's child-click listener with the row position, which
        // the owning screen handles.
        helper.addOnClickListener(R.id.tv_delete);
        helper.setText(R.id.tv_name, item.getCouponName());
        helper.setText(R.id.tv_price, "¥ " + item.getCouponPrice());
        helper.setText(R.id.tv_time, item.getStartTime() + " - " + item.getEndTime());
        // The empty-string prefix makes the count text, so setText always receives a string
        // whatever type the count is.
        helper.setText(R.id.tv_number, "" + item.getSendNum());
    }
}
