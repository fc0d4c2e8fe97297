/*
 * Binds a followed-feed row that holds two alternative layouts: a video layout used when the item
 * has a video URL, and an image-and-text layout otherwise. Each branch shows its own container,
 * hides the other, and registers its own child-click views, so the host tells rows apart by the
 * clicked view id. Both branches fill the same fields: a title coloured by checkFlag, the author,
 * the second classification name falling back to the first, the time and the read count.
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

/**
 * 关注的适配器
 **/

public class AttentionAdapter extends BaseQuickAdapter<ArticleDetailsVo, BaseViewHolder> {
    private Context mContext;

    public AttentionAdapter(int layoutResId, @Nullable List<ArticleDetailsVo> data, Context context) {
        super(layoutResId, data);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, ArticleDetailsVo articleDetailsVo) {
        RelativeLayout rlDataType = holder.getView(R.id.rl_data_type);
        RelativeLayout rlDataType1 = holder.getView(R.id.rl_data_type1);
        // A non-empty video URL alone selects the video branch; an empty or null URL falls through
        // to the image layout.
        if (!TextUtils.isEmpty(articleDetailsVo.getVideoUrl())) {
            holder.addOnClickListener(R.id.iv_img_more_flag1);
            // Setting both containers on every bind keeps a recycled row from showing the layout
            // of its previous item.
            rlDataType.setVisibility(View.GONE);
            rlDataType1.setVisibility(View.VISIBLE);
            holder.addOnClickListener(R.id.rl_video_view);
            PrepareView prepareView = holder.getView(R.id.video_player);
            // The cover is the thumb ImageView inside the PrepareView.
            ImageView ivCover = prepareView.findViewById(R.id.thumb);
            if (!TextUtils.isEmpty(articleDetailsVo.getImages())) {
                GlideLoadUtils.getInstance().glideLoad(mContext, articleDetailsVo.getImages(), ivCover);
            } else {
                // Without a cover image, Glide decodes a frame from the video itself; frame takes
                // microseconds, so 1000 * 1 requests the frame at 1000 microseconds, cropped to
                // fill the view.
                Glide.with(mContext).applyDefaultRequestOptions(new RequestOptions().frame(1000 * 1).centerCrop()).load(articleDetailsVo.getVideoUrl()).into(ivCover);
            }
            TextView textView1 = holder.getView(R.id.tv_title1);
            holder.setText(R.id.tv_title1, articleDetailsVo.getTitle());
            // A checkFlag of true draws the title in text_color_999999, and false draws it in
            // scan_item.
            if (articleDetailsVo.isCheckFlag()) {
                textView1.setTextColor(mContext.getResources().getColor(R.color.text_color_999999));
            } else {
                textView1.setTextColor(mContext.getResources().getColor(R.color.scan_item));
            }
            holder.setText(R.id.tv_author_name1, articleDetailsVo.getName());

            // The second classification name is shown when non-empty; otherwise the first one is
            // shown.
            if (!TextUtils.isEmpty(articleDetailsVo.getSecondClassifyName())) {
                holder.setText(R.id.tv_article_type1, articleDetailsVo.getSecondClassifyName());
            } else {
                holder.setText(R.id.tv_article_type1, articleDetailsVo.getFirstClassifyName());
            }
            holder.setText(R.id.tv_time1, articleDetailsVo.getTime());
            // Concatenating an empty string selects the CharSequence setText overload; an int
            // alone would be read as a string resource id.
            holder.setText(R.id.tv_read_count1, articleDetailsVo.getReadCount() + "");
        } else {
            rlDataType1.setVisibility(View.GONE);
            rlDataType.setVisibility(View.VISIBLE);
            ImageView ivImg = holder.getView(R.id.iv_img);
            // The image layout registers iv_img_more_flag, while the video layout registers
            // iv_img_more_flag1 and rl_video_view.
            holder.addOnClickListener(R.id.iv_img_more_flag);
            if (!TextUtils.isEmpty(articleDetailsVo.getImages())) {
                GlideLoadUtils.getInstance().glideLoad(mContext, articleDetailsVo.getImages(), ivImg);
            }
            TextView textView = holder.getView(R.id.tv_title);
            if (articleDetailsVo.isCheckFlag()) {
                textView.setTextColor(mContext.getResources().getColor(R.color.text_color_999999));
            } else {
                textView.setTextColor(mContext.getResources().getColor(R.color.scan_item));
            }
            holder.setText(R.id.tv_title, articleDetailsVo.getTitle());
            holder.setText(R.id.tv_author_name, articleDetailsVo.getName());

            if (!TextUtils.isEmpty(articleDetailsVo.getSecondClassifyName())) {
                holder.setText(R.id.tv_article_type, articleDetailsVo.getSecondClassifyName());
            } else {
                holder.setText(R.id.tv_article_type, articleDetailsVo.getFirstClassifyName());
            }
            holder.setText(R.id.tv_time, articleDetailsVo.getTime());
            holder.setText(R.id.tv_read_count, articleDetailsVo.getReadCount() + "");
        }
    }

}
