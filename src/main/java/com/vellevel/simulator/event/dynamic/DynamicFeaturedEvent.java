/*
 * Holds only the code, message and result passed to the superclass, and declares no extra state.
 */
package com.vellevel.simulator.event.dynamic;

import com.vellevel.simulator.event.BaseRequestEvent;

/**
 * Result posted by DynamicPublishRequest.getDynamicFeatured().
 */
public class DynamicFeaturedEvent extends BaseRequestEvent {
    public DynamicFeaturedEvent(int code, String message, Object result) {
        super(code, message, result);
    }
}
