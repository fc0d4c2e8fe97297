/*
 * Shows group category names as tabs: the selected item gets black text and a visible underline,
 * and the others get grey text. The item's flag holds the selection state, so changing the
 * selection means updating the flags and rebinding.
 */
package com.vellevel.simulator.adapter.uimessage;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.vellevel.simulator.R;
import com.vellevel.simulator.model.messagevo.IMGroupClassifyVo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class IMGroupNameAdapter extends BaseQuickAdapter<IMGroupClassifyVo, BaseViewHolder> {
    private Context mContext;

    public IMGroupNameAdapter(int layoutResId, @Nullable List<IMGroupClassifyVo> data, Context mContext) {
        super(layoutResId, data);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, IMGroupClassifyVo item) {
        View line_view = helper.getView(R.id.line_view);
        TextView tv_group_name = helper.getView(R.id.tv_group_name);
        // Both views are reset before the selection check, so recycled rows start unselected.
        // INVISIBLE still reserves the line's space, so the text does not shift when the selection
        // moves.
        line_view.setVisibility(View.INVISIBLE);
        tv_group_name.setTextColor(mContext.getResources().getColor(R.color.text_color_999999));
        if (item.isSelectFlag()) {
            line_view.setVisibility(View.VISIBLE);
            tv_group_name.setTextColor(mContext.getResources().getColor(R.color.black));
        }
        tv_group_name.setText(item.getTypeName());
    }
}
