/*
 * Holds nothing beyond the code, message and result that its sole constructor hands to the
 * superclass.
 */
package com.vellevel.simulator.event.merchant;

import com.vellevel.simulator.event.BaseRequestEvent;

/**
 * Result posted by MerchantRequest.getCheckMerchant(), MerchantRequest.getUpdateCheckMerchant().
 */
public class CheckMerchantEvent extends BaseRequestEvent {
    public CheckMerchantEvent(int code, String message, Object result) {
        super(code, message, result);
    }
}
