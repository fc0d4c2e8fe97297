/*
 * Renders one block of article body per row. Type 0 shows the value as text indented by five tab
 * characters; any other type treats the value as an image URL loaded through GlideLoadUtils.
 */
package com.vellevel.simulator.adapter.uiplayer;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.vellevel.simulator.R;
import com.vellevel.simulator.model.playervo.ArticleContentBean;
import com.vellevel.simulator.utils.img.GlideLoadUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 文章内容
 **/

public class ArticleDetailsAdapter extends BaseQuickAdapter<ArticleContentBean, BaseViewHolder> {
    private Context mContext;


    public ArticleDetailsAdapter(int layoutResId, @Nullable List<ArticleContentBean> data, Context context) {
        super(layoutResId, data);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, ArticleContentBean item) {
        ImageView ivArticleImg = holder.getView(R.id.iv_article_img);
        TextView tvArticleInfo = holder.getView(R.id.tv_article_info);
        // Both views start hidden, so a recycled row shows only the view for its current type. An
        // image block with an empty value stays fully hidden.
        tvArticleInfo.setVisibility(View.GONE);
        ivArticleImg.setVisibility(View.GONE);
        if (item.getType() == 0) {//文字

            tvArticleInfo.setVisibility(View.VISIBLE);
            tvArticleInfo.setText("\t\t\t\t\t" + item.getValue());
        } else {//图片
            if (!TextUtils.isEmpty(item.getValue())) {
                ivArticleImg.setVisibility(View.VISIBLE);
                GlideLoadUtils.getInstance().glideLoad(mContext, item.getValue(), ivArticleImg);
            }

        }
    }
}
