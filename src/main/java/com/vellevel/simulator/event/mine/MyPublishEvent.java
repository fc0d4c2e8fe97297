/*
 * Keeps one int eventType, which its only constructor requires, beside the code, message and
 * result given to the superclass.
 */
package com.vellevel.simulator.event.mine;

import com.vellevel.simulator.event.BaseRequestEvent;

/**
 * Result posted by MineRequest.getMyPublish().
 */
public class MyPublishEvent extends BaseRequestEvent {
    private int eventType;

    public MyPublishEvent(int code, String message, Object result, int eventType) {
        super(code, message, result);
        this.eventType = eventType;
    }

    public int getEventType() {
        return eventType;
    }
}
