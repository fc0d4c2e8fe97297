/*
 * Same shape as the base result plus an int eventType that only the constructor sets, so the value
 * cannot change after the event is posted.
 */
package com.vellevel.simulator.event.achievement;

import com.vellevel.simulator.event.BaseRequestEvent;

/**
 * Result posted by AchievementRequest.getUserAchievement().
 */
public class UserAchievementEvent extends BaseRequestEvent {
    private int eventType;

    public UserAchievementEvent(int code, String message, Object result, int eventType) {
        super(code, message, result);
        this.eventType = eventType;
    }

    public int getEventType() {
        return eventType;
    }
}
