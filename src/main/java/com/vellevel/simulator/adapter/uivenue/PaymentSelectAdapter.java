/*
 * Binds PaymentTicketBean items into payment rows: the item's icon resource, its name, and a check
 * image chosen from its select state, with the whole row as a child click target.
 */
package com.vellevel.simulator.adapter.uivenue;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.vellevel.simulator.R;
import com.vellevel.simulator.model.commonvo.PaymentTicketBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * Ways to pay: icon, name and a check mark on the chosen one; tapping the row reports a child click.
 */
public class PaymentSelectAdapter extends BaseQuickAdapter<PaymentTicketBean, BaseViewHolder> {
    private Context mContext;

    public PaymentSelectAdapter(int layoutResId, @Nullable List<PaymentTicketBean> data, Context mContext) {
        super(layoutResId, data);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, PaymentTicketBean item) {
        // Taps on rl_data_view reach the child-click listener, not the item-click one.
        helper.addOnClickListener(R.id.rl_data_view);
        ImageView iv_icon = helper.getView(R.id.iv_icon);
        iv_icon.setImageResource(item.getImageId());
        helper.setText(R.id.tv_ticket_name, item.getTicketName());
        ImageView iv_select = helper.getView(R.id.iv_select);
        // Set on every bind, so a recycled row never keeps another item's check; a changed flag
        // shows only after a refresh.
        iv_select.setImageResource(item.isSelectState() ? R.mipmap.select_choice : R.mipmap.select_unchoice);
    }
}
