/*
 * Binds configuration titles as tabs: a checked title gets bright text, a larger size and a
 * visible underline, while an unchecked one is dimmed and its underline hidden.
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

public class BLEConfigTitleAdapterV2 extends BaseQuickAdapter<BLEConfigTitleVo, BaseViewHolder> {
    private Context mContext;

    public BLEConfigTitleAdapterV2(int layoutResId, @Nullable List<BLEConfigTitleVo> data, Context mContext) {
        super(layoutResId, data);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, BLEConfigTitleVo item) {
        TextView tvName = helper.getView(R.id.tv_config_name);
        View ViewLine = helper.getView(R.id.view_line);
        helper.setText(R.id.tv_config_name, item.getTitleName());
        // setTextSize takes scaled pixels here, 13 when checked and 12 otherwise.
        if (item.isCheckFlag()) {
            tvName.setTextColor(mContext.getResources().getColor(R.color.color_e5e5e5));
            tvName.setTextSize(13);
            ViewLine.setVisibility(View.VISIBLE);
        } else {
            tvName.setTextColor(mContext.getResources().getColor(R.color.color_77797e));
            tvName.setTextSize(12);
            // INVISIBLE rather than GONE keeps the line's space, so the tab height does not change
            // when the selection moves.
            ViewLine.setVisibility(View.INVISIBLE);
        }
    }
}
