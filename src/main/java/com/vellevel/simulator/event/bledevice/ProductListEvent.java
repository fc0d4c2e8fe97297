/*
 * Requires an int eventType at construction, stores it privately and returns it from getEventType;
 * nothing else is added to the base result.
 */
package com.vellevel.simulator.event.bledevice;

import com.vellevel.simulator.event.BaseRequestEvent;

/**
 * Result posted by BleEquipConfRequest.getProductList().
 */
public class ProductListEvent extends BaseRequestEvent {
    private int eventType;

    public ProductListEvent(int code, String message, Object result, int eventType) {
        super(code, message, result);
        this.eventType = eventType;
    }

    public int getEventType() {
        return eventType;
    }
}
