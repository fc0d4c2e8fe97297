/*
 * Binds rows of the fans list: name, signature, avatar and a follow button whose text and style
 * follow the relation value. A rela of 1 shows the grey "mutual" style; any other value shows the
 * green "follow back" style. Taps on the button and on the avatar are passed to the owner as child
 * clicks, and the owner decides what to do with them.
 */
package com.vellevel.simulator.adapter.uimessage;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.vellevel.simulator.R;
import com.vellevel.simulator.model.messagevo.ContactsUserVo;
import com.vellevel.simulator.utils.img.GlideLoadUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bumptech.glide.Glide;

import java.util.List;

/**
 * description 联系人-粉丝
 */
public class ContactsFansAdapter extends BaseQuickAdapter<ContactsUserVo, BaseViewHolder> {
    private Context mContext;

    public ContactsFansAdapter(int layoutResId, @Nullable List<ContactsUserVo> data, Context mContext) {
        super(layoutResId, data);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, ContactsUserVo item) {
        // The follow button is clickable in both states; the owner can tell them apart by the
        // item's rela.
        helper.addOnClickListener(R.id.tv_follow_state);
        helper.addOnClickListener(R.id.iv_icon);

        // A null or empty value becomes "" so recycled rows do not show stale text.
        if (!TextUtils.isEmpty(item.getNickName())) {
            helper.setText(R.id.tv_user_name, item.getNickName());
        } else {
            helper.setText(R.id.tv_user_name, "");
        }
        if (!TextUtils.isEmpty(item.getSignature())) {
            helper.setText(R.id.tv_signature, item.getSignature());
        } else {
            helper.setText(R.id.tv_signature, "");
        }

        ImageView icon = helper.getView(R.id.iv_icon);

        // Without a URL the Glide request is cleared and the image emptied, instead of showing a
        // placeholder.
        if (!TextUtils.isEmpty(item.getHandImg())) {
            GlideLoadUtils.getInstance().glideLoad(mContext, item.getHandImg(), icon);
        } else {
            Glide.with(mContext).clear(icon);
            icon.setImageDrawable(null);
        }

        TextView tv_follow_state = helper.getView(R.id.tv_follow_state);
        // 关注状态：1为互相关注，其余显示回关
        if (item.getRela() == 1) {
            tv_follow_state.setTextColor(mContext.getResources().getColor(R.color.color_77797e));
            tv_follow_state.setBackground(mContext.getResources().getDrawable(R.drawable.but_line_545557_12_bg));
            tv_follow_state.setText(mContext.getResources().getString(R.string.follow_each_other));
        } else {
            tv_follow_state.setText(mContext.getResources().getString(R.string.backturn));
            tv_follow_state.setTextColor(mContext.getResources().getColor(R.color.color_91cb00));
            tv_follow_state.setBackground(mContext.getResources().getDrawable(R.drawable.button_line_91cb00_12_bg));
        }
    }
}
