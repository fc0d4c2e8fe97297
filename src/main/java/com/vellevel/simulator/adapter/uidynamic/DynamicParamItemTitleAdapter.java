/*
 * Shows one summary line per string, with an icon chosen by the row's adapter position. The icons
 * match the five-entry order that DynamicParamAdapter builds: name, device, game, vehicle type and
 * category.
 */
package com.vellevel.simulator.adapter.uidynamic;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.vellevel.simulator.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * @description: 参数分享item
 */
public class DynamicParamItemTitleAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    private Context mContext;

    public DynamicParamItemTitleAdapter(int layoutResId, @Nullable List<String> data, Context mContext) {
        super(layoutResId, data);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder holer, String title) {
        holer.setText(R.id.tv_config_type, title);
        ImageView ivImgFlag = holer.getView(R.id.iv_img_flag);
        // The icon depends on position, not content; for example, the string at index 2 always
        // gets the game icon. Positions past 4 have no case and keep whatever image the recycled
        // view showed last.
        switch (holer.getAdapterPosition()) {
            case 0:
                ivImgFlag.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_param_name));
                break;
            case 1:
                ivImgFlag.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_device_flag));
                break;
            case 2:
                ivImgFlag.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_game_flag));
                break;
            case 3:
                ivImgFlag.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_vehicle_type));
                break;
            case 4:
                ivImgFlag.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.category));
                break;
        }
    }
}
