/*
 * Keeps no fields of its own beyond the code, message and result given to the superclass.
 */
package com.vellevel.simulator.event.merchant;

import com.vellevel.simulator.event.BaseRequestEvent;

/**
 * Result posted by MerchantRequest.getMerchantAdminList().
 */
public class MerchantAdminListEvent extends BaseRequestEvent {
    public MerchantAdminListEvent(int code, String message, Object result) {
        super(code, message, result);
    }
}
