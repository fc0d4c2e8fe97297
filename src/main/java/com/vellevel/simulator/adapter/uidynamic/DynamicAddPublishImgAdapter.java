/*
 * Binds the picture tiles of a publish screen, where each item is either an image path loaded
 * through GlideLoadUtils or the marker string "addImg", which shows an upload button instead.
 * Every tile is sized from the screen width, and clicks on the delete mark go to the adapter's
 * child-click listener.
 */
package com.vellevel.simulator.adapter.uidynamic;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.vellevel.simulator.R;
import com.vellevel.simulator.utils.ScreenUtils;
import com.vellevel.simulator.utils.img.GlideLoadUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 发布图片
 */
public class DynamicAddPublishImgAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    private Context mContext;
    public DynamicAddPublishImgAdapter(int layoutResId, @Nullable List<String> data, Context mContext) {
        super(layoutResId, data);
        this.mContext = mContext;
    }

    // 111/375=宽度/总宽度
    @Override
    protected void convert(BaseViewHolder helper, String item) {
        ImageView iv_dynamic_img = helper.getView(R.id.iv_dynamic_img);
        ImageView iv_delete_flag = helper.getView(R.id.iv_delete_flag);
        helper.addOnClickListener(R.id.iv_delete_flag);
        // Multiplying before dividing keeps integer precision. On a 1080-pixel screen the tile is
        // 1080*111/375 = 319 px square, with 8 px side margins and 14 px top and bottom margins.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                ScreenUtils.getScreenWidth() * 111 / 375, ScreenUtils.getScreenWidth() * 111 / 375);
        params.setMargins(ScreenUtils.getScreenWidth() * 3 / 375, ScreenUtils.getScreenWidth() * 5 / 375, ScreenUtils.getScreenWidth() * 3 / 375, ScreenUtils.getScreenWidth() * 5 / 375);
        iv_dynamic_img.setLayoutParams(params);

        // item must be non-null. The add tile hides the delete mark and fits its icon, while a
        // real picture shows the mark and is center-cropped.
        if (item.equals("addImg")) {
            iv_dynamic_img.setImageDrawable(mContext.getDrawable(R.mipmap.button_opinion_upload1));
            iv_dynamic_img.setScaleType(ImageView.ScaleType.FIT_CENTER);
            iv_delete_flag.setVisibility(View.GONE);

        } else {
            helper.addOnClickListener(R.id.iv_delete_flag);
            iv_delete_flag.setVisibility(View.VISIBLE);
            iv_dynamic_img.setScaleType(ImageView.ScaleType.CENTER_CROP);
            GlideLoadUtils.getInstance().glideLoad(mContext, item, iv_dynamic_img);
        }
    }
}
