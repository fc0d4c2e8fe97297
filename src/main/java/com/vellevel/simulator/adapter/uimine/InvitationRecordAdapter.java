/*
 * Binds each invitation record to a row showing the invitee's nickname, the creation time and a
 * status label chosen from the record's status code string.
 */
package com.vellevel.simulator.adapter.uimine;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.vellevel.simulator.R;
import com.vellevel.simulator.model.minevo.InvitationRecordVo;
import com.vellevel.simulator.utils.UIUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class InvitationRecordAdapter extends BaseQuickAdapter<InvitationRecordVo, BaseViewHolder> {
    private Context mContext;

    public InvitationRecordAdapter(int layoutResId, @Nullable List<InvitationRecordVo> data, Context context) {
        super(layoutResId, data);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, InvitationRecordVo item) {
        //0-未查看 1-未使用 2-使用成功 3-已过期
        if (item.getStatus() != null && !TextUtils.isEmpty(item.getStatus())) {
            // Codes are compared as strings. A status outside 0 to 3, such as 4, matches no branch
            // and sets no text, so tv_success keeps its previous content.
            if (item.getStatus().equals("0")) {
                helper.setText(R.id.tv_success, UIUtils.getString(R.string.no_look_over));
            } else if (item.getStatus().equals("1")) {
                helper.setText(R.id.tv_success, UIUtils.getString(R.string.unused));
            } else if (item.getStatus().equals("2")) {
                helper.setText(R.id.tv_success, UIUtils.getString(R.string.success_experience));
            } else if (item.getStatus().equals("3")) {
                helper.setText(R.id.tv_success, UIUtils.getString(R.string.have_expired));
            }
        } else {
            helper.setText(R.id.tv_success, UIUtils.getString(R.string.success_experience));
        }
        helper.setText(R.id.tv_name, item.getNickname());
        helper.setText(R.id.tv_time, item.getCreateTime());
    }
}
