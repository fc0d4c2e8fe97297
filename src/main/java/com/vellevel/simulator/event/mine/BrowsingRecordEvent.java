/*
 * Forwards code, message and result to the superclass and keeps an int eventType chosen by the
 * caller, which stays fixed once the object is built.
 */
package com.vellevel.simulator.event.mine;

import com.vellevel.simulator.event.BaseRequestEvent;

/**
 * Result posted by PersonalInfoRequest.getBrowsingRecord().
 */
public class BrowsingRecordEvent extends BaseRequestEvent {
    private int eventType;

    public BrowsingRecordEvent(int code, String message, Object result, int eventType) {
        super(code, message, result);
        this.eventType = eventType;
    }

    public int getEventType() {
        return eventType;
    }
}
