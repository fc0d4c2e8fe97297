/*
 * Binds each delivery record to a row. The row shows its SN code, or the product code if there is
 * no SN, and a product name picked by the app language. Product data comes from the record's
 * nested product object, so that object must not be null.
 */
package com.vellevel.simulator.adapter.uimine.sales;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.vellevel.simulator.R;
import com.vellevel.simulator.config.UserConfig;
import com.vellevel.simulator.model.minevo.salesvo.DeliveryVO;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class CargoRecordDetailsAdapter extends BaseQuickAdapter<DeliveryVO, BaseViewHolder> {
    /**
     * Stored from the constructor, apart from the base adapter's own context.
     */
    private Context mContext;



    public CargoRecordDetailsAdapter(int layoutResId, @Nullable List<DeliveryVO> data, Context context) {
        super(layoutResId, data);
        this.mContext = context;

    }
    @Override
    protected void convert(BaseViewHolder helper, DeliveryVO item) {
        // The label and the number change together: an empty SN gives "PC：" plus the product code,
        // otherwise "SN：" plus the SN.
        if(!TextUtils.isEmpty(item.getSnCode())){
            helper.setText(R.id.tv_code_type,"SN：");
            helper.setText(R.id.tv_code_num,item.getSnCode());
        }else {
            helper.setText(R.id.tv_code_type,"PC：");
            helper.setText(R.id.tv_code_num,item.getProductVO().getProductCode());
        }

        // The language flag must not be null here. Only "zh" uses the Chinese name directly.
        if(UserConfig.getLanguageFlag().equals("zh")){
            helper.setText(R.id.tv_device_name,item.getProductVO().getProductName());
        }else {
            // Other languages use the English name if it is non-empty and fall back to the Chinese
            // name otherwise.
            if(!TextUtils.isEmpty(item.getProductVO().getProductNameEng())){
                helper.setText(R.id.tv_device_name,item.getProductVO().getProductNameEng());
            }else {
                helper.setText(R.id.tv_device_name,item.getProductVO().getProductName());
            }
        }

    }
}
