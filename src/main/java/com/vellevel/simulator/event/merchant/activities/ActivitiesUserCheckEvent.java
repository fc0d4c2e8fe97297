/*
 * Carries an activity sign-up review: the Y/N review state and the id of the sign-up being
 * reviewed. Both values travel alongside the superclass code, message and data, and can be filled
 * either by the five-argument constructor or by the setters.
 */
package com.vellevel.simulator.event.merchant.activities;

import com.vellevel.simulator.event.BaseRequestEvent;

/**
 * 活动报名审核
 */
public class ActivitiesUserCheckEvent extends BaseRequestEvent {
    private String  checkState;//	Y	审核状态是否通过 Y/N
    private int checkApId;//	Y	审核报名id

    /**
     * checkState stays null and checkApId stays 0 here until the setters are called.
     */
    public ActivitiesUserCheckEvent(int code, String message, Object data) {
        super(code, message, data);
    }

    public int getCheckApId() {
        return checkApId;
    }

    public String getCheckState() {
        return checkState;
    }

    public void setCheckApId(int checkApId) {
        this.checkApId = checkApId;
    }

    public void setCheckState(String checkState) {
        this.checkState = checkState;
    }

    /**
     * 活动报名审核
     * @param checkState 审核状态是否通过 Y/N
     * @param checkApId 审核报名id
     */
    public ActivitiesUserCheckEvent(int code, String message, Object data, String checkState, int checkApId) {
        // Both values are stored as given, and nothing checks that checkState is actually Y or N.
        super(code, message, data);
        this.checkState = checkState;
        this.checkApId = checkApId;
    }
}
