/*
 * Binds each collection row by parsing its stored item JSON according to collect type: type 1 as
 * an article, and types 2 to 4 as a dynamic post, with type 4 shown as a question. Every row uses
 * one layout holding a title, tag line, collect time and optional thumbnail with a video badge.
 * The thumbnail container and badge are hidden at the start of each bind and revealed only by the
 * branch that loads an image. Taps on delete and cancel go to the adapter's child-click listener.
 * Any other collect type leaves the text views untouched and the thumbnail hidden.
 */
package com.vellevel.simulator.adapter.uimine;

import android.content.Context;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.vellevel.simulator.R;
import com.vellevel.simulator.model.dynamicvo.AskVo;
import com.vellevel.simulator.model.dynamicvo.DynamicDetailsVo;
import com.vellevel.simulator.model.minevo.MeCollectItemVo;
import com.vellevel.simulator.model.playervo.ArticleDetailsVo;
import com.vellevel.simulator.utils.GsonUtil;
import com.vellevel.simulator.utils.img.GlideLoadUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class MeCollectAdapter extends BaseQuickAdapter<MeCollectItemVo, BaseViewHolder> {
    /**
     * Held for Glide image loads and for resolving colors inside convert.
     */
    private Context mContext;

    public MeCollectAdapter(int layoutResId, @Nullable List<MeCollectItemVo> data, Context context) {
        super(layoutResId, data);
        mContext = context;
    }


    @Override
    protected void convert(BaseViewHolder helper, MeCollectItemVo item) {
        // These ids route taps to the adapter's child-click listener, where the screen
        // distinguishes delete from cancel by view id.
        helper.addOnClickListener(R.id.tv_delete);
        helper.addOnClickListener(R.id.tv_cancel);
        RelativeLayout rl_img_view = helper.getView(R.id.rl_img_view);
        ImageView iv_img = helper.getView(R.id.iv_img);
        ImageView iv_video_flag = helper.getView(R.id.iv_video_flag);
        // Reset on every bind because a recycled holder may still show a previous row's thumbnail
        // or badge.
        rl_img_view.setVisibility(View.GONE);
        iv_video_flag.setVisibility(View.GONE);

        // getCollectType is dereferenced directly, so it must be non-null for every row.
        if (item.getCollectType().equals("1")) {
            ArticleDetailsVo mArticleDetailsVo = GsonUtil.parseJsonToBean(item.getItemJson(), ArticleDetailsVo.class);
            // A null parse result binds nothing for this row beyond the hidden thumbnail.
            if (mArticleDetailsVo != null) {
                helper.setText(R.id.tv_title, mArticleDetailsVo.getTitle());
                helper.setText(R.id.tv_tag_title, mArticleDetailsVo.getClassify());
                helper.setText(R.id.tv_time, item.getCollectTime());
                // With a video URL, the images field is shown as a cover under the video badge.
                // Without one, the thumbnail appears only when images is non-empty.
                if (!TextUtils.isEmpty(mArticleDetailsVo.getVideoUrl())) {
                    rl_img_view.setVisibility(View.VISIBLE);
                    iv_video_flag.setVisibility(View.VISIBLE);
                    if (!TextUtils.isEmpty(mArticleDetailsVo.getImages())) {
                        GlideLoadUtils.getInstance().glideLoad(mContext, mArticleDetailsVo.getImages(), iv_img);
                    } else {
                        GlideLoadUtils.getInstance().glideLoad(mContext, mArticleDetailsVo.getImages(), iv_img);
                    }
                } else if (!TextUtils.isEmpty(mArticleDetailsVo.getImages())) {
                    rl_img_view.setVisibility(View.VISIBLE);
                    GlideLoadUtils.getInstance().glideLoad(mContext, mArticleDetailsVo.getImages(), iv_img);
                }
            }
        } else if (item.getCollectType().equals("2")) {
            DynamicDetailsVo mDynamicDetailsVo = GsonUtil.parseJsonToBean(item.getItemJson(), DynamicDetailsVo.class);
            if (mDynamicDetailsVo != null) {
                helper.setText(R.id.tv_title, mDynamicDetailsVo.getTextContent());
                // The tag line comes from the post's own nickname and is set only when that
                // nickname is non-empty.
                if (!TextUtils.isEmpty(mDynamicDetailsVo.getNickname())) {
                    helper.setText(R.id.tv_tag_title, mDynamicDetailsVo.getNickname());
                }
                helper.setText(R.id.tv_time, item.getCollectTime());
                // Only the first media entry is used as the thumbnail.
                if (mDynamicDetailsVo.getMedias() != null && mDynamicDetailsVo.getMedias().size() > 0) {
                    // Type 1 shows the first entry as a plain picture. Other types reveal the
                    // container and video badge together, and only when the first entry is
                    // non-empty, so an empty first entry keeps the thumbnail hidden.
                    if (mDynamicDetailsVo.getType() == 1) {
                        rl_img_view.setVisibility(View.VISIBLE);
                        GlideLoadUtils.getInstance().glideLoad(mContext, mDynamicDetailsVo.getMedias().get(0), iv_img);
                    } else {
                        if (!TextUtils.isEmpty(mDynamicDetailsVo.getMedias().get(0))) {
                            rl_img_view.setVisibility(View.VISIBLE);
                            iv_video_flag.setVisibility(View.VISIBLE);
                            GlideLoadUtils.getInstance().glideLoad(mContext, mDynamicDetailsVo.getMedias().get(0), iv_img);
                        }
                    }
                }
            }

        } else if (item.getCollectType().equals("3")) {
            // Bound the same way as type 2, parsing into the same post model.
            DynamicDetailsVo mDynamicDetailsVo = GsonUtil.parseJsonToBean(item.getItemJson(), DynamicDetailsVo.class);
            if (mDynamicDetailsVo != null) {
                helper.setText(R.id.tv_title, mDynamicDetailsVo.getTextContent());
                if (!TextUtils.isEmpty(mDynamicDetailsVo.getNickname())) {
                    helper.setText(R.id.tv_tag_title, mDynamicDetailsVo.getNickname());
                }
                helper.setText(R.id.tv_time, item.getCollectTime());
                if (mDynamicDetailsVo.getMedias() != null && mDynamicDetailsVo.getMedias().size() > 0) {
                    if (mDynamicDetailsVo.getType() == 1) {
                        rl_img_view.setVisibility(View.VISIBLE);
                        GlideLoadUtils.getInstance().glideLoad(mContext, mDynamicDetailsVo.getMedias().get(0), iv_img);
                    } else {
                        if (!TextUtils.isEmpty(mDynamicDetailsVo.getMedias().get(0))) {
                            rl_img_view.setVisibility(View.VISIBLE);
                            iv_video_flag.setVisibility(View.VISIBLE);
                            GlideLoadUtils.getInstance().glideLoad(mContext, mDynamicDetailsVo.getMedias().get(0), iv_img);
                        }

                    }
                }
            }
        } else if (item.getCollectType().equals("4")) {
            DynamicDetailsVo mDynamicDetailsVo = GsonUtil.parseJsonToBean(item.getItemJson(), DynamicDetailsVo.class);
            if (mDynamicDetailsVo != null) {
                // The title is built from the question's category and content; without an ask
                // object, no title is set here.
                if (mDynamicDetailsVo.getAskVo() != null) {
                    AskVo mAskVo = mDynamicDetailsVo.getAskVo();
                    SpannableStringBuilder builder = new SpannableStringBuilder();
                    String showTopContent = mAskVo.getClassifyName();
                    SpannableString spannableString = new SpannableString("#" + showTopContent + "#");
                    // The span covers exactly "#name#", and its exclusive end keeps the appended
                    // question text uncolored: category "Help" with content "How?" gives
                    // "#Help#How?" with only the first six characters colored.
                    spannableString.setSpan(
                            new ForegroundColorSpan(mContext.getResources().getColor(R.color.text_color20)),
                            0, spannableString.length(),
                            Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    builder.append(spannableString);
                    builder.append(mAskVo.getAskContent());
                    helper.setText(R.id.tv_title, builder);
                }
                // Here the nickname is set even when it is empty.
                helper.setText(R.id.tv_tag_title, mDynamicDetailsVo.getNickname());
                helper.setText(R.id.tv_time, item.getCollectTime());
                if (mDynamicDetailsVo.getMedias() != null && mDynamicDetailsVo.getMedias().size() > 0) {
                    rl_img_view.setVisibility(View.VISIBLE);
                    // Question thumbnails never carry the video badge.
                    iv_video_flag.setVisibility(View.GONE);
                    GlideLoadUtils.getInstance().glideLoad(mContext, mDynamicDetailsVo.getMedias().get(0), iv_img);
                }
            }


        }


    }


}
