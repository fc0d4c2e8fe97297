/*
 * Declares no fields; code, message and result are passed straight to the superclass constructor.
 */
package com.vellevel.simulator.event.merchant;

import com.vellevel.simulator.event.BaseRequestEvent;

/**
 * Result posted by MerchantRequest.getCancelCheckMerchant().
 */
public class CancelCheckMerchantEvent extends BaseRequestEvent {
    public CancelCheckMerchantEvent(int code, String message, Object result) {
        super(code, message, result);
    }
}
