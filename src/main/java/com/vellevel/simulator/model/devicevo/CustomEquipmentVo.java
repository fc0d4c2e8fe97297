/*
 * Serializable holder of one record: mostly String fields, plus int channel, connectType,
 * duration, eqId, productId and version, a long customId and a boolean selectFlag. Each field is
 * read and written through one plain getter and setter. No getter applies a default and no setter
 * checks its argument, so a new instance holds null strings, zeros and false, and status, time and
 * address values stay as whatever text was set. Compared with CustomEquipConfVO, customId here is
 * a primitive long and productId an int.
 */
package com.vellevel.simulator.model.devicevo;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the runtime derives one from the class's structure. Adding,
 * removing or retyping members changes that value, and instances serialized before such a change
 * then fail to deserialize with InvalidClassException.
 */
public class CustomEquipmentVo implements Serializable {


    private String activationMobile;

    /**
     * Statuses are Strings rather than enums, so any text, including null, is accepted.
     */
    private String activationStatus;

    /**
     * Times are stored as Strings with no parsing or format check.
     */
    private String activationTime;

    private String bindingMobile;

    /**
     * channel is an int while channelAll below is a String; the class keeps both independently and
     * nothing links their values.
     */
    private int channel;

    private String channelAll;

    private String chargMode;

    private String codeStatus;

    private String conCode;

    private int connectType;

    private String createTime;

    /**
     * Primitive long, so an unset id reads as 0; CustomEquipConfVO holds the same-named id as a
     * nullable Long.
     */
    private long customId;

    private int duration;

    /**
     * eqId is an int and equipId a String; each has its own accessors and neither is derived from
     * the other.
     */
    private int eqId;

    private String eqQr;

    private String equipId;

    private String equipImg;

    private String equipMode;

    private String equipQr;

    private String lockStatus;

    /**
     * Stored as given; no check of MAC address format happens here.
     */
    private String mac;

    private String name;

    private String number;

    private String openTime;

    /**
     * An int here but a long in CustomEquipConfVO, so values taken from there need a narrowing
     * cast.
     */
    private int productId;

    private String productName;

    private String productionTime;

    /**
     * The only boolean field, read through isSelectFlag and written through setSelectFlag.
     */
    private boolean selectFlag;

    private String serialNum;

    private String torqueType;

    private int version;

    /**
     * Getters return the stored field directly; null comes back for any String never set.
     */
    public String getActivationMobile() {
        return this.activationMobile;
    }

    public String getActivationStatus() {
        return this.activationStatus;
    }

    public String getActivationTime() {
        return this.activationTime;
    }

    public String getBindingMobile() {
        return this.bindingMobile;
    }

    public int getChannel() {
        return this.channel;
    }

    public String getChannelAll() {
        return this.channelAll;
    }

    public String getChargMode() {
        return this.chargMode;
    }

    public String getCodeStatus() {
        return this.codeStatus;
    }

    public String getConCode() {
        return this.conCode;
    }

    public int getConnectType() {
        return this.connectType;
    }


    public String getCreateTime() {
        return this.createTime;
    }

    public long getCustomId() {
        return this.customId;
    }

    public int getDuration() {
        return this.duration;
    }

    public int getEqId() {
        return this.eqId;
    }

    public String getEqQr() {
        return this.eqQr;
    }

    public String getEquipId() {
        return this.equipId;
    }

    public String getEquipImg() {
        return this.equipImg;
    }

    public String getEquipMode() {
        return this.equipMode;
    }

    public String getEquipQr() {
        return this.equipQr;
    }

    public String getLockStatus() {
        return this.lockStatus;
    }

    public String getMac() {
        return this.mac;
    }

    public String getName() {
        return this.name;
    }

    public String getNumber() {
        return this.number;
    }

    public String getOpenTime() {
        return this.openTime;
    }

    public int getProductId() {
        return this.productId;
    }

    public String getProductName() {
        return this.productName;
    }

    public String getProductionTime() {
        return this.productionTime;
    }


    public String getSerialNum() {
        return this.serialNum;
    }

    public String getTorqueType() {
        return this.torqueType;
    }

    public int getVersion() {
        return this.version;
    }


    public boolean isSelectFlag() {
        return this.selectFlag;
    }

    /**
     * Setters store the argument as given, accepting null and empty strings.
     */
    public void setActivationMobile(String activationMobile) {
        this.activationMobile = activationMobile;
    }

    public void setActivationStatus(String activationStatus) {
        this.activationStatus = activationStatus;
    }

    public void setActivationTime(String activationTime) {
        this.activationTime = activationTime;
    }

    public void setBindingMobile(String bindingMobile) {
        this.bindingMobile = bindingMobile;
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }

    public void setChannelAll(String channelAll) {
        this.channelAll = channelAll;
    }

    public void setChargMode(String chargMode) {
        this.chargMode = chargMode;
    }

    public void setCodeStatus(String codeStatus) {
        this.codeStatus = codeStatus;
    }

    public void setConCode(String conCode) {
        this.conCode = conCode;
    }

    public void setConnectType(int connectType) {
        this.connectType = connectType;
    }


    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    /**
     * Any long is accepted, including 0, which is also what an unset id reads as.
     */
    public void setCustomId(long customId) {
        this.customId = customId;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setEqId(int eqId) {
        this.eqId = eqId;
    }

    public void setEqQr(String eqQr) {
        this.eqQr = eqQr;
    }

    public void setEquipId(String equipId) {
        this.equipId = equipId;
    }

    public void setEquipImg(String equipImg) {
        this.equipImg = equipImg;
    }

    public void setEquipMode(String equipMode) {
        this.equipMode = equipMode;
    }

    public void setEquipQr(String equipQr) {
        this.equipQr = equipQr;
    }

    public void setLockStatus(String lockStatus) {
        this.lockStatus = lockStatus;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setOpenTime(String openTime) {
        this.openTime = openTime;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setProductionTime(String productionTime) {
        this.productionTime = productionTime;
    }

    public void setSelectFlag(boolean selectFlag) {
        this.selectFlag = selectFlag;
    }

    public void setSerialNum(String serialNum) {
        this.serialNum = serialNum;
    }

    public void setTorqueType(String torqueType) {
        this.torqueType = torqueType;
    }

    public void setVersion(int version) {
        this.version = version;
    }

}
