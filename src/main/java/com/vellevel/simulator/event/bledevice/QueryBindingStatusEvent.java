/*
 * Holds only the inherited request fields; its class alone distinguishes it from other results.
 */
package com.vellevel.simulator.event.bledevice;

import com.vellevel.simulator.event.BaseRequestEvent;

/**
 * Result posted by DeviceInfoRequest.getQueryBindingStatus().
 */
public class QueryBindingStatusEvent extends BaseRequestEvent {
    public QueryBindingStatusEvent(int code, String message, Object result) {
        super(code, message, result);
    }
}
