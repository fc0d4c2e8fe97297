/*
 * Binds SortTitleVo product categories to a text label holding the title. It uses the same
 * selected and unselected backgrounds as the game lists. It ignores the item index and never sets
 * the text color, so only the background reflects selection.
 */
package com.vellevel.simulator.adapter.uible;

import android.widget.TextView;

import androidx.annotation.Nullable;

import com.vellevel.simulator.R;
import com.vellevel.simulator.model.gamevo.SortTitleVo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ProductTypeAdapter extends BaseQuickAdapter<SortTitleVo, BaseViewHolder> {

    public ProductTypeAdapter(int layoutResId, @Nullable List<SortTitleVo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SortTitleVo item) {
        TextView textView = helper.getView(R.id.tv_type_game);
        textView.setText(item.getTitle());
        // Both branches assign a background, which keeps reused rows from showing an earlier
        // item's state.
        if (item.isSelectFlag()) {
            textView.setBackground(mContext.getResources().getDrawable(R.drawable.but_232323_4_bg));
        } else {
            textView.setBackground(mContext.getResources().getDrawable(R.drawable.but_4a4b4e_4_bg));
        }
    }
}
