/*
 * Binds one game record per row: track, vehicle type, creation time, and the best lap time from
 * getCircleTimes formatted by GetTimeUtils.timeParse.
 */
package com.vellevel.simulator.adapter.uimine.presonal;

import androidx.annotation.Nullable;

import com.vellevel.simulator.R;
import com.vellevel.simulator.model.ranking.GameRankingListVo;
import com.vellevel.simulator.utils.GetTimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class GradeAdapter extends BaseQuickAdapter<GameRankingListVo, BaseViewHolder> {

    public GradeAdapter(int layoutResId, @Nullable List<GameRankingListVo>data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GameRankingListVo item) {
        helper.setText(R.id.tv_map, item.getTrack());
        helper.setText(R.id.tv_car, item.getVehicleType());
        helper.setText(R.id.tv_time, item.getCreateTime());
        // The empty-string prefix turns the timeParse result into text for setText.
        helper.setText(R.id.tv_best_time, "" + GetTimeUtils.timeParse(item.getCircleTimes()));
    }

}
