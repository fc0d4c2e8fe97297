/*
 * Stores the fields of one device link record, keyed by linkId and customId, as a serializable
 * value object with plain getters and setters and no logic of its own. Identifiers, status, type,
 * MAC and creation time are kept as strings, so no format or range is checked when a value is
 * stored. A nested CustomEquipmentVo travels with each record.
 */
package com.vellevel.simulator.model.devicevo;

import java.io.Serializable;

/**
 * Implements Serializable, so Java serialization writes every field here, including the nested
 * customEquipmentVO. That only succeeds when the nested object is null or its class is itself
 * serializable.
 */
public class DeviceLinkRecordVo implements Serializable {
    private int connectType;
    private String createTime;
    /**
     * The getter returns this field directly and the setter keeps the instance it is given, so
     * changes made through either reference show up in this record.
     */
    private CustomEquipmentVo customEquipmentVO;
    private long customId;
    /**
     * Stored as an int with no check, so any value passes. Like the other primitive fields, it
     * reads 0 until a setter runs.
     */
    private int deleteFlag;
    private String equipImg;
    private String linkEquipId;
    private int linkId;
    private String linkMac;
    private String linkName;
    private String linkNum;
    private String linkSerialNum;
    private String linkStatus;
    private String linkType;
    private String productName;

    public int getConnectType() {
        return this.connectType;
    }

    public String getCreateTime() {
        return this.createTime;
    }

    public CustomEquipmentVo getCustomEquipmentVO() {
        return this.customEquipmentVO;
    }

    public long getCustomId() {
        return this.customId;
    }

    public int getDeleteFlag() {
        return this.deleteFlag;
    }

    public String getEquipImg() {
        return this.equipImg;
    }

    public String getLinkEquipId() {
        return this.linkEquipId;
    }

    public int getLinkId() {
        return this.linkId;
    }

    public String getLinkMac() {
        return this.linkMac;
    }

    public String getLinkName() {
        return this.linkName;
    }

    public String getLinkNum() {
        return this.linkNum;
    }

    public String getLinkSerialNum() {
        return this.linkSerialNum;
    }

    public String getLinkStatus() {
        return this.linkStatus;
    }

    public String getLinkType() {
        return linkType;
    }

    public String getProductName() {
        return this.productName;
    }

    public void setConnectType(int connectType) {
        this.connectType = connectType;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setCustomEquipmentVO(CustomEquipmentVo customEquipmentVO) {
        this.customEquipmentVO = customEquipmentVO;
    }

    public void setCustomId(long customId) {
        this.customId = customId;
    }

    public void setDeleteFlag(int deleteFlag) {
        this.deleteFlag = deleteFlag;
    }

    public void setEquipImg(String equipImg) {
        this.equipImg = equipImg;
    }

    public void setLinkEquipId(String linkEquipId) {
        this.linkEquipId = linkEquipId;
    }

    public void setLinkId(int linkId) {
        this.linkId = linkId;
    }

    public void setLinkMac(String linkMac) {
        this.linkMac = linkMac;
    }

    public void setLinkName(String linkName) {
        this.linkName = linkName;
    }

    public void setLinkNum(String linkNum) {
        this.linkNum = linkNum;
    }

    public void setLinkSerialNum(String linkSerialNum) {
        this.linkSerialNum = linkSerialNum;
    }

    public void setLinkStatus(String linkStatus) {
        this.linkStatus = linkStatus;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }
}
