/*
 * Binds each text tag to a label whose background marks whether the tag is selected. Selection
 * lives in each item's flag, so changing it needs the row to be bound again.
 */
package com.vellevel.simulator.adapter.uiother;

import android.widget.TextView;

import androidx.annotation.Nullable;

import com.vellevel.simulator.R;
import com.vellevel.simulator.model.TextTagVo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class SelectTypeTagAdapter extends BaseQuickAdapter<TextTagVo, BaseViewHolder> {

    public SelectTypeTagAdapter(int layoutResId, @Nullable List<TextTagVo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TextTagVo item) {
        TextView tvTypeTitle = helper.getView(R.id.tv_type_game);
        tvTypeTitle.setText(item.getTextTag());
        // Both branches set a background, so a recycled row never keeps the highlight from a tag
        // it showed before.
        if (item.isSelectFlag()) {
            tvTypeTitle.setBackground(mContext.getResources().getDrawable(R.drawable.but_232323_4_bg));
        } else {
            tvTypeTitle.setBackground(mContext.getResources().getDrawable(R.drawable.but_4a4b4e_4_bg));
        }
    }
}
