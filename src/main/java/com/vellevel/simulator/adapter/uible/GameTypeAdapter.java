/*
 * Renders SortTitleVo filter labels where index values 0 to 3 each carry their own accent. A
 * selected item shows its accent as the background, and an unselected one shows it as the text
 * color. convert runs per row from BaseQuickAdapter and reads both the select flag and the index
 * from the item. To move the highlight, the caller toggles flags and refreshes.
 */
package com.vellevel.simulator.adapter.uible;

import android.widget.TextView;

import androidx.annotation.Nullable;

import com.vellevel.simulator.R;
import com.vellevel.simulator.model.gamevo.SortTitleVo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class GameTypeAdapter extends BaseQuickAdapter<SortTitleVo, BaseViewHolder> {

    public GameTypeAdapter(int layoutResId, @Nullable List<SortTitleVo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SortTitleVo item) {
        TextView textView = helper.getView(R.id.tv_type_game);
        textView.setText(item.getTitle());
        // Selected rows always get white text, and the index then picks the background; index 2,
        // for example, gets but_f59a23_4_bg.
        if (item.isSelectFlag()) {
            //选中
            textView.setTextColor(mContext.getResources().getColor(R.color.white));
            // An index outside 0 to 3 matches no case, so the background stays whatever the reused
            // view last held.
            switch (item.getIndex()) {
                case 0:
                    textView.setBackground(mContext.getResources().getDrawable(R.drawable.but_232323_4_bg));
                    break;
                case 1:
                    textView.setBackground(mContext.getResources().getDrawable(R.drawable.but_91cb00_4_bg));
                    break;
                case 2:
                    textView.setBackground(mContext.getResources().getDrawable(R.drawable.but_f59a23_4_bg));
                    break;
                case 3:
                    textView.setBackground(mContext.getResources().getDrawable(R.drawable.but_ff4444_4_bg));
                    break;
            }
        } else {
            //未选中
            textView.setBackground(mContext.getResources().getDrawable(R.drawable.but_4a4b4e_4_bg));
            // Unselected rows share one background while the index picks the text color, so index
            // 1 shows color_91cb00 text; any other index leaves the text color unchanged.
            switch (item.getIndex()) {
                case 0:
                    textView.setTextColor(mContext.getResources().getColor(R.color.white));
                    break;
                case 1:
                    textView.setTextColor(mContext.getResources().getColor(R.color.color_91cb00));
                    break;
                case 2:
                    textView.setTextColor(mContext.getResources().getColor(R.color.color_f59a23));
                    break;
                case 3:
                    textView.setTextColor(mContext.getResources().getColor(R.color.color_c30808));
                    break;
            }
        }
    }
}
