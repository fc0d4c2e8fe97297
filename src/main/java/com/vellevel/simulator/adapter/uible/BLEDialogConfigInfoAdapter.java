/*
 * Binds a read-only summary list for a dialog, showing each setting's title next to its stored
 * value as a percentage, with no click handlers.
 */
package com.vellevel.simulator.adapter.uible;

import android.content.Context;

import androidx.annotation.Nullable;

import com.vellevel.simulator.R;
import com.vellevel.simulator.model.devicevo.CustomBasiceSettDataBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class BLEDialogConfigInfoAdapter extends BaseQuickAdapter<CustomBasiceSettDataBean, BaseViewHolder> {
    private Context mContext;

    public BLEDialogConfigInfoAdapter(int layoutResId, @Nullable List<CustomBasiceSettDataBean> data, Context context) {
        super(layoutResId, data);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, CustomBasiceSettDataBean item) {
        helper.setText(R.id.tv_title,item.getTitle());
        // The stored integer gets a percent sign appended, so 30 reads as "30%".
        helper.setText(R.id.tv_text,item.getRotateNumber()+"%");
    }
}
