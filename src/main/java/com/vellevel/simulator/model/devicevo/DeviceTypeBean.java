/*
 * Holds device type fields whose getters and setters Lombok generates at compile time. The boolean
 * isConnect gets isConnect() and setConnect(), and DeviceTypeName gets getDeviceTypeName().
 */
package com.vellevel.simulator.model.devicevo;

import lombok.Getter;
import lombok.Setter;

/**
 * 设备类型
 */
@Setter
@Getter
public class DeviceTypeBean {

    private String mac;

    private String bindingMobile;

    private String activationTime;

    private String DeviceTypeName;

    private String activationMobile;

    private String equipId;
    private int id;
    private String name;

    private int linkType;

    private String number;
    private boolean isConnect;


    public DeviceTypeBean(String deviceTypeName, String name, int linkType) {
    }


    public DeviceTypeBean() {

    }
}
