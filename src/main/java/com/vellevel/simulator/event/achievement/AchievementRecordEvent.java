/*
 * Adds nothing to the base event; its own type lets EventBus subscribers select this result by
 * parameter class.
 */
package com.vellevel.simulator.event.achievement;

import com.vellevel.simulator.event.BaseRequestEvent;

/**
 * Result posted by AchievementRequest.getAchievementRecord().
 */
public class AchievementRecordEvent extends BaseRequestEvent {
    public AchievementRecordEvent(int code, String message, Object result) {
        super(code, message, result);
    }
}
