/*
 * Binds the video tiles of a publish screen. The marker item "addImg" shows an upload icon, and
 * any other item is treated as a video source whose frame Glide loads as a thumbnail. Tiles are
 * sized from the screen width with the same ratios as the picture tiles.
 */
package com.vellevel.simulator.adapter.uidynamic;

import android.content.Context;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.vellevel.simulator.R;
import com.vellevel.simulator.utils.ScreenUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 发布视频
 */
public class DynamicAddPublishVideoAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    private Context mContext;
    public DynamicAddPublishVideoAdapter(int layoutResId, @Nullable List<String> data, Context mContext) {
        super(layoutResId,data);
        this.mContext=mContext;

    }
    // 111/375=宽度/总宽度
    @Override
    protected void convert(BaseViewHolder helper, String item) {
        ImageView iv_dynamic_img = helper.getView(R.id.iv_dynamic_img);

        // On a 1080-pixel screen the tile is 319 px square, with 8 px side margins and 14 px top
        // and bottom margins; integer division truncates each value.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                ScreenUtils.getScreenWidth()*111/375,ScreenUtils.getScreenWidth()*111/375);
        params.setMargins(ScreenUtils.getScreenWidth()*3/375,ScreenUtils.getScreenWidth()*5/375,ScreenUtils.getScreenWidth()*3/375,ScreenUtils.getScreenWidth()*5/375);
        iv_dynamic_img.setLayoutParams(params);
        // Unlike the picture tiles, no delete mark or click listener is set here, and the add
        // tile's scale type is left as the layout defines it.
        if (item.equals("addImg")){
            iv_dynamic_img.setImageDrawable(mContext.getDrawable(R.mipmap.button_opinion_upload));
        }
        else{
            // Glide loads the video and shows the frame at 1000 microseconds (1 ms) in,
            // cropped to fill the tile.
            Glide.with(mContext).setDefaultRequestOptions(new RequestOptions()
                    .frame(1000L)
                    .centerCrop())
                    .load(item)
                    .into(iv_dynamic_img);
        }

    }
}
