/*
 * Fills one Bluetooth scan row per BluetoothLeDevice, but only for devices named WINDBOOSTER, WIND
 * BOOSTER or Throttle-Master. Rows for any other device are left as they are. A matching row shows
 * the app name, or the target name and a check mark when the last address byte matches the value
 * from UserConfig.getMacAddress(). It also shows the address and the signal strength.
 */
package com.vellevel.simulator.gtble.gtadapter;

import android.Manifest;
import android.bluetooth.BluetoothDevice;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.vellevel.simulator.R;
import com.vellevel.simulator.gtble.gtconfig.UserConfig;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.vise.baseble.model.BluetoothLeDevice;

import com.vellevel.simulator.utils.HexUtil;

import java.util.List;

public class ScanDeviceAdapter extends BaseQuickAdapter<BluetoothLeDevice, BaseViewHolder> {

    public ScanDeviceAdapter(@LayoutRes int layoutResId, @Nullable List<BluetoothLeDevice> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BluetoothLeDevice item) {

        // A null device leaves the row untouched.
        BluetoothDevice device = item.getDevice();
        if (device != null) {
            // Android 12 上需要 BLUETOOTH_CONNECT 权限才能读 getName；未授权时绝对不能调用（否则 SecurityException 直接崩溃）
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
                    && ContextCompat.checkSelfPermission(mContext, Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            String name = device.getName();
            if (TextUtils.isEmpty(name))
                return;
            if (!("WINDBOOSTER".equals(name) || "WIND BOOSTER".equals(name) || "Throttle-Master".equals(name))) {
                return;
            }
            // 默认显示应用名；扫描到的 MAC 末字节与 UserConfig.getMacAddress() 匹配时改为目标名并显示对勾
            helper.setText(R.id.tv_item_ble_name, mContext.getString(R.string.app_name));
            // Resets the check mark first because rows are recycled and may still show it from a
            // matched device.
            helper.getView(R.id.iv_item_target_device).setVisibility(View.GONE);
            // Strips the colons and keeps the last two hex digits, e.g. "AA:BB:CC:DD:EE:FF"
            // becomes "AABBCCDDEEFF", and substring(10) gives "FF".
            String macHex = HexUtil.formatHex(device.getAddress().replace(":", "").substring(10));
            String configuredMac = UserConfig.getMacAddress();
            if (!TextUtils.isEmpty(configuredMac)
                    && TextUtils.equals(HexUtil.formatHex(HexUtil.toHex(Integer.valueOf(configuredMac))).toUpperCase(), macHex)) {
                helper.setText(R.id.tv_item_ble_name, mContext.getString(R.string.target_name));
                //显示对勾
                helper.getView(R.id.iv_item_target_device).setVisibility(View.VISIBLE);
            }

            // 12 is the value of BluetoothDevice.BOND_BONDED.
            int bondState =  device.getBondState();
            helper.setText(R.id.tv_item_ble_address, bondState == 12 ? "已连接" : "未连接");
            helper.setText(R.id.tv_item_ble_address, device.getAddress());
            // The raw RSSI number is shown with a "dB" suffix.
            helper.setText(R.id.tv_item_rssi, item.getRssi() + "dB");
        }
    }

}
