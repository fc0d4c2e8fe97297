/*
 * Serializable record holding most fields of CustomEquipConfDTO. It adds alias, confType,
 * typeFlag, rotateBaseAngle, dynamicDampingn, dynamicFriction, createBy, createTime, updateBy,
 * updateTime, isChecked and isSaveFlag. Most members are plain accessors, but three getters fill
 * in a default and write it back into the field: baseHotTempNum 0 becomes 80, a zero or negative
 * rotateBaseAngle becomes 1200, and a null or empty productName becomes an empty string. Once one
 * of those getters has run, the default is what the field holds, so later copies or serialization
 * carry it rather than the earlier value.
 */
package com.vellevel.simulator.model.devicevo;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * 自定义配置参数
 */
public class CustomEquipConfVO implements Serializable {

    /**
     * 用户自定义时的名称
     */
    private String alias;

    /**
     * 旋转角
     */
    private int angle;

    /**
     * 基础温度
     */
    private int baseHotTempNum;

    /**
     * 配置 ID
     */
    private int confId;

    /**
     * 配置名称
     */
    private String confName;

    /**
     * 配置类型
     */
    private int confType;
    /**
     * These values are kept as raw Strings; nothing here parses them or checks their format.
     */
    private String createBy;
    private String createTime;

    /**
     * 自定义配置 ID
     */
    private Long customId;

    private int damp;

    /**
     * 动态阻尼
     */
    private int dynamicDampingn;

    /**
     * 动态摩擦
     */
    private int dynamicFriction;

    /**
     * 极限强度
     */
    private int endstopStrength;

    /**
     * 反馈力强度
     */
    private int feedback;

    /**
     * 过滤
     */
    private int filter;

    /**
     * 过滤强度
     */
    private int filterStrength;

    /**
     * 摩擦
     */
    private int friction;

    /**
     * 游戏的摩擦力
     */
    private int gameFriction;

    /**
     * 游戏的id
     */
    private int gameId;

    /**
     * 游戏的名字
     */
    private String gameName;

    /**
     * 游戏的 spring
     */
    private int gameSpring;


    /**
     * 交接保护
     */
    private int handoffProtection;

    private int highTorque;

    /**
     * 惯性
     */
    private int inertia;

    /**
     * 是否反向
     */
    private boolean invert;

    /**
     * Held as long here but as int in CustomEquipConfDTO and CustomEquipmentVo, so assigning it
     * there needs a narrowing cast.
     */
    private long productId;

    private String productName;

    private String remark;

    /**
     * Zero or negative counts as unset: getRotateBaseAngle replaces such a value with 1200.
     */
    private int rotateBaseAngle;

    private int speed;

    private int speedDampingMaxDamping;

    private int speedDampingMaxSpeed;

    private int torque;

    private int typeFlag;
    private String updateBy;
    private String updateTime;
    private int version;

    /**
     * JavaBean-style accessors expose these as checked and saveFlag (isChecked/setChecked,
     * isSaveFlag/setSaveFlag), while the fields keep the is prefix, so a field-based mapper and an
     * accessor-based one see different property names.
     */
    private boolean isChecked;
    private boolean isSaveFlag;

    /**
     * Explicit public no-argument constructor, so callers and reflection-based tools can build an
     * empty instance; every field starts at its Java default, with customId null rather than 0.
     */
    public CustomEquipConfVO() {
    }

    public String getAlias() {
        return this.alias;
    }

    public int getAngle() {
        return this.angle;
    }

    public int getBaseHotTempNum() {
        // Only exactly 0 is replaced: a new instance returns 80 and keeps it, but after
        // setBaseHotTempNum(-5) this returns -5. Negatives pass through here, whereas
        // CustomSettDataBean also replaces them.
        if (this.baseHotTempNum == 0) {
            this.baseHotTempNum = 80;
        }
        return this.baseHotTempNum;
    }

    public int getConfId() {
        return this.confId;
    }

    public String getConfName() {
        return this.confName;
    }

    public int getConfType() {
        return this.confType;
    }

    public String getCreateBy() {
        return this.createBy;
    }

    public String getCreateTime() {
        return this.createTime;
    }

    /**
     * May return null because the field is a Long; unboxing the result straight into a long throws
     * NullPointerException when no id was set.
     */
    public Long getCustomId() {
        return this.customId;
    }

    public int getDamp() {
        return this.damp;
    }

    public int getDynamicDampingn() {
        return this.dynamicDampingn;
    }

    public int getDynamicFriction() {
        return this.dynamicFriction;
    }

    public int getEndstopStrength() {
        return this.endstopStrength;
    }

    public int getFeedback() {
        return this.feedback;
    }

    public int getFilter() {
        return this.filter;
    }

    public int getFilterStrength() {
        return this.filterStrength;
    }

    public int getFriction() {
        return this.friction;
    }

    public int getGameFriction() {
        return this.gameFriction;
    }

    public int getGameId() {
        return this.gameId;
    }

    public String getGameName() {
        return this.gameName;
    }

    public int getGameSpring() {
        return this.gameSpring;
    }

    public int getHandoffProtection() {
        return this.handoffProtection;
    }

