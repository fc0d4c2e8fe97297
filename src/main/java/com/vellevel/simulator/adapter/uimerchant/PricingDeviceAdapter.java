/*
 * Lists CustomEquipmentVo devices from the layout resource given to the constructor, one row per
 * device. Only the device number is written into tv_device_number, prefixed with "NO："; for
 * example, number 5 shows as "NO：5".
 */
package com.vellevel.simulator.adapter.uimerchant;

import android.content.Context;

import androidx.annotation.Nullable;

import com.vellevel.simulator.R;
import com.vellevel.simulator.model.devicevo.CustomEquipmentVo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class PricingDeviceAdapter extends BaseQuickAdapter<CustomEquipmentVo, BaseViewHolder> {
    private Context mContext;

    public PricingDeviceAdapter(int layoutResId, @Nullable List<CustomEquipmentVo> data, Context mContext) {
        super(layoutResId, data);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, CustomEquipmentVo item) {
        helper.setText(R.id.tv_device_number,"NO："+item.getNumber());
    }


}
