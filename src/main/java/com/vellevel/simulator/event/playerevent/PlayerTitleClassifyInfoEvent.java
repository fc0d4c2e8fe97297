/*
 * Adds no fields: code, message and result go straight to the base event, so only the class type
 * marks this reply.
 */
package com.vellevel.simulator.event.playerevent;

import com.vellevel.simulator.event.BaseRequestEvent;

/**
 * Result posted by PlayerRequest.getPlayerTitleChildClassify().
 */
public class PlayerTitleClassifyInfoEvent extends BaseRequestEvent {
    public PlayerTitleClassifyInfoEvent(int code, String message, Object result) {
        super(code, message, result);
    }
}
