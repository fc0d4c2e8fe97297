/*
 * Binds CustomEquipConfVO items to rows that show only the configuration name. Clicks on the share
 * and delete icons are reported with the row position, so a handler finds the clicked
 * configuration in the adapter's data by that position.
 */
package com.vellevel.simulator.adapter.uidynamic;

import android.content.Context;

import androidx.annotation.Nullable;

import com.vellevel.simulator.R;
import com.vellevel.simulator.model.devicevo.CustomEquipConfVO;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * Lists saved equipment configurations by name; share and delete icons are registered for the
 * click handling done through helper.addOnClickListener.
 */
public class MeConfigureAdapter extends BaseQuickAdapter<CustomEquipConfVO, BaseViewHolder> {


    private Context mContext;

    public MeConfigureAdapter(int layoutResId, @Nullable List<CustomEquipConfVO> data, Context context) {
        super(layoutResId, data);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, CustomEquipConfVO item) {
        helper.addOnClickListener(R.id.iv_share_menu);
        helper.addOnClickListener(R.id.iv_delete_flag);
        // A null configuration name shows as empty text.
        helper.setText(R.id.tv_config_name, item.getConfName());
    }
}
