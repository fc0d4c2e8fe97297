/*
 * Binds MerchantInvitationVO items into invitation rows, copying four strings from the item into
 * the row's text views and making the delete view a child click target.
 */
package com.vellevel.simulator.adapter.uivenue;

import android.content.Context;

import androidx.annotation.Nullable;

import com.vellevel.simulator.R;
import com.vellevel.simulator.model.minevo.MerchantInvitationVO;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * The merchant's invitation codes: inviter, phone, code and the coupon it hands out; the row slides
 * open a delete button.
 */
public class InvitationCodeInfoAdapter extends BaseQuickAdapter<MerchantInvitationVO, BaseViewHolder> {
    private Context mContext;

    public InvitationCodeInfoAdapter(int layoutResId, @Nullable List<MerchantInvitationVO> data, Context mContext) {
        super(layoutResId, data);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, MerchantInvitationVO item) {
        // Taps on tv_delete reach the adapter's child-click listener with the row position; the
        // row itself is not registered here.
        helper.addOnClickListener(R.id.tv_delete);
        // Values are set as given, with no formatting or placeholder for missing fields.
        helper.setText(R.id.tv_inviter_name, item.getInvitationName());
        helper.setText(R.id.tv_invitation_phone, item.getInvitationPhone());
        helper.setText(R.id.tv_invitation_code, item.getInvitationCode());
        helper.setText(R.id.tv_coupon_name, item.getCouponName());
    }
}
