/*
 * Shows an activity's extra content as a list in which each item is either an image or a text
 * block. convert hides both views first and then shows the one that matches the item's type, so a
 * recycled row never keeps the other view. Images are loaded at their original size through Glide
 * into a custom view target. That target sets the row height to the bitmap's height and passes
 * bitmaps wider than the screen through a compress helper before showing them.
 */
package com.vellevel.simulator.adapter.uimerchant;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.vellevel.simulator.R;
import com.vellevel.simulator.model.merchantvo.activitiesvo.ActivitesOtherInfoVO;
import com.vellevel.simulator.utils.ScreenUtils;
import com.vellevel.simulator.utils.img.BitmapUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.target.ViewTarget;
import com.bumptech.glide.request.transition.Transition;

import java.util.List;

/**
 * Info: 活动其他信息列表适配器
 */
public class ActivitesOtherInfoDetailsAdapter extends BaseQuickAdapter<ActivitesOtherInfoVO, BaseViewHolder> {

    private Context mContext;
    /**
     * Screen width in pixels, read once in the constructor. It is the widest bitmap shown without
     * compression.
     */
    private int screenWidth;

    public ActivitesOtherInfoDetailsAdapter(int layoutResId, @Nullable List<ActivitesOtherInfoVO> data, Context mContext) {
        super(layoutResId, data);

        this.mContext = mContext;
        screenWidth = ScreenUtils.getScreenWidth(mContext);
    }

    private void showImageView(Context context, ImageView ivImg,String imgURL) {
        // The error drawable replaces failed loads. SIZE_ORIGINAL asks Glide not to downsample, so
        // the width check below sees the real pixel size.
        Glide.with(context)
                .applyDefaultRequestOptions(new RequestOptions()
                        .error(R.drawable.imageview_bg)
                        .override(Target.SIZE_ORIGINAL))
                .load(imgURL)
                .into(new ViewTarget<ImageView, Drawable>(ivImg) {

                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        if (resource != null) {
                            // Drawables that are not BitmapDrawable are shown as delivered.
                            if (!(resource instanceof BitmapDrawable)) {
                                ivImg.setImageDrawable(resource);
                                return;
                            }
                            BitmapDrawable drawable = (BitmapDrawable) resource;
                            int bitmapHeight = drawable.getBitmap().getHeight();
                            int bitmapWidth = drawable.getBitmap().getWidth();
                            // The width matches the parent. The wrap-content height is replaced by
                            // the bitmap height on the next line.
                            LinearLayout.LayoutParams para = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

                            //计算出合适的高度
                            para.height = bitmapHeight;
                            ivImg.setLayoutParams(para);

                            // A bitmap wider than the screen, for example 1440 pixels on a
                            // 1080-pixel screen, goes to the compress helper with the screen width
                            // and its own height before display. Narrower bitmaps are shown as
                            // loaded.
                            if (bitmapWidth > screenWidth) {
                                Bitmap bitmap = BitmapUtils.compressBitmap(drawable.getBitmap(), screenWidth, bitmapHeight);
                                ivImg.setImageBitmap(bitmap);
                            } else {
                                ivImg.setImageDrawable(resource);
                            }
                        }
                    }
                });
    }

    @Override
    protected void convert(BaseViewHolder helper, ActivitesOtherInfoVO item) {
        ImageView ivImg = helper.getView(R.id.iv_img);
        TextView tvText = helper.getView(R.id.tv_text);
        ivImg.setVisibility(View.GONE);
        tvText.setVisibility(View.GONE);
        // Type 1 treats the content as an image address and type 2 as plain text. Any other type,
        // or empty content, leaves both views hidden.
        if (item.getType() == 1 && !TextUtils.isEmpty(item.getCentext())) {
            ivImg.setVisibility(View.VISIBLE);
            showImageView(mContext,ivImg,item.getCentext());
        } else if (item.getType() == 2 && !TextUtils.isEmpty(item.getCentext())) {
            tvText.setVisibility(View.VISIBLE);
            tvText.setText(item.getCentext());
        }
    }


}
