/*
 * Lists parameter names with formatted values, choosing the format by comparing the row title with
 * string resources. A force-back value above 100 shows ON or OFF, the angle title shows degrees,
 * and every other row shows a percent sign.
 */
package com.vellevel.simulator.adapter.uible;

import androidx.annotation.Nullable;

import com.vellevel.simulator.R;
import com.vellevel.simulator.model.devicevo.CustomBasiceSettDataBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 参数详情
 */
public class BLEParamDetailsAdapter extends BaseQuickAdapter<CustomBasiceSettDataBean, BaseViewHolder> {

    public BLEParamDetailsAdapter(int layoutResId, @Nullable List<CustomBasiceSettDataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CustomBasiceSettDataBean item) {
        helper.setText(R.id.tv_param_name, item.getTitle());

        // Only a force-back value above 100 takes this branch: exactly 1001 shows ON, and any
        // other such value, such as 1000, shows OFF. A force-back value of 100 or less falls
        // through to the percent format.
        if (item.getTitle().equals(mContext.getResources().getString(R.string.force_back))
                && item.getRotateNumber() > 100) {
            helper.setText(R.id.tv_param_num, item.getRotateNumber() == 1001 ? "ON" : "OFF");
        } else if (item.getTitle().equals(mContext.getResources().getString(R.string.wheel_can_angle))) {
            helper.setText(R.id.tv_param_num, item.getRotateNumber() + "°");
        } else {
            helper.setText(R.id.tv_param_num, item.getRotateNumber() + "%");
        }


    }


}
