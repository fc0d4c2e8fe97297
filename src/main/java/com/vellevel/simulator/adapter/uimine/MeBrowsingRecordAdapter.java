/*
 * Binds each browsing-history row by reading its history type and parsing the row's stored item
 * JSON into the matching model: type 1 into an article, types 2 to 4 into a dynamic post, and type
 * 5 into a user profile. Types 1 to 4 fill the shared layout under rl_item_view0 with a title, tag
 * line, time and optional thumbnail. Type 5 fills the user layout under rl_item_view1 with an
 * avatar, nickname and follow counts. Each bind first hides both layouts and the thumbnail views,
 * so only the branch taken decides what shows. Taps on delete and cancel are registered as child
 * clicks for the hosting screen.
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
import com.vellevel.simulator.model.minevo.BrowsingRecordItemVo;
import com.vellevel.simulator.model.playervo.ArticleDetailsVo;
import com.vellevel.simulator.model.userinfo.UserInfoVo;
import com.vellevel.simulator.utils.GsonUtil;
import com.vellevel.simulator.utils.img.GlideLoadUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class MeBrowsingRecordAdapter extends BaseQuickAdapter<BrowsingRecordItemVo, BaseViewHolder> {
    /**
     * Held for Glide image loads and for resolving colors and strings inside convert.
     */
    private Context mContext;

    public MeBrowsingRecordAdapter(int layoutResId, @Nullable List<BrowsingRecordItemVo> data, Context context) {
        super(layoutResId, data);
        mContext = context;
    }


    /**
     * BaseQuickAdapter calls this for each row it binds, possibly on a recycled holder, so each
     * call must set every view state it relies on.
     */
    @Override
    protected void convert(BaseViewHolder helper, BrowsingRecordItemVo item) {
        // Registering these ids sends taps on them to the adapter's child-click listener, where
        // the screen tells delete from cancel by view id.
        helper.addOnClickListener(R.id.tv_delete);
        helper.addOnClickListener(R.id.tv_cancel);

        RelativeLayout itemView0 = helper.getView(R.id.rl_item_view0);
        RelativeLayout itemView1 = helper.getView(R.id.rl_item_view1);
        // Both layouts start hidden and the type branch below reveals at most one; an unrecognised
        // history type leaves the row with neither.
        itemView0.setVisibility(View.GONE);
        itemView1.setVisibility(View.GONE);

        RelativeLayout rl_img_view = helper.getView(R.id.rl_img_view);
        ImageView iv_img = helper.getView(R.id.iv_img);
        ImageView iv_video_flag = helper.getView(R.id.iv_video_flag);
        // Reset on every bind because the holder may come from a row that showed a thumbnail or
        // video badge.
        rl_img_view.setVisibility(View.GONE);
        iv_video_flag.setVisibility(View.GONE);


        // getHistoryType is dereferenced directly, so it must be non-null for every row.
        if (item.getHistoryType().equals("1")) {
            // Shown before parsing, so this layout is visible even when the JSON yields no
            // article.
            itemView0.setVisibility(View.VISIBLE);
            ArticleDetailsVo mArticleDetailsVo = GsonUtil.parseJsonToBean(item.getItemJson(), ArticleDetailsVo.class);
            if (mArticleDetailsVo != null) {
                helper.setText(R.id.tv_title, mArticleDetailsVo.getTitle());
                helper.setText(R.id.tv_tag_title, mArticleDetailsVo.getClassify());
                helper.setText(R.id.tv_time, item.getHistoryTime());
                // With a video URL, the card shows the images field as a cover with the video
                // badge over it. Without one, the thumbnail appears only when images is non-empty,
                // and with neither it stays hidden.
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
        } else if (item.getHistoryType().equals("2")) {
            itemView0.setVisibility(View.VISIBLE);
            DynamicDetailsVo mDynamicDetailsVo = GsonUtil.parseJsonToBean(item.getItemJson(), DynamicDetailsVo.class);
            if (mDynamicDetailsVo != null) {
                helper.setText(R.id.tv_title, mDynamicDetailsVo.getTextContent());
                // The tag line here uses the row's own author field rather than a field of the
                // parsed post.
                if (!TextUtils.isEmpty(item.getItemAuthor())) {
                    helper.setText(R.id.tv_tag_title, item.getItemAuthor());
                }
                helper.setText(R.id.tv_time, item.getHistoryTime());
                // Only the first media entry is used as the thumbnail.
                if (mDynamicDetailsVo.getMedias() != null && mDynamicDetailsVo.getMedias().size() > 0) {
                    rl_img_view.setVisibility(View.VISIBLE);
                    // Post type 1 loads the first entry as a plain picture; any other type shows
                    // the video badge, but only when that first entry is non-empty.
                    if (mDynamicDetailsVo.getType() == 1) {
                        rl_img_view.setVisibility(View.VISIBLE);
                        GlideLoadUtils.getInstance().glideLoad(mContext, mDynamicDetailsVo.getMedias().get(0), iv_img);
                    } else {
                        if (!TextUtils.isEmpty(mDynamicDetailsVo.getMedias().get(0))) {
                            iv_video_flag.setVisibility(View.VISIBLE);
                            GlideLoadUtils.getInstance().glideLoad(mContext, mDynamicDetailsVo.getMedias().get(0), iv_img);
                        }
                    }
                }
            }
        } else if (item.getHistoryType().equals("3")) {
            // Bound the same way as type 2, parsing into the same post model.
            itemView0.setVisibility(View.VISIBLE);
            DynamicDetailsVo mDynamicDetailsVo = GsonUtil.parseJsonToBean(item.getItemJson(), DynamicDetailsVo.class);
            if (mDynamicDetailsVo != null) {
                helper.setText(R.id.tv_title, mDynamicDetailsVo.getTextContent());
                if (!TextUtils.isEmpty(item.getItemAuthor())) {
                    helper.setText(R.id.tv_tag_title, item.getItemAuthor());
                }
                helper.setText(R.id.tv_time, item.getHistoryTime());
                if (mDynamicDetailsVo.getMedias() != null && mDynamicDetailsVo.getMedias().size() > 0) {
                    rl_img_view.setVisibility(View.VISIBLE);
                    if (mDynamicDetailsVo.getType() == 1) {
                        rl_img_view.setVisibility(View.VISIBLE);
                        GlideLoadUtils.getInstance().glideLoad(mContext, mDynamicDetailsVo.getMedias().get(0), iv_img);
                    } else {
                        if (!TextUtils.isEmpty(mDynamicDetailsVo.getMedias().get(0))) {
                            iv_video_flag.setVisibility(View.VISIBLE);
                            GlideLoadUtils.getInstance().glideLoad(mContext, mDynamicDetailsVo.getMedias().get(0), iv_img);
                        }
                    }
                }
            }
        } else if (item.getHistoryType().equals("4")) {
            itemView0.setVisibility(View.VISIBLE);
            DynamicDetailsVo mDynamicDetailsVo = GsonUtil.parseJsonToBean(item.getItemJson(), DynamicDetailsVo.class);
            if (mDynamicDetailsVo != null) {
                // The title is built from the question's category and content; without an ask
                // object, no title is set here.
                if (mDynamicDetailsVo.getAskVo() != null) {
                    AskVo mAskVo = mDynamicDetailsVo.getAskVo();
                    SpannableStringBuilder builder = new SpannableStringBuilder();
                    String showTopContent = mAskVo.getClassifyName();
                    SpannableString spannableString = new SpannableString("#" + showTopContent + "#");
                    // The colored span covers exactly the "#name#" text, and its exclusive end
                    // keeps the question text appended next uncolored. For example, category
                    // "Help" and content "How?" give "#Help#How?" with only the first six
                    // characters colored.
                    spannableString.setSpan(
                            new ForegroundColorSpan(mContext.getResources().getColor(R.color.text_color20)),
                            0, spannableString.length(),
                            Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    builder.append(spannableString);
                    builder.append(mAskVo.getAskContent());
                    helper.setText(R.id.tv_title, builder);
                }

                // Unlike types 2 and 3, the tag line takes the nickname from the parsed post and
                // is set even when it is empty.
                helper.setText(R.id.tv_tag_title, mDynamicDetailsVo.getNickname());
                helper.setText(R.id.tv_time, item.getHistoryTime());
                if (mDynamicDetailsVo.getMedias() != null && mDynamicDetailsVo.getMedias().size() > 0) {
                    rl_img_view.setVisibility(View.VISIBLE);
                    // Question thumbnails never carry the video badge.
                    iv_video_flag.setVisibility(View.GONE);
                    GlideLoadUtils.getInstance().glideLoad(mContext, mDynamicDetailsVo.getMedias().get(0), iv_img);
                }
            }
        } else if (item.getHistoryType().equals("5")) {
            // The user layout is revealed only after parsing succeeds, so a null result leaves
            // this row with both layouts hidden.
            UserInfoVo mUserInfoVo = GsonUtil.parseJsonToBean(item.getItemJson(), UserInfoVo.class);
            if (mUserInfoVo != null) {
                itemView1.setVisibility(View.VISIBLE);
                ImageView iv_img1 = helper.getView(R.id.iv_img1);
                if (!TextUtils.isEmpty(mUserInfoVo.getHandImg())) {
                    GlideLoadUtils.getInstance().glideLoadFace(mContext, mUserInfoVo.getHandImg(), iv_img1);
                }
                helper.setText(R.id.tv_title1, mUserInfoVo.getNickname());
                // Counts and labels are joined with no separator added here: fansNum 12 and
                // followeeNum 3 give "12", the fans string, "3", then the attention string.
                helper.setText(R.id.tv_time1, mUserInfoVo.getFansNum() + mContext.getResources().getString(R.string.fans) + mUserInfoVo.getFolloweeNum() + mContext.getResources().getString(R.string.player_attention));
            }

        }


    }


}
