/*
 * Adds no fields. Code, message and result pass unchanged to the base event, and subscribers match
 * on the class.
 */
package com.vellevel.simulator.event.venues;

import com.vellevel.simulator.event.BaseRequestEvent;

/**
 * Result posted by VenuesRequest.getShopDetail().
 */
public class VenuesShopDetailEvent extends BaseRequestEvent {
    public VenuesShopDetailEvent(int code, String message, Object result) {
        super(code, message, result);
    }
}
