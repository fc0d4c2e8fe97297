/*
 * Carries five text fields describing one piece of equipment as a serializable value object, with
 * one getter and one setter per field.
 */
package com.vellevel.simulator.model.devicevo;

import java.io.Serializable;

public class EquipInfoVO implements Serializable {
    /**
     * Every field is a String, so status and time values are stored exactly as given, null
     * included, with no format or value check.
     */
    private String activationStatus;
    private String agentName;
    private String name;
    private String payTime;
    private String serialNum;

    public String getActivationStatus() {
        return this.activationStatus;
    }

    public String getAgentName() {
        return this.agentName;
    }

    public String getName() {
        return this.name;
    }

    public String getPayTime() {
        return this.payTime;
    }

    public String getSerialNum() {
        return this.serialNum;
    }

    public void setActivationStatus(String activationStatus) {
        this.activationStatus = activationStatus;
    }

    public void setAgentName(String agentName) {
        this.agentName = agentName;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPayTime(String payTime) {
        this.payTime = payTime;
    }

    public void setSerialNum(String serialNum) {
        this.serialNum = serialNum;
    }
}
