/*
 * Offers a three-argument constructor and one that also records an int eventType; with the shorter
 * one, getEventType returns 0.
 */
package com.vellevel.simulator.event.bleconf;

import com.vellevel.simulator.event.BaseRequestEvent;

/**
 * Result posted by BleEquipConfRequest.getUserEquipConfDelete(),
 * DeviceInfoRequestV2.getUserEquipConfDelete().
 */
public class UserEquipConfDeleteEvent extends BaseRequestEvent {
    /**
     * Has no setter, so it keeps the constructor's value for the event's life.
     */
    private int eventType;

    public UserEquipConfDeleteEvent(int code, String message, Object result) {
        super(code, message, result);
    }

    public UserEquipConfDeleteEvent(int code, String message, Object result, int eventType) {
        super(code, message, result);
        this.eventType = eventType;
    }

    public int getEventType() {
        return eventType;
    }
}
