/*
 * Keeps just the code, message and result passed on to the superclass; no other fields exist.
 */
package com.vellevel.simulator.event.merchant;

import com.vellevel.simulator.event.BaseRequestEvent;

/**
 * Result posted by MerchantPricingRequest.getUsableEquipment().
 */
public class UsableEquipmentEvent extends BaseRequestEvent {
    public UsableEquipmentEvent(int code, String message, Object result) {
        super(code, message, result);
    }
}
