/*
 * Binds each invitation award record to a row that shows a fixed success label, the award amount
 * with a unit, and the creation time.
 */
package com.vellevel.simulator.adapter.uimine;

import android.content.Context;

import androidx.annotation.Nullable;

import com.vellevel.simulator.R;
import com.vellevel.simulator.model.minevo.InvitationRecordVo;
import com.vellevel.simulator.utils.UIUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class InvitationAwardRecordAdapter extends BaseQuickAdapter<InvitationRecordVo, BaseViewHolder> {
    private Context mContext;

    public InvitationAwardRecordAdapter(int layoutResId, @Nullable List<InvitationRecordVo> data, Context context) {
        super(layoutResId, data);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, InvitationRecordVo item) {
        helper.setText(R.id.tv_success, UIUtils.getString(R.string.success_experience));
        // The amount and unit are joined by a single space, so an award price of 5 shows as 5, a
        // space, then the unit string.
        helper.setText(R.id.tv_price, item.getAwardPrice() + " " + UIUtils.getString(R.string.unit));
        helper.setText(R.id.tv_time, item.getCreateTime());
    }
}
