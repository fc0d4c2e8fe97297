/*
 * Binds plain option strings to rows of an action list, fading the one that reads as the
 * cancel-top action.
 */
package com.vellevel.simulator.adapter.uiplayer;

import android.widget.TextView;

import androidx.annotation.Nullable;

import com.vellevel.simulator.R;
import com.vellevel.simulator.utils.UIUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class PlayerMoreAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public PlayerMoreAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }
    @Override
    protected void convert(BaseViewHolder helper, String item) {
        TextView tv_title = helper.getView(R.id.tv_title);
        // Matching is by exact text against the localized cancel_top string. Both branches set
        // alpha, so a recycled row does not stay at 0.5.
        if (item.equals(UIUtils.getString(R.string.cancel_top))) {
            tv_title.setAlpha(0.5f);
        } else {
            tv_title.setAlpha(1.0f);
        }
        helper.setText(R.id.tv_title, item);
    }
}
