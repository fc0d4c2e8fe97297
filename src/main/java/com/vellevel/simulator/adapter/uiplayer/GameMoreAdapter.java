/*
 * Binds selectable title rows. Unchecked rows hide the select flag and use color_9f9f9f; a checked
 * row shows the flag and uses textColor. That colour is either the fixed default set by the
 * two-argument constructor or the colour the caller passes.
 */
package com.vellevel.simulator.adapter.uiplayer;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.vellevel.simulator.R;
import com.vellevel.simulator.model.playervo.ClassList;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 游戏界面 -- 更多
 **/

public class GameMoreAdapter extends BaseQuickAdapter<ClassList, BaseViewHolder> {
    /**
     * A packed ARGB int, such as Color.parseColor returns, passed straight to setTextColor.
     */
    private int textColor;

    public GameMoreAdapter(int layoutResId, @Nullable List<ClassList> data) {
        super(layoutResId, data);
        textColor = Color.parseColor("#E5E5E5");
    }

    public GameMoreAdapter(int layoutResId, @Nullable List<ClassList> data, int textColor) {
        super(layoutResId, data);
        Color.parseColor("#E5E5E5");
        this.textColor = textColor;
    }

    @Override
    protected void convert(BaseViewHolder holder, ClassList item) {
        holder.setText(R.id.tv_title, item.getName());
        TextView tvTitle = holder.getView(R.id.tv_title);
        ImageView ivSelectFlag = holder.getView(R.id.iv_select_flag);
        ivSelectFlag.setVisibility(View.GONE);
        // mContext is the field inherited from BaseQuickAdapter, as this class declares none. The
        // reset runs before the check so a recycled row loses the highlight of its previous item.
        tvTitle.setTextColor(mContext.getResources().getColor(R.color.color_9f9f9f));
        if (item.isCheckFlag()) {
            ivSelectFlag.setVisibility(View.VISIBLE);
            tvTitle.setTextColor(textColor);
        }
    }
}
