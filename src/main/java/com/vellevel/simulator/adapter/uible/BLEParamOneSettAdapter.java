/*
 * Shows one text label per row, with a right-hand mark that is visible only when the item's select
 * flag is true. Visibility is set in both branches, so a recycled row never keeps another row's
 * mark.
 */
package com.vellevel.simulator.adapter.uible;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.vellevel.simulator.R;
import com.vellevel.simulator.model.TextTagVo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 参数配置
 */
public class BLEParamOneSettAdapter extends BaseQuickAdapter<TextTagVo, BaseViewHolder> {

    public BLEParamOneSettAdapter(int layoutResId, @Nullable List<TextTagVo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TextTagVo item) {
        helper.setText(R.id.tv_title, item.getTextTag());

        ImageView iv_flag = helper.getView(R.id.iv_right_flag);
        if (item.isSelectFlag()) {
            iv_flag.setVisibility(View.VISIBLE);
        } else {
            iv_flag.setVisibility(View.GONE);
        }

    }


}
