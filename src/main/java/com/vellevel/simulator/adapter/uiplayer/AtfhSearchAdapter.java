/*
 * Inflates one row per string item from the given layout and binds no data to it, as convert does
 * nothing.
 */
package com.vellevel.simulator.adapter.uiplayer;

import android.content.Context;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * @的适配器
 **/

public class AtfhSearchAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    private Context mContext;

    public AtfhSearchAdapter(int layoutResId, @Nullable List<String> data, Context context) {
        super(layoutResId, data);
        this.mContext = context;
    }

    /**
     * Each row shows only the static content of its layout; the item string is never read.
     */
    @Override
    protected void convert(BaseViewHolder holder, String item) {
    }
}
