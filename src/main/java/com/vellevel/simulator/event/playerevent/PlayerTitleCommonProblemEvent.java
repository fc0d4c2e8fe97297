/*
 * Adds no fields. Code, message and result go to the base event unchanged, and the class type
 * alone separates this reply.
 */
package com.vellevel.simulator.event.playerevent;

import com.vellevel.simulator.event.BaseRequestEvent;

/**
 * Result posted by PlayerRequest.getPlayerTitleChildClassify().
 */
public class PlayerTitleCommonProblemEvent extends BaseRequestEvent {
    public PlayerTitleCommonProblemEvent(int code, String message, Object result) {
        super(code, message, result);
    }
}
