/*
 * Forwards code, message and result to the superclass and stores one int eventType given by the
 * caller, with a getter but no setter.
 */
package com.vellevel.simulator.event.dynamic;

import com.vellevel.simulator.event.BaseRequestEvent;

/**
 * Result posted by DynamicPublishRequest.getDynamicTopicPublish().
 */
public class DynamicTopicPublishEvent extends BaseRequestEvent {
    private int eventType;

    public DynamicTopicPublishEvent(int code, String message, Object result, int eventType) {
        super(code, message, result);
        this.eventType = eventType;
    }

    public int getEventType() {
        return eventType;
    }
}
