/*
 * Mutable holder for one equipment configuration: private fields, each paired with a getter and a
 * setter that only read or write it, with no constructor beyond Java's default and no validation.
 * A new instance therefore holds 0, false or null in every field until a setter runs. Compared
 * with CustomEquipConfVO in this package, its getters apply no defaults and it is not
 * Serializable. It also keeps customId as a primitive long and productId as an int, and it has
 * downloadId and publishId, which that class lacks.
 */
package com.vellevel.simulator.model.devicevo;

public class CustomEquipConfDTO {

    private int angle;
    private int baseHotTempNum;
    private int confId;
    private String confName;
    /**
     * Primitive long, so it can never be null: an unset id reads as 0, whereas CustomEquipConfVO
     * keeps this id as a nullable Long.
     */
    private long customId;
    private int damp;
    /**
     * Only stored and returned here; CustomEquipConfVO has no field of this name.
     */
    private int downloadId;
    private int endstopStrength;
    private int feedback;
    private int filter;
    private int filterStrength;
    private int friction;
    private int gameFriction;
    private int gameId;
    private String gameName;
    private int gameSpring;
    private int handoffProtection;
    private int highTorque;
    private int inertia;
    /**
     * The boolean is read through isInvert rather than a get method, following the JavaBean naming
     * rule for boolean properties.
     */
    private boolean invert;
    /**
     * Kept as int, while CustomEquipConfVO holds productId as long, so assigning that value here
     * needs a cast that drops the high bits of values beyond the int range.
     */
    private int productId;
    private String productName;
    /**
     * The only identifier held as a String; null until set.
     */
    private String publishId;
    private String remark;
    private int speed;
    private int speedDampingMaxDamping;
    private int speedDampingMaxSpeed;
    private int torque;
    private int version;


    public int getAngle() {
        return this.angle;
    }

    /**
     * Returns the stored value unchanged, so an unset field gives 0, whereas CustomEquipConfVO's
     * getter turns 0 into 80.
     */
    public int getBaseHotTempNum() {
        return baseHotTempNum;
    }

    public int getConfId() {
        return this.confId;
    }

    public String getConfName() {
        return this.confName;
    }

    /**
     * Returns 0 when never set, which cannot be told apart from a real id of 0.
     */
    public long getCustomId() {
        return customId;
    }

    public int getDamp() {
        return this.damp;
    }

    public int getDownloadId() {
        return this.downloadId;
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

    public int getProductId() {
        return this.productId;
    }

    public String getProductName() {
        return this.productName;
    }

    public String getPublishId() {
        return this.publishId;
    }

    public String getRemark() {
        return this.remark;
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

    public int getVersion() {
        return this.version;
    }

    public boolean isInvert() {
        return this.invert;
    }


    /**
     * Like every setter below, stores the argument as given, with no range or sign check, so
     * negative angles or torques are kept as they are.
     */
    public void setAngle(int angle) {
        this.angle = angle;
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

    public void setCustomId(long customId) {
        this.customId = customId;
    }

    public void setDamp(int damp) {
        this.damp = damp;
    }

    public void setDownloadId(int downloadId) {
        this.downloadId = downloadId;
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

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    /**
     * Accepts null and empty strings alike; nothing here distinguishes them.
     */
    public void setPublishId(String publishId) {
        this.publishId = publishId;
    }

    public void setRemark(String remark) {
        this.remark = remark;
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

    public void setVersion(int version) {
        this.version = version;
    }

}
