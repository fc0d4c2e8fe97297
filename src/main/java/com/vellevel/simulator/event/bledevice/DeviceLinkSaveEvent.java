/*
 * Holds only the inherited code, message and result; its separate class lets this response be
 * subscribed to on its own.
 */
package com.vellevel.simulator.event.bledevice;

import com.vellevel.simulator.event.BaseRequestEvent;

/**
 * Result posted by DeviceInfoRequest.getUserDeviceLinkSave(),
 * DeviceInfoRequestV2.getUserDeviceLinkSave().
 */
public class DeviceLinkSaveEvent extends BaseRequestEvent {
    public DeviceLinkSaveEvent(int code, String message, Object result) {
        super(code, message, result);
    }
}
