/*
 * Binds ArticleDetailsVo items into rows that hold two alternative blocks: a video block when the
 * item has a video URL and a picture-article block otherwise. convert hides one block and fills
 * the other, which shows the same fields under ids with a trailing 1. Child clicks are registered
 * for the visible block's more-flag icon and, for videos, the video container, so the hosting
 * screen's child-click listener receives them. A set check flag dims the title in either block.
 */
package com.vellevel.simulator.adapter.uiplayer;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.vellevel.simulator.R;
import com.vellevel.simulator.model.playervo.ArticleDetailsVo;
import com.vellevel.simulator.utils.img.GlideLoadUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import xyz.doikki.videocontroller.component.PrepareView;

public class OneStopGuideAdapter extends BaseQuickAdapter<ArticleDetailsVo, BaseViewHolder> {
    private Context mContext;

    public OneStopGuideAdapter(int layoutResId, @Nullable List<ArticleDetailsVo> data, Context mContext) {
        super(layoutResId, data);
        this.mContext = mContext;
    }
    @Override
    protected void convert(BaseViewHolder helper, ArticleDetailsVo item) {
        RelativeLayout rl_data_type = helper.getView(R.id.rl_data_type);
        RelativeLayout rl_data_type1 = helper.getView(R.id.rl_data_type1);
        // A non-empty video URL selects the video block. Each branch sets both visibilities
        // because a recycled row may have shown the other kind before.
        if (!TextUtils.isEmpty(item.getVideoUrl())) {
            //视频
            helper.addOnClickListener(R.id.iv_img_more_flag1);
            rl_data_type.setVisibility(View.GONE);
            rl_data_type1.setVisibility(View.VISIBLE);
            helper.addOnClickListener(R.id.rl_video_view);
            PrepareView prepareView = helper.getView(R.id.video_player);
            // The thumbnail ImageView sits inside the video library's PrepareView, so it is found
            // through that view rather than through the holder.
            ImageView thumb = prepareView.findViewById(R.id.thumb);
            // A cover image from the item is preferred. Without one, Glide decodes a still from
            // the video itself.
            if (!TextUtils.isEmpty(item.getImages())) {
                GlideLoadUtils.getInstance().glideLoad(mContext, item.getImages(), thumb);
            } else {
                // Glide's frame option takes microseconds, so 1000L asks for the frame 1 ms into
                // the video. centerCrop fills the thumb bounds.
                Glide.with(mContext).applyDefaultRequestOptions(
                        new RequestOptions()
                                .frame(1000L)
                                .centerCrop()).load(item.getVideoUrl()).into(thumb);
            }
            TextView tv_title = helper.getView(R.id.tv_title1);
            helper.setText(R.id.tv_title1, item.getTitle());
            if (item.isCheckFlag()) {
                tv_title.setTextColor(mContext.getResources().getColor(R.color.text_color_999999));
            } else {
                tv_title.setTextColor(mContext.getResources().getColor(R.color.scan_item));
            }
            helper.setText(R.id.tv_author_name1, item.getName());
            // This follows the same rule as the picture block: the second category name if
            // present, else the first.
            if (!TextUtils.isEmpty(item.getSecondClassifyName())) {
                helper.setText(R.id.tv_article_type1, item.getSecondClassifyName());
            } else {
                helper.setText(R.id.tv_article_type1, item.getFirstClassifyName());
            }
            helper.setText(R.id.tv_time1, item.getTime());
            helper.setText(R.id.tv_read_count1, "" + item.getReadCount());
        } else {
            // The picture-article block writes the same fields to the ids without the trailing 1.
            rl_data_type1.setVisibility(View.GONE);
            rl_data_type.setVisibility(View.VISIBLE);
            ImageView iv_img = helper.getView(R.id.iv_img);
            helper.addOnClickListener(R.id.iv_img_more_flag);
            if (!TextUtils.isEmpty(item.getImages())) {
                GlideLoadUtils.getInstance().glideLoad(mContext, item.getImages(), iv_img);
            }
            TextView tv_title = helper.getView(R.id.tv_title);
            if (item.isCheckFlag()) {
                tv_title.setTextColor(mContext.getResources().getColor(R.color.text_color_999999));
            } else {
                tv_title.setTextColor(mContext.getResources().getColor(R.color.scan_item));
            }
            helper.setText(R.id.tv_title, item.getTitle());
            helper.setText(R.id.tv_author_name, item.getName());
            if (!TextUtils.isEmpty(item.getSecondClassifyName())) {
                helper.setText(R.id.tv_article_type, item.getSecondClassifyName());
            } else {
                helper.setText(R.id.tv_article_type, item.getFirstClassifyName());
            }
            helper.setText(R.id.tv_time, item.getTime());
            helper.setText(R.id.tv_read_count, "" + item.getReadCount());
        }
    }
}
