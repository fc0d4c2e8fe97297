/*
 * Extends the base result with an int eventType that is set once in the constructor and read back
 * through getEventType; there is no setter.
 */
package com.vellevel.simulator.event.achievement;

import com.vellevel.simulator.event.BaseRequestEvent;

/**
 * Result posted by AchievementRequest.getAchievementCondition().
 */
public class AchievementConditionEvent extends BaseRequestEvent {
    private int eventType;

    public AchievementConditionEvent(int code, String message, Object result, int eventType) {
        super(code, message, result);
        this.eventType = eventType;
    }

    public int getEventType() {
        return eventType;
    }
}
