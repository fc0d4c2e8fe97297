/*
 * Keeps an int eventType that is set only in the constructor, alongside the code, message and
 * result forwarded to the superclass.
 */
package com.vellevel.simulator.event.mine;

import com.vellevel.simulator.event.BaseRequestEvent;

/**
 * Result posted by PersonalInfoRequest.getFollowList().
 */
public class FollowListEvent extends BaseRequestEvent {
    private int eventType;

    public FollowListEvent(int code, String message, Object result, int eventType) {
        super(code, message, result);
        this.eventType = eventType;
    }

    public int getEventType() {
        return eventType;
    }
}
