/*
 * Quick adapter over configuration items whose bind step sets nothing, so each row shows its
 * layout exactly as inflated. The Context argument is accepted but not kept.
 */
package com.vellevel.simulator.adapter.uible;

import android.content.Context;

import androidx.annotation.Nullable;

import com.vellevel.simulator.model.devicevo.CustomEquipConfVO;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class BLERecommendConfigAdapter extends BaseQuickAdapter<CustomEquipConfVO, BaseViewHolder> {

    public BLERecommendConfigAdapter(int layoutResId, @Nullable List<CustomEquipConfVO> data, Context context) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CustomEquipConfVO item) {

    }


}
