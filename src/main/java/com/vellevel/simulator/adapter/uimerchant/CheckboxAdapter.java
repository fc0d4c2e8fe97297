/*
 * Shows a list of checkable entries, each with an explanation text and a check icon. The icon
 * follows the item's check flag on every bind, and this adapter only reads the flag and never
 * changes it.
 */
package com.vellevel.simulator.adapter.uimerchant;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.vellevel.simulator.R;
import com.vellevel.simulator.model.merchantvo.CheckboxVo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class CheckboxAdapter extends BaseQuickAdapter<CheckboxVo, BaseViewHolder> {

    private Context mContext;

    public CheckboxAdapter(int layoutResId, @Nullable List<CheckboxVo> data, Context mContext) {
        super(layoutResId, data);

        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, CheckboxVo item) {
        ImageView iv_select = helper.getView(R.id.iv_select);
        // The flag is read on each bind, so a changed flag shows only after the row is bound
        // again.
        if (item.isCheckFlag()){
            iv_select.setImageDrawable( mContext.getDrawable(R.mipmap.select_choice));
        }else {
            iv_select.setImageDrawable( mContext.getDrawable(R.mipmap.select_unchoice));
        }
        helper.setText(R.id.tv_title, item.getEquExplain());
    }


}
