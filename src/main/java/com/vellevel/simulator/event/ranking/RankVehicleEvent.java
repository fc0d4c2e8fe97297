/*
 * Carries code, message and result with an int eventType. Subscribers can compare it with their
 * own value and drop replies meant for another caller.
 */
package com.vellevel.simulator.event.ranking;

import com.vellevel.simulator.event.BaseRequestEvent;

/**
 * Result posted by GradeRankingRequest.getRankVehicleList().
 */
public class RankVehicleEvent extends BaseRequestEvent {
    private int eventType;

    public RankVehicleEvent(int code, String message, Object result, int eventType) {
        super(code, message, result);
        this.eventType = eventType;
    }

    public int getEventType() {
        return eventType;
    }
}
