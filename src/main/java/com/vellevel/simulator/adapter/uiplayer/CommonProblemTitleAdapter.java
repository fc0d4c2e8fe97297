/*
 * Binds a title list in which a checked item is drawn bold in scan_item colour, and every other
 * item in normal weight and text_color_999999.
 */
package com.vellevel.simulator.adapter.uiplayer;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.vellevel.simulator.R;
import com.vellevel.simulator.model.playervo.ClassList;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 常见问题
 **/

public class CommonProblemTitleAdapter extends BaseQuickAdapter<ClassList, BaseViewHolder> {
    private Context mContext;

    public CommonProblemTitleAdapter(int layoutResId, @Nullable List<ClassList> data, Context context) {
        super(layoutResId, data);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, ClassList classListVo) {

        TextView tvTitle = holder.getView(R.id.tv_title);
        tvTitle.setText(classListVo.getName());
        // Colour and typeface are reset on every bind so a recycled row does not stay bold once
        // its item is no longer checked.
        tvTitle.setTextColor(mContext.getResources().getColor(R.color.text_color_999999));
        tvTitle.setTypeface(null, Typeface.NORMAL);
        if (classListVo.isCheckFlag()) {
            tvTitle.setTextColor(mContext.getResources().getColor(R.color.scan_item));
            tvTitle.setTypeface(null, Typeface.BOLD);
        }
    }
}
