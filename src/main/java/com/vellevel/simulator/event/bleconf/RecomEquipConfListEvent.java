/*
 * A plain subclass of the base result whose distinct class is all that separates it from the other
 * request events.
 */
package com.vellevel.simulator.event.bleconf;

import com.vellevel.simulator.event.BaseRequestEvent;

/**
 * Result posted by BleEquipConfRequest.getUserEquipConfRecomList().
 */
public class RecomEquipConfListEvent extends BaseRequestEvent {
    public RecomEquipConfListEvent(int code, String message, Object result) {
        super(code, message, result);
    }
}
