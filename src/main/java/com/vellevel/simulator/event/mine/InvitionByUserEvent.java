/*
 * Keeps an int eventCode separate from the code passed to the superclass; the two are independent
 * ints and may hold different values.
 */
package com.vellevel.simulator.event.mine;

import com.vellevel.simulator.event.BaseRequestEvent;

/**
 * Result posted by MineRequest.getInvitionByUser().
 */
public class InvitionByUserEvent extends BaseRequestEvent {
    private int eventCode;

    public InvitionByUserEvent(int code, String message, Object result, int eventCode) {
        super(code, message, result);
        this.eventCode = eventCode;
    }

    public int getEventCode() {
        return eventCode;
    }
}
