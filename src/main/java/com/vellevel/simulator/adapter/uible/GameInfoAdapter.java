/*
 * Binds each GameListVo row to one text label that shows the game name. The background switches
 * between two drawables according to the item's check flag. BaseQuickAdapter calls convert on
 * every bind, so the caller updates the flag and refreshes the adapter to move the highlight.
 */
package com.vellevel.simulator.adapter.uible;

import android.widget.TextView;

import androidx.annotation.Nullable;

import com.vellevel.simulator.R;
import com.vellevel.simulator.model.dynamicvo.GameListVo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class GameInfoAdapter extends BaseQuickAdapter<GameListVo, BaseViewHolder> {

    public GameInfoAdapter(int layoutResId, @Nullable List<GameListVo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GameListVo item) {
        final TextView textView = helper.getView(R.id.tv_type_game);
        textView.setText(item.getGameName());
        // Both branches set a background, so a reused row never keeps the previous item's
        // selection look.
        if (item.isCheckFlag()) {
            textView.setBackground(mContext.getResources().getDrawable(R.drawable.but_232323_4_bg));
        } else {
            textView.setBackground(mContext.getResources().getDrawable(R.drawable.but_4a4b4e_4_bg));
        }
    }
}
