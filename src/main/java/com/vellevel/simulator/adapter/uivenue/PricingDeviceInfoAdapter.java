/*
 * Binds CustomEquipmentVo items into device rows. Each item's number goes into the tv_device_mac
 * text, and the iv_device_state image is set from the venue wheel drawables. No field of the item
 * besides the number is read.
 */
package com.vellevel.simulator.adapter.uivenue;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vellevel.simulator.R;
import com.vellevel.simulator.model.devicevo.CustomEquipmentVo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class PricingDeviceInfoAdapter extends BaseQuickAdapter<CustomEquipmentVo, BaseViewHolder> {
    /**
     * Context used to fetch the wheel drawables on each bind.
     */
    private Context mContext;

    public PricingDeviceInfoAdapter(int layoutResId, @Nullable List<CustomEquipmentVo> data, Context context) {
        super(layoutResId, data);
        this.mContext = context;
    }


    @Override
    protected void convert(@NonNull BaseViewHolder holder, CustomEquipmentVo item) {
        holder.setText(R.id.tv_device_mac, item.getNumber());


        TextView mTvDeviceMac = holder.getView(R.id.tv_device_mac);
        ImageView mImgViewWheel = holder.getView(R.id.iv_device_state);

        mImgViewWheel.setImageDrawable(mContext.getDrawable(R.mipmap.icon_venue_wheel_off));
        mImgViewWheel.setImageDrawable(mContext.getDrawable(R.mipmap.icon_venue_wheel_on));


    }
}
