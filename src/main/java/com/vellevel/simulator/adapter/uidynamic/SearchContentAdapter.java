/*
 * Binds text tags to labels and picks one of two backgrounds from each tag's selectFlag. The
 * constructor takes no context; convert reads the mContext field inherited from BaseQuickAdapter,
 * which the library sets when it creates view holders.
 */
package com.vellevel.simulator.adapter.uidynamic;

import android.widget.TextView;

import androidx.annotation.Nullable;

import com.vellevel.simulator.R;
import com.vellevel.simulator.model.TextTagVo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class SearchContentAdapter extends BaseQuickAdapter<TextTagVo, BaseViewHolder> {


    public SearchContentAdapter(int layoutResId, @Nullable List<TextTagVo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TextTagVo item) {
        TextView tv_type_game = helper.getView(R.id.tv_type_game);
        tv_type_game.setText(item.getTextTag());
        // Both branches set a background, so a recycled label never keeps a previous selection.
        if (item.isSelectFlag()) {
            tv_type_game.setBackground(mContext.getResources().getDrawable(R.drawable.but_232323_4_bg));
        } else {
            tv_type_game.setBackground(mContext.getResources().getDrawable(R.drawable.but_4a4b4e_4_bg));
        }

    }
}
