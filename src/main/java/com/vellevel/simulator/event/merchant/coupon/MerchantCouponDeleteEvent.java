/*
 * Carries a coupon deletion with the single coupon id couId, alongside the superclass code,
 * message and data.
 */
package com.vellevel.simulator.event.merchant.coupon;

import com.vellevel.simulator.event.BaseRequestEvent;

/**
 * 删除指定优惠券
 */
public class MerchantCouponDeleteEvent extends BaseRequestEvent {

    private int couId;//		Y	优惠券id


    public int getCouId() {
        return couId;
    }

    public void setCouId(int couId) {
        this.couId = couId;
    }

    /**
     *
     * @param couId 优惠券id
     */
    public MerchantCouponDeleteEvent(int code, String message, Object data, int couId) {
        super(code, message, data);
        // The id is stored without validation, so 0 or a negative value passes through.
        this.couId = couId;

    }

    /**
     * couId stays 0 here until setCouId is called.
     */
    public MerchantCouponDeleteEvent(int code, String message, Object data) {
        super(code, message, data);
    }
}
