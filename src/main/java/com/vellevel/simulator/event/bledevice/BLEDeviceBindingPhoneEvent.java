/*
 * Adds no fields or methods; EventBus subscribers receive it by declaring this class as their
 * parameter, which keeps it apart from other results.
 */
package com.vellevel.simulator.event.bledevice;

import com.vellevel.simulator.event.BaseRequestEvent;

/**
 * Result posted by DeviceInfoRequest.getBindingNewDevice(),
 * DeviceInfoRequest.getBindingOldDevice(), DeviceInfoRequestV2.getBindingOldDevice().
 */
public class BLEDeviceBindingPhoneEvent extends BaseRequestEvent {
    public BLEDeviceBindingPhoneEvent(int code, String message, Object result) {
        super(code, message, result);
    }
}
