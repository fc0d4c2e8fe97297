/*
 * Adds no state; its one constructor forwards code, message and result to the superclass
 * unchanged.
 */
package com.vellevel.simulator.event.dynamic;

import com.vellevel.simulator.event.BaseRequestEvent;

/**
 * Result posted by DynamicPublishRequest.getDynamicSavePublish().
 */
public class DynamicPublishEvent extends BaseRequestEvent {
    public DynamicPublishEvent(int code, String message, Object result) {
        super(code, message, result);
    }
}
