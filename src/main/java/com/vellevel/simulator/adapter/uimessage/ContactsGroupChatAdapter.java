/*
 * Binds the group chats list, showing each group's image and name. Rows register no child clicks,
 * so only item-level clicks set on the adapter apply.
 */
package com.vellevel.simulator.adapter.uimessage;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.vellevel.simulator.R;
import com.vellevel.simulator.model.messagevo.IMGroupInfoVo;
import com.vellevel.simulator.utils.img.GlideLoadUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * description 联系人-群聊
 */
public class ContactsGroupChatAdapter extends BaseQuickAdapter<IMGroupInfoVo, BaseViewHolder> {
    private Context mContext;

    public ContactsGroupChatAdapter(int layoutResId, @Nullable List<IMGroupInfoVo> data, Context mContext) {
        super(layoutResId, data);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, IMGroupInfoVo item) {

        ImageView icon = helper.getView(R.id.iv_group_icon);
        // The group image goes straight to glideLoadFace, with no empty check beforehand.
        GlideLoadUtils.getInstance().glideLoadFace(mContext, item.getGroupImg(), icon);
        helper.setText(R.id.tv_group_name, item.getGroupName());
    }
}
