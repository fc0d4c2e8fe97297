/*
 * Adds one int eventType, which its sole constructor requires, to the code, message and result
 * passed to the superclass.
 */
package com.vellevel.simulator.event.mine;

import com.vellevel.simulator.event.BaseRequestEvent;

/**
 * Result posted by PersonalInfoRequest.getCommentUserInfo().
 */
public class CommentUserInfoEvent extends BaseRequestEvent {
    private int eventType;

    public CommentUserInfoEvent(int code, String message, Object result, int eventType) {
        super(code, message, result);
        this.eventType = eventType;
    }

    public int getEventType() {
        return eventType;
    }
}
