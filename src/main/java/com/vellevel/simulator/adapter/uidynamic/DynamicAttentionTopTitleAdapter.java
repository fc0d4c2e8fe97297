/*
 * Shows a list of plain title strings, writing each string unchanged into the row's tv_title; the
 * caller supplies the layout and the list.
 */
package com.vellevel.simulator.adapter.uidynamic;

import android.content.Context;

import androidx.annotation.Nullable;

import com.vellevel.simulator.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 关注标题
 */
public class DynamicAttentionTopTitleAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    /**
     * The context is stored but never read by this adapter.
     */
    private Context mContext;

    public DynamicAttentionTopTitleAdapter(int layoutResId, @Nullable List<String> data, Context mContext) {
        super(layoutResId, data);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_title, item);

    }


}
