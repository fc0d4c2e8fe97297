/*
 * Paints each row of a color picker list with the color given by its string item. The string is
 * parsed by Color.parseColor and applied as the row's background.
 */
package com.vellevel.simulator.adapter.uigame;

import android.content.Context;
import android.graphics.Color;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.vellevel.simulator.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 颜色选择适配器
 */
public class ColorSelectAdapter extends BaseQuickAdapter<String, BaseViewHolder> {


    private Context mContext;

    public ColorSelectAdapter(int layoutResId, @Nullable List<String> data, Context mContext) {
        super(layoutResId, data);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, String colorCode) {
        RelativeLayout rl_color_view = helper.getView(R.id.rl_color_view);
        // Color.parseColor accepts strings such as #FF0000 or #80FF0000 and throws
        // IllegalArgumentException for an unknown format, so every item must be a valid color
        // string.
        rl_color_view.setBackgroundColor(Color.parseColor(colorCode));
    }
}
