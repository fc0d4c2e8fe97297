/*
 * Binds suggested-person rows with avatar, sex icon, follow-status icon, name, signature, fan
 * count and a comments line. Sex and status arrive as strings and are matched against fixed
 * values. Taps on the avatar and the follow icon go to the owner as child clicks.
 */
package com.vellevel.simulator.adapter.uimessage;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.vellevel.simulator.R;
import com.vellevel.simulator.model.messagevo.SearchFriendVo;
import com.vellevel.simulator.utils.img.GlideLoadUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bumptech.glide.Glide;

import java.util.List;

public class InterestPersonAdapter extends BaseQuickAdapter<SearchFriendVo, BaseViewHolder> {
    private Context mContext;

    public InterestPersonAdapter(int layoutResId, @Nullable List<SearchFriendVo> data, Context mContext) {
        super(layoutResId, data);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchFriendVo item) {
        helper.addOnClickListener(R.id.iv_usericon);
        ImageView iv_usericon = helper.getView(R.id.iv_usericon);
        ImageView iv_sex_flag = helper.getView(R.id.iv_sex_flag);
        ImageView iv_attention = helper.getView(R.id.iv_attention);
        helper.addOnClickListener(R.id.iv_attention);

        //性别 （"0"为男，其余为女）
        if (item.getSex().equals("0")) {
            iv_sex_flag.setImageDrawable(mContext.getDrawable(R.mipmap.icon_man));
        } else {
            iv_sex_flag.setImageDrawable(mContext.getDrawable(R.mipmap.icon_women));
        }

        // 关注状态（0，未关注；1，已关注；2，互相关注）
        if (item.getStatus().equals("0")) {
            iv_attention.setImageDrawable(mContext.getDrawable(R.mipmap.icon_dynamic_attention));
        } else if (item.getStatus().equals("1")) {
            iv_attention.setImageDrawable(mContext.getDrawable(R.mipmap.icon_dynamic_or_attention));
        } else if (item.getStatus().equals("2")) {
            iv_attention.setImageDrawable(mContext.getDrawable(R.mipmap.button_mutual_follow));
        }

        // The avatar uses glideLoadFace, and an empty URL clears any pending load and empties the
        // view.
        if (!TextUtils.isEmpty(item.getHandImg())) {
            GlideLoadUtils.getInstance().glideLoadFace(mContext, item.getHandImg(), iv_usericon);
        } else {
            Glide.with(mContext).clear(iv_usericon);
            iv_usericon.setImageDrawable(null);
        }

        helper.setText(R.id.tv_user_name, item.getNickname());
        helper.setText(R.id.tv_signature, item.getSignature());
        // The empty-string prefix makes the argument a String, e.g. 12 becomes "12", so the
        // CharSequence form of setText is used.
        helper.setText(R.id.tv_fans_count, "" + item.getFanNums());
        helper.setText(R.id.tv_type_flag, item.getComments());
    }
}
