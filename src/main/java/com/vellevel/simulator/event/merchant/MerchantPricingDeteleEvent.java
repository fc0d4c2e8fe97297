/*
 * Declares no state; its single constructor simply hands code, message and result to the
 * superclass.
 */
package com.vellevel.simulator.event.merchant;

import com.vellevel.simulator.event.BaseRequestEvent;

/**
 * Result posted by MerchantPricingRequest.getMerchantPricingDetele().
 */
public class MerchantPricingDeteleEvent extends BaseRequestEvent {
    public MerchantPricingDeteleEvent(int code, String message, Object result) {
        super(code, message, result);
    }
}
