/*
 * Adds a single int eventType, set once by the constructor, to the code, message and result
 * forwarded to the superclass.
 */
package com.vellevel.simulator.event.merchant.activities;

import com.vellevel.simulator.event.BaseRequestEvent;

/**
 * Result posted by DynamicActivitiesRequest.getMyGameRankingCont().
 */
public class MyGameRankingCountEvent extends BaseRequestEvent {
    private int eventType;

    public MyGameRankingCountEvent(int code, String message, Object result, int eventType) {
        super(code, message, result);
        this.eventType = eventType;
    }

    public int getEventType() {
        return eventType;
    }
}
