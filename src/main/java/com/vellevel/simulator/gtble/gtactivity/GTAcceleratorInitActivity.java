/*
 * Trampoline screen with no layout of its own. It stores a device number derived from the chosen
 * device's MAC address, starts SelectModeActivity with that device and finishes at once.
 */
package com.vellevel.simulator.gtble.gtactivity;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.vellevel.simulator.gtble.gtconfig.UserConfig;
import com.vellevel.simulator.utils.HexUtil;
import com.vise.baseble.model.BluetoothLeDevice;

/**
 * 从首页/扫描页进入加速器：设备已经选好（extra "BLEDevice"），按它的 MAC 末字节记下设备编号
 * （与 MacAddressActivity 输入的编号同一格式），再进入模式选择页连接
 */
public class GTAcceleratorInitActivity extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BluetoothLeDevice device = getIntent().getParcelableExtra("BLEDevice");
        if (device != null) {
            // The last two hex digits of the colon-free MAC are read as one byte; for example, an
            // address ending in :1A gives 26, and the decimal text "26" is what HexUtil.formatHex
            // receives.
            int deviceMacInt = Integer.parseInt(device.getAddress().replaceAll(":", "").substring(10), 16);
            UserConfig.setMacAddress(HexUtil.formatHex(String.valueOf(deviceMacInt)));
        }
        SelectModeActivity.startActivity(this, device);
        finish();
    }
}
