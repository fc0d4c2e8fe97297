/*
 * Carries code, message and result with an int eventType. A subscriber can compare it with its own
 * type and skip other replies, as VenueFragment does.
 */
package com.vellevel.simulator.event.ranking;

import com.vellevel.simulator.event.BaseRequestEvent;

/**
 * Result posted by GradeRankingRequest.getGradeTrackList().
 */
public class GradeTrackListEvent extends BaseRequestEvent {
    private int eventType;

    public GradeTrackListEvent(int code, String message, Object result, int eventType) {
        super(code, message, result);
        this.eventType = eventType;
    }

    public int getEventType() {
        return eventType;
    }
}
