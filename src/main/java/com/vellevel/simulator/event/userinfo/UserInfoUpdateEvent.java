/*
 * Carries code, message and result plus an optional update value and an int eventType. Its three
 * constructors fill neither, only eventType, or both extra fields.
 */
package com.vellevel.simulator.event.userinfo;

import com.vellevel.simulator.event.BaseRequestEvent;

/**
 * Result posted by PersonalInfoRequest.getUserInfoUpdate(), UserInfoRequest.getUpdateUserInfo().
 */
public class UserInfoUpdateEvent extends BaseRequestEvent {
    private String updateValue;
    private int eventType;

    /**
     * Leaves updateValue null and eventType at the int default of 0.
     */
    public UserInfoUpdateEvent(int code, String message, Object result) {
        super(code, message, result);
    }

    /**
     * Sets only eventType, so updateValue stays null.
     */
    public UserInfoUpdateEvent(int code, String message, Object result, int eventType) {
        super(code, message, result);
        this.eventType = eventType;
    }

    public UserInfoUpdateEvent(int code, String message, Object result, String updateValue, int eventType) {
        super(code, message, result);
        this.updateValue = updateValue;
        this.eventType = eventType;
    }

    public String getUpdateValue() {
        return updateValue;
    }

    public int getEventType() {
        return eventType;
    }
}
