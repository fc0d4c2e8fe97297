/*
 * Carries the base code, message and result with nothing added, so a receiver sees only what the
 * base getters return.
 */
package com.vellevel.simulator.event.bledevice;

import com.vellevel.simulator.event.BaseRequestEvent;

/**
 * Result posted by DeviceInfoRequest.getQueryByEquidId(), DeviceInfoRequest.getQueryByMac(),
 * DeviceInfoRequestV2.getQueryByEquidId().
 */
public class QueryByMacEvent extends BaseRequestEvent {
    public QueryByMacEvent(int code, String message, Object result) {
        super(code, message, result);
    }
}
