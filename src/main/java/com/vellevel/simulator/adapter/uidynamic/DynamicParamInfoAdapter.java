/*
 * Shows one parameter row per DynamicParamInfo, putting its label and its formatted value into two
 * text views; DynamicParamAdapter builds these rows with any colon and unit already included.
 */
package com.vellevel.simulator.adapter.uidynamic;

import android.content.Context;

import androidx.annotation.Nullable;

import com.vellevel.simulator.R;
import com.vellevel.simulator.model.dynamicvo.DynamicParamInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * @description: 参数的相应值
 */
public class DynamicParamInfoAdapter extends BaseQuickAdapter<DynamicParamInfo, BaseViewHolder> {
    private Context mContext;

    public DynamicParamInfoAdapter(int layoutResId, @Nullable List<DynamicParamInfo> data, Context mContext) {
        super(layoutResId, data);
        this.mContext = mContext;
    }

    /**
     * Both strings are set exactly as given, so any separator or unit must already be in the data.
     */
    @Override
    protected void convert(BaseViewHolder holer, DynamicParamInfo item) {
        holer.setText(R.id.tv_param_name, item.getParamName());
        holer.setText(R.id.tv_param_info, item.getParamInfo());
    }
}
