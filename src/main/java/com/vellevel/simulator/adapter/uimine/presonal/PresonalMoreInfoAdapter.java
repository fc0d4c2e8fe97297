/*
 * Binds the "more info" cards of a personal page, with infoType choosing the layout and infoTitle
 * always supplying the title. Type 0 shows one image: either the first URL of the image list or a
 * placeholder. Types 1 to 3 add a count line from a format string. They show either a type
 * placeholder or up to two face thumbnails loaded with glideLoadFace.
 */
package com.vellevel.simulator.adapter.uimine.presonal;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.vellevel.simulator.R;
import com.vellevel.simulator.model.userinfo.PersonalInfoCounTypeVo;
import com.vellevel.simulator.utils.img.GlideLoadUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class PresonalMoreInfoAdapter extends BaseQuickAdapter<PersonalInfoCounTypeVo, BaseViewHolder> {

    private Context mContext;

    public PresonalMoreInfoAdapter(int layoutResId, @Nullable List<PersonalInfoCounTypeVo> data, Context mContext) {
        super(layoutResId, data);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, PersonalInfoCounTypeVo personalInfoCounTypeVo) {
        ImageView iv_type1_img1 = helper.getView(R.id.iv_type1_img1);
        RelativeLayout rlv_data_view = helper.getView(R.id.rlv_data_view);
        // Type 3 shows only the title; other types append the count, so a title "A" with countNum
        // 5 reads "A(5)".
        if (personalInfoCounTypeVo.getInfoType() == 3) {
            helper.setText(R.id.tv_title_name, personalInfoCounTypeVo.getInfoTitle());
        } else {
            helper.setText(R.id.tv_title_name, personalInfoCounTypeVo.getInfoTitle() + "(" + personalInfoCounTypeVo.getCountNum() + ")");
        }
        if (personalInfoCounTypeVo.getInfoType() == 0) {
            // A null or empty list falls back to the icon_my_more_0 placeholder, so the card
            // always gets an image.
            if (personalInfoCounTypeVo.getImgList() == null ||
                    personalInfoCounTypeVo.getImgList().size() <= 0) {
                iv_type1_img1.setImageDrawable(mContext.getDrawable(R.mipmap.icon_my_more_0));
            } else {
                GlideLoadUtils.getInstance().glideLoad(mContext, personalInfoCounTypeVo.getImgList().get(0),
                        iv_type1_img1);
            }
            // Type 0 always uses the single image view and hides the two-thumbnail block.
            iv_type1_img1.setVisibility(View.VISIBLE);
            rlv_data_view.setVisibility(View.GONE);
        } else if (personalInfoCounTypeVo.getInfoType() > 0) {
            if (personalInfoCounTypeVo.getInfoType() == 1) {
                // The count is passed as the argument of each format string, so the resource text
                // decides where the number appears.
                helper.setText(R.id.tv_add_count, mContext.getResources().
                        getString(R.string.participate_in_count, personalInfoCounTypeVo.getCountNum()));
            } else if (personalInfoCounTypeVo.getInfoType() == 2) {
                helper.setText(R.id.tv_add_count, mContext.getResources().
                        getString(R.string.join_in_count, personalInfoCounTypeVo.getCountNum()));
            } else if (personalInfoCounTypeVo.getInfoType() == 3) {
                helper.setText(R.id.tv_add_count, mContext.getResources().
                        getString(R.string.practice_in_count, personalInfoCounTypeVo.getCountNum()));
            }
            // With no images, the type's placeholder takes the place of the thumbnail block.
            if (personalInfoCounTypeVo.getImgList() == null ||
                    personalInfoCounTypeVo.getImgList().size() <= 0) {
                rlv_data_view.setVisibility(View.GONE);
                iv_type1_img1.setVisibility(View.VISIBLE);
                if (personalInfoCounTypeVo.getInfoType() == 1) {
                    iv_type1_img1.setImageDrawable(mContext.getDrawable(R.mipmap.icon_my_more_1));
                } else if (personalInfoCounTypeVo.getInfoType() == 2) {
                    iv_type1_img1.setImageDrawable(mContext.getDrawable(R.mipmap.icon_my_more_2));
                } else if (personalInfoCounTypeVo.getInfoType() == 3) {
                    iv_type1_img1.setImageDrawable(mContext.getDrawable(R.mipmap.icon_my_more_3));
                }
            } else {
                // When there is at least one image, the two-thumbnail block is shown and the
                // single image view is hidden.
                rlv_data_view.setVisibility(View.VISIBLE);
                iv_type1_img1.setVisibility(View.GONE);
                ImageView iv_type2_img1 = helper.getView(R.id.iv_type2_img1);
                ImageView iv_type2_img2 = helper.getView(R.id.iv_type2_img2);
                // With one image the second thumbnail is cleared; images beyond the second are
                // ignored.
                if (personalInfoCounTypeVo.getImgList().size() == 1) {
                    GlideLoadUtils.getInstance().glideLoadFace(mContext,
                            personalInfoCounTypeVo.getImgList().get(0), iv_type2_img1);
                    iv_type2_img2.setImageDrawable(null);
                } else {
                    GlideLoadUtils.getInstance().glideLoadFace(mContext,
                            personalInfoCounTypeVo.getImgList().get(0), iv_type2_img1);
                    GlideLoadUtils.getInstance().glideLoadFace(mContext,
                            personalInfoCounTypeVo.getImgList().get(1), iv_type2_img2);
                }
            }
        }
    }
}
