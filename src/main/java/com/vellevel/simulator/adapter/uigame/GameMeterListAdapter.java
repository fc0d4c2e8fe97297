/*
 * Shows the user's custom meters by name. The delete and edit views are registered as child click
 * targets, so taps on them reach the item child click listener that the hosting screen sets on the
 * adapter, together with the row position.
 */
package com.vellevel.simulator.adapter.uigame;

import android.content.Context;

import androidx.annotation.Nullable;

import com.vellevel.simulator.R;
import com.vellevel.simulator.model.gamevo.CustomMeterDTO;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 仪表设置
 */
public class GameMeterListAdapter extends BaseQuickAdapter<CustomMeterDTO, BaseViewHolder> {


    private Context mContext;

    public GameMeterListAdapter(int layoutResId, @Nullable List<CustomMeterDTO> data, Context mContext) {
        super(layoutResId, data);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, CustomMeterDTO customMeterDTO) {
        // Registration is repeated on each bind, and the library uses it to route taps on these
        // views by their ids.
        helper.addOnClickListener(R.id.ll_delete_view);
        helper.addOnClickListener(R.id.rl_edit_flag);
        helper.setText(R.id.tv_meter_title, customMeterDTO.getMeterName());


    }
}
