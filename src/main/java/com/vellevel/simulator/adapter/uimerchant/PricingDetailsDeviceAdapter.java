/*
 * Shows one pricing entry per row, with its equipment explanation as the title and its equipment
 * list as one multi-line text. Delete and edit taps are routed to the adapter's child-click
 * listener.
 */
package com.vellevel.simulator.adapter.uimerchant;

import android.content.Context;

import androidx.annotation.Nullable;

import com.vellevel.simulator.R;
import com.vellevel.simulator.model.merchantvo.CustomEquipmentVO;
import com.vellevel.simulator.model.merchantvo.MerchantPricingListVO;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class PricingDetailsDeviceAdapter extends BaseQuickAdapter<MerchantPricingListVO, BaseViewHolder> {
    private Context mContext;

    public PricingDetailsDeviceAdapter(int layoutResId, @Nullable List<MerchantPricingListVO> data, Context mContext) {
        super(layoutResId, data);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, MerchantPricingListVO item) {
        helper.addOnClickListener(R.id.tv_delete);
        helper.addOnClickListener(R.id.tv_edit);
        helper.setText(R.id.tv_title, item.getEquExplain());
        // Each equipment becomes "name NO ：number", and entries are joined by newlines with none
        // after the last. For example, entries A/1 and B/2 give "A NO ：1\nB NO ：2". A null or
        // empty list yields an empty string, which still clears tv_device_name.
        StringBuffer sb = new StringBuffer();
        if (item.getEquipmentVOList() != null && item.getEquipmentVOList().size() > 0) {
            List<CustomEquipmentVO> equipmentVOList = item.getEquipmentVOList();
            for (int i = 0; i < equipmentVOList.size(); i++) {
                sb.append(equipmentVOList.get(i).getName() + " NO ：" + equipmentVOList.get(i).getNumber());
                if (i != equipmentVOList.size() - 1) {
                    sb.append("\n");
                }
            }
        }
        helper.setText(R.id.tv_device_name, sb.toString());


    }


}
