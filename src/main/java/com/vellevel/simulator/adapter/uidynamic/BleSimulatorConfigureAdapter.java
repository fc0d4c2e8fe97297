/*
 * Shows a list of CustomEquipConfVO entries, binding each row's tv_name to the configuration name;
 * the caller supplies the layout id and the data list.
 */
package com.vellevel.simulator.adapter.uidynamic;

import android.content.Context;

import androidx.annotation.Nullable;

import com.vellevel.simulator.R;
import com.vellevel.simulator.model.devicevo.CustomEquipConfVO;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 配置
 */
public class BleSimulatorConfigureAdapter extends BaseQuickAdapter<CustomEquipConfVO, BaseViewHolder> {
    private Context mContext;
    public BleSimulatorConfigureAdapter(int layoutResId, @Nullable List<CustomEquipConfVO> data, Context mContext) {
        super(layoutResId,data);
        this.mContext=mContext;


    }

    @Override
    protected void convert(BaseViewHolder helper, CustomEquipConfVO item) {
        // Only the name is bound, and the stored context is never read by this adapter.
        helper.setText(R.id.tv_name, item.getConfName());
    }


}
