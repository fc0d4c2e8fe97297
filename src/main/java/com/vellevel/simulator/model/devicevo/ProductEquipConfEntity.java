/*
 * Holds one product's equipment configuration as a serializable value object. It has a confId and
 * productId, a productName and remark, and a set of int tuning values such as angle, torque, damp,
 * friction, filter and the speed-damping limits. Each getter returns its field and each setter
 * overwrites it, with no clamping, unit conversion or cross-field check.
 */
package com.vellevel.simulator.model.devicevo;

import java.io.Serializable;

/**
 * Every numeric field is a primitive int, so a field that was never set reads 0 and cannot be told
 * apart from a stored 0.
 */
public class ProductEquipConfEntity implements Serializable {
    /**
     * Stored as given, with no range limit, so negative or very large values pass through
     * unchanged.
     */
    private int angle;
    /**
     * Stored as an int like the tuning fields, with no unit attached by this class.
     */
    private int baseHotTempNum;
    private int confId;
    private int damp;
    private int endstopStrength;
    private int feedback;
    /**
     * filter and filterStrength are separate ints; no rule here ties one to the other.
     */
    private int filter;
    private int filterStrength;
    private int friction;
    /**
     * gameFriction and gameSpring sit beside friction, with no link between them in this class.
     */
    private int gameFriction;
    private int gameSpring;
    /**
     * A plain int rather than a flag type, so this class does not restrict it to two states.
     */
    private int handoffProtection;
    private int highTorque;
    private int inertia;
    /**
     * An int here rather than a boolean, so any value can be stored, not only 0 and 1.
     */
    private int invert;
    private int productId;
    /**
     * productName and remark are the only reference fields, and either may be null.
     */
    private String productName;
    private String remark;
    private int speed;
    /**
     * speedDampingMaxDamping and speedDampingMaxSpeed are independent fields; setting one does not
     * adjust the other.
     */
    private int speedDampingMaxDamping;
    private int speedDampingMaxSpeed;
    private int torque;

    public int getAngle() {
        return this.angle;
    }

    public int getBaseHotTempNum() {
        return this.baseHotTempNum;
    }

    public int getConfId() {
        return this.confId;
    }

    public int getDamp() {
        return this.damp;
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

    public int getInvert() {
        return this.invert;
    }

    public int getProductId() {
        return this.productId;
    }

    public String getProductName() {
        return this.productName;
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

    public void setAngle(int angle) {
        this.angle = angle;
    }

    public void setBaseHotTempNum(int baseHotTempNum) {
        this.baseHotTempNum = baseHotTempNum;
    }

    public void setConfId(int confId) {
        this.confId = confId;
    }

    public void setDamp(int damp) {
        this.damp = damp;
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

    public void setInvert(int invert) {
        this.invert = invert;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public void setProductName(String productName) {
        this.productName = productName;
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
}
