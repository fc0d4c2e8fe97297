/*
 * Binds rows of a group listing with image, name, member count, intro and a join button. The
 * button's text, colour and outline come from the item's hasAdd value. Taps on the button reach
 * the owner as child clicks.
 */
package com.vellevel.simulator.adapter.uimessage;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.vellevel.simulator.R;
import com.vellevel.simulator.model.messagevo.IMGroupInfoVo;
import com.vellevel.simulator.utils.UIUtils;
import com.vellevel.simulator.utils.img.GlideLoadUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class IMGroupAdapter extends BaseQuickAdapter<IMGroupInfoVo, BaseViewHolder> {
    private Context mContext;
    private int groupType;

    public IMGroupAdapter(int layoutResId, @Nullable List<IMGroupInfoVo> data, Context mContext, int groupType
    ) {
        super(layoutResId, data);
        this.mContext = mContext;
        this.groupType = groupType;
    }

    @Override
    protected void convert(BaseViewHolder helper, IMGroupInfoVo item) {
        ImageView iv_img = helper.getView(R.id.iv_img);
        GlideLoadUtils.getInstance().glideLoadFace(mContext, item.getGroupImg(), iv_img);
        helper.setText(R.id.tv_title, item.getGroupName());
        // The count is joined to the person string, e.g. a userCount of 25 gives "25" followed by
        // that string's text.
        helper.setText(R.id.tv_user_count, item.getUserCount() + UIUtils.getString(R.string.person));
        helper.setText(R.id.tv_title_flag, item.getGroupIntro());

        TextView tv_add_group = helper.getView(R.id.tv_add_group);
        // The button is clickable whether or not the group is joined; the owner checks hasAdd.
        helper.addOnClickListener(R.id.tv_add_group);

        // 是否已加入：1为已加入
        if (item.getHasAdd() == 1) {
            tv_add_group.setText(UIUtils.getString(R.string.join_end));
            tv_add_group.setTextColor(mContext.getResources().getColor(R.color.text_color_999999));
            tv_add_group.setBackground(mContext.getResources().getDrawable(R.drawable.button_round_d1d1d1_line_30_bg));
        } else {
            tv_add_group.setText(UIUtils.getString(R.string.join));
            tv_add_group.setTextColor(mContext.getResources().getColor(R.color.text_color25));
            tv_add_group.setBackground(mContext.getResources().getDrawable(R.drawable.button_round_93c31b_line_30_bg));
        }
    }
}
