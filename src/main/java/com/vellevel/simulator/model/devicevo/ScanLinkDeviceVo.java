/*
 * Pairs a scanned Bluetooth LE device with an integer link state and a device type code, all set
 * by the constructor and replaceable through setters.
 */
package com.vellevel.simulator.model.devicevo;

import com.vise.baseble.model.BluetoothLeDevice;

public class ScanLinkDeviceVo {

    private BluetoothLeDevice bleDevice;//设备对象
    private int linkState;//0未链接 1已链接
    private int deviceType;//0负重 1有线简版 2 有线高级 3 手柄 4负重(原) 5负重(GG) 6负重(GT)

    /**
     * No check is made on the codes, so a value outside the listed ranges is stored and returned
     * unchanged.
     */
    public ScanLinkDeviceVo(BluetoothLeDevice bleDevice, int linkState, int deviceType) {
        this.bleDevice = bleDevice;
        this.linkState = linkState;
        this.deviceType = deviceType;
    }

    public BluetoothLeDevice getBleDevice() {
        return bleDevice;
    }

    public int getDeviceType() {
        return deviceType;
    }

    public int getLinkState() {
        return linkState;
    }

    public void setBleDevice(BluetoothLeDevice bleDevice) {
        this.bleDevice = bleDevice;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    public void setLinkState(int linkState) {
        this.linkState = linkState;
    }
}
