/*
 * Adds no fields. Code, message and result pass unchanged to the base event, and subscribers match
 * on the class.
 */
package com.vellevel.simulator.event.venues;

import com.vellevel.simulator.event.BaseRequestEvent;

/**
 * Result posted by VenuesRequest.getVenuesList().
 */
public class VenuesSearchListEvent extends BaseRequestEvent {
    public VenuesSearchListEvent(int code, String message, Object result) {
        super(code, message, result);
    }
}
