/*
 * Mutable holder of several int counts and one PersonalGradePageVo. Each getter returns what its
 * setter stored, so the counts default to 0 and page to null.
 */
package com.vellevel.simulator.model.ranking;

import java.io.Serializable;

/**
 * Serializing an instance also serializes page when it is non-null, which requires
 * PersonalGradePageVo to be Serializable too.
 */
public class PersonalGradeVo implements Serializable {

    /**
     * firstNum, secondNum and thirdNum are set independently; the class does not check them
     * against rankNum or any other count.
     */
    private int firstNum;
    private PersonalGradePageVo page;
    private int practiceNum;
    private int rankNum;
    private int secondNum;
    private int thirdNum;
    private int trackNum;
    private int vehicleNum;

    public int getFirstNum() {
        return firstNum;
    }

    public PersonalGradePageVo getPage() {
        return page;
    }

    public int getPracticeNum() {
        return practiceNum;
    }

    public int getRankNum() {
        return rankNum;
    }

    public int getSecondNum() {
        return secondNum;
    }

    public int getThirdNum() {
        return thirdNum;
    }

    public int getTrackNum() {
        return trackNum;
    }

    public int getVehicleNum() {
        return vehicleNum;
    }

    public void setFirstNum(int firstNum) {
        this.firstNum = firstNum;
    }

    public void setPage(PersonalGradePageVo page) {
        this.page = page;
    }

    public void setPracticeNum(int practiceNum) {
        this.practiceNum = practiceNum;
    }

    public void setRankNum(int rankNum) {
        this.rankNum = rankNum;
    }

    public void setSecondNum(int secondNum) {
        this.secondNum = secondNum;
    }

    public void setThirdNum(int thirdNum) {
        this.thirdNum = thirdNum;
    }

    public void setTrackNum(int trackNum) {
        this.trackNum = trackNum;
    }

    public void setVehicleNum(int vehicleNum) {
        this.vehicleNum = vehicleNum;
    }
}
