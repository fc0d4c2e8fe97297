/*
 * Two constructors, one without and one with an int eventType; an event built with the first
 * returns 0 from getEventType, so a tag of 0 cannot be told apart from an untagged event.
 */
package com.vellevel.simulator.event.bleconf;

import com.vellevel.simulator.event.BaseRequestEvent;

/**
 * Result posted by BleEquipConfRequest.getUserEquipConfUpdate(),
 * DeviceInfoRequestV2.getUserEquipConfNameUpdate(), DeviceInfoRequestV2.getUserEquipConfUpdate().
 */
public class UserEquipConfUpdateEvent extends BaseRequestEvent {
    private int eventType;

    public UserEquipConfUpdateEvent(int code, String message, Object result) {
        super(code, message, result);
    }

    public UserEquipConfUpdateEvent(int code, String message, Object result, int eventType) {
        super(code, message, result);
        this.eventType = eventType;
    }

    public int getEventType() {
        return eventType;
    }
}
