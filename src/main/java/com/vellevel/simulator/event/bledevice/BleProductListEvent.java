/*
 * Extends the base result with an int eventType that is required, since the only constructor takes
 * it, and cannot be changed afterwards.
 */
package com.vellevel.simulator.event.bledevice;

import com.vellevel.simulator.event.BaseRequestEvent;

/**
 * Result posted by ParamCommunityRequest.getBleProductList().
 */
public class BleProductListEvent extends BaseRequestEvent {
    private int eventType;

    public BleProductListEvent(int code, String message, Object result, int eventType) {
        super(code, message, result);
        this.eventType = eventType;
    }

    public int getEventType() {
        return eventType;
    }
}
