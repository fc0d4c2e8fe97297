/*
 * Pairs an int info type with a string value, both set by the two-argument constructor and
 * changeable through the setters. Unlike ActivitesOtherInfoVO, it does not implement Serializable.
 */
package com.vellevel.simulator.model.merchantvo.activitiesvo;

public class ActivitiesOtherInfoVo {

    public ActivitiesOtherInfoVo(int infoType, String infoValue) {
        this.infoType = infoType;
        this.infoValue = infoValue;
    }

    private int infoType;
    private String infoValue;

    public int getInfoType() {
        return infoType;
    }

    public void setInfoType(int infoType) {
        this.infoType = infoType;
    }

    public String getInfoValue() {
        return infoValue;
    }

    public void setInfoValue(String infoValue) {
        this.infoValue = infoValue;
    }


}
