/*
 * Lists the users who applied for an activity, each with a number, a nickname and an avatar. The
 * number is the row's layout position plus one, and the avatar is loaded through the app's Glide
 * helper.
 */
package com.vellevel.simulator.adapter.uimerchant;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.vellevel.simulator.R;
import com.vellevel.simulator.model.merchantvo.activitiesvo.ActivitesApplyUserInfoVo;
import com.vellevel.simulator.utils.img.GlideLoadUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * Info: 活动申请的用户适配器列表
 */
public class ActivitesApplyPlayerAdapter extends BaseQuickAdapter<ActivitesApplyUserInfoVo, BaseViewHolder> {

    private Context mContext;

    public ActivitesApplyPlayerAdapter(int layoutResId, @Nullable List<ActivitesApplyUserInfoVo> data, Context mContext) {
        super(layoutResId, data);

        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, ActivitesApplyUserInfoVo item) {

        // The layout position is zero-based, so the first row shows "1".
        int layoutPosition = helper.getLayoutPosition();
        helper.setText(R.id.tv_index, (layoutPosition + 1) + "");
        ImageView ivUserIcon = helper.getView(R.id.iv_user_icon);

        helper.setText(R.id.tv_name, item.getNickName());
        // The avatar is loaded only when an image address exists. Otherwise the image view is not
        // touched.
        if (!TextUtils.isEmpty(item.getHandImg())) {
            GlideLoadUtils.getInstance().glideLoad(mContext, item.getHandImg(), ivUserIcon);
        }
    }


}
