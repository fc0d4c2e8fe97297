package com.vellevel.simulator.event.bledevice;

import com.vellevel.simulator.event.BaseRequestEvent;

/**
 * The firmware list (FirmwareVO) for FirmwareUpgradeActivity. No request in the tree posts it yet.
 */
public class FirmwareQueryAllEvent extends BaseRequestEvent {
    /**
     * Adds nothing beyond the base event; the three arguments are forwarded as given.
     */
    public FirmwareQueryAllEvent(int code, String message, Object result) {
        super(code, message, result);
    }
}
