/*
 * Binds each shipment item to an editable row. The row shows its SN or product code, a name picked
 * by language, and a subtract icon. Taps on that icon are not handled here; they reach the
 * adapter's item-child click listener set by the screen that owns the list.
 */
package com.vellevel.simulator.adapter.uimine.sales;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.vellevel.simulator.R;
import com.vellevel.simulator.config.UserConfig;
import com.vellevel.simulator.model.minevo.salesvo.ShipmentInfoVO;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class SalesShipmentsAdapter extends BaseQuickAdapter<ShipmentInfoVO, BaseViewHolder> {
    private Context mContext;



    public SalesShipmentsAdapter(int layoutResId, @Nullable List<ShipmentInfoVO> data, Context context) {
        super(layoutResId, data);
        this.mContext = context;

    }
    @Override
    protected void convert(BaseViewHolder helper, ShipmentInfoVO item) {
        // Registering the child view is what makes its taps reach the item-child click listener.
        // Without this call, taps on the icon are ignored.
        helper.addOnClickListener(R.id.iv_subtract);
        // An empty SN falls back to the product code and switches the label from "SN：" to "PC：".
        if(!TextUtils.isEmpty(item.getSnCode())){
            helper.setText(R.id.tv_code_type,"SN：");
            helper.setText(R.id.tv_code_num,item.getSnCode());
        }else {
            helper.setText(R.id.tv_code_type,"PC：");
            helper.setText(R.id.tv_code_num,item.getProductCode());
        }

        // The language flag must not be null. Only "zh" always shows the Chinese name; other
        // languages use the English name if present, else the Chinese one.
        if(UserConfig.getLanguageFlag().equals("zh")){
            helper.setText(R.id.tv_device_name,item.getProductName());
        }else {
            if(!TextUtils.isEmpty(item.getProductNameEng())){
                helper.setText(R.id.tv_device_name,item.getProductNameEng());
            }else {
                helper.setText(R.id.tv_device_name,item.getProductName());
            }
        }

    }
}
