/*
 * Serializable holder of scalar settings, two lists of CustomBasiceSettDataBean and a Boolean
 * selectState. Several getters normalise on read and store the result back: baseHotTempNum at or
 * below 0 becomes 80, endstopStrength at or below 0 becomes 128, a null or empty productName
 * becomes an empty string, and a negative rotateNumber becomes 0. getSelectState maps null to
 * FALSE but leaves the field null. Setters store any value, so a reset to 0 shows the default
 * again on the next get.
 */
package com.vellevel.simulator.model.devicevo;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;

public class CustomSettDataBean implements Serializable {
    private int baseHotTempNum;
    private int confId;
    private String confName;
    private int endstopStrength;
    private String gameName;
    private int handoffProtection;
    private int highTorque;
    /**
     * Both lists are stored and returned as the same reference, with no null default. A getter may
     * therefore return null, and changes made through a returned list affect this bean.
     */
    private List<CustomBasiceSettDataBean> listCustomdata;
    private List<CustomBasiceSettDataBean> listGamedata;
    private String productName;
    private int rotateBase;
    private int rotateNumber;
    /**
     * Boxed Boolean, so it can be null as well as true or false.
     */
    private Boolean selectState;
    private int speedDampingMaxDamping;
    private int speedDampingMaxSpeed;
    private boolean isTorqueFlag;
    private int version;

    public int getBaseHotTempNum() {
        // Uses <= 0, so 0 and -5 both become 80 and stay 80; CustomEquipConfVO only replaces
        // exactly 0.
        if (baseHotTempNum <= 0) {
            baseHotTempNum = 80;
        }
        return baseHotTempNum;
    }

    public int getConfId() {
        return this.confId;
    }

    public String getConfName() {
        return this.confName;
    }

    public int getEndstopStrength() {
        // Example: 0 or -3 returns 128 and stores it; 64 is returned unchanged.
        if (endstopStrength <= 0) {
            endstopStrength = 128;
        }
        return this.endstopStrength;
    }

    public String getGameName() {
        return this.gameName;
    }

    public int getHandoffProtection() {
        return this.handoffProtection;
    }

    public int getHighTorque() {
        return this.highTorque;
    }

    public List<CustomBasiceSettDataBean> getListCustomdata() {
        return this.listCustomdata;
    }

    public List<CustomBasiceSettDataBean> getListGamedata() {
        return this.listGamedata;
    }

    public String getProductName() {
        if (TextUtils.isEmpty(productName)) {
            productName = "";
        }
        return this.productName;
    }

    /**
     * No default here: an unset rotateBase reads as 0, unlike CustomEquipConfVO's rotateBaseAngle,
     * which reads 1200.
     */
    public int getRotateBase() {
        return this.rotateBase;
    }

    public int getRotateNumber() {
        // Clamps only below 0: -2 becomes 0 and is stored, while 0 and positive counts pass
        // through.
        if (rotateNumber < 0) {
            rotateNumber = 0;
        }
        return this.rotateNumber;
    }

    public Boolean getSelectState() {
        // Null reads as FALSE, yet the field is not updated, so it stays null until setSelectState
        // is called.
        return this.selectState == null ? Boolean.FALSE : this.selectState;
    }

    public int getSpeedDampingMaxDamping() {
        return this.speedDampingMaxDamping;
    }

    public int getSpeedDampingMaxSpeed() {
        return this.speedDampingMaxSpeed;
    }

    public int getVersion() {
        return this.version;
    }

    public boolean isTorqueFlag() {
        return this.isTorqueFlag;
    }

    public void setBaseHotTempNum(int baseHotTempNum) {
        this.baseHotTempNum = baseHotTempNum;
    }

    public void setConfId(int confId) {
        this.confId = confId;
    }

    public void setConfName(String confName) {
        this.confName = confName;
    }

    public void setEndstopStrength(int endstopStrength) {
        this.endstopStrength = endstopStrength;
    }

    public void setGameName(String gameName) {
        this.gameName = gameName;
    }

    public void setHandoffProtection(int handoffProtection) {
        this.handoffProtection = handoffProtection;
    }

    public void setHighTorque(int highTorque) {
        this.highTorque = highTorque;
    }

    public void setListCustomdata(List<CustomBasiceSettDataBean> listCustomdata) {
        this.listCustomdata = listCustomdata;
    }

    public void setListGamedata(List<CustomBasiceSettDataBean> listGamedata) {
        this.listGamedata = listGamedata;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setRotateBase(int rotateBase) {
        this.rotateBase = rotateBase;
    }

    public void setRotateNumber(int rotateNumber) {
        this.rotateNumber = rotateNumber;
    }

    public void setSelectState(Boolean selectState) {
        this.selectState = selectState;
    }

    public void setSpeedDampingMaxDamping(int speedDampingMaxDamping) {
        this.speedDampingMaxDamping = speedDampingMaxDamping;
    }

    public void setSpeedDampingMaxSpeed(int speedDampingMaxSpeed) {
        this.speedDampingMaxSpeed = speedDampingMaxSpeed;
    }

    public void setTorqueFlag(boolean isTorqueFlag) {
        this.isTorqueFlag = isTorqueFlag;
    }

    public void setVersion(int version) {
        this.version = version;
    }

}
