/*
 * Holds only the code, message and result that are forwarded to the superclass constructor.
 */
package com.vellevel.simulator.event.merchant;

import com.vellevel.simulator.event.BaseRequestEvent;

/**
 * Result posted by MerchantPricingRequest.getMerchantPricingInfo().
 */
public class MerchantPricingInfoEvent extends BaseRequestEvent {
    public MerchantPricingInfoEvent(int code, String message, Object result) {
        super(code, message, result);
    }
}
