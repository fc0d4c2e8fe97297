/*
 * Binds each agent stock entry to a row with a product name picked by language and three numbers:
 * remaining stock, sold count and total shipped in. Remaining stock is not stored; it is worked
 * out from the other two each time a row binds.
 */
package com.vellevel.simulator.adapter.uimine.sales;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.vellevel.simulator.R;
import com.vellevel.simulator.config.UserConfig;
import com.vellevel.simulator.model.minevo.salesvo.AgentStockVO;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class CommodityStatisticsAdapter extends BaseQuickAdapter<AgentStockVO, BaseViewHolder> {
    private Context mContext;



    public CommodityStatisticsAdapter(int layoutResId, @Nullable List<AgentStockVO> data, Context context) {
        super(layoutResId, data);
        this.mContext = context;

    }
    @Override
    protected void convert(BaseViewHolder helper, AgentStockVO item) {

        // With "zh" the Chinese name is shown; otherwise the English name is used if it is
        // non-empty, else the Chinese name.
        if(UserConfig.getLanguageFlag().equals("zh")){
            helper.setText(R.id.tv_commodity,item.getProductName());
        }else {
            if(!TextUtils.isEmpty(item.getProductNameEng())){
                helper.setText(R.id.tv_commodity,item.getProductNameEng());
            }else {
                helper.setText(R.id.tv_commodity,item.getProductName());
            }
        }

        // Remaining is total minus sold: sumNum 10 and soldNum 3 show 7, 3 and 10. Prefixing ""
        // turns each number into text, so the setText overload taking a string resource id is not
        // picked.
        helper.setText(R.id.tv_inventory,""+ (item.getSumNum()-item.getSoldNum()));
        helper.setText(R.id.tv_sold,""+item.getSoldNum());
        helper.setText(R.id.tv_cargo,""+item.getSumNum());

    }
}
