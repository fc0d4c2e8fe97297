/*
 * Shows ticket rows with a buy button; every row gets the same fixed ticket name and price text,
 * whatever its string item.
 */
package com.vellevel.simulator.adapter.uivenue;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vellevel.simulator.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ScanQRBuyTicketAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    private Context mContext;

    public ScanQRBuyTicketAdapter(int layoutResId, @Nullable List<String> data, Context context) {
        super(layoutResId, data);
        this.mContext = context;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, String item) {
        // Taps on the buy button reach the adapter's item-child click listener, which receives the
        // row position to tell the tickets apart.
        holder.addOnClickListener( R.id.tv_buy_ticket);

        holder.setText(R.id.tv_ticket_name, "半小时畅玩卡");
        holder.setText(R.id.tv_ticket_price,"¥ 100" );
    }
}
