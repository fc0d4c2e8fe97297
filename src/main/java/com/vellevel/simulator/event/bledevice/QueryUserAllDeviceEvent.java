/*
 * Forwards its arguments to the base result and declares no members beyond that constructor.
 */
package com.vellevel.simulator.event.bledevice;

import com.vellevel.simulator.event.BaseRequestEvent;

/**
 * Result posted by DeviceInfoRequest.getQueryUserAllDevice(),
 * DeviceInfoRequestV2.getEqidBindingList().
 */
public class QueryUserAllDeviceEvent extends BaseRequestEvent {
    public QueryUserAllDeviceEvent(int code, String message, Object result) {
        super(code, message, result);
    }
}
