/*
 * Adds nothing to the base result; the code, message and result it is built with are read through
 * the inherited getters.
 */
package com.vellevel.simulator.event.bledevice;

import com.vellevel.simulator.event.BaseRequestEvent;

/**
 * Result posted by DeviceInfoRequest.getUnbindingDevice(), DeviceInfoRequestV2.getEqidBinding().
 */
public class UnbindingDeviceEvent extends BaseRequestEvent {
    public UnbindingDeviceEvent(int code, String message, Object result) {
        super(code, message, result);
    }
}
