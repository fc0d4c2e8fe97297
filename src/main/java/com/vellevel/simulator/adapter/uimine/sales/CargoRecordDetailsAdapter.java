package com.vellevel.simulator.adapter.uimine.sales;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.vellevel.simulator.R;
import com.vellevel.simulator.config.UserConfig;
import com.vellevel.simulator.model.minevo.salesvo.DeliveryVO;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.a_2;

import java.util.List;

/**
 * Lists delivery lines, each showing a serial or product code and a localized device name.
 */
public class CargoRecordDetailsAdapter extends BaseQuickAdapter<DeliveryVO, a_2> {
    private Context mContext;



    public CargoRecordDetailsAdapter(int layoutResId, @Nullable List<DeliveryVO> data, Context context) {
        super(layoutResId, data);
        this.mContext = context;

    }
    @Override
    protected void convert(a_2 helper, DeliveryVO item) {
        if(!TextUtils.isEmpty(item.getSnCode())){
            helper.g(R.id.tv_code_type,"SN：");
            helper.g(R.id.tv_code_num,item.getSnCode());
        }else {
            helper.g(R.id.tv_code_type,"PC：");
            helper.g(R.id.tv_code_num,item.getProductVO().getProductCode());
        }

        // Only the exact "zh" flag uses the plain name. Any other language prefers the English
        // name and falls back to the plain name when it is empty.
        if(UserConfig.getLanguageFlag().equals("zh")){
            helper.g(R.id.tv_device_name,item.getProductVO().getProductName());
        }else {
            if(!TextUtils.isEmpty(item.getProductVO().getProductNameEng())){
                helper.g(R.id.tv_device_name,item.getProductVO().getProductNameEng());
            }else {
                helper.g(R.id.tv_device_name,item.getProductVO().getProductName());
            }
        }

    }
}
