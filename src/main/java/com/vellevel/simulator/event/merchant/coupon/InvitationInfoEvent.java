/*
 * Distinct BaseRequestEvent subtype for invitation details; passes code, message and data through
 * unchanged.
 */
package com.vellevel.simulator.event.merchant.coupon;

import com.vellevel.simulator.event.BaseRequestEvent;

/**
 * 获取邀请函详情
 */
public class InvitationInfoEvent extends BaseRequestEvent {
    public InvitationInfoEvent(int code, String message, Object data) {
        super(code, message, data);
    }
}
