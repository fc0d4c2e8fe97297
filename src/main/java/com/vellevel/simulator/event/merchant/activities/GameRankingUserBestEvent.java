/*
 * Stores an int eventType given at construction alongside the code, message and result that the
 * superclass receives; there is no setter.
 */
package com.vellevel.simulator.event.merchant.activities;

import com.vellevel.simulator.event.BaseRequestEvent;

/**
 * Result posted by DynamicActivitiesRequest.getGameRankingUserBest().
 */
public class GameRankingUserBestEvent extends BaseRequestEvent {
    private int eventType;

    public GameRankingUserBestEvent(int code, String message, Object result, int eventType) {
        super(code, message, result);
        this.eventType = eventType;
    }

    public int getEventType() {
        return eventType;
    }
}
