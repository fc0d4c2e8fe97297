/*
 * Draws one tick of a fuel scale for each Integer item, using the item's value to choose which of
 * three child views is shown.
 */
package com.vellevel.simulator.adapter.uigame;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.vellevel.simulator.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * Fuel刻度尺
 */
public class FuelItemViewAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {


    private Context mContext;

    public FuelItemViewAdapter(int layoutResId, @Nullable List<Integer> data, Context mContext) {
        super(layoutResId, data);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, Integer type) {
        TextView tvView0 = helper.getView(R.id.tv_view0);
        TextView tvView1 = helper.getView(R.id.tv_view1);
        RelativeLayout rvView2 = helper.getView(R.id.rv_view2);
        // All three views are hidden first so that a recycled row never shows two ticks at once.
        tvView0.setVisibility(View.GONE);
        tvView1.setVisibility(View.GONE);
        rvView2.setVisibility(View.GONE);
        // A value of 2 shows the relative layout, 1 shows the second text view, and any other
        // value, such as 0 or 5, falls through to the first text view. A null item fails with
        // NullPointerException when it is unboxed.
        if (type == 2) {
            rvView2.setVisibility(View.VISIBLE);
        } else if (type == 1) {
            tvView1.setVisibility(View.VISIBLE);
        } else {
            tvView0.setVisibility(View.VISIBLE);
        }
    }
}
