/*
 * Adds an optional dynamicId string and an int eventType to the superclass's code, message and
 * result, through three constructors that each fill in more of them.
 */
package com.vellevel.simulator.event.dynamic;

import com.vellevel.simulator.event.BaseRequestEvent;

/**
 * Result posted by DynamicPublishRequest.getDynamicAddComment(),
 * CommentRequest.getDynamicAddComment().
 */
public class DynamicAddCommentEvent extends BaseRequestEvent {
    private String dynamicId;
    private int eventType;

    /**
     * dynamicId stays null and eventType stays 0.
     */
    public DynamicAddCommentEvent(int code, String message, Object result) {
        super(code, message, result);
    }

    /**
     * Sets eventType only; dynamicId remains null, so getDynamicId returns null for events built
     * this way.
     */
    public DynamicAddCommentEvent(int code, String message, Object result, int eventType) {
        super(code, message, result);
        this.eventType = eventType;
    }

    public DynamicAddCommentEvent(int code, String message, Object result, String dynamicId, int eventType) {
        super(code, message, result);
        this.dynamicId = dynamicId;
        this.eventType = eventType;
    }

    public String getDynamicId() {
        return dynamicId;
    }

    public int getEventType() {
        return eventType;
    }
}
