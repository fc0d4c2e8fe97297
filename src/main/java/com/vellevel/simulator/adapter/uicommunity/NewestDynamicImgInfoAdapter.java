/*
 * Binds one image path per grid cell. Each cell is sized to a square 111/375 of the screen width,
 * with side margins of 3/375 and top and bottom margins of 5/375, and the path is then loaded
 * through GlideLoadUtils.
 */
package com.vellevel.simulator.adapter.uicommunity;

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

public class NewestDynamicImgInfoAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    private Context mContext;

    public NewestDynamicImgInfoAdapter(int layoutResId, @Nullable List<String> data, Context mContext) {
        super(layoutResId, data);
        this.mContext = mContext;
    }


    @Override
    protected void convert(BaseViewHolder helper, String item) {
        ImageView imageView = helper.getView(R.id.iv_dynamic_img);
        // On a 1080-pixel screen a cell is 319 pixels square with 8 and 14 pixel margins, so three
        // cells with their side margins take 1005 pixels.
        RelativeLayout.LayoutParams imageParms = new RelativeLayout.LayoutParams(ScreenUtils.getScreenWidth() * 111 / 375, ScreenUtils.getScreenWidth() * 111 / 375);
        imageParms.setMargins(ScreenUtils.getScreenWidth() * 3 / 375, ScreenUtils.getScreenWidth() * 5 / 375, ScreenUtils.getScreenWidth() * 3 / 375, ScreenUtils.getScreenWidth() * 5 / 375);
        imageView.setLayoutParams(imageParms);
        GlideLoadUtils.getInstance().glideLoad(mContext, item, imageView);
    }

}
