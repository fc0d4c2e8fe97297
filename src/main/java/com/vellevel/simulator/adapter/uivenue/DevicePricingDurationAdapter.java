/*
 * Shows each pricing option's duration as a selectable chip: a fixed unit suffix is appended to
 * the duration, and the item's select flag chooses the chip's style. The flag is read only during
 * binding, so a changed flag shows once that row is bound again.
 */
package com.vellevel.simulator.adapter.uivenue;

import android.content.Context;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vellevel.simulator.R;
import com.vellevel.simulator.model.merchantvo.PricingInfoEditBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class DevicePricingDurationAdapter extends BaseQuickAdapter<PricingInfoEditBean, BaseViewHolder> {
    private Context mContext;

    public DevicePricingDurationAdapter(int layoutResId, @Nullable List<PricingInfoEditBean> data, Context context) {
        super(layoutResId, data);
        this.mContext = context;
    }


    @Override
    protected void convert(@NonNull BaseViewHolder holder, PricingInfoEditBean item) {

        TextView mTvDurationNum = holder.getView(R.id.tv_duration);

        holder.setText(R.id.tv_duration, item.getDuration()+"分钟");
        // Both branches set the text colour and the background together, so a recycled chip never
        // keeps the other state's look; true picks the selected pair and false the unselected
        // pair.
        if(item.isSelectFlag()){
            mTvDurationNum.setTextColor(mContext.getResources().getColor(R.color.text_color17));
            mTvDurationNum.setBackground(mContext.getResources().getDrawable(R.drawable.button_round_93c31b_line_30_bg));
        }else{
            mTvDurationNum.setTextColor(mContext.getResources().getColor(R.color.text_color23));
            mTvDurationNum.setBackground(mContext.getResources().getDrawable(R.drawable.button_round_d1d1d1_line_30_bg));
        }


    }
}
