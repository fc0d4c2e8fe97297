/*
 * Keeps only the superclass's code, message and result, and declares no extra fields.
 */
package com.vellevel.simulator.event.merchant;

import com.vellevel.simulator.event.BaseRequestEvent;

/**
 * Result posted by MerchantRequest.getMerchantAdminAdd().
 */
public class MerchantAdminAddEvent extends BaseRequestEvent {
    public MerchantAdminAddEvent(int code, String message, Object result) {
        super(code, message, result);
    }
}
