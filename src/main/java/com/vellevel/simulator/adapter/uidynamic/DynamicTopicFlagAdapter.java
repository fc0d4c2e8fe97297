/*
 * Binds a list of plain topic strings to rows of the given layout, showing each one wrapped in
 * hash marks, so "travel" is displayed as "#travel#". A null string shows as "#null#" through
 * string concatenation.
 */
package com.vellevel.simulator.adapter.uidynamic;

import android.content.Context;

import androidx.annotation.Nullable;

import com.vellevel.simulator.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class DynamicTopicFlagAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    private Context mContext;

    public DynamicTopicFlagAdapter(int layoutResId, @Nullable List<String> data, Context context) {
        super(layoutResId, data);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_dynamic_type, "#"+item+"#");

    }
}
