/*
 * Renders ClassList categories as tab titles. Every row is first reset to the unselected look, and
 * then an item whose check flag is set is restyled as the selected tab with larger bold black text
 * and a visible underline view. Both text sizes are read from dimension resources once, in the
 * constructor.
 */
package com.vellevel.simulator.adapter.uiplayer;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.vellevel.simulator.R;
import com.vellevel.simulator.model.playervo.ClassList;
import com.vellevel.simulator.utils.UIUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class PlayerTabTitleAdapter extends BaseQuickAdapter<ClassList, BaseViewHolder> {
    private Context mContext;
    private float boldSize, normalSize;

    public PlayerTabTitleAdapter(int layoutResId, @Nullable List<ClassList> data, Context mContext) {
        super(layoutResId, data);
        this.mContext = mContext;
        boldSize = mContext.getResources().getDimension(R.dimen.qb_px_16);
        normalSize = mContext.getResources().getDimension(R.dimen.qb_px_14);
    }
    @Override
    protected void convert(BaseViewHolder helper, ClassList item) {
        TextView tv_title = helper.getView(R.id.tv_title);
        View line_view = helper.getView(R.id.line_view);
        // Resetting everything first means a recycled row that was selected does not keep its bold
        // style, size, colour or underline.
        line_view.setVisibility(View.GONE);
        tv_title.setText(item.getName());
        tv_title.setTextColor(mContext.getResources().getColor(R.color.text_color11));
        // getDimension returns pixels while setTextSize takes sp by default, hence the px2sp
        // conversion.
        tv_title.setTextSize(UIUtils.px2sp(normalSize));
        tv_title.setTypeface(null, Typeface.NORMAL);
        if (item.isCheckFlag()) {
            tv_title.setTextSize(UIUtils.px2sp(boldSize));
            tv_title.setTypeface(null, Typeface.BOLD);
            tv_title.setTextColor(mContext.getResources().getColor(R.color.black));
            line_view.setVisibility(View.VISIBLE);
        }
    }
}
