/*
 * Holds one extra information block of an activity: its activity id, its own id, its text, a sort
 * position and an int type. Its only constructor takes all five values, so every instance made
 * with new has each field set, though the setters can change any of them later.
 */
package com.vellevel.simulator.model.merchantvo.activitiesvo;

import java.io.Serializable;

public class ActivitesOtherInfoVO implements Serializable {

    public ActivitesOtherInfoVO( int acId,  String centext, int otherId, int sortNum, int type){
        this.acId=acId;
        this.centext=centext;
        this.otherId=otherId;
        this.sortNum=sortNum;
        this.type=type;
    }
    /**
     * Nothing in this class restricts type or sortNum to a range.
     */
    private int acId;
    private  String centext;
    private int otherId ;
    private int sortNum ;
    private int type    ;



    public int getAcId() {
        return acId;
    }

    public void setAcId(int acId) {
        this.acId = acId;
    }

    public String getCentext() {
        return centext;
    }

    public void setCentext(String centext) {
        this.centext = centext;
    }

    public int getOtherId() {
        return otherId;
    }

    public void setOtherId(int otherId) {
        this.otherId = otherId;
    }

    public int getSortNum() {
        return sortNum;
    }

    public void setSortNum(int sortNum) {
        this.sortNum = sortNum;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
