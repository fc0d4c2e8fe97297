/*
 * Adds nothing of its own; code, message and result pass straight through to the superclass.
 */
package com.vellevel.simulator.event.merchant;

import com.vellevel.simulator.event.BaseRequestEvent;

/**
 * Result posted by MerchantPricingRequest.getMerchantPricingList().
 */
public class MerchantPricingListEvent extends BaseRequestEvent {
    public MerchantPricingListEvent(int code, String message, Object result) {
        super(code, message, result);
    }
}
