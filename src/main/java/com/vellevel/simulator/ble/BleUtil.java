/*
 * Checks whether the phone has Bluetooth switched on and asks the user to turn it on through the
 * system dialog.
 */
package com.vellevel.simulator.ble;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;

/**
 * 手机蓝牙开关
 */
public class BleUtil {

    //蓝牙是否已开启
    public static boolean isBleEnable(Activity activity) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // A phone with no Bluetooth adapter counts as not enabled.
        return adapter != null && adapter.isEnabled();
    }

    //请求打开蓝牙，结果在 onActivityResult 的 requestCode 中返回
    public static void enableBluetooth(Activity activity, int requestCode) {
        Intent intent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
        activity.startActivityForResult(intent, requestCode);
    }
}
