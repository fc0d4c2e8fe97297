/*
 * Carries code, message and result plus an int type set once in the constructor. Subscribers read
 * it through getType() to tell replies apart.
 */
package com.vellevel.simulator.event.ranking;

import com.vellevel.simulator.event.BaseRequestEvent;

/**
 * Result posted by GradeRankingRequest.getGradeUnlockRanking().
 */
public class UnlockRankingEvent extends BaseRequestEvent {
    private int type;

    public UnlockRankingEvent(int code, String message, Object result, int type) {
        super(code, message, result);
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
