/*
 * Response event type that hands a code, message and result unchanged to BaseRequestEvent.
 */
package com.vellevel.simulator.event.ranking;

import com.vellevel.simulator.event.BaseRequestEvent;

public class SpeedRankingEvent extends BaseRequestEvent {
    public SpeedRankingEvent(int code, String message, Object result) {
        super(code, message, result);
    }
}
