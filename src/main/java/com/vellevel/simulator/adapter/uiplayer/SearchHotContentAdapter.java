/*
 * Binds hot-search strings to ranked rows, showing a one-based rank before each entry, with the
 * first three ranks in black and the rest in grey.
 */
package com.vellevel.simulator.adapter.uiplayer;

import android.content.Context;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.vellevel.simulator.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class SearchHotContentAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    private Context mContext;

    public SearchHotContentAdapter(int layoutResId, @Nullable List<String> data, Context mContext) {
        super(layoutResId, data);
        this.mContext = mContext;
    }
    @Override
    protected void convert(BaseViewHolder helper, String item) {
        TextView tv_hot_index = helper.getView(R.id.tv_hot_index);
        // Positions 0 to 2 are the top three and stay black. For example, position 3 shows rank
        // "4" in grey. Both branches set a colour, so recycled rows are recoloured correctly.
        if (helper.getAdapterPosition() >= 3) {
            tv_hot_index.setTextColor(mContext.getResources().getColor(R.color.text_color_999999));
        } else {
            tv_hot_index.setTextColor(mContext.getResources().getColor(R.color.black));
        }
        // The rank is the adapter position plus one, so position 0 shows "1".
        helper.setText(R.id.tv_hot_index, "" + (helper.getAdapterPosition() + 1));
        helper.setText(R.id.tv_content, item);
    }
}
