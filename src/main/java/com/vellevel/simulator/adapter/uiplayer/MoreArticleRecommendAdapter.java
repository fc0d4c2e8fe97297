/*
 * Binds each ArticleDetailsVo in a recommended-article list to one row showing its cover image,
 * title, author, category, time and read count. A set check flag dims the title. The more-flag
 * icons are registered as child click targets, so their taps go to the child-click listener set on
 * this adapter by the hosting screen.
 */
package com.vellevel.simulator.adapter.uiplayer;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.vellevel.simulator.R;
import com.vellevel.simulator.model.playervo.ArticleDetailsVo;
import com.vellevel.simulator.utils.img.GlideLoadUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class MoreArticleRecommendAdapter extends BaseQuickAdapter<ArticleDetailsVo, BaseViewHolder> {
    private Context mContext;

    public MoreArticleRecommendAdapter(int layoutResId, @Nullable List<ArticleDetailsVo> data, Context mContext) {
        super(layoutResId, data);
        this.mContext = mContext;
    }
    @Override
    protected void convert(BaseViewHolder helper, ArticleDetailsVo item) {
        ImageView iv_img = helper.getView(R.id.iv_img);
        ImageView iv_img1 = helper.getView(R.id.iv_img1);
        helper.addOnClickListener(R.id.iv_img_more_flag);
        helper.addOnClickListener(R.id.iv_img_more_flag1);
        // When the image URL is null or empty no load is issued, so the image view keeps whatever
        // it showed before this bind.
        if (!TextUtils.isEmpty(item.getImages())) {
            GlideLoadUtils.getInstance().glideLoad(mContext, item.getImages(), iv_img);
        }
        TextView tv_title = helper.getView(R.id.tv_title);
        // When checkFlag is true the title is grey, otherwise it uses scan_item. Both branches set
        // a colour, so a recycled row never keeps the previous item's state.
        if (item.isCheckFlag()) {
            tv_title.setTextColor(mContext.getResources().getColor(R.color.text_color_999999));
        } else {
            tv_title.setTextColor(mContext.getResources().getColor(R.color.scan_item));
        }
        helper.setText(R.id.tv_title, item.getTitle());
        helper.setText(R.id.tv_author_name, item.getName());
        // The second-level category name wins. The first-level name is shown only when the second
        // is null or empty.
        if (!TextUtils.isEmpty(item.getSecondClassifyName())) {
            helper.setText(R.id.tv_article_type, item.getSecondClassifyName());
        } else {
            helper.setText(R.id.tv_article_type, item.getFirstClassifyName());
        }
        helper.setText(R.id.tv_time, item.getTime());
        // Concatenating with an empty string makes the count a String, so the CharSequence
        // overload of setText is used whatever numeric type the count has.
        helper.setText(R.id.tv_read_count, "" + item.getReadCount());
    }
}
