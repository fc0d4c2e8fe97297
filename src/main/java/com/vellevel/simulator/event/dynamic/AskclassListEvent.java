/*
 * Passes code, message and result to the superclass and adds one int, eventType, which the caller
 * supplies and no method here can change later.
 */
package com.vellevel.simulator.event.dynamic;

import com.vellevel.simulator.event.BaseRequestEvent;

/**
 * Result posted by DynamicRequest.getAskclassList().
 */
public class AskclassListEvent extends BaseRequestEvent {
    private int eventType;

    public AskclassListEvent(int code, String message, Object result, int eventType) {
        super(code, message, result);
        this.eventType = eventType;
    }

    public int getEventType() {
        return eventType;
    }
}
