/*
 * Binds each shared configuration post: author avatar and name, configuration name, game name,
 * share, comment and like counts, like and collection icons, and a card border whose color follows
 * the configuration type. Tap targets for use, share, comment, like and collection are registered
 * for the base adapter's child-click callback. The "no more data" note depends on a total that the
 * caller sets through setTotalNum, not on the list size.
 */
package com.vellevel.simulator.adapter.uible;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.vellevel.simulator.R;
import com.vellevel.simulator.model.devicevo.CustomEquipConfVO;
import com.vellevel.simulator.model.dynamicvo.DynamicDetailsVo;
import com.vellevel.simulator.utils.GsonUtil;
import com.vellevel.simulator.utils.img.GlideLoadUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 推荐参数
 */
public class BLERecommendParamAdapter extends BaseQuickAdapter<DynamicDetailsVo, BaseViewHolder> {
    public BLERecommendParamAdapter(int layoutResId, @Nullable List<DynamicDetailsVo> data) {
        super(layoutResId, data);
    }

    /**
     * Total number of posts, as set by the caller. While it is 0, no row shows the end note.
     */
    private int totalNum;

    public int getTotalNum() {
        return totalNum;
    }

    public void setTotalNum(int totalNum) {
        this.totalNum = totalNum;
    }

    @Override
    protected void convert(BaseViewHolder helper, DynamicDetailsVo item) {
        helper.addOnClickListener(R.id.tv_use_config);
        helper.addOnClickListener(R.id.ll_share_view);
        helper.addOnClickListener(R.id.ll_msg_view);
        helper.addOnClickListener(R.id.ll_like_view);
        helper.addOnClickListener(R.id.iv_collection);
        TextView tvNoMoreData = helper.getView(R.id.tv_no_more_data);//没有更多数据

        ImageView iv_collection = helper.getView(R.id.iv_collection);//未收藏：0 和 收藏：1

        // Any collection value other than 0 shows the filled icon.
        if (item.getHasCollection() == 0) {
            iv_collection.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_collection, null));
        } else {
            iv_collection.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_collection_on, null));
        }
        int i = helper.getLayoutPosition() + 1;
        // For example, a total of 20 shows the note only under the row at position 19. If fewer
        // rows are loaded than the total, no row shows it.
        if (i == getTotalNum() && getTotalNum() > 0) {
            tvNoMoreData.setVisibility(View.VISIBLE);
        } else {
            tvNoMoreData.setVisibility(View.GONE);
        }
        RelativeLayout rdDataView = helper.getView(R.id.rl_data_view);
        // The JSON is parsed only to check whether it produces an object; its fields are not read.
        // When parsing yields null, the default border is used whatever the type. Types 3 and 2
        // each get their own border, and every other type gets the default.
        CustomEquipConfVO confConfVO = GsonUtil.parseJsonToBean(item.getConfigVo().getConfJson(), CustomEquipConfVO.class);
        if (confConfVO != null) {

            if (item.getConfigVo().getConfType() == 3) {
                rdDataView.setBackground(mContext.getResources().getDrawable(R.drawable.but_c30808_16_line_bg));
            } else if (item.getConfigVo().getConfType() == 2) {
                rdDataView.setBackground(mContext.getResources().getDrawable(R.drawable.but_f59a23_16_line_bg));
            } else {
                rdDataView.setBackground(mContext.getResources().getDrawable(R.drawable.but_91cb00_16_line_bg));
            }

        } else {
            rdDataView.setBackground(mContext.getResources().getDrawable(R.drawable.but_91cb00_16_line_bg));
        }


        ImageView ivHand = helper.getView(R.id.iv_user_icon);
        // With no avatar URL the ImageView is cleared, so a recycled row does not keep the
        // previous user's avatar.
        if (!TextUtils.isEmpty(item.getHandImg())) {
            GlideLoadUtils.getInstance().glideLoadFace(mContext, item.getHandImg(), ivHand);
        } else {
            ivHand.setImageDrawable(null);
        }
        helper.setText(R.id.tv_user_name, item.getNickname());
        helper.setText(R.id.tv_r_name, item.getConfigVo().getConfName());

        // An empty game name is shown as the "all" string.
        if (TextUtils.isEmpty(item.getConfigVo().getGameName())) {
            helper.setText(R.id.tv_r_game, mContext.getResources().getString(R.string.all));
        } else {
            helper.setText(R.id.tv_r_game, item.getConfigVo().getGameName());
        }

        helper.setText(R.id.tv_share_num, item.getTransportCount() + "");
        helper.setText(R.id.tv_msg_num, item.getCommentCount() + "");
        helper.setText(R.id.tv_like_count, item.getLikeCount() + "");

        ImageView ivLikeImg = helper.getView(R.id.iv_like_state);
        // Only a liked value of exactly 1 shows the liked icon; any other value shows the plain
        // one.
        if (item.getHasLiked() == 1) {
            ivLikeImg.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_r_like1));
        } else {
            ivLikeImg.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_r_like0));
        }

    }


}
