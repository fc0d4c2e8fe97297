/*
 * Binds a list of plain strings to rows of the given layout, writing each string into the
 * tv_user_name view.
 */
package com.vellevel.simulator.adapter;

import android.content.Context;

import androidx.annotation.Nullable;

import com.vellevel.simulator.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class TestAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    private Context mContext;

    /**
     * layoutResId is the row layout that BaseQuickAdapter inflates, and data may be null; the
     * context is kept in this class's own mContext field.
     */
    public TestAdapter(int layoutResId, @Nullable List<String> data, Context context) {
        super(layoutResId, data);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, String strings) {
        helper.setText(R.id.tv_user_name, strings);
    }
}
