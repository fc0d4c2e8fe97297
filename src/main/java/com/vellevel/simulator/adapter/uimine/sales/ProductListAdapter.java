/*
 * Binds each shipment item to a row. The row shows the SN, or the product code if there is no SN,
 * and a product name picked by the app language. Unlike the delivery-record rows, the code and
 * names are read straight off the item.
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

public class ProductListAdapter extends BaseQuickAdapter<ShipmentInfoVO, BaseViewHolder> {
    /**
     * Kept from the constructor, apart from the base adapter's own context.
     */
    private Context mContext;



    public ProductListAdapter(int layoutResId, @Nullable List<ShipmentInfoVO> data, Context context) {
        super(layoutResId, data);
        this.mContext = context;

    }
    @Override
    protected void convert(BaseViewHolder helper, ShipmentInfoVO item) {
        // An empty or null SN switches both the label and the value: "PC：" with the product code
        // instead of "SN：" with the SN.
        if(!TextUtils.isEmpty(item.getSnCode())){
            helper.setText(R.id.tv_code_type,"SN：");
            helper.setText(R.id.tv_code_num,item.getSnCode());
        }else {
            helper.setText(R.id.tv_code_type,"PC：");
            helper.setText(R.id.tv_code_num,item.getProductCode());
        }

        // The language flag must be non-null. "zh" shows the Chinese name; any other value prefers
        // the English name and falls back to the Chinese one when the English name is empty.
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
