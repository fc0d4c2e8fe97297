/*
 * Lists parameter options as text tags, drawing the selected option in color_e5e5e5 and the others
 * in color_77797e. The selection lives in each TextTagVo's flag, so the caller changes the flag
 * and then refreshes the adapter to move it.
 */
package com.vellevel.simulator.adapter.uigame;

import android.content.Context;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.vellevel.simulator.R;
import com.vellevel.simulator.model.TextTagVo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 参数设置
 */
public class GameMoreParamAdapter extends BaseQuickAdapter<TextTagVo, BaseViewHolder> {


    private Context mContext;

    public GameMoreParamAdapter(int layoutResId, @Nullable List<TextTagVo> data, Context mContext) {
        super(layoutResId, data);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, TextTagVo itemInfo) {
        TextView tvParamInfo = helper.getView(R.id.tv_param_info);
        // Both branches set a color, so a recycled row never keeps the selected look from an
        // earlier item.
        if (itemInfo.isSelectFlag()) {
            tvParamInfo.setTextColor(mContext.getResources().getColor(R.color.color_e5e5e5));
        } else {
            tvParamInfo.setTextColor(mContext.getResources().getColor(R.color.color_77797e));
        }
        helper.setText(R.id.tv_param_info, itemInfo.getTextTag());
    }
}
