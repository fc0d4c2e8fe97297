/*
 * Holds nothing of its own; code, message and result go straight to the superclass constructor.
 */
package com.vellevel.simulator.event.dynamic;

import com.vellevel.simulator.event.BaseRequestEvent;

/**
 * Result posted by DynamicPublishRequest.getDynamicParam().
 */
public class DynamicParamEvent extends BaseRequestEvent {
    public DynamicParamEvent(int code, String message, Object result) {
        super(code, message, result);
    }
}
