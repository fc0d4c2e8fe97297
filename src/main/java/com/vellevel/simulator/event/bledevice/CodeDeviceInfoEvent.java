/*
 * Every instance carries an int eventType because the single constructor demands one; the value is
 * stored once and exposed read-only through getEventType.
 */
package com.vellevel.simulator.event.bledevice;

import com.vellevel.simulator.event.BaseRequestEvent;

/**
 * Result posted by DeviceInfoRequestV2.getScanCodeDeviceInfo().
 */
public class CodeDeviceInfoEvent extends BaseRequestEvent {
    private int eventType;

    public CodeDeviceInfoEvent(int code, String message, Object result, int eventType) {
        super(code, message, result);
        this.eventType = eventType;
    }

    public int getEventType() {
        return eventType;
    }
}
