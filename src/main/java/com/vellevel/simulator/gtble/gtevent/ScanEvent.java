package com.vellevel.simulator.gtble.gtevent;

import d4.a_2;

import o4.c_2;

/**
 * Event for scan progress; the device store may be null when only a finish or a timeout is
 * reported.
 */
public class ScanEvent implements c_2 {
    private a_2 bluetoothLeDeviceStore;
    /**
     * Finish and timeout are separate flags; both are false until set.
     */
    private boolean isScanFinish;
    private boolean isScanTimeout;

    public a_2 getBluetoothLeDeviceStore() {
        return bluetoothLeDeviceStore;
    }

    /**
     * Returns this so that calls can be chained.
     */
    public ScanEvent setBluetoothLeDeviceStore(a_2 bluetoothLeDeviceStore) {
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
