/*
 * Distinct BaseRequestEvent subtype for editing a coupon; passes code, message and data through
 * unchanged.
 */
package com.vellevel.simulator.event.merchant.coupon;

import com.vellevel.simulator.event.BaseRequestEvent;

/**
 * 编辑指定优惠券的详情
 */
public class MerchantCouponUpdateEvent extends BaseRequestEvent {
    public MerchantCouponUpdateEvent(int code, String message, Object data) {
        super(code, message, data);
    }
}
