/*
 * Lists selectable game types by name and shows a check mark beside each entry whose GameListVo
 * reports isCheckFlag. Selection state lives in the items themselves, so the owner changes the
 * flags and rebinds to move the mark.
 */
package com.vellevel.simulator.adapter.ranking;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.vellevel.simulator.R;
import com.vellevel.simulator.model.dynamicvo.GameListVo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class SelectRacingTypeAdapter extends BaseQuickAdapter<GameListVo, BaseViewHolder> {

    public SelectRacingTypeAdapter(int layoutResId, @Nullable List<GameListVo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GameListVo vo) {
        ImageView ivSelectFlag = helper.getView(R.id.iv_select_flag);
        helper.setText(R.id.tv_name, vo.getGameName());
        // The mark is hidden before the check because holders are reused. Without the reset, an
        // unchecked row could keep the mark of a checked one.
        ivSelectFlag.setVisibility(View.GONE);
        if (vo.isCheckFlag()) {
            ivSelectFlag.setVisibility(View.VISIBLE);
        }
    }
}
