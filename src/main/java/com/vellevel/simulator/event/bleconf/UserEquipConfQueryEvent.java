/*
 * Carries the base code, message and result unchanged and adds no state, differing from its parent
 * only in type.
 */
package com.vellevel.simulator.event.bleconf;

import com.vellevel.simulator.event.BaseRequestEvent;

/**
 * Result posted by DeviceInfoRequestV2.getUserEquipConfQuery().
 */
public class UserEquipConfQueryEvent extends BaseRequestEvent {
    public UserEquipConfQueryEvent(int code, String message, Object result) {
        super(code, message, result);
    }
}
