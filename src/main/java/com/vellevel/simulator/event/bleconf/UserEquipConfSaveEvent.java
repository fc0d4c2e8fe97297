/*
 * Optionally carries an int confId; the three-argument constructor leaves it 0, which getConfId
 * then returns.
 */
package com.vellevel.simulator.event.bleconf;

import com.vellevel.simulator.event.BaseRequestEvent;

/**
 * Result posted by BleEquipConfRequest.getUserEquipConfSave(),
 * BleEquipConfRequest.userEquipConfSavelist(), DeviceInfoRequestV2.getUserEquipConfSave(),
 * DeviceInfoRequestV2.getUserEquipConfSaveJSON().
 */
public class UserEquipConfSaveEvent extends BaseRequestEvent {
    /**
     * An int here, unlike the String confId of ConfCollectEvent, so moving one to the other needs
     * a conversion.
     */
    private int confId;

    public UserEquipConfSaveEvent(int code, String message, Object result) {
        super(code, message, result);
    }

    public UserEquipConfSaveEvent(int code, String message, Object result, int confId) {
        super(code, message, result);
        this.confId = confId;
    }

    public int getConfId() {
        return confId;
    }
}
