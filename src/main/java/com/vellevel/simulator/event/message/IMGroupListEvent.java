/*
 * Keeps a caller-supplied int eventType next to the code, message and result forwarded to the
 * superclass; it has a getter but no setter.
 */
package com.vellevel.simulator.event.message;

import com.vellevel.simulator.event.BaseRequestEvent;

/**
 * Result posted by IMGroupRequest.getIMGroupList().
 */
public class IMGroupListEvent extends BaseRequestEvent {
    private int eventType;

    public IMGroupListEvent(int code, String message, Object result, int eventType) {
        super(code, message, result);
        this.eventType = eventType;
    }

    public int getEventType() {
        return eventType;
    }
}
