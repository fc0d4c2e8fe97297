/*
 * Binds each saved configuration row: a numbered name that wraps onto a second line when long, the
 * item's alias, and either edit controls or preview and select controls, depending on the
 * settings-mode flag. When the adapter's product ID is positive, names of configurations for a
 * different product are drawn in a dimmer color. The mode flag and the "new" flag are plain
 * fields, so rows change only after the caller sets them and refreshes the list.
 */
package com.vellevel.simulator.adapter.uible;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.vellevel.simulator.R;
import com.vellevel.simulator.model.devicevo.CustomEquipConfVO;
import com.vellevel.simulator.utils.StringVerify;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 我的参数配置
 */
public class BLEMyParamConfAdapter extends BaseQuickAdapter<CustomEquipConfVO, BaseViewHolder> {
    private boolean isSettFlag;//是否开启设置
    private boolean configNewFlag;//是否有新的配置
    /**
     * Product ID of the current device. A value of 0 or less turns dimming off, and every name
     * uses the normal color.
     */
    private int productId;//设备ID

    public BLEMyParamConfAdapter(int layoutResId, @Nullable List<CustomEquipConfVO> data, int productId) {
        super(layoutResId, data);
        this.productId = productId;
    }

    public boolean isConfigNewFlag() {
        return configNewFlag;
    }

    public boolean isSettFlag() {
        return isSettFlag;
    }

    public void setConfigNewFlag(boolean configNewFlag) {
        this.configNewFlag = configNewFlag;
    }

    public void setSettFlag(boolean settFlag) {
        isSettFlag = settFlag;
    }

    @Override
    protected void convert(BaseViewHolder helper, CustomEquipConfVO item) {

        RelativeLayout rlSettView = helper.getView(R.id.rl_sett_view);//修改-删除
        LinearLayout llSelectItem = helper.getView(R.id.ll_select_item);//预览-选中
        TextView tvConfName = helper.getView(R.id.tv_config_name);//配置文件名称
        TextView tvDeviceType = helper.getView(R.id.tv_device_type);//设备名称
        TextView tvNew = helper.getView(R.id.tv_config_new);//new图标
        tvNew.setVisibility(View.GONE);
        // One-based display number; for example, layout position 0 is shown as "1. ".
        int i = helper.getLayoutPosition() + 1;

        String confName = item.getConfName();
        // Names containing Chinese wrap after 10 characters, and other names after 20. For
        // example, a 25-letter name shows its first 20 letters, then a new line indented by three
        // spaces with the last 5.
        if (confName.length() > 10 && StringVerify.isContainChinese(confName)) {
            StringBuffer s = new StringBuffer()
                    .append(confName.substring(0, 10)).append("\n   ").append(confName.substring(10, confName.length()));
            tvConfName.setText(i + ". " + s.toString());
        } else if (confName.length() > 20 && !StringVerify.isContainChinese(confName)) {
            StringBuffer s = new StringBuffer()
                    .append(confName.substring(0, 20)).append("\n   ").append(confName.substring(20, confName.length()));
            tvConfName.setText(i + ". " + s.toString());
        } else {
            tvConfName.setText(i + ". " + confName);
        }

        // The "new" badge shows only on the first row, only in settings mode, and only when the
        // new-config flag is set. Every bind hides it first, so recycled rows do not keep it.
        if (isSettFlag()) {
            if (i == 1) {
                if (isConfigNewFlag()) {
                    tvNew.setVisibility(View.VISIBLE);
                }
            }
            // Each mode shows one control group and hides the other, and it registers click
            // targets only for the group it shows.
            rlSettView.setVisibility(View.VISIBLE);
            helper.addOnClickListener(R.id.rl_sett_view);
            llSelectItem.setVisibility(View.GONE);
        } else {
            rlSettView.setVisibility(View.GONE);
            llSelectItem.setVisibility(View.VISIBLE);
            helper.addOnClickListener(R.id.tv_preview);
            helper.addOnClickListener(R.id.tv_select_config);

        }

        if (!TextUtils.isEmpty(item.getAlias())) {
            tvDeviceType.setText(item.getAlias());
        } else {
            tvDeviceType.setText("");
        }
        if (productId > 0) {
            if (item.getProductId() == productId) {
                tvConfName.setTextColor(mContext.getResources().getColor(R.color.color_e5e5e5));
            } else {
                tvConfName.setTextColor(mContext.getResources().getColor(R.color.color_77797e));
            }
        } else {
            tvConfName.setTextColor(mContext.getResources().getColor(R.color.color_e5e5e5));
        }


    }


}
