/*
 * Passes a request result to BaseRequestEvent and adds a group number and an int group type, both
 * readable and writable after construction.
 */
package com.vellevel.simulator.event.message;

import com.vellevel.simulator.event.BaseRequestEvent;

/**
 * 被踢出群
 */
public class IMGroupDeleteUserEvent extends BaseRequestEvent {
    private String groupNum;
    private int groupType;

    public IMGroupDeleteUserEvent(int code, String message, Object data, String groupNum, int groupType) {
        super(code, message, data);
        this.groupNum = groupNum;
        this.groupType = groupType;
    }


    public String getGroupNum() {
        return groupNum;
    }

    public int getGroupType() {
        return groupType;
    }


    public void setGroupNum(String groupNum) {
        this.groupNum = groupNum;
    }

    public void setGroupType(int groupType) {
        this.groupType = groupType;
    }

    /**
     * Sets only the group type, so getGroupNum returns null unless setGroupNum is called
     * afterwards.
     */
    public IMGroupDeleteUserEvent(int code, String message, Object data, int groupType) {
        super(code, message, data);
        this.groupType = groupType;
    }
}
