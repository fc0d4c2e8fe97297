/*
 * Binds contact rows for a picker list in which each row can show a choice mark, using
 * BaseQuickAdapter's convert callback for each visible item. The adapter-wide select flag decides
 * whether the choice image is visible at all, while each item's own choice flag picks the checked
 * or unchecked image. Taps on the avatar and on the choice image are registered as child clicks
 * for the owner to handle.
 */
package com.vellevel.simulator.adapter.uimessage;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.vellevel.simulator.R;
import com.vellevel.simulator.model.messagevo.ContactsUserVo;
import com.vellevel.simulator.utils.img.GlideLoadUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ContactsAtfhAdapter extends BaseQuickAdapter<ContactsUserVo, BaseViewHolder> {
    private Context mContext;
    /**
     * Applies to every row at once; setSelectFlag only stores the value, so rows already on screen
     * change only when they are bound again.
     */
    private boolean isSelectFlag;

    public ContactsAtfhAdapter(int layoutResId, @Nullable List<ContactsUserVo> data, Context mContext) {
        super(layoutResId, data);
        this.mContext = mContext;
    }

    public boolean isSelectFlag() {
        return isSelectFlag;
    }

    public void setSelectFlag(boolean selectFlag) {
        isSelectFlag = selectFlag;
    }

    /**
     * Runs for each bound row, including recycled rows, so every view whose look depends on the
     * item is set here.
     */
    @Override
    protected void convert(BaseViewHolder helper, ContactsUserVo item) {
        helper.addOnClickListener(R.id.iv_icon);
        ImageView icon = helper.getView(R.id.iv_icon);
        ImageView iv_sex_flag = helper.getView(R.id.iv_sex_flag);
        ImageView iv_choice = helper.getView(R.id.iv_choice);
        helper.addOnClickListener(R.id.iv_choice);
        helper.setText(R.id.tv_user_name, item.getNickname());
        // With no avatar URL the face placeholder is shown instead of clearing the view.
        if (!TextUtils.isEmpty(item.getHandImg())) {
            GlideLoadUtils.getInstance().glideLoad(mContext, item.getHandImg(), icon);
        } else {
            icon.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_face));
        }
        // 性别(0：男；1：女)
        if (item.getSex() == 0) {
            iv_sex_flag.setImageDrawable(mContext.getDrawable(R.mipmap.icon_man));
        } else if (item.getSex() == 1) {
            iv_sex_flag.setImageDrawable(mContext.getDrawable(R.mipmap.icon_women));
        }
        if (isSelectFlag()) {
            iv_choice.setVisibility(View.VISIBLE);
        } else {
            iv_choice.setVisibility(View.GONE);
        }
        // The checked or unchecked image is set even while the mark is hidden, so it is already
        // right once the select flag turns on.
        if (item.isChoiceFlag()) {
            iv_choice.setImageDrawable(mContext.getDrawable(R.mipmap.icon_popup_choice));
        } else {
            iv_choice.setImageDrawable(mContext.getDrawable(R.mipmap.icon_popup_unchoice));
        }
    }
}
