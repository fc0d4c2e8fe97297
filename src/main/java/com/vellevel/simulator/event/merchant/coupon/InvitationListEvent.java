/*
 * Distinct BaseRequestEvent subtype for the invitation list; passes code, message and data through
 * unchanged.
 */
package com.vellevel.simulator.event.merchant.coupon;

import com.vellevel.simulator.event.BaseRequestEvent;

/**
 * 邀请函列表
 */
public class InvitationListEvent extends BaseRequestEvent {
    public InvitationListEvent(int code, String message, Object data) {
        super(code, message, data);
    }
}
