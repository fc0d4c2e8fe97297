/*
 * Distinct BaseRequestEvent subtype for the track information list; passes code, message and data
 * through unchanged.
 */
package com.vellevel.simulator.event.game;

import com.vellevel.simulator.event.BaseRequestEvent;

/**
 * 赛道信息列表
 */
public class GameTrackEvent extends BaseRequestEvent {
    public GameTrackEvent(int code, String message, Object data) {
        super(code, message, data);
    }
}
