/*
 * Holds a device name and an integer image value for one simulator entry, both changeable through
 * setters.
 */
package com.vellevel.simulator.model.devicevo;

public class SimulatorInfoBean {
    private String deviceName;
    private int deviceImg;

    public SimulatorInfoBean(String deviceName, int deviceImg) {
        this.deviceName = deviceName;
        this.deviceImg = deviceImg;
    }

    public int getDeviceImg() {
        return deviceImg;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceImg(int deviceImg) {
        this.deviceImg = deviceImg;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    /**
     * With this constructor deviceName stays null and deviceImg stays 0 until the setters run.
     */
    public SimulatorInfoBean() {
    }
}
