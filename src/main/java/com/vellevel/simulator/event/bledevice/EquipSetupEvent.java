/*
 * A type-only subclass: construction forwards code, message and result to the base class, adding
 * no state.
 */
package com.vellevel.simulator.event.bledevice;

import com.vellevel.simulator.event.BaseRequestEvent;

/**
 * Result posted by DeviceInfoRequest.getEquipSetup(), DeviceInfoRequestV2.getEquipSetup().
 */
public class EquipSetupEvent extends BaseRequestEvent {
    public EquipSetupEvent(int code, String message, Object result) {
        super(code, message, result);
    }
}
