/*
 * Builds each row of a personal-info list from a PersonalInfoCounTypeVo and chooses the row's look
 * by its info type. Type 0 rows show one single icon, either the first image or a default.
 * Positive types also show a count line, and when images exist they show a two-slot image area in
 * place of the single icon. The branches toggle the two areas between VISIBLE and GONE so that a
 * recycled row shows only the area its current type needs.
 */
package com.vellevel.simulator.adapter.uimine;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vellevel.simulator.R;
import com.vellevel.simulator.model.commonvo.PersonalInfoCounTypeVo;
import com.vellevel.simulator.utils.img.GlideLoadUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.a_2;

import java.util.List;

public class PresonalMoreInfoAdapter extends BaseQuickAdapter<PersonalInfoCounTypeVo, a_2> {
    private Context mContext;

    public PresonalMoreInfoAdapter(int layoutResId, @Nullable List<PersonalInfoCounTypeVo> data, Context context) {
        super(layoutResId, data);
        this.mContext = context;
    }


    @Override
    protected void convert(@NonNull a_2 holder, PersonalInfoCounTypeVo item) {
        ImageView mOneIconImg = holder.e(R.id.iv_type1_img1);
        RelativeLayout mImgDataView = holder.e(R.id.rlv_data_view);
        // Type 3 rows get the bare title, and every other type gets the count in parentheses, so
        // title "A" with count 5 becomes "A(5)".
        if (item.getInfoType() == 3) {
            holder.g(R.id.tv_title_name, item.getInfoTitle());
        } else {
            holder.g(R.id.tv_title_name, item.getInfoTitle() + "(" + item.getCountNum() + ")");
        }

        // Negative types match neither branch, so they receive only the title and keep the
        // visibility and images left from an earlier bind.
        if (item.getInfoType() == 0) {
            // A null list and an empty list both fall back to the default icon; only the first
            // image is used, even when more exist.
            if (item.getImgList() != null && item.getImgList().size() > 0) {
                GlideLoadUtils.getInstance().glideLoad(mContext, item.getImgList().get(0), mOneIconImg);
            } else {
                mOneIconImg.setImageDrawable(mContext.getDrawable(R.mipmap.icon_my_more_0));
            }

            mOneIconImg.setVisibility(View.VISIBLE);
            mImgDataView.setVisibility(View.GONE);
        } else if (item.getInfoType() > 0) {
            // Each positive type picks its own formatted string resource with the count as the
            // argument; types above 3 get no count text here.
            if (item.getInfoType() == 1) {
                holder.g(R.id.tv_add_count, mContext.getResources().getString(R.string.participate_in_count, item.getCountNum()));
            } else if (item.getInfoType() == 2) {
                holder.g(R.id.tv_add_count, mContext.getResources().getString(R.string.join_in_count, item.getCountNum()));
            } else if (item.getInfoType() == 3) {
                holder.g(R.id.tv_add_count, mContext.getResources().getString(R.string.practice_in_count, item.getCountNum()));
            }

            // With images present, the two-slot area replaces the single icon and its images are
            // loaded through glideLoadFace instead of glideLoad.
            if (item.getImgList() != null && item.getImgList().size() > 0) {
                mImgDataView.setVisibility(View.VISIBLE);
                mOneIconImg.setVisibility(View.GONE);

                ImageView mTwoIconImg1 = holder.e(R.id.iv_type2_img1);
                ImageView mTwoIconImg2 = holder.e(R.id.iv_type2_img2);

                // With exactly one image only the first slot is loaded. The second slot is
                // cleared.
                if (item.getImgList().size() == 1) {
                    GlideLoadUtils.getInstance().glideLoadFace(mContext, item.getImgList().get(0), mTwoIconImg1);
                    mTwoIconImg2.setImageDrawable(null);
                } else {
                    GlideLoadUtils.getInstance().glideLoadFace(mContext, item.getImgList().get(0), mTwoIconImg1);
                    GlideLoadUtils.getInstance().glideLoadFace(mContext, item.getImgList().get(1), mTwoIconImg2);
                }
            } else {
                mImgDataView.setVisibility(View.GONE);
                mOneIconImg.setVisibility(View.VISIBLE);

                // Without images the single icon falls back to a default drawable for each type;
                // for types above 3 none is set, so the icon keeps its previous drawable.
                if (item.getInfoType() == 1) {
                    mOneIconImg.setImageDrawable(mContext.getDrawable(R.mipmap.icon_my_more_1));
                } else if (item.getInfoType() == 2) {
                    mOneIconImg.setImageDrawable(mContext.getDrawable(R.mipmap.icon_my_more_2));
                } else if (item.getInfoType() == 3) {
                    mOneIconImg.setImageDrawable(mContext.getDrawable(R.mipmap.icon_my_more_3));
                }

            }
        }
    }
}
