/*
 * Lists version detail lines, binding each string of the data list unchanged into tv_text_context,
 * with no click handling; rows follow the list order.
 */
package com.vellevel.simulator.adapter.uimine;

import android.content.Context;

import androidx.annotation.Nullable;

import com.vellevel.simulator.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 版本详情
 */
public class VersionDetailsAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    private Context mContext;

    public VersionDetailsAdapter(int layoutResId, @Nullable List<String> data, Context mContext) {
        super(layoutResId, data);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, String content) {
        helper.setText(R.id.tv_text_context, content);
    }
}
