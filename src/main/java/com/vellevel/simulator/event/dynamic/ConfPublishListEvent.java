/*
 * Passes code, message and result to the superclass and records a caller-chosen int eventType. The
 * field is readable through getEventType and has no setter, so it is fixed once the object is
 * built.
 */
package com.vellevel.simulator.event.dynamic;

import com.vellevel.simulator.event.BaseRequestEvent;

/**
 * Result posted by ParamCommunityRequest.getConfPublishList(),
 * ParamCommunityRequest.getConfRecommendList().
 */
public class ConfPublishListEvent extends BaseRequestEvent {
    private int eventType;

    public ConfPublishListEvent(int code, String message, Object result, int eventType) {
        super(code, message, result);
        this.eventType = eventType;
    }

    public int getEventType() {
        return eventType;
    }
}
