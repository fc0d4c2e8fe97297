/*
 * Distinct BaseRequestEvent subtype for adding a coupon; passes code, message and data through
 * unchanged.
 */
package com.vellevel.simulator.event.merchant.coupon;

import com.vellevel.simulator.event.BaseRequestEvent;

/**
 * 添加优惠券
 */
public class MerchantCouponAddEvent extends BaseRequestEvent {
    public MerchantCouponAddEvent(int code, String message, Object data) {
        super(code, message, data);
    }
}
