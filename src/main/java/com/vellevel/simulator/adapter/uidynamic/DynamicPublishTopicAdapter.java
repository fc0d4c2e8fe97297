/*
 * Lists topics on the publish screen, showing each topic's name wrapped in hash signs.
 */
package com.vellevel.simulator.adapter.uidynamic;

import android.content.Context;

import androidx.annotation.Nullable;

import com.vellevel.simulator.R;
import com.vellevel.simulator.model.dynamicvo.DynamicTopicVo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * @description: 动态发布话题
 */
public class DynamicPublishTopicAdapter extends BaseQuickAdapter<DynamicTopicVo, BaseViewHolder> {
    private Context mContext;

    public DynamicPublishTopicAdapter(int layoutResId, @Nullable List<DynamicTopicVo> data, Context mContext) {
        super(layoutResId, data);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, DynamicTopicVo item) {
        // The name is placed between two '#' characters, so a topic named "Racing" shows as
        // "#Racing#", and a null name would show as "#null#".
        helper.setText(R.id.tv_dynamic_type, "#" + item.getTopicName() + "#");
    }
}
