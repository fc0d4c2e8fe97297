/*
 * Holds string items for a quick-adapter row layout; binding leaves each row's views exactly as
 * the layout inflated them, whatever the item.
 */
package com.vellevel.simulator.adapter.uidynamic;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class SearchCirclesAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * Context given at construction and kept for the adapter's lifetime.
     */
    private Context mContext;

    public SearchCirclesAdapter(int layoutResId, @Nullable List<String> data, Context context) {
        super(layoutResId, data);
        this.mContext = context;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, String item) {

    }
}
