/*
 * Requires an int eventType in its only constructor and stores it beside the code, message and
 * result passed to the superclass.
 */
package com.vellevel.simulator.event.message;

import com.vellevel.simulator.event.BaseRequestEvent;

/**
 * Result posted by IMGroupRequest.getIMCustomsInterestList().
 */
public class IMCustomsInterestEvent extends BaseRequestEvent {
    private int eventType;

    public IMCustomsInterestEvent(int code, String message, Object result, int eventType) {
        super(code, message, result);
        this.eventType = eventType;
    }

    public int getEventType() {
        return eventType;
    }
}
