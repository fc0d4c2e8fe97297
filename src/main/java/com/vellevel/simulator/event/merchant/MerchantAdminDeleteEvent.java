/*
 * Forwards code, message and result to the superclass and declares nothing else of its own.
 */
package com.vellevel.simulator.event.merchant;

import com.vellevel.simulator.event.BaseRequestEvent;

/**
 * Result posted by MerchantRequest.getMerchantAdminDelete().
 */
public class MerchantAdminDeleteEvent extends BaseRequestEvent {
    public MerchantAdminDeleteEvent(int code, String message, Object result) {
        super(code, message, result);
    }
}
