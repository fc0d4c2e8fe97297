/*
 * Pairs the bytes a device sent with the device object they came from; the chained setters return
 * this, and the array is stored as given, not copied.
 */
package com.vellevel.simulator.ble;

import com.vise.baseble.model.BluetoothLeDevice;
import com.vise.xsnow.event.IEvent;

/**
 * 设备通过通知通道返回的数据
 */
public class NotifyDataEvent implements IEvent {
    /**
     * Null until setData is called.
     */
    private byte[] data;
    private BluetoothLeDevice bluetoothLeDevice;

    public byte[] getData() {
        return data;
    }

    public NotifyDataEvent setData(byte[] data) {
        this.data = data;
        return this;
    }

    public BluetoothLeDevice getBluetoothLeDevice() {
        return bluetoothLeDevice;
    }

    public NotifyDataEvent setBluetoothLeDevice(BluetoothLeDevice bluetoothLeDevice) {
        this.bluetoothLeDevice = bluetoothLeDevice;
        return this;
    }
}
