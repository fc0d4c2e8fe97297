/*
 * Carries code, message and result plus an optional int mcId, which only the four-argument
 * constructor fills.
 */
package com.vellevel.simulator.event.vipcard;

import com.vellevel.simulator.event.BaseRequestEvent;

/**
 * Result posted by MerchantVipCardRequest.getMerchantVipCardDelete().
 */
public class MerchantVipCardDeleteEvent extends BaseRequestEvent {
    private int mcId;

    /**
     * Leaves mcId at the int default of 0, so getMcId() returns 0 for events built this way.
     */
    public MerchantVipCardDeleteEvent(int code, String message, Object result) {
        super(code, message, result);
    }

    public MerchantVipCardDeleteEvent(int code, String message, Object result, int mcId) {
        super(code, message, result);
        this.mcId = mcId;
    }

    public int getMcId() {
        return mcId;
    }
}
