/*
 * Carries a request result through BaseRequestEvent plus a user number and an int event code,
 * whose two meanings are given on the field, both open to getters and setters.
 */
package com.vellevel.simulator.event.message;

import com.vellevel.simulator.event.BaseRequestEvent;

public class QueryUserRelationEvent extends BaseRequestEvent {
    private String userNum;
    private int eventCode;//200:点击屏蔽,100:非屏蔽

    public QueryUserRelationEvent(int code, String message, Object data, String userNum, int eventCode) {
        super(code, message, data);
        this.userNum = userNum;
        this.eventCode = eventCode;
    }

    public int getEventCode() {
        return eventCode;
    }

    public String getUserNum() {
        return userNum;
    }


    public void setEventCode(int eventCode) {
        this.eventCode = eventCode;
    }

    public void setUserNum(String userNum) {
        this.userNum = userNum;
    }

    /**
     * Leaves userNum null and eventCode 0, which is neither of the two documented codes, until the
     * setters fill them.
     */
    public QueryUserRelationEvent(int code, String message, Object data) {
        super(code, message, data);
    }
}
