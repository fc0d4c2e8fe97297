package com.vellevel.simulator.event.merchant;

import com.vellevel.simulator.event.BaseRequestEvent;

/**
 * Result posted by 6 request methods, e.g. MerchantPricingRequest.getMerchantPricingDetele(),
 * MerchantPricingRequest.getMerchantPricingInfo(), MerchantPricingRequest.getMerchantPricingList().
 */
public class MerchantPricingSaveEvent extends BaseRequestEvent {
    /**
     * Adds no field naming which of the six posting requests produced the result.
     */
    public MerchantPricingSaveEvent(int code, String message, Object result) {
        super(code, message, result);
    }
}
