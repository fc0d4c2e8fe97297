/*
 * Declares no fields of its own; the constructor forwards code, message and result to the
 * superclass.
 */
package com.vellevel.simulator.event.merchant.coupon;

import com.vellevel.simulator.event.BaseRequestEvent;

/**
 * Result posted by MerchantCouponRequest.getMerchantCouponList().
 */
public class MerchantCouponListEvent extends BaseRequestEvent {
    public MerchantCouponListEvent(int code, String message, Object result) {
        super(code, message, result);
    }
}
