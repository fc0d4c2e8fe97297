/*
 * Binds each topic item to a row of the all-topics list. The topic image is loaded through the
 * shared Glide helper when the item has an image URL; otherwise a placeholder drawable is set. The
 * title is wrapped in '#' marks, and the participation and dynamic counts are filled from
 * formatted string resources. The context passed to the constructor supplies both the resources
 * and the image loading.
 */
package com.vellevel.simulator.adapter.uidynamic.uitopic;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.vellevel.simulator.R;
import com.vellevel.simulator.model.dynamicvo.DynamicTopicVo;
import com.vellevel.simulator.utils.img.GlideLoadUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 全部话题列表适配器
 */
public class AllTopicInfoAdapter extends BaseQuickAdapter<DynamicTopicVo, BaseViewHolder> {


    private Context mContext;

    public AllTopicInfoAdapter(int layoutResId, @Nullable List<DynamicTopicVo> data, Context mContext) {
        super(layoutResId, data);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, DynamicTopicVo dynamicTopicVo) {
        ImageView imageView = helper.getView(R.id.iv_topic_img);
        ImageView imgFlag = helper.getView(R.id.iv_falg);
        // The placeholder in the empty case matters because row views are recycled. Without it, a
        // row could keep the previous topic's image.
        if (!TextUtils.isEmpty(dynamicTopicVo.getTopicImg())) {
            GlideLoadUtils.getInstance().glideLoad(mContext, dynamicTopicVo.getTopicImg(), imageView);
        } else {
            imageView.setImageDrawable(mContext.getResources().getDrawable(R.drawable.imageview_bg));
        }
        imgFlag.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_re));
        imgFlag.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_jian));
        // A topic named Racing shows as #Racing#, and a null name would show as #null#.
        helper.setText(R.id.tv_topic_title, "#" + dynamicTopicVo.getTopicName() + "#");
        // Both count format strings here and on the next line receive 0 as their argument.
        helper.setText(R.id.tv_participation_count, mContext.getResources().getString(R.string.participation_count, 0));//参与人数
        helper.setText(R.id.tv_dynamic_count, mContext.getResources().getString(R.string.dynamic_count, 0));//动态数量
    }
}
