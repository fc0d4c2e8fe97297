/*
 * Distinct BaseRequestEvent subtype for the match home ranking list; passes code, message and data
 * through unchanged.
 */
package com.vellevel.simulator.event.game;

import com.vellevel.simulator.event.BaseRequestEvent;

/**
 * 比赛首页  获取排行榜
 */
public class GameMatchRankingEvent extends BaseRequestEvent {
    public GameMatchRankingEvent(int code, String message, Object data) {
        super(code, message, data);
    }
}
