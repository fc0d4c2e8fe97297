/*
 * Binds each past device-link record: a display name built from the product and link names, an
 * image, the link number, an edit-mode selection box and a connection indicator. Edit mode is one
 * adapter-wide flag changed through setDeleteFlag, which also rebinds every row. Each row's own
 * selection comes from the item's delete flag, and taps on delete and on the selection box go to
 * the base adapter's child-click callback.
 */
package com.vellevel.simulator.adapter.uible;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.vellevel.simulator.R;
import com.vellevel.simulator.model.devicevo.DeviceLinkRecordVo;
import com.vellevel.simulator.utils.img.GlideLoadUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 关联历史记录（历史关联设备）
 */
public class DeviceFragmentAdapter extends BaseQuickAdapter<DeviceLinkRecordVo, BaseViewHolder> {

    /**
     * Caller's context, used for Glide and for resources. Because it is declared here, this class
     * reads it and not the base adapter's field.
     */
    private Context mContext;
    /**
     * Adapter-wide edit mode. While it is false, every selection box is hidden.
     */
    private boolean deleteFlag;

    public DeviceFragmentAdapter(int layoutResId, @Nullable List<DeviceLinkRecordVo> data, Context context) {
        super(layoutResId, data);
        this.mContext = context;
    }

    //编辑模式：每行显示选择框，行的 deleteFlag 为 1 时选中
    public void setDeleteFlag(boolean deleteFlag) {
        this.deleteFlag = deleteFlag;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return super.getItemCount();
    }

    @Override
    protected void convert(BaseViewHolder helper, DeviceLinkRecordVo item) {
        helper.addOnClickListener(R.id.tv_delete);
        helper.addOnClickListener(R.id.rl_select_view);
        View rlSelectView = helper.getView(R.id.rl_select_view);
        rlSelectView.setVisibility(deleteFlag ? View.VISIBLE : View.GONE);
        rlSelectView.setSelected(item.getDeleteFlag() == 1);
        ImageView ivDeviceImg = helper.getView(R.id.iv_device_img);
        ImageView ivDeviceState = helper.getView(R.id.iv_device_state);
        TextView tvDeviceLink = helper.getView(R.id.tv_device_link);
        ProgressBar pbLoad = helper.getView(R.id.pb_load);
        TextView tvDeviceName = helper.getView(R.id.tv_device_name);

        // The link name is appended in parentheses only when it is non-empty and differs from the
        // product name. For example, link "X" on product "P" shows "P (X)". One specific link name
        // is shown under a fixed replacement label instead.
        if (!TextUtils.isEmpty(item.getLinkName()) && !item.getLinkName().equals(item.getProductName())) {
            String linkName = "";
            if (item.getLinkName().equals("GT1 Wheel Base")) {
                linkName = " (" + "SIMRIG DDWB 2021" + ")";
            } else {
                linkName = " (" + item.getLinkName() + ")";
            }


            tvDeviceName.setText(item.getProductName() + linkName);
        } else {
            tvDeviceName.setText(item.getProductName());
        }

        if (!TextUtils.isEmpty(item.getEquipImg())) {
            GlideLoadUtils.getInstance().glideLoad(mContext, item.getEquipImg(), ivDeviceImg);
        } else {
            ivDeviceImg.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_simulator_gt1));
        }

        helper.setText(R.id.tv_device_num, "NO：" + item.getLinkNum());

        // All three status views are hidden before the switch, so a recycled row starts clean.
        // Types 0 and 3 show none of them, 1 shows the progress bar, and 2 shows the state icon
        // with a highlighted name. Any other value shows none and keeps the previous text color.
        tvDeviceLink.setVisibility(View.GONE);
        ivDeviceState.setVisibility(View.GONE);
        pbLoad.setVisibility(View.GONE);
        switch (item.getConnectType()) {
            case 0:
            case 3:
                tvDeviceName.setTextColor(mContext.getResources().getColor(R.color.color_e5e5e5));
                break;
            case 1:
                pbLoad.setVisibility(View.VISIBLE);
                tvDeviceName.setTextColor(mContext.getResources().getColor(R.color.color_e5e5e5));
                break;
            case 2:
                ivDeviceState.setVisibility(View.VISIBLE);
                ivDeviceState.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_right));
                tvDeviceName.setTextColor(mContext.getResources().getColor(R.color.color_91cb00));
                break;
        }

    }


}
