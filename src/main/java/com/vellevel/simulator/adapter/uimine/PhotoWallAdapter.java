/*
 * Shows the photo wall as square thumbnails sized from the screen width, loading each picture's
 * getMiUrl through GlideLoadUtils. A delete mode, switched with setDeleteFlag, shows a choice
 * marker on each photo that reflects its select flag. Taps on that marker go to the adapter's
 * child-click listener.
 */
package com.vellevel.simulator.adapter.uimine;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.vellevel.simulator.R;
import com.vellevel.simulator.utils.ScreenUtils;
import com.vellevel.simulator.model.commonvo.CustomPhotoWallDTO;
import com.vellevel.simulator.utils.img.GlideLoadUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class PhotoWallAdapter extends BaseQuickAdapter<CustomPhotoWallDTO, BaseViewHolder> {

    private Context mContext;
    /**
     * False by default, so the markers stay hidden until setDeleteFlag(true) is called.
     */
    private boolean isDeleteFlag = false;

    public PhotoWallAdapter(int layoutResId, @Nullable List<CustomPhotoWallDTO> data, Context mContext) {
        super(layoutResId, data);
        this.mContext = mContext;
    }

    public void setDeleteFlag(boolean deleteFlag) {
        isDeleteFlag = deleteFlag;
        // Rebinds every row so all markers appear or vanish together.
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, CustomPhotoWallDTO photoWallDTO) {
        // Registers the marker as a clickable child so the owning screen can toggle the photo's
        // select flag.
        helper.addOnClickListener(R.id.iv_select_flag);
        RelativeLayout rl_item_view = helper.getView(R.id.rl_item_view);
        // Sizes are scaled from a 375-wide design. On a 1080-pixel screen the square is
        // 1080*111/375 = 319 after integer division, with side margins of 8 and top and bottom
        // margins of 14. Multiplying before dividing leaves the truncation to the last step.
        RelativeLayout.LayoutParams linearLayoutParams = new RelativeLayout.LayoutParams(
                ScreenUtils.getScreenWidth() * 111 / 375,
                ScreenUtils.getScreenWidth() * 111 / 375);
        linearLayoutParams.setMargins(
                ScreenUtils.getScreenWidth() * 3 / 375,
                ScreenUtils.getScreenWidth() * 5 / 375,
                ScreenUtils.getScreenWidth() * 3 / 375,
                ScreenUtils.getScreenWidth() * 5 / 375);
        rl_item_view.setLayoutParams(linearLayoutParams);


        ImageView dynamicImage = helper.getView(R.id.iv_dynamic_img);
        GlideLoadUtils.getInstance().glideLoad(mContext, photoWallDTO.getMiUrl(), dynamicImage);

        ImageView iv_select_flag_view = helper.getView(R.id.iv_select_flag);
        // Outside delete mode the marker is hidden whatever the photo's select flag holds.
        if (isDeleteFlag) {
            iv_select_flag_view.setVisibility(View.VISIBLE);
            if (photoWallDTO.isSelectFlag()) {
                iv_select_flag_view.setImageDrawable(mContext.getDrawable(R.mipmap.icon_choice));
            } else {
                iv_select_flag_view.setImageDrawable(mContext.getDrawable(R.mipmap.icon_unchoice));
            }
        } else {
            iv_select_flag_view.setVisibility(View.GONE);
        }
    }
}
