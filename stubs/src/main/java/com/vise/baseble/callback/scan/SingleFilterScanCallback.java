// Stand-in for ViseBle 2.x (not served here): BLE over android.bluetooth, only the members this app calls.
package com.vise.baseble.callback.scan;

import com.vise.baseble.model.BluetoothLeDevice;

/**
 * Scans for one device, matched by name or by MAC address: the first match stops the scan and is
 * reported through onDeviceFound and then onScanFinish with a store holding only that device.
 */
public class SingleFilterScanCallback extends ScanCallback {
    private String deviceName;
    private String deviceMac;
    private boolean found;

    public SingleFilterScanCallback(IScanCallback scanCallback) {
        super(scanCallback);
    }

    public SingleFilterScanCallback setDeviceName(String deviceName) {
        this.deviceName = deviceName;
        return this;
    }

    public SingleFilterScanCallback setDeviceMac(String deviceMac) {
        this.deviceMac = deviceMac;
        return this;
    }

    @Override
    protected void onScanStart() {
        found = false;
    }

    @Override
    protected BluetoothLeDevice onFilter(BluetoothLeDevice device) {
        if (deviceName != null && deviceName.equals(device.getName())) {
            return device;
        }
        if (deviceMac != null && deviceMac.equalsIgnoreCase(device.getAddress())) {
            return device;
        }
        return null;
    }

    @Override
    protected void onLeScan(BluetoothLeDevice device) {
        if (found || onFilter(device) == null) {
            return;
        }
        found = true;
        super.onLeScan(device);
        stopLeScan();
        scanCallback.onScanFinish(bluetoothLeDeviceStore);
    }
}
