/*
 * Binds SetfieldTextVo items into category rows, reading only each item's text and select flag, so
 * a changed selection shows only after the list is refreshed.
 */
package com.vellevel.simulator.adapter.uiplayer;

import android.content.Context;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.vellevel.simulator.R;
import com.vellevel.simulator.model.playervo.SetfieldTextVo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * Search categories of the player search screen; the selected one is drawn black and selected.
 */
public class SrarchSetfieldAdapter extends BaseQuickAdapter<SetfieldTextVo, BaseViewHolder> {
    /**
     * Used only to look up the two text colours.
     */
    private Context mContext;

    public SrarchSetfieldAdapter(int layoutResId, @Nullable List<SetfieldTextVo> data, Context mContext) {
        super(layoutResId, data);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, SetfieldTextVo item) {
        TextView tv_text = helper.getView(R.id.tv_text);
        tv_text.setText(item.getText());
        // State and colour are both set on every bind because a recycled row would otherwise keep
        // the look of the item it showed last.
        tv_text.setSelected(item.isSelect());
        if (item.isSelect()) {
            tv_text.setTextColor(mContext.getResources().getColor(R.color.black));
        } else {
            tv_text.setTextColor(mContext.getResources().getColor(R.color.text_color_999999));
        }
    }
}
