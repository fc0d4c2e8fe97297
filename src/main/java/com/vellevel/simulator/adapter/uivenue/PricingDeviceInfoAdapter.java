package com.vellevel.simulator.adapter.uivenue;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vellevel.simulator.R;
import com.vellevel.simulator.model.devicevo.CustomEquipmentVo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.a_2;

import java.util.List;

/**
 * Each row shows a device number and a wheel state image.
 */
public class PricingDeviceInfoAdapter extends BaseQuickAdapter<CustomEquipmentVo, a_2> {
    private Context mContext;

    public PricingDeviceInfoAdapter(int layoutResId, @Nullable List<CustomEquipmentVo> data, Context context) {
        super(layoutResId, data);
        this.mContext = context;
    }


    @Override
    protected void convert(@NonNull a_2 holder, CustomEquipmentVo item) {
        holder.g(R.id.tv_device_mac, item.getNumber());


        // This view is the same tv_device_mac view bound above.
        TextView mTvDeviceState = holder.e(R.id.tv_device_mac);
        ImageView mImgViewWheel = holder.e(R.id.iv_device_state);

        // The second call replaces the first, so the on icon is what remains displayed.
        mImgViewWheel.setImageDrawable(mContext.getDrawable(R.mipmap.icon_venue_wheel_off));
        mImgViewWheel.setImageDrawable(mContext.getDrawable(R.mipmap.icon_venue_wheel_on));


    }
}
