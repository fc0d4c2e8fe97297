/*
 * Renders each scanned device in a connect list with a display name, serial line and icon derived
 * from its BLE name and address. The naming and icon rules match the scan list, except that one
 * model is renamed. The status area holds a link button, a state icon and a progress bar. convert
 * hides all three, then reveals the one that fits link state 0 to 4. Only state 0 registers the
 * button through addOnClickListener, which forwards taps to the adapter's item child click
 * listener.
 */
package com.vellevel.simulator.adapter.uible;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.vellevel.simulator.R;
import com.vellevel.simulator.model.devicevo.ScanLinkDeviceVo;
import com.vellevel.simulator.utils.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ScanLinkDeviceAdapter extends BaseQuickAdapter<ScanLinkDeviceVo, BaseViewHolder> {

    public ScanLinkDeviceAdapter(int layoutResId, @Nullable List<ScanLinkDeviceVo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ScanLinkDeviceVo item) {
        TextView tv_device_name = helper.getView(R.id.tv_device_name);
        ImageView iv_device_img = helper.getView(R.id.iv_device_img);
        TextView tv_device_link = helper.getView(R.id.tv_device_link);
        ImageView iv_device_state = helper.getView(R.id.iv_device_state);
        ProgressBar pb_load = helper.getView(R.id.pb_load);

        // The name is read once; the rename below changes only the shown text, while the accessory
        // and icon checks still use the advertised name.
        String deviceName = item.getBleDevice().getName();
        // A device advertising "VELLEVEL SIM GT1" is labelled "VELLEVEL DDWB 2021" and, matching
        // none of the named models, gets the GT1 icon.
        if (deviceName.equals("VELLEVEL SIM GT1")) {
            tv_device_name.setText("VELLEVEL DDWB 2021");
        } else {
            tv_device_name.setText(deviceName);
        }
        if (deviceName.equals("Throttle-Master") || deviceName.equals("WIND BOOSTER") ||
                deviceName.equals("WINDBOOSTER")) {
            helper.setText(R.id.tv_device_num, "");
            iv_device_img.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_accelerator_list));
        } else {
            // Colons are stripped from the address before it goes to StringUtils.getIntTitle, the
            // same as in the scan list.
            helper.setText(R.id.tv_device_num, "NO：" + StringUtils.getIntTitle(item.getBleDevice().getAddress().replaceAll(":", "")));
            if (deviceName.trim().equals("VELLEVEL C5")) {
                iv_device_img.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_simulator_c5));
            } else if (deviceName.trim().equals("VELLEVEL LP8")) {
                iv_device_img.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_simulator_lp8));
            } else if (deviceName.trim().equals("VELLEVEL C12") || deviceName.trim().equals("VELLEVEL C8") || deviceName.trim().equals("VELLEVEL C3")) {
                iv_device_img.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_simulator_c12));
            } else {
                iv_device_img.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_simulator_gt1));
            }
        }

        // All three status views are hidden first because rows are recycled. Without this, a row
        // going from connecting to connected would keep showing the progress bar beside the tick
        // icon.
        tv_device_link.setVisibility(View.GONE);
        iv_device_state.setVisibility(View.GONE);
        pb_load.setVisibility(View.GONE);

        // A state outside 0 to 4 matches no case, leaving the status area empty and the name color
        // as last set.
        switch (item.getLinkState()) {
            case 0://没有连接状态
                tv_device_link.setVisibility(View.VISIBLE);
                tv_device_link.setBackground(mContext.getResources().getDrawable(R.drawable.but_91cb00_4_bg));
                tv_device_link.setTextColor(mContext.getResources().getColor(R.color.color_0c3300));
                // Registering the child click lets the adapter's item child click listener receive
                // taps on the link button for unconnected devices.
                helper.addOnClickListener(R.id.tv_device_link);
                tv_device_name.setTextColor(mContext.getResources().getColor(R.color.color_e5e5e5));
                break;
            case 2://链接中
                pb_load.setVisibility(View.VISIBLE);
                tv_device_name.setTextColor(mContext.getResources().getColor(R.color.color_e5e5e5));
                break;
            case 3://已经连接
                iv_device_state.setVisibility(View.VISIBLE);
                iv_device_state.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_right));
                tv_device_name.setTextColor(mContext.getResources().getColor(R.color.color_91cb00));
                break;
            case 1://不能用
                tv_device_link.setVisibility(View.VISIBLE);
                tv_device_link.setBackground(mContext.getResources().getDrawable(R.drawable.but_545557_4_bg));
                tv_device_link.setTextColor(mContext.getResources().getColor(R.color.color_77797e));
                // Clearing the listener drops any registration left on a reused row from state 0,
                // so tapping the greyed button runs no handler.
                tv_device_link.setOnClickListener(null);
                tv_device_name.setTextColor(mContext.getResources().getColor(R.color.color_e5e5e5));
                break;
            case 4://链接失败
                iv_device_state.setVisibility(View.VISIBLE);
                iv_device_state.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_red_delete));
                tv_device_name.setTextColor(mContext.getResources().getColor(R.color.color_c30808));
                break;
        }
    }
}
