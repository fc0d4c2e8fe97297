/*
 * Adds an int position to the code, message and result handed to the superclass; position has a
 * getter but no setter.
 */
package com.vellevel.simulator.event.dynamic;

import com.vellevel.simulator.event.BaseRequestEvent;

/**
 * Result posted by DynamicPublishRequest.getDeleteComment().
 */
public class DeleteCommentEvent extends BaseRequestEvent {
    private int position;

    /**
     * Position keeps its default value of 0 here.
     */
    public DeleteCommentEvent(int code, String message, Object result) {
        super(code, message, result);
    }

    public DeleteCommentEvent(int code, String message, Object result, int position) {
        super(code, message, result);
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
