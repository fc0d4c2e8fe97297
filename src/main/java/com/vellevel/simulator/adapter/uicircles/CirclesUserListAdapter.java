/*
 * Adapter for a list of strings bound to the given row layout. Convert sets nothing on the row, so
 * each row shows the layout as inflated.
 */
package com.vellevel.simulator.adapter.uicircles;

import android.content.Context;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/** 圈子用户列表 */
public class CirclesUserListAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    /**
     * Context passed in by the caller and kept for the adapter's lifetime.
     */
    private Context mContext;

    public CirclesUserListAdapter(int layoutResId, @Nullable List<String> data, Context mContext) {
        super(layoutResId, data);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, final String item) {
    }
  }
