/*
 * Binds configuration type tags to labels whose text color and background both follow each tag's
 * selectFlag. Selected tags get color_0c3300 on but_91cb00_4_bg, and the others get color_e5e5e5
 * on but_4a4b4e_4_bg. The adapter only reads the flag, so a new selection appears once the flags
 * change and the rows are rebound.
 */
package com.vellevel.simulator.adapter.uidynamic;

import android.content.Context;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.vellevel.simulator.R;
import com.vellevel.simulator.model.TextTagVo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class SelectConfigTypeAdapter extends BaseQuickAdapter<TextTagVo, BaseViewHolder> {


    private Context mContext;

    public SelectConfigTypeAdapter(int layoutResId, @Nullable List<TextTagVo> data, Context context) {
        super(layoutResId, data);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, TextTagVo item) {
        TextView tv_config_type = helper.getView(R.id.tv_config_type);
        tv_config_type.setText(item.getTextTag());
        // Text color and background are set together in each branch, so a recycled label never
        // pairs one state's color with the other state's background.
        if (item.isSelectFlag()) {
            tv_config_type.setTextColor(mContext.getResources().getColor(R.color.color_0c3300));
            tv_config_type.setBackground(mContext.getResources().getDrawable(R.drawable.but_91cb00_4_bg));
        } else {
            tv_config_type.setTextColor(mContext.getResources().getColor(R.color.color_e5e5e5));
            tv_config_type.setBackground(mContext.getResources().getDrawable(R.drawable.but_4a4b4e_4_bg));
        }
    }
}