    public int getHighTorque() {
        return this.highTorque;
    }

    public int getInertia() {
        return this.inertia;
    }

    public long getProductId() {
        return this.productId;
    }

    public String getProductName() {
        // TextUtils.isEmpty is true for null and for a zero-length string, so this never returns
        // null; a string of spaces is not empty and is returned unchanged.
        if (TextUtils.isEmpty(productName)) {
            this.productName = "";
        }
        return this.productName;
    }

    public String getRemark() {
        return this.remark;
    }

    public int getRotateBaseAngle() {
        // Worked cases: on a new instance or after setRotateBaseAngle(-1) this returns 1200 and
        // stores it; a value of 900 is returned as is.
        if (rotateBaseAngle <= 0) {
            rotateBaseAngle = 1200;
        }
        return rotateBaseAngle;
    }

    public int getSpeed() {
        return this.speed;
    }

    public int getSpeedDampingMaxDamping() {
        return this.speedDampingMaxDamping;
    }

    public int getSpeedDampingMaxSpeed() {
        return this.speedDampingMaxSpeed;
    }

    public int getTorque() {
        return this.torque;
    }

    public int getTypeFlag() {
        return this.typeFlag;
    }

    public String getUpdateBy() {
        return this.updateBy;
    }

    public String getUpdateTime() {
        return this.updateTime;
    }

    public int getVersion() {
        return this.version;
    }


    public boolean isChecked() {
        return this.isChecked;
    }

    /**
     * Boolean accessor named with is, per the JavaBean rule; there is no getInvert.
     */
    public boolean isInvert() {
        return this.invert;
    }

    public boolean isSaveFlag() {
        return this.isSaveFlag;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public void setAngle(int angle) {
        this.angle = angle;
    }

    /**
     * Stores the argument unchanged; storing 0 means the next getBaseHotTempNum call returns 80
     * again.
     */
    public void setBaseHotTempNum(int baseHotTempNum) {
        this.baseHotTempNum = baseHotTempNum;
    }

    public void setChecked(boolean isChecked) {
        this.isChecked = isChecked;
    }

    public void setConfId(int confId) {
        this.confId = confId;
    }

    public void setConfName(String confName) {
        this.confName = confName;
    }

    public void setConfType(int confType) {
        this.confType = confType;
    }

    public void setCreateBy(String createBy) {
        this.createBy = createBy;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    /**
     * Accepts null, which getCustomId then returns as is.
     */
    public void setCustomId(Long customId) {
        this.customId = customId;
    }

    public void setDamp(int damp) {
        this.damp = damp;
    }

    public void setDynamicDampingn(int dynamicDampingn) {
        this.dynamicDampingn = dynamicDampingn;
    }

    public void setDynamicFriction(int dynamicFriction) {
        this.dynamicFriction = dynamicFriction;
    }

    public void setEndstopStrength(int endstopStrength) {
        this.endstopStrength = endstopStrength;
    }

    public void setFeedback(int feedback) {
        this.feedback = feedback;
    }

    public void setFilter(int filter) {
        this.filter = filter;
    }

    public void setFilterStrength(int filterStrength) {
        this.filterStrength = filterStrength;
    }

    public void setFriction(int friction) {
        this.friction = friction;
    }

    public void setGameFriction(int gameFriction) {
        this.gameFriction = gameFriction;
    }

    public void setGameId(int gameId) {
        this.gameId = gameId;
    }

    public void setGameName(String gameName) {
        this.gameName = gameName;
    }

    public void setGameSpring(int gameSpring) {
        this.gameSpring = gameSpring;
    }

    public void setHandoffProtection(int handoffProtection) {
        this.handoffProtection = handoffProtection;
    }

    public void setHighTorque(int highTorque) {
        this.highTorque = highTorque;
    }

    public void setInertia(int inertia) {
        this.inertia = inertia;
    }

    public void setInvert(boolean invert) {
        this.invert = invert;
    }


    public void setProductId(long productId) {
        this.productId = productId;
    }

    /**
     * A null or empty name stored here reads back as an empty string through getProductName.
     */
    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * Any value is stored, but a zero or negative one is replaced by 1200 on the next
     * getRotateBaseAngle call.
     */
    public void setRotateBaseAngle(int rotateBaseAngle) {
        this.rotateBaseAngle = rotateBaseAngle;
    }

    public void setSaveFlag(boolean isSaveFlag) {
        this.isSaveFlag = isSaveFlag;
    }

    public void setSpeed(int speed) {
        this.speed = speed;
    }

    public void setSpeedDampingMaxDamping(int speedDampingMaxDamping) {
        this.speedDampingMaxDamping = speedDampingMaxDamping;
    }

    public void setSpeedDampingMaxSpeed(int speedDampingMaxSpeed) {
        this.speedDampingMaxSpeed = speedDampingMaxSpeed;
    }

    public void setTorque(int torque) {
        this.torque = torque;
    }

    public void setTypeFlag(int typeFlag) {
        this.typeFlag = typeFlag;
    }

    public void setUpdateBy(String updateBy) {
        this.updateBy = updateBy;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setVersion(int version) {
        this.version = version;
    }

}
