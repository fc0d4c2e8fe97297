package com.vellevel.simulator.adapter.uidynamic;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vellevel.simulator.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.a_2;

import java.util.List;

/**
 * Each field below is bound to an empty string, so item never affects the row.
 */
public class ShopInfoAdapter extends BaseQuickAdapter<String, a_2> {
    private Context mContext;

    public ShopInfoAdapter(int layoutResId, @Nullable List<String> data, Context context) {
        super(layoutResId, data);
        this.mContext = context;
    }

    @Override
    protected void convert(@NonNull a_2 holder, String item) {
        holder.g(R.id.tv_shop_name, "");
        holder.g(R.id.tv_location_address, "");
        holder.g(R.id.tv_distance, "");
        holder.g(R.id.tv_price, "");

    }
}
