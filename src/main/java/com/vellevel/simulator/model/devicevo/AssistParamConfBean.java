/*
 * Serializable set of six int assist parameters. Five are stored exactly as set, while the getter
 * for baseHotTempNum substitutes a fallback value when that field holds 0. Values come from the
 * filling constructor or the setters, and none is range-checked.
 */
package com.vellevel.simulator.model.devicevo;

import java.io.Serializable;

/***
 *      auxiliary parameter configuration
 */

public class AssistParamConfBean implements Serializable {

    private int handoffProtection;//hand off protection
    private int highTorque;//high torque
    private int endstopStrength;//end position strength
    private int speedDampingMaxSpeed;//speed damping max speed
    private int speedDampingMaxDamping;//speed damping max damping
    private int baseHotTempNum;//base hot temperature num


    public AssistParamConfBean() {
    }

    public int getBaseHotTempNum() {
        // The getter writes the fallback into the field, so 0 can never be read back. After
        // setBaseHotTempNum(0), or a constructor call with hotTemp 0, the first
        // getBaseHotTempNum() returns 75, and the field keeps 75 from then on.
        if (baseHotTempNum == 0) { //unset, fall back to the default value
            baseHotTempNum = 75;
        }
        return baseHotTempNum;
    }

    public int getEndstopStrength() {
        return endstopStrength;
    }

    public int getHandoffProtection() {
        return handoffProtection;
    }

    public int getHighTorque() {
        return highTorque;
    }

    public int getSpeedDampingMaxDamping() {
        return speedDampingMaxDamping;
    }

    public int getSpeedDampingMaxSpeed() {
        return speedDampingMaxSpeed;
    }

    public void setBaseHotTempNum(int baseHotTempNum) {
        this.baseHotTempNum = baseHotTempNum;
    }

    public void setEndstopStrength(int endstopStrength) {
        this.endstopStrength = endstopStrength;
    }

    public void setHandoffProtection(int handoffProtection) {
        this.handoffProtection = handoffProtection;
    }

    public void setHighTorque(int highTorque) {
        this.highTorque = highTorque;
    }

    public void setSpeedDampingMaxDamping(int speedDampingMaxDamping) {
        this.speedDampingMaxDamping = speedDampingMaxDamping;
    }

    public void setSpeedDampingMaxSpeed(int speedDampingMaxSpeed) {
        this.speedDampingMaxSpeed = speedDampingMaxSpeed;
    }


    /**
     * Arguments map to fields in declaration order, with the last one, hotTemp, going to
     * baseHotTempNum. Since all six are ints, swapping two of them still compiles without error.
     */
    public AssistParamConfBean(int handoffProtection, int highTorque, int endstopStrength,
                               int speedDampingMaxSpeed, int speedDampingMaxDamping,int hotTemp) {
        this.handoffProtection = handoffProtection;
        this.highTorque = highTorque;
        this.endstopStrength = endstopStrength;
        this.speedDampingMaxSpeed = speedDampingMaxSpeed;
        this.speedDampingMaxDamping = speedDampingMaxDamping;
        this.baseHotTempNum=hotTemp;
    }
}
