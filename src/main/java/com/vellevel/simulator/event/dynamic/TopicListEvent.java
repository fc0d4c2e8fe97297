/*
 * Adds one int eventType, fixed at construction, to the code, message and result handled by the
 * superclass.
 */
package com.vellevel.simulator.event.dynamic;

import com.vellevel.simulator.event.BaseRequestEvent;

/**
 * Result posted by DynamicRequest.getTopicList().
 */
public class TopicListEvent extends BaseRequestEvent {
    private int eventType;

    public TopicListEvent(int code, String message, Object result, int eventType) {
        super(code, message, result);
        this.eventType = eventType;
    }

    public int getEventType() {
        return eventType;
    }
}
