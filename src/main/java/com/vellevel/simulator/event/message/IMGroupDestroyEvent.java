/*
 * Carries a request result through BaseRequestEvent together with a group number and an int event
 * type, whose two documented codes let one class stand for both group actions.
 */
package com.vellevel.simulator.event.message;

import com.vellevel.simulator.event.BaseRequestEvent;

/**
 * 离开群、解散群
 */
public class IMGroupDestroyEvent extends BaseRequestEvent {
    private String groupNum;//群号，解散或离开群都要传
    private int eventType;//100--离开群，200--解散群

    public IMGroupDestroyEvent(int code, String message, Object data, String groupNum, int eventType) {
        super(code, message, data);
        this.groupNum = groupNum;
        this.eventType = eventType;

    }

    public int getEventType() {
        return eventType;
    }

    public String getGroupNum() {
        return groupNum;
    }

    public void setEventType(int eventType) {
        this.eventType = eventType;
    }

    public void setGroupNum(String groupNum) {
        this.groupNum = groupNum;
    }

    /**
     * Leaves groupNum null and eventType 0, a value that matches neither 100 nor 200, so a check
     * against either code fails until setEventType is called.
     */
    public IMGroupDestroyEvent(int code, String message, Object data) {
        super(code, message, data);
    }
}
