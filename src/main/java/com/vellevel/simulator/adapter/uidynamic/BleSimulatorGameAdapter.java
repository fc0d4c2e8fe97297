/*
 * Binds game entries to rows that show the game name, an optional game image and a selection mark.
 * The adapter-wide isShowImg flag decides whether images may appear at all, and each item's
 * checkFlag decides whether its mark shows.
 */
package com.vellevel.simulator.adapter.uidynamic;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.vellevel.simulator.R;
import com.vellevel.simulator.model.dynamicvo.GameListVo;
import com.vellevel.simulator.utils.img.GlideLoadUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 选择支持游戏
 */
public class BleSimulatorGameAdapter extends BaseQuickAdapter<GameListVo, BaseViewHolder> {
    private Context mContext;
    public BleSimulatorGameAdapter(int layoutResId, @Nullable List<GameListVo> data, Context mContext) {
        super(layoutResId, data);
        this.mContext = mContext;
    }
    //是否显示游戏图片
    private boolean isShowImg = true;

    public boolean isShowImg() {
        return isShowImg;
    }

    /**
     * The flag is shared by every row, so changing it affects rows bound afterwards, while rows
     * already on screen keep their look until they are rebound.
     */
    public void setShowImg(boolean showImg) {
        isShowImg = showImg;
    }

    @Override
    protected void convert(BaseViewHolder helper, GameListVo item) {
        helper.setText(R.id.tv_name, item.getGameName());

        ImageView iv_img = helper.getView(R.id.iv_img);
        ImageView iv_select_flag = helper.getView(R.id.iv_select_flag);
        // Both views are hidden first, so a recycled row never keeps an image or a mark from its
        // previous item. Each is shown again only when this item qualifies.
        iv_select_flag.setVisibility(View.GONE);
        iv_img.setVisibility(View.GONE);
        if (isShowImg() && !TextUtils.isEmpty(item.getGameImg())) {
            iv_img.setVisibility(View.VISIBLE);
            GlideLoadUtils.getInstance().glideLoad(mContext, item.getGameImg(), iv_img);
        }
        if (item.isCheckFlag()) {
            iv_select_flag.setVisibility(View.VISIBLE);
        }
    }


}
