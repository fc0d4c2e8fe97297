// Stand-in for ViseBle 2.x (not served here): BLE over android.bluetooth, only the members this app calls.
package com.vise.baseble.callback.scan;

import com.vise.baseble.model.BluetoothLeDevice;
import com.vise.baseble.model.BluetoothLeDeviceStore;

public interface IScanCallback {
    /** Each advertisement that passes the callback's filter. */
    void onDeviceFound(BluetoothLeDevice bluetoothLeDevice);

    /** The scan ended with the devices it found. */
    void onScanFinish(BluetoothLeDeviceStore bluetoothLeDeviceStore);

    /** The scan timed out without finding a device. */
    void onScanTimeout();
}
