/*
 * Keeps only what the superclass keeps: the code, message and result passed through its
 * constructor.
 */
package com.vellevel.simulator.event.dynamic;

import com.vellevel.simulator.event.BaseRequestEvent;

/**
 * Result posted by DynamicPublishRequest.getDynamicPublishInfo().
 */
public class DynamicPublishInfoEvent extends BaseRequestEvent {
    public DynamicPublishInfoEvent(int code, String message, Object result) {
        super(code, message, result);
    }
}
