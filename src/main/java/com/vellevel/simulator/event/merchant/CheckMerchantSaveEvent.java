/*
 * Adds no state; its constructor passes code, message and result unchanged to the superclass.
 */
package com.vellevel.simulator.event.merchant;

import com.vellevel.simulator.event.BaseRequestEvent;

/**
 * Result posted by MerchantRequest.getCheckMerchantSave().
 */
public class CheckMerchantSaveEvent extends BaseRequestEvent {
    public CheckMerchantSaveEvent(int code, String message, Object result) {
        super(code, message, result);
    }
}
