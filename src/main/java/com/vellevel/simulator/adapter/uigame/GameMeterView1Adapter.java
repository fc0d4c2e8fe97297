/*
 * Renders one colored segment for each Boolean item. The layout position picks a blue or red color
 * family, and the item's value picks the bright or dark shade within it.
 */
package com.vellevel.simulator.adapter.uigame;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.vellevel.simulator.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class GameMeterView1Adapter extends BaseQuickAdapter<Boolean, BaseViewHolder> {


    private Context mContext;

    public GameMeterView1Adapter(int layoutResId, @Nullable List<Boolean> data, Context mContext) {
        super(layoutResId, data);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, Boolean aBoolean) {
        ImageView iv_item_img = helper.getView(R.id.iv_item_img);
        // 前16项用蓝色，其余用红色；亮/暗由状态决定
        if (helper.getLayoutPosition() < 16) {
            if (aBoolean.booleanValue()) {
                iv_item_img.setBackgroundColor(mContext.getResources().getColor(R.color.bg_52b7e2));
            } else {
                iv_item_img.setBackgroundColor(mContext.getResources().getColor(R.color.bg_287ea1));
            }
        } else {
            if (aBoolean.booleanValue()) {
                iv_item_img.setBackgroundColor(mContext.getResources().getColor(R.color.bg_e32f2f));
            } else {
                iv_item_img.setBackgroundColor(mContext.getResources().getColor(R.color.bg_681a1a));
            }
        }
    }
}
