/*
 * Declares no fields; the whole payload is the inherited code, message and result, which the
 * receiver must decode itself.
 */
package com.vellevel.simulator.event.bledevice;

import com.vellevel.simulator.event.BaseRequestEvent;

/**
 * Result posted by DeviceInfoRequest.getQueryByEquidId(),
 * DeviceInfoRequest.getMainQueryBindingStatus(), DeviceInfoRequestV2.getQueryByEquidId().
 */
public class MianQueryBindingStatusEvent extends BaseRequestEvent {
    public MianQueryBindingStatusEvent(int code, String message, Object result) {
        super(code, message, result);
    }
}
