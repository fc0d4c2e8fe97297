/*
 * Shows selectable devices, each row with a check icon and a title built from a fixed prefix plus
 * the item's title. Taps on the icon reach the adapter's child-click listener, and the icon
 * reflects the item's selection flag on every bind.
 */
package com.vellevel.simulator.adapter.uimerchant;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.vellevel.simulator.R;
import com.vellevel.simulator.model.merchantvo.PricingDeviceBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 *
 * 选择价格/设备  选择设备
 */
public class PricingDeviceSelectAdapter extends BaseQuickAdapter<PricingDeviceBean, BaseViewHolder> {
    private Context mContext;

    public PricingDeviceSelectAdapter(int layoutResId, @Nullable List<PricingDeviceBean> data, Context mContext) {
        super(layoutResId, data);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, PricingDeviceBean item) {
        ImageView iv_select_device=helper.getView(R.id.iv_select_device);
        helper.addOnClickListener(R.id.iv_select_device);
        // Both branches set the drawable, so a recycled row never keeps the previous item's icon.
        // Changing a selection needs the bean's flag changed and the row rebound.
        if (item.isSeleceState()){
            iv_select_device.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_popup_choice));
        }else {
            iv_select_device.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_popup_unchoice));
        }

        helper.setText(R.id.tv_title, "VELLEVEL SIM GT NO："+item.getTitle());
    }


}
