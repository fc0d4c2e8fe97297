/*
 * Adds an int collectId to the superclass's code, message and result; only the four-argument
 * constructor assigns it.
 */
package com.vellevel.simulator.event.mine;

import com.vellevel.simulator.event.BaseRequestEvent;

/**
 * Result posted by MineRequest.getRemoveCollect().
 */
public class RemoveCollectEvent extends BaseRequestEvent {
    private int collectId;

    /**
     * collectId stays 0 here, so getCollectId returns 0 for events built this way.
     */
    public RemoveCollectEvent(int code, String message, Object result) {
        super(code, message, result);
    }

    public RemoveCollectEvent(int code, String message, Object result, int collectId) {
        super(code, message, result);
        this.collectId = collectId;
    }

    public int getCollectId() {
        return collectId;
    }
}
