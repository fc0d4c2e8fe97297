/*
 * Binds each config entry to a grid cell, which shows one of three things: its game image with the
 * name as a title below, a grey tile with the name written inside, or a no-photo icon with the
 * title. The count passed to setParamCount can replace the fifth cell with a "+N" tile.
 */
package com.vellevel.simulator.adapter.uimine.presonal;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.vellevel.simulator.R;
import com.vellevel.simulator.model.minevo.ConfList;
import com.vellevel.simulator.utils.img.GlideLoadUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class PublishParamAdapter extends BaseQuickAdapter<ConfList, BaseViewHolder> {
    /**
     * Set from outside before binding; it is read only to decide whether the fifth cell becomes
     * the counter tile.
     */
    private int paramCount;
    public PublishParamAdapter(int layoutResId, @Nullable List<ConfList> data) {
        super(layoutResId, data);
    }

    public int getParamCount()
    {
        return paramCount;
    }

    public void setParamCount(int paramCount)
    {
        this.paramCount = paramCount;
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void convert(BaseViewHolder helper, ConfList item) {
        ImageView fastBlurImg = helper.getView(R.id.iv_user_icon);
        TextView tvNotImg = helper.getView(R.id.tv_not_img);

        // A non-empty image other than the literal "-1" is loaded through Glide into the icon, and
        // the inner text is hidden.
        if (!TextUtils.isEmpty(item.getGameImg() ) && !item.getGameImg().equals("-1")) {
            tvNotImg.setVisibility(View.GONE);
            GlideLoadUtils.getInstance().glideLoad(mContext, item.getGameImg() , fastBlurImg);
            helper.setText(R.id.tv_title, item.getConfName());
        } else if (!TextUtils.isEmpty(item.getGameImg() ) && item.getGameImg().equals("-1"))
        {
            tvNotImg.setVisibility(View.VISIBLE);
            fastBlurImg.setImageDrawable(mContext.getResources().getDrawable(R.drawable.but_77797e_6_bg));
            tvNotImg.setText(item.getConfName());
            helper.setText(R.id.tv_title, "");
        }else {
            tvNotImg.setVisibility(View.GONE);
            fastBlurImg.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_no_photo));
            helper.setText(R.id.tv_title, item.getConfName());
        }

        // Layout position 4 is the fifth cell. With paramCount 7 it hides the image and shows "+7"
        // in 24sp text, whatever entry sits there.
        if (getParamCount()>1&&helper.getLayoutPosition()==4)
        {
            fastBlurImg.setVisibility(View.GONE);
            tvNotImg.setVisibility(View.VISIBLE);
            tvNotImg.setText("+"+getParamCount());
            tvNotImg.setTextSize(24);
            helper.setText(R.id.tv_title, "");
        }

    }
}
