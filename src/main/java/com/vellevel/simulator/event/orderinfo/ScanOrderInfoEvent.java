/*
 * Passes a request's code, message and result straight to the base event and adds no fields of its
 * own.
 */
package com.vellevel.simulator.event.orderinfo;

import com.vellevel.simulator.event.BaseRequestEvent;

/**
 * Result posted by VenueOrderRequest.getPricingBySerial().
 */
public class ScanOrderInfoEvent extends BaseRequestEvent {
    public ScanOrderInfoEvent(int code, String message, Object result) {
        super(code, message, result);
    }
}
