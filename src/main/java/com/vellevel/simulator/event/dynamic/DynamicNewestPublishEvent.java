/*
 * Declares no fields; its constructor simply hands code, message and result on to the superclass.
 */
package com.vellevel.simulator.event.dynamic;

import com.vellevel.simulator.event.BaseRequestEvent;

/**
 * Result posted by DynamicPublishRequest.getDynamicNewestPublish().
 */
public class DynamicNewestPublishEvent extends BaseRequestEvent {
    public DynamicNewestPublishEvent(int code, String message, Object result) {
        super(code, message, result);
    }
}
