/*
 * Binds string items into shop rows by setting the name, address, distance and price text views to
 * empty strings. Every row shows blank fields whatever its item, and no recycled row keeps earlier
 * text.
 */
package com.vellevel.simulator.adapter.uidynamic;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vellevel.simulator.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ShopInfoAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    private Context mContext;

    public ShopInfoAdapter(int layoutResId, @Nullable List<String> data, Context context) {
        super(layoutResId, data);
        this.mContext = context;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, String item) {
        holder.setText(R.id.tv_shop_name, "");
        holder.setText(R.id.tv_location_address, "");
        holder.setText(R.id.tv_distance, "");
        holder.setText(R.id.tv_price, "");

    }
}
