/*
 * Binds a list of strings to rows of the given layout; convert sets nothing, so each row appears
 * exactly as the layout inflates it and the strings are not displayed.
 */
package com.vellevel.simulator.adapter.uimerchant;

import android.content.Context;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class VIPUserManageAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    private Context mContext;

    public VIPUserManageAdapter(int layoutResId, @Nullable List<String> data, Context mContext) {
        super(layoutResId, data);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, String data) {

    }
}
