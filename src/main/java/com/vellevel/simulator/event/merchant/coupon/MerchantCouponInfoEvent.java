/*
 * Distinct BaseRequestEvent subtype for coupon details; passes code, message and data through
 * unchanged.
 */
package com.vellevel.simulator.event.merchant.coupon;

import com.vellevel.simulator.event.BaseRequestEvent;

/**
 * 获取优惠券详情
 */
public class MerchantCouponInfoEvent extends BaseRequestEvent {
    public MerchantCouponInfoEvent(int code, String message, Object data) {
        super(code, message, data);
    }
}
