/*
 * Adds an int orderType, set once by the only constructor, to the code, message and result
 * forwarded to the superclass.
 */
package com.vellevel.simulator.event.merchant.order;

import com.vellevel.simulator.event.BaseRequestEvent;

/**
 * Result posted by MerchantOrderRequest.getMerchantOrderList().
 */
public class MerchantOrderListEvent extends BaseRequestEvent {
    private int orderType;

    public MerchantOrderListEvent(int code, String message, Object result, int orderType) {
        super(code, message, result);
        this.orderType = orderType;
    }

    public int getOrderType() {
        return orderType;
    }
}
