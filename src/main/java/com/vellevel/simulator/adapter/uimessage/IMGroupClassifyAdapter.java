/*
 * Shows group category names, colouring the selected category differently. Selection lives on each
 * item's flag, so the owner sets the flags and rebinds the rows to move the highlight.
 */
package com.vellevel.simulator.adapter.uimessage;

import android.content.Context;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.vellevel.simulator.R;
import com.vellevel.simulator.model.messagevo.IMGroupClassifyVo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class IMGroupClassifyAdapter extends BaseQuickAdapter<IMGroupClassifyVo, BaseViewHolder> {
    private Context mContext;

    public IMGroupClassifyAdapter(int layoutResId, @Nullable List<IMGroupClassifyVo> data, Context mContext) {
        super(layoutResId, data);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, IMGroupClassifyVo item) {
        TextView tv_group_classify = helper.getView(R.id.tv_group_classify);
        // The unselected colour is always applied first and then overridden, so a recycled row
        // that was selected does not keep the highlight.
        tv_group_classify.setTextColor(mContext.getResources().getColor(R.color.scan_item));
        if (item.isSelectFlag()) {
            tv_group_classify.setTextColor(mContext.getResources().getColor(R.color.text_color17));
        }
        tv_group_classify.setText(item.getTypeName());
    }
}
