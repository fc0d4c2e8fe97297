/*
 * Fills each row of a topic member list with avatar, sex and attention image views plus like and
 * reply counts. Text and counts come from string resources, and icons come from mipmap resources,
 * through the context given to the constructor.
 */
package com.vellevel.simulator.adapter.uidynamic.uitopic;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.vellevel.simulator.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 话题成员适配器
 */
public class TopicMemberAdapter extends BaseQuickAdapter<String, BaseViewHolder> {


    private Context mContext;

    public TopicMemberAdapter(int layoutResId, @Nullable List<String> data, Context mContext) {
        super(layoutResId, data);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, String dynamicTopicInfo) {
        ImageView imgHeader = helper.getView(R.id.iv_user_icon);
        ImageView imgSex = helper.getView(R.id.iv_sex_flag);
        ImageView attention = helper.getView(R.id.iv_attention);
        // The count argument passed to both format strings is 0.
        helper.setText(R.id.tv_favour_count, mContext.getResources().getString(R.string.topic_favour_count, 0));//点赞数
        helper.setText(R.id.tv_reply_count, mContext.getResources().getString(R.string.topic_reply_count, 0));//评论数
        helper.setText(R.id.tv_user_name, "");
        // Context.getDrawable needs API level 21 or higher, unlike the Resources.getDrawable calls
        // in the other adapters.
        imgSex.setImageDrawable(mContext.getDrawable(R.mipmap.icon_man));
        attention.setImageDrawable(mContext.getDrawable(R.mipmap.icon_dynamic_attention));
    }
}
