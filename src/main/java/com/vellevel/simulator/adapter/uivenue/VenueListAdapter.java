/*
 * Fills venue rows with the shop name, price and address, and with a distance shown in metres or
 * kilometres depending on its size.
 */
package com.vellevel.simulator.adapter.uivenue;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vellevel.simulator.R;
import com.vellevel.simulator.model.venuevo.VenuesVO;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.text.DecimalFormat;
import java.util.List;

public class VenueListAdapter extends BaseQuickAdapter<VenuesVO, BaseViewHolder> {


    private Context mContext;

    /**
     * The pattern always gives exactly two decimals, so 850.5 formats as "850.50".
     */
    private DecimalFormat df;

    public VenueListAdapter(int layoutResId, @Nullable List<VenuesVO> data, Context context) {
        super(layoutResId, data);
        this.mContext = context;
        this.df = new DecimalFormat("#.00");
    }


    @Override
    protected void convert(@NonNull BaseViewHolder holder, VenuesVO item) {
        holder.setText(R.id.tv_shop_name, item.getShopName());
        // A null price shows "0.0"; otherwise the value's own string form is shown.
        if (item.getPrice() == null) {
            holder.setText(R.id.tv_shop_price, "0.0");
        } else {
            holder.setText(R.id.tv_shop_price, item.getPrice() + "");
        }

        holder.setText(R.id.tv_shopAddress, item.getShopAddress());

        // Below 1000 the distance is shown in metres with two decimals. From 1000 up it is rounded
        // to hundredths of a metre and divided by 1000 with no further rounding, so 1234.567
        // becomes 1234.57 and shows as "1.23457 km".
        if (item.getDistancenum() < 1000) {
            holder.setText(R.id.tv_distancenum, df.format(item.getDistancenum()) + " m");
        } else {
            holder.setText(R.id.tv_distancenum, Math.round(item.getDistancenum() * 100) / 100.0 / 1000 + " km");
        }


    }
}
