package com.vellevel.simulator.event.bledevice;

import com.vellevel.simulator.event.BaseRequestEvent;

/**
 * Result event carrying the code, message and result of its request.
 */
public class FirmwareQueryAllEvent extends BaseRequestEvent {
    public FirmwareQueryAllEvent(int code, String message, Object result) {
        super(code, message, result);
    }
}
