/*
 * Holds a caller-supplied int eventType next to the code, message and result that its constructor
 * passes on to the superclass.
 */
package com.vellevel.simulator.event.dynamic;

import com.vellevel.simulator.event.BaseRequestEvent;

/**
 * Result posted by DynamicRequest.getGameList(), DeviceInfoRequestV2.getGameList().
 */
public class GameListEvent extends BaseRequestEvent {
    private int eventType;

    public GameListEvent(int code, String message, Object result, int eventType) {
        super(code, message, result);
        this.eventType = eventType;
    }

    public int getEventType() {
        return eventType;
    }
}
