/*
 * Event bundling a device store with two scan flags, both false until set. The store is kept by
 * reference as passed, so later changes to that store show through the event. Each setter returns
 * this, allowing one chained build before posting.
 */
package com.vellevel.simulator.gtble.gtevent;

import com.vise.baseble.model.BluetoothLeDeviceStore;

import com.vise.xsnow.event.IEvent;

public class ScanEvent implements IEvent {
    private BluetoothLeDeviceStore bluetoothLeDeviceStore;
    private boolean isScanFinish;
    private boolean isScanTimeout;

    public BluetoothLeDeviceStore getBluetoothLeDeviceStore() {
        return bluetoothLeDeviceStore;
    }

    public ScanEvent setBluetoothLeDeviceStore(BluetoothLeDeviceStore bluetoothLeDeviceStore) {
        this.bluetoothLeDeviceStore = bluetoothLeDeviceStore;
        return this;
    }

    public boolean isScanFinish() {
        return isScanFinish;
    }

    public ScanEvent setScanFinish(boolean scanFinish) {
        isScanFinish = scanFinish;
        return this;
    }

    public boolean isScanTimeout() {
        return isScanTimeout;
    }

    public ScanEvent setScanTimeout(boolean scanTimeout) {
        isScanTimeout = scanTimeout;
        return this;
    }
}
