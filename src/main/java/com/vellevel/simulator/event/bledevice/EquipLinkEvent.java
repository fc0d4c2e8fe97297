/*
 * Same layout as EquipLinkChargeEvent: the base result plus an int eventCode that cannot change
 * after construction and is distinct from the inherited code getter.
 */
package com.vellevel.simulator.event.bledevice;

import com.vellevel.simulator.event.BaseRequestEvent;

/**
 * Result posted by DeviceInfoRequest.getEquipLink().
 */
public class EquipLinkEvent extends BaseRequestEvent {
    private int eventCode;

    public EquipLinkEvent(int code, String message, Object result, int eventCode) {
        super(code, message, result);
        this.eventCode = eventCode;
    }

    public int getEventCode() {
        return eventCode;
    }
}
