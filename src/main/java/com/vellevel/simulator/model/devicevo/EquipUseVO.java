/*
 * Holds one equipment use entry as a serializable value object whose getters and setters only
 * store and return fields. Numeric identifiers and useTime are Integer wrappers rather than int,
 * so each can be null to mean unset.
 */
package com.vellevel.simulator.model.devicevo;

import java.io.Serializable;

public class EquipUseVO implements Serializable {
    private String conCode;
    /**
     * A caller that unboxes a null from getCustomId, getDetailId, getEqId, getOrderId or
     * getUseTime into an int gets a NullPointerException.
     */
    private Integer customId;
    private Integer detailId;
    private Integer eqId;
    private String equExplain;
    private String equName;
    private String equNumber;
    /**
     * Stored as given, with no format check.
     */
    private String mac;
    private Integer orderId;
    /**
     * timeType and useStartTime are free text. Nothing here ties timeType to how useTime is
     * counted, or checks that the start time parses.
     */
    private String timeType;
    private String useStartTime;
    private Integer useTime;

    public String getConCode() {
        return this.conCode;
    }

    public Integer getCustomId() {
        return this.customId;
    }

    public Integer getDetailId() {
        return this.detailId;
    }

    public Integer getEqId() {
        return this.eqId;
    }

    public String getEquExplain() {
        return this.equExplain;
    }

    public String getEquName() {
        return this.equName;
    }

    public String getEquNumber() {
        return this.equNumber;
    }

    public String getMac() {
        return this.mac;
    }

    public Integer getOrderId() {
        return this.orderId;
    }

    public String getTimeType() {
        return this.timeType;
    }

    public String getUseStartTime() {
        return this.useStartTime;
    }

    public Integer getUseTime() {
        return this.useTime;
    }

    public void setConCode(String conCode) {
        this.conCode = conCode;
    }

    public void setCustomId(Integer customId) {
        this.customId = customId;
    }

    public void setDetailId(Integer detailId) {
        this.detailId = detailId;
    }

    public void setEqId(Integer eqId) {
        this.eqId = eqId;
    }

    public void setEquExplain(String equExplain) {
        this.equExplain = equExplain;
    }

    public void setEquName(String equName) {
        this.equName = equName;
    }

    public void setEquNumber(String equNumber) {
        this.equNumber = equNumber;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setOrderId(Integer orderId) {
        this.orderId = orderId;
    }

    public void setTimeType(String timeType) {
        this.timeType = timeType;
    }

    public void setUseStartTime(String useStartTime) {
        this.useStartTime = useStartTime;
    }

    public void setUseTime(Integer useTime) {
        this.useTime = useTime;
    }
}
