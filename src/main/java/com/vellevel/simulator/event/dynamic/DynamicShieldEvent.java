/*
 * Adds a required int eventType and an optional long toUserId to the superclass's code, message
 * and result; neither field has a setter.
 */
package com.vellevel.simulator.event.dynamic;

import com.vellevel.simulator.event.BaseRequestEvent;

/**
 * Result posted by DynamicPublishRequest.getDynamicShield().
 */
public class DynamicShieldEvent extends BaseRequestEvent {
    private int eventType;
    private long toUserId;

    /**
     * toUserId keeps its default of 0L here, and getToUserId returns it as if it were an id.
     */
    public DynamicShieldEvent(int code, String message, Object result, int eventType) {
        super(code, message, result);
        this.eventType = eventType;
    }

    public DynamicShieldEvent(int code, String message, Object result, int eventType, long toUserId) {
        super(code, message, result);
        this.eventType = eventType;
        this.toUserId = toUserId;
    }

    public int getEventType() {
        return eventType;
    }

    public long getToUserId() {
        return toUserId;
    }
}
