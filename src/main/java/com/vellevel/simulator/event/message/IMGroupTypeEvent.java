/*
 * Stores one int eventType, fixed at construction, along with the code, message and result handed
 * to the superclass constructor.
 */
package com.vellevel.simulator.event.message;

import com.vellevel.simulator.event.BaseRequestEvent;

/**
 * Result posted by IMGroupRequest.getIMGroupType().
 */
public class IMGroupTypeEvent extends BaseRequestEvent {
    private int eventType;

    public IMGroupTypeEvent(int code, String message, Object result, int eventType) {
        super(code, message, result);
        this.eventType = eventType;
    }

    public int getEventType() {
        return eventType;
    }
}
