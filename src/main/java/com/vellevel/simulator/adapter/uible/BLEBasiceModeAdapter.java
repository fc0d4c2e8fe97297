/*
 * Binds each mode entry to one title view that shows its configuration name, with a green
 * background when the bean is selected and a grey one otherwise; the selection lives in the bean,
 * so callers change it and refresh the adapter to move the highlight.
 */
package com.vellevel.simulator.adapter.uible;

import android.widget.TextView;

import androidx.annotation.Nullable;

import com.vellevel.simulator.R;
import com.vellevel.simulator.model.devicevo.CustomSettDataBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class BLEBasiceModeAdapter extends BaseQuickAdapter<CustomSettDataBean, BaseViewHolder> {
    public BLEBasiceModeAdapter(int layoutResId, @Nullable List<CustomSettDataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CustomSettDataBean item) {
        helper.setText(R.id.tv_mode_title,item.getConfName());
        TextView textView = helper.getView(R.id.tv_mode_title);
        // Both branches set a background, so a recycled view does not keep the previous row's
        // highlight.
        if(item.getSelectState()){
            textView.setBackground(mContext.getResources().getDrawable(R.drawable.but_91cb00_bg));
        }else {
            textView.setBackground(mContext.getResources().getDrawable(R.drawable.but_545557_bg));
        }
    }
}
