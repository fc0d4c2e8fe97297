/*
 * Distinct BaseRequestEvent subtype for updating an invitation; passes code, message and data
 * through unchanged.
 */
package com.vellevel.simulator.event.merchant.coupon;

import com.vellevel.simulator.event.BaseRequestEvent;

/**
 * 修改指定邀请函
 */
public class InvitationUpdateEvent extends BaseRequestEvent {
    public InvitationUpdateEvent(int code, String message, Object data) {
        super(code, message, data);
    }
}
