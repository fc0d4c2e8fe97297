/*
 * Fills each row of a device-type list with the type name, the device name and an icon chosen by
 * type name, loading the icons through the Context passed in.
 */
package com.vellevel.simulator.adapter.uible;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.vellevel.simulator.R;
import com.vellevel.simulator.model.devicevo.DeviceTypeBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class DeviceTypeAdapter extends BaseQuickAdapter<DeviceTypeBean, BaseViewHolder> {

    /**
     * Used only to reach Resources for the icon drawables, so it must stay valid while rows are
     * bound.
     */
    private Context mContext;

    public DeviceTypeAdapter(int layoutResId, @Nullable List<DeviceTypeBean> data, Context mContext) {
        super(layoutResId, data);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, DeviceTypeBean item) {
        // Both texts come straight from the bean without formatting. A null name simply shows as
        // empty text.
        helper.setText(R.id.item_scan_type_title_tv,item.getDeviceTypeName());
        helper.setText(R.id.item_sacn_type_tv,item.getName());

        // Accelerator devices get their own icon, everything else the launcher icon
        ImageView img = helper.getView(R.id.item_sacn_type_img);
        // Exact string match only: any other spelling falls to the else branch. A null type name
        // throws a NullPointerException here, since equals is called on it.
        if (item.getDeviceTypeName().equals("加速器")) {
            img.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_accelerator_list));
        } else {
            img.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_launcher));
        }
    }
}
