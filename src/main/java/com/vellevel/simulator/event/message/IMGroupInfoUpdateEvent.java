/*
 * Adds an optional int eventType to the code, message and result given to the superclass, through
 * two constructors.
 */
package com.vellevel.simulator.event.message;

import com.vellevel.simulator.event.BaseRequestEvent;

/**
 * Result posted by IMGroupRequest.getIMGroupInfoUpdate().
 */
public class IMGroupInfoUpdateEvent extends BaseRequestEvent {
    private int eventType;

    /**
     * Without the extra argument eventType stays 0, and getEventType returns it like any other
     * value.
     */
    public IMGroupInfoUpdateEvent(int code, String message, Object result) {
        super(code, message, result);
    }

    public IMGroupInfoUpdateEvent(int code, String message, Object result, int eventType) {
        super(code, message, result);
        this.eventType = eventType;
    }

    public int getEventType() {
        return eventType;
    }
}
