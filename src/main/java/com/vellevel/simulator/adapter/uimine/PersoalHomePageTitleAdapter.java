/*
 * Draws one tab title for the personal home page from a ClassList entry, using its check flag to
 * pick the highlight. Every bind first resets the text color and hides the underline. A checked
 * entry then gets the lighter color and a visible underline, so recycled views never keep a
 * previous tab's selection.
 */
package com.vellevel.simulator.adapter.uimine;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.vellevel.simulator.R;
import com.vellevel.simulator.model.playervo.ClassList;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class PersoalHomePageTitleAdapter extends BaseQuickAdapter<ClassList, BaseViewHolder> {
    private Context mContext;
    private float boldSize;//字体尺寸
    private float normalSize;//字体尺寸

    public PersoalHomePageTitleAdapter(int layoutResId, @Nullable List<ClassList> data, Context mContext) {
        super(layoutResId, data);
        this.mContext = mContext;
        boldSize = mContext.getResources().getDimension(R.dimen.qb_px_16);
        normalSize = mContext.getResources().getDimension(R.dimen.qb_px_14);
    }

    @Override
    protected void convert(BaseViewHolder helper, ClassList classList) {
        TextView titleView = helper.getView(R.id.tv_title);
        View lineView = helper.getView(R.id.line_view);
        // This reset must come before the check below. Without it, a view reused from a checked
        // tab would keep its underline.
        lineView.setVisibility(View.GONE);
        titleView.setText(classList.getName());
        titleView.setTextColor(mContext.getResources().getColor(R.color.color_77797e));
        if (classList.isCheckFlag()) {
            titleView.setTextColor(mContext.getResources().getColor(R.color.color_e5e5e5));
            lineView.setVisibility(View.VISIBLE);
        }
    }
}
