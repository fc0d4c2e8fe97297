/*
 * Fills each row of a BLE scan list with the device name, a serial line and an icon, all chosen by
 * matching the advertised name against fixed strings. Accessory names get an empty serial and the
 * accelerator icon. Every other name gets a serial built from the address and one of four
 * simulator icons.
 */
package com.vellevel.simulator.adapter.uible;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.vellevel.simulator.R;
import com.vellevel.simulator.utils.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.vise.baseble.model.BluetoothLeDevice;

import java.util.List;

/**
 * Lists scanned BLE devices, choosing an icon and serial line from the advertised name getName().
 */
public class ScanDeviceAdapter extends BaseQuickAdapter<BluetoothLeDevice, BaseViewHolder> {
    /**
     * Context handed in by the caller, used for every drawable lookup in convert.
     */
    private Context mContext;

    public ScanDeviceAdapter(int layoutResId, @Nullable List<BluetoothLeDevice> data, Context mContext) {
        super(layoutResId, data);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, BluetoothLeDevice item) {
        helper.setText(R.id.item_scan_device_tv_1, item.getName());
        final ImageView imageView = helper.getView(R.id.item_scan_device_img);

        // The accessory check compares the raw name, so a name with surrounding spaces falls
        // through to the simulator branch.
        if (item.getName().equals("Throttle-Master") || item.getName().equals("WIND BOOSTER") ||
                item.getName().equals("WINDBOOSTER")) {
            // The serial text is cleared explicitly because rows are reused and would otherwise
            // keep a previous device's number.
            helper.setText(R.id.item_scan_device_tv_2, "");
            imageView.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_accelerator_list));
        } else {
            // The address getAddress() has its colons stripped before formatting, so an address like
            // AA:BB becomes AABB.
            helper.setText(R.id.item_scan_device_tv_2, "NO：" + StringUtils.getIntTitle(item.getAddress().replaceAll(":", "")));
            // Simulator names are trimmed before comparing, so " VELLEVEL C8 " matches and shows
            // the C12 icon, while any unmatched name falls back to the GT1 icon.
            if (item.getName().trim().equals("VELLEVEL C5")) {
                imageView.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_simulator_c5));
            } else if (item.getName().trim().equals("VELLEVEL LP8")) {
                imageView.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_simulator_lp8));
            } else if (item.getName().trim().equals("VELLEVEL C12") || item.getName().trim().equals("VELLEVEL C8") || item.getName().trim().equals("VELLEVEL C3")) {
                imageView.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_simulator_c12));
            } else {
                imageView.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_simulator_gt1));
            }
        }
    }
}
