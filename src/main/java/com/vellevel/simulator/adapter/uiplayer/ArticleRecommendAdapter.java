/*
 * Binds a recommended-article row with cover image, title, author, first classification name, time
 * and read count, and hides the separator line under the last row.
 */
package com.vellevel.simulator.adapter.uiplayer;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.vellevel.simulator.R;
import com.vellevel.simulator.model.playervo.ArticleDetailsVo;
import com.vellevel.simulator.utils.img.GlideLoadUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 文章 -- 推荐
 **/

public class ArticleRecommendAdapter extends BaseQuickAdapter<ArticleDetailsVo, BaseViewHolder> {
    private Context mContext;



    public ArticleRecommendAdapter(int layoutResId, @Nullable List<ArticleDetailsVo> data, Context context) {
        super(layoutResId, data);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, ArticleDetailsVo item) {

        ImageView ivImg = holder.getView(R.id.iv_img);

        // The cover is requested only when an image URL is present.
        if (!TextUtils.isEmpty(item.getImages())) {
            GlideLoadUtils.getInstance().glideLoad(mContext, item.getImages(), ivImg);
        }
        holder.setText(R.id.tv_title, item.getTitle());
        holder.setText(R.id.tv_author_name, item.getName());
        holder.setText(R.id.tv_article_type, item.getFirstClassifyName());
        holder.setText(R.id.tv_time, item.getTime());
        // The empty string turns the count into text, so the CharSequence setText overload is used
        // rather than a string resource lookup.
        holder.setText(R.id.tv_read_count, item.getReadCount() + "");

        View lineView = holder.getView(R.id.line_view);
        // Example: with 3 items, the row at adapter position 2 hides its line, and positions 0 and
        // 1 show it.
        if (holder.getAdapterPosition() == getData().size() - 1) {
            lineView.setVisibility(View.GONE);
        } else {
            lineView.setVisibility(View.VISIBLE);
        }


    }
}
