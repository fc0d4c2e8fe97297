/*
 * Shows each image path string as a square thumbnail cell, resetting the view's size and margins
 * from the screen width on every bind before loading the image through GlideLoadUtils.
 */
package com.vellevel.simulator.adapter.uimine;

import android.content.Context;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.vellevel.simulator.R;
import com.vellevel.simulator.utils.ScreenUtils;
import com.vellevel.simulator.utils.img.GlideLoadUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class DynamicImgInfoAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    private Context mContext;

    public DynamicImgInfoAdapter(int layoutResId, @Nullable List<String> data, Context mContext) {
        super(layoutResId, data);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        ImageView iv_dynamic_img = helper.getView(R.id.iv_dynamic_img);
        // Size and margins scale with the screen width against a 375-wide design
        RelativeLayout.LayoutParams layoutParam = new RelativeLayout.LayoutParams(ScreenUtils.getScreenWidth()*111/375, ScreenUtils.getScreenWidth()*111/375);
        // On a 1080-pixel-wide screen the side is 1080*111/375 = 319 px after integer division,
        // the left and right margins 8 px and the top and bottom 14 px; multiplying before
        // dividing matters, since 111/375 alone would be 0.
        layoutParam.setMargins( ScreenUtils.getScreenWidth()*3/375,ScreenUtils.getScreenWidth()*5/375,ScreenUtils.getScreenWidth()*3/375,ScreenUtils.getScreenWidth()*5/375);
        // New params replace whatever the layout file set; being RelativeLayout params, they fit a
        // RelativeLayout parent.
        iv_dynamic_img.setLayoutParams(layoutParam);
        GlideLoadUtils.getInstance().glideLoad(mContext, item, iv_dynamic_img);
    }
}
