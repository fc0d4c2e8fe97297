/*
 * Adds an int eventType and a dynamicId string to a request outcome. The longer constructor takes
 * eventType first, which is the reverse of the order in DynamicAddCommentEvent's three-argument
 * form.
 */
package com.vellevel.simulator.event.dynamic;

import com.vellevel.simulator.event.BaseRequestEvent;

/**
 * Result posted by DynamicPublishRequest.getDynamicItemAddComment().
 */
public class DynamicItemAddCommentEvent extends BaseRequestEvent {
    private int eventType;
    private String dynamicId;

    /**
     * eventType stays 0 and dynamicId stays null with this form.
     */
    public DynamicItemAddCommentEvent(int code, String message, Object result) {
        super(code, message, result);
    }

    public DynamicItemAddCommentEvent(int code, String message, Object result, int eventType, String dynamicId) {
        super(code, message, result);
        this.eventType = eventType;
        this.dynamicId = dynamicId;
    }

    public int getEventType() {
        return eventType;
    }

    public String getDynamicId() {
        return dynamicId;
    }
}
