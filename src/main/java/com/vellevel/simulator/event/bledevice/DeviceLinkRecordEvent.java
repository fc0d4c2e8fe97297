/*
 * A marker subclass of the base result with no extra state; subscribers distinguish it from
 * sibling events purely by its class.
 */
package com.vellevel.simulator.event.bledevice;

import com.vellevel.simulator.event.BaseRequestEvent;

/**
 * Result posted by DeviceInfoRequest.getUserDeviceLinkRecord(),
 * DeviceInfoRequestV2.getUserDeviceLinkRecord().
 */
public class DeviceLinkRecordEvent extends BaseRequestEvent {
    public DeviceLinkRecordEvent(int code, String message, Object result) {
        super(code, message, result);
    }
}
