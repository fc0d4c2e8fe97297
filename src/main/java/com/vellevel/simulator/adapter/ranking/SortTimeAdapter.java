/*
 * Shows sort-period tabs from TextTagVo items. The selected tab is styled larger, bold and in
 * color_91cb00, and the others are smaller, normal weight and in color_9f9f9f. Which tab is
 * selected comes from each item's isSelectFlag, so the owner updates the flags and refreshes the
 * list.
 */
package com.vellevel.simulator.adapter.ranking;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.vellevel.simulator.R;
import com.vellevel.simulator.model.TextTagVo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class SortTimeAdapter extends BaseQuickAdapter<TextTagVo, BaseViewHolder> {

    private Context mContext;

    public SortTimeAdapter(int layoutResId, @Nullable List<TextTagVo> data, Context context) {
        super(layoutResId, data);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, TextTagVo vo) {
        // The title text is set on every bind, before styling, so a reused holder never keeps
        // another tab's label.
        TextView tvSortTitle = helper.getView(R.id.tv_sort_title);
        tvSortTitle.setText(vo.getTextTag());
        if (vo.isSelectFlag()) {
            // The sizes are in scaled pixels, 15 when selected and 14 otherwise. Every branch sets
            // size, weight and color so that no style carries over between rows.
            tvSortTitle.setTextSize(15);
            tvSortTitle.setTypeface(null, Typeface.BOLD);
            // getColor(int, Theme) with a null theme needs API level 23 or higher.
            tvSortTitle.setTextColor(mContext.getResources().getColor(R.color.color_91cb00, null));
        } else {
            tvSortTitle.setTextSize(14);
            tvSortTitle.setTypeface(null, Typeface.NORMAL);
            tvSortTitle.setTextColor(mContext.getResources().getColor(R.color.color_9f9f9f, null));
        }
    }
}
