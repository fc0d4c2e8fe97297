/*
 * Binds saved configuration files, showing each name with a type label and a check toggle whose
 * visibility depends on the item's type flag. The toggle area and the label are both hidden at the
 * start of each bind and then revealed by type: flag 0 shows only the label, flag 2 shows the
 * toggle with its checked or unchecked image, and other flags show neither. Taps on the toggle and
 * the label go to the host through the base adapter's child-click listener.
 */
package com.vellevel.simulator.adapter.uible;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.vellevel.simulator.R;
import com.vellevel.simulator.model.devicevo.CustomEquipConfVO;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class BLEConfigFileAdapter extends BaseQuickAdapter<CustomEquipConfVO, BaseViewHolder> {
    /**
     * Context passed in at construction; the resource lookups below use it.
     */
    private Context mContext;

    public BLEConfigFileAdapter(int layoutResId, @Nullable List<CustomEquipConfVO> data, Context context) {
        super(layoutResId, data);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, CustomEquipConfVO item) {
        helper.setText(R.id.tv_set_name, item.getConfName());
        ImageView imageView = helper.getView(R.id.iv_set_checked);
        View view = helper.getView(R.id.rl_set_checked);
        TextView tvType = helper.getView(R.id.tv_set_type);
        // Resetting visibility first keeps a recycled row from showing controls left over from a
        // different type.
        view.setVisibility(View.GONE);
        tvType.setVisibility(View.GONE);
        helper.addOnClickListener(R.id.rl_set_checked);
        helper.addOnClickListener(R.id.tv_set_type);
        if (item.getTypeFlag() == 0) {
            tvType.setText(mContext.getResources().getString(R.string.game_save_6));
            tvType.setVisibility(View.VISIBLE);
        } else if (item.getTypeFlag() == 2) {
            tvType.setText(mContext.getResources().getString(R.string.game_save_7));
            view.setVisibility(View.VISIBLE);
            if (item.isChecked()) {
                // For type 2, the label is made visible only when the item is checked.
                tvType.setVisibility(View.VISIBLE);
                imageView.setBackground(mContext.getResources().getDrawable(R.mipmap.button_set_checked));
            } else {
                imageView.setBackground(mContext.getResources().getDrawable(R.mipmap.button_set_unchecked));
            }
        }
    }
}
