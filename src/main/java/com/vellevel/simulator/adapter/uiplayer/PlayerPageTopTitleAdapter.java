/*
 * Binds ClassList categories to rows with an icon and a name. A category whose check flag is set
 * has its row container hidden rather than removed, so it still holds an adapter position.
 */
package com.vellevel.simulator.adapter.uiplayer;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.vellevel.simulator.R;
import com.vellevel.simulator.model.playervo.ClassList;
import com.vellevel.simulator.utils.img.GlideLoadUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class PlayerPageTopTitleAdapter extends BaseQuickAdapter<ClassList, BaseViewHolder> {
    private Context mContext;

    public PlayerPageTopTitleAdapter(int layoutResId, @Nullable List<ClassList> data, Context mContext) {
        super(layoutResId, data);
        this.mContext = mContext;
    }
    @Override
    protected void convert(BaseViewHolder helper, ClassList item) {
        RelativeLayout rl_item_view = helper.getView(R.id.rl_item_view);
        // Both branches set visibility, so a recycled row switches correctly between hidden and
        // shown.
        if (item.isCheckFlag()) {
            rl_item_view.setVisibility(View.GONE);
        } else {
            rl_item_view.setVisibility(View.VISIBLE);
        }
        ImageView iv_icon_imag = helper.getView(R.id.iv_icon_imag);
        // With an empty picture URL no load is issued, so the icon view keeps whatever it last
        // displayed.
        if (!TextUtils.isEmpty(item.getPicture())) {
            GlideLoadUtils.getInstance().glideLoad(mContext, item.getPicture(), iv_icon_imag);
        }
        helper.setText(R.id.tv_title, item.getName());
    }
}
