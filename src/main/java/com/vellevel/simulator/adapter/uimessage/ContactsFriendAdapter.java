/*
 * Binds rows of the friends list with name, avatar and a sex icon. Cancel, blacklist and avatar
 * taps go to the owner as child clicks, so the row only registers them and leaves the work to the
 * owner.
 */
package com.vellevel.simulator.adapter.uimessage;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.vellevel.simulator.R;
import com.vellevel.simulator.model.messagevo.ContactsUserVo;
import com.vellevel.simulator.utils.img.GlideLoadUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * description 联系人-好友
 */
public class ContactsFriendAdapter extends BaseQuickAdapter<ContactsUserVo, BaseViewHolder> {
    private Context mContext;
    private boolean isSearchFlag;

    public ContactsFriendAdapter(int layoutResId, @Nullable List<ContactsUserVo> data, Context mContext) {
        super(layoutResId, data);
        this.mContext = mContext;
    }

    public boolean isSearchFlag() {
        return isSearchFlag;
    }

    public void setSearchFlag(boolean searchFlag) {
        isSearchFlag = searchFlag;
    }

    @Override
    protected void convert(BaseViewHolder helper, ContactsUserVo item) {
        // Each of these three ids becomes a separate child click, so the owner gets the tapped
        // view's id along with the position.
        helper.addOnClickListener(R.id.tv_cancel);
        helper.addOnClickListener(R.id.tv_blacklist);
        helper.addOnClickListener(R.id.iv_icon);

        ImageView icon = helper.getView(R.id.iv_icon);
        ImageView iv_follow_flag = helper.getView(R.id.iv_follow_flag);
        ImageView iv_sex_flag = helper.getView(R.id.iv_sex_flag);
        LinearLayout ll_left_view = helper.getView(R.id.ll_left_view);

        helper.setText(R.id.tv_user_name, item.getNickName());

        // An empty avatar URL falls back to the face placeholder, as in the picker adapter.
        if (!TextUtils.isEmpty(item.getHandImg())) {
            GlideLoadUtils.getInstance().glideLoad(mContext, item.getHandImg(), icon);
        } else {
            icon.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_face));
        }
        // 性别
        if (item.getSex() == 0) {
            iv_sex_flag.setImageDrawable(mContext.getDrawable(R.mipmap.icon_man));
        } else if (item.getSex() == 1) {
            iv_sex_flag.setImageDrawable(mContext.getDrawable(R.mipmap.icon_women));
        }
    }
}
