/*
 * Attaches a long itemId to a request outcome whose code, message and result go to the superclass;
 * itemId has no setter.
 */
package com.vellevel.simulator.event.message;

import com.vellevel.simulator.event.BaseRequestEvent;

/**
 * Result posted by MessageRequest.getCustomCancelBlackUser().
 */
public class CustomCancelBlackUserEvent extends BaseRequestEvent {
    private long itemId;

    /**
     * itemId keeps its default of 0L with this form, so getItemId returns 0.
     */
    public CustomCancelBlackUserEvent(int code, String message, Object result) {
        super(code, message, result);
    }

    public CustomCancelBlackUserEvent(int code, String message, Object result, long itemId) {
        super(code, message, result);
        this.itemId = itemId;
    }

    public long getItemId() {
        return itemId;
    }
}
