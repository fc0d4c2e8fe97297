/*
 * Binds each visitor row with an avatar, nickname, visit time and a follow button whose text,
 * color and background depend on the visitor's relation code. An empty avatar, name or time falls
 * back to a default face or empty text, so recycled rows never keep another visitor's values. Taps
 * on the avatar and on the follow button go to the adapter's child-click listener for the screen
 * to act on.
 */
package com.vellevel.simulator.adapter.uimine;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.vellevel.simulator.R;
import com.vellevel.simulator.model.minevo.VisitorVo;
import com.vellevel.simulator.utils.img.GlideLoadUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class MyVisitorItemAdapter extends BaseQuickAdapter<VisitorVo, BaseViewHolder> {
    /**
     * Held for Glide loads and for resolving strings, colors and drawables inside convert.
     */
    private Context mContext;


    public MyVisitorItemAdapter(int layoutResId,
                                @Nullable List<VisitorVo> data,
                                Context context
    ) {
        super(layoutResId, data);
        mContext = context;

    }

    @Override
    protected void convert(BaseViewHolder helper, VisitorVo item) {
        ImageView iv_user_icon = helper.getView(R.id.iv_user_icon);
        helper.addOnClickListener(R.id.iv_user_icon);
        if (!TextUtils.isEmpty(item.getHandImg())) {
            GlideLoadUtils.getInstance().glideLoadFace(mContext, item.getHandImg(), iv_user_icon);
        } else {
            // The default face is set explicitly so a recycled row does not keep the previous
            // visitor's avatar.
            iv_user_icon.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_face));
        }
        if (!TextUtils.isEmpty(item.getNickName())) {
            helper.setText(R.id.tv_user_name, item.getNickName());
        } else {
            // Cleared rather than skipped so a recycled row does not show the previous name.
            helper.setText(R.id.tv_user_name, "");
        }
        if (!TextUtils.isEmpty(item.getCreateTime())) {
            // The signature slot shows the visit's createTime, not a signature.
            helper.setText(R.id.tv_signature, item.getCreateTime());
        } else {
            helper.setText(R.id.tv_signature, "");
        }
        TextView tv_follow_state = helper.getView(R.id.tv_follow_state);
        helper.addOnClickListener(R.id.tv_follow_state);
        // Codes 0 and 3 share the green outline style and codes 1 and 2 share the gray one; any
        // other code changes nothing on the button.
        if (item.getRela() == 0) { // 关注
            tv_follow_state.setText(mContext.getResources().getString(R.string.attention));
            tv_follow_state.setTextColor(mContext.getResources().getColor(R.color.color_91cb00));
            tv_follow_state.setBackground(mContext.getResources().getDrawable(R.drawable.button_line_91cb00_12_bg));

        } else if (item.getRela() == 1) {  //互相关注
            tv_follow_state.setTextColor(mContext.getResources().getColor(R.color.color_77797e));
            tv_follow_state.setBackground(mContext.getResources().getDrawable(R.drawable.but_line_545557_12_bg));
            tv_follow_state.setText(mContext.getResources().getString(R.string.follow_each_other));

        } else if (item.getRela() == 2) { // 已关注
            tv_follow_state.setTextColor(mContext.getResources().getColor(R.color.color_77797e));
            tv_follow_state.setBackground(mContext.getResources().getDrawable(R.drawable.but_line_545557_12_bg));
            tv_follow_state.setText(mContext.getResources().getString(R.string.followed));

        } else if (item.getRela() == 3) {// 回粉
            tv_follow_state.setText(mContext.getResources().getString(R.string.backturn));
            tv_follow_state.setTextColor(mContext.getResources().getColor(R.color.color_91cb00));
            tv_follow_state.setBackground(mContext.getResources().getDrawable(R.drawable.button_line_91cb00_12_bg));

        }


    }


}
