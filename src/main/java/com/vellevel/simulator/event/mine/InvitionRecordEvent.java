/*
 * Stores an int eventCode of its own, distinct from the code argument that is forwarded with
 * message and result to the superclass.
 */
package com.vellevel.simulator.event.mine;

import com.vellevel.simulator.event.BaseRequestEvent;

/**
 * Result posted by MineRequest.getInvitionRecord().
 */
public class InvitionRecordEvent extends BaseRequestEvent {
    private int eventCode;

    public InvitionRecordEvent(int code, String message, Object result, int eventCode) {
        super(code, message, result);
        this.eventCode = eventCode;
    }

    public int getEventCode() {
        return eventCode;
    }
}
