/*
 * Adapter over plain strings whose convert sets no views, so every row shows its layout exactly as
 * inflated, whatever the string holds.
 */
package com.vellevel.simulator.adapter.uimessage;

import android.content.Context;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * description 联系人圈子
 */
public class ContactsCirclesAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    private Context mContext;

    public ContactsCirclesAdapter(int layoutResId, @Nullable List<String> data, Context mContext) {
        super(layoutResId, data);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {

    }
}
