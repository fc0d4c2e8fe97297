/*
 * Binds PlayerMenuVo entries to menu rows with a title and an icon, where the icon value is a
 * drawable resource id rather than a URL.
 */
package com.vellevel.simulator.adapter.uiplayer;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.vellevel.simulator.R;
import com.vellevel.simulator.model.playervo.PlayerMenuVo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class PlayerMenuAdapter extends BaseQuickAdapter<PlayerMenuVo, BaseViewHolder> {
    private Context mContext;
    private float boldSize, normalSize;

    public PlayerMenuAdapter(int layoutResId, @Nullable List<PlayerMenuVo> data, Context mContext) {
        super(layoutResId, data);
        this.mContext = mContext;
        boldSize = mContext.getResources().getDimension(R.dimen.qb_px_16);
        normalSize = mContext.getResources().getDimension(R.dimen.qb_px_14);
    }

    @Override
    protected void convert(BaseViewHolder helper, PlayerMenuVo item) {
        helper.setText(R.id.tv_title, item.getTitle());
        ImageView iv_icon_imag = helper.getView(R.id.iv_icon_imag);
        // getIconUrl() is passed straight to getDrawable, so it must be a valid drawable resource
        // id. An unknown id makes Resources throw NotFoundException.
        iv_icon_imag.setImageDrawable(mContext.getResources().getDrawable(item.getIconUrl()));
    }
}
