/*
 * Adds an optional int eventType to the superclass's code, message and result; one constructor
 * sets it and the other leaves it unset.
 */
package com.vellevel.simulator.event.message;

import com.vellevel.simulator.event.BaseRequestEvent;

/**
 * Result posted by IMGroupRequest.getIMContactsAddFriend().
 */
public class IMContactsAddFriendEvent extends BaseRequestEvent {
    private int eventType;

    /**
     * eventType keeps its default of 0 here.
     */
    public IMContactsAddFriendEvent(int code, String message, Object result) {
        super(code, message, result);
    }

    public IMContactsAddFriendEvent(int code, String message, Object result, int eventType) {
        super(code, message, result);
        this.eventType = eventType;
    }

    public int getEventType() {
        return eventType;
    }
}
