/*
 * Like the base result, optionally tagged with an int eventType through the four-argument
 * constructor; the three-argument one leaves it at 0.
 */
package com.vellevel.simulator.event.bleconf;

import com.vellevel.simulator.event.BaseRequestEvent;

/**
 * Result posted by BleEquipConfRequest.getUserEquipConfList(),
 * DeviceInfoRequestV2.getUserEquipConfList().
 */
public class UserEquipConfListEvent extends BaseRequestEvent {
    /**
     * Read-only once constructed; no method changes it.
     */
    private int eventType;

    public UserEquipConfListEvent(int code, String message, Object result) {
        super(code, message, result);
    }

    public UserEquipConfListEvent(int code, String message, Object result, int eventType) {
        super(code, message, result);
        this.eventType = eventType;
    }

    public int getEventType() {
        return eventType;
    }
}
