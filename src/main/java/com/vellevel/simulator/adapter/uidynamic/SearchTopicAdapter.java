/*
 * Binds topic search results to rows, showing each topic name inside hash marks, so "news" is
 * displayed as "#news#". No click views are registered in convert.
 */
package com.vellevel.simulator.adapter.uidynamic;

import android.content.Context;

import androidx.annotation.Nullable;

import com.vellevel.simulator.R;
import com.vellevel.simulator.model.dynamicvo.DynamicTopicVo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class SearchTopicAdapter extends BaseQuickAdapter<DynamicTopicVo, BaseViewHolder> {

    private Context mContext;

    public SearchTopicAdapter(int layoutResId, @Nullable List<DynamicTopicVo> data, Context context) {
        super(layoutResId, data);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, DynamicTopicVo item) {
        // A null topic name shows as "#null#" through string concatenation.
        helper.setText(R.id.tv_topic_title, "#"+item.getTopicName()+"#");

    }
}
