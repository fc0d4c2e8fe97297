/*
 * Adds an int detailId to the superclass's code, message and result; only the four-argument
 * constructor sets it.
 */
package com.vellevel.simulator.event.merchant.order;

import com.vellevel.simulator.event.BaseRequestEvent;

/**
 * Result posted by MerchantOrderRequest.getMerchantOrderStateUpdate().
 */
public class OrderStateUpdateEvent extends BaseRequestEvent {
    private int detailId;

    /**
     * detailId stays 0 here, so getDetailId returns 0 for events built this way.
     */
    public OrderStateUpdateEvent(int code, String message, Object result) {
        super(code, message, result);
    }

    public OrderStateUpdateEvent(int code, String message, Object result, int detailId) {
        super(code, message, result);
        this.detailId = detailId;
    }

    public int getDetailId() {
        return detailId;
    }
}
