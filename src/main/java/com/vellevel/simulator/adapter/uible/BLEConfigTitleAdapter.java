/*
 * Binds configuration titles as selectable chips whose background shows whether each one is
 * checked. The title view is hidden for the first three positions, so only rows from position 3 on
 * appear as chips.
 */
package com.vellevel.simulator.adapter.uible;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.vellevel.simulator.R;
import com.vellevel.simulator.model.devicevo.BLEConfigTitleVo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class BLEConfigTitleAdapter extends BaseQuickAdapter<BLEConfigTitleVo, BaseViewHolder> {
    private Context mContext;
    public BLEConfigTitleAdapter(int layoutResId, @Nullable List<BLEConfigTitleVo> data, Context mContext) {
        super(layoutResId, data);
        this.mContext = mContext;
    }
    @Override
    protected void convert(BaseViewHolder helper, BLEConfigTitleVo item) {
        TextView tvName = helper.getView(R.id.tv_config_name);
        // Positions 0, 1 and 2 are hidden and every later one is shown; both branches set
        // visibility, so recycled holders are reset.
        if(helper.getAdapterPosition() < 3 ){
            tvName.setVisibility(View.GONE);
        }else{
            tvName.setVisibility(View.VISIBLE);
        }
        helper.setText(R.id.tv_config_name,item.getTitleName());
        if (item.isCheckFlag()) {
            tvName.setBackgroundResource(R.drawable.shape_gray_radius_selected);
        } else {
            tvName.setBackgroundResource(R.drawable.shape_gray_radius);
        }
    }
}
