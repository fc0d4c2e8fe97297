/*
 * No added fields; the constructor passes all three arguments straight to the base result.
 */
package com.vellevel.simulator.event.bledevice;

import com.vellevel.simulator.event.BaseRequestEvent;

/**
 * Result posted by DeviceInfoRequest.getDeviceLinkStatusUpdate().
 */
public class DeviceLinkStatusUpdateEvent extends BaseRequestEvent {
    public DeviceLinkStatusUpdateEvent(int code, String message, Object result) {
        super(code, message, result);
    }
}
