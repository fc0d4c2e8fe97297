/*
 * Fills each feed row from an ArticleDetailsVo: the author image, the post image, the like state,
 * the name, time and title, a category line, and the like and comment counts. Taps on the share
 * menu and the like area go to the adapter's child-click listener, so the screen that owns the
 * adapter handles them by row position. Each view this method touches is set on both branches of
 * its check, so recycled rows carry no earlier content over.
 */
package com.vellevel.simulator.adapter.uidynamic;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vellevel.simulator.R;
import com.vellevel.simulator.model.playervo.ArticleDetailsVo;
import com.vellevel.simulator.utils.img.GlideLoadUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class SameCityDynamicAdapter extends BaseQuickAdapter<ArticleDetailsVo, BaseViewHolder> {
    private Context mContext;

    public SameCityDynamicAdapter(int layoutResId, @Nullable List<ArticleDetailsVo> data, Context context) {
        super(layoutResId, data);
        this.mContext = context;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, ArticleDetailsVo item) {
        // Registering these two child views routes their taps to the adapter's item-child click
        // listener rather than to the whole-row item click.
        holder.addOnClickListener( R.id.iv_share_menu);
        holder.addOnClickListener(R.id.ll_like_view);

        ImageView imgView = holder.getView(R.id.iv_user_icon);
        // Images load only when the URL is non-empty. A recycled row with an empty URL has its
        // image cleared.
        if (!TextUtils.isEmpty(item.getHandImage())) {
            GlideLoadUtils.getInstance().glideLoad(mContext, item.getHandImage(), imgView);
        } else {
            imgView.setImageDrawable(null);
        }
        ImageView mDyImage = holder.getView(R.id.iv_dynamic_img);
        if (!TextUtils.isEmpty(item.getImages())) {
            GlideLoadUtils.getInstance().glideLoad(mContext, item.getImages(), mDyImage);
        } else {
            mDyImage.setImageDrawable(null);
        }
        ImageView mLikeState = holder.getView(R.id.iv_like_state);
        // A hasLike of 0 shows the not-liked icon, and any other value, such as 1, shows the liked
        // icon.
        if(item.getHasLike()==0){
            mLikeState.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_article_zan));
        }else{
            mLikeState.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_article_zaned));
        }

        holder.setText(R.id.tv_user_name, item.getName());
        holder.setText(R.id.tv_time, item.getTime());
        holder.setText(R.id.tv_title, item.getTitle());
        TextView mTvContent = holder.getView(R.id.tv_content);
        // The second-level category name is preferred; when it is null or empty the first-level
        // name is shown instead, even if that one is empty too.
        if (!TextUtils.isEmpty(item.getSecondClassifyName())) {
            mTvContent.setText(item.getSecondClassifyName());
        } else {
            mTvContent.setText(item.getFirstClassifyName());
        }

        // Appending "" turns each int count into text, so 12 shows as "12" instead of being passed
        // to a setText overload that takes a resource id.
        holder.setText(R.id.tv_like_count, item.getLikeCount() + "");
        holder.setText(R.id.tv_comment_count, item.getCommentCount() + "");

    }
}
