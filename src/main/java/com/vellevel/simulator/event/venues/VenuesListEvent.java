/*
 * Carries code, message and result with an int eventType. VenueFragment drops any reply whose type
 * differs from its own requestType of 1.
 */
package com.vellevel.simulator.event.venues;

import com.vellevel.simulator.event.BaseRequestEvent;

/**
 * Result posted by VenuesRequest.getVenuesList().
 */
public class VenuesListEvent extends BaseRequestEvent {
    private int eventType;

    public VenuesListEvent(int code, String message, Object result, int eventType) {
        super(code, message, result);
        this.eventType = eventType;
    }

    public int getEventType() {
        return eventType;
    }
}
