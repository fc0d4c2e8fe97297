/*
 * Binds rows of the blacklist, showing name, avatar and a sex icon for each blocked contact. Taps
 * on the cancel button and the avatar go to the owner as child clicks.
 */
package com.vellevel.simulator.adapter.uimessage;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.vellevel.simulator.R;
import com.vellevel.simulator.model.messagevo.ContactsUserVo;
import com.vellevel.simulator.utils.img.GlideLoadUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bumptech.glide.Glide;

import java.util.List;

/**
 * description 联系人-黑名单
 */
public class ContactsBlacklistAdapter extends BaseQuickAdapter<ContactsUserVo, BaseViewHolder> {
    private Context mContext;

    public ContactsBlacklistAdapter(int layoutResId, @Nullable List<ContactsUserVo> data, Context mContext) {
        super(layoutResId, data);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, ContactsUserVo item) {
        // The cancel button is registered here so the owner can act on the row's contact.
        helper.addOnClickListener(R.id.tv_cancel);
        helper.addOnClickListener(R.id.iv_icon);

        ImageView iv_sex_flag = helper.getView(R.id.iv_sex_flag);
        ImageView icon = helper.getView(R.id.iv_icon);

        // The nickname is passed through unchanged; null or empty handling is left to setText.
        helper.setText(R.id.tv_user_name, item.getNickname());

        if (!TextUtils.isEmpty(item.getHandImg())) {
            GlideLoadUtils.getInstance().glideLoad(mContext, item.getHandImg(), icon);
        } else {
            // Without a URL, any pending Glide load is cancelled and the image is emptied, so a
            // recycled row shows no earlier avatar.
            Glide.with(mContext).clear(icon);
            icon.setImageDrawable(null);
        }

        // 性别(0：男；其余：女)
        if (item.getSex() == 0) {
            iv_sex_flag.setImageDrawable(mContext.getDrawable(R.mipmap.icon_man));
        } else {
            iv_sex_flag.setImageDrawable(mContext.getDrawable(R.mipmap.icon_women));
        }
    }
}
