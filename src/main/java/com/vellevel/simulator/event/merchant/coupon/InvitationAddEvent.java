/*
 * Distinct BaseRequestEvent subtype for adding an invitation; passes code, message and data
 * through unchanged.
 */
package com.vellevel.simulator.event.merchant.coupon;

import com.vellevel.simulator.event.BaseRequestEvent;

/**
 * 新增邀请函
 */
public class InvitationAddEvent extends BaseRequestEvent {
    public InvitationAddEvent(int code, String message, Object data) {
        super(code, message, data);
    }
}
