/*
 * Distinct BaseRequestEvent subtype for an activity's sign-up user list; passes code, message and
 * data through unchanged.
 */
package com.vellevel.simulator.event.merchant.activities;

import com.vellevel.simulator.event.BaseRequestEvent;

/**
 * 活动报名列表	活动详情报名用户列表
 */
public class ApplyUserListEvent extends BaseRequestEvent {
    public ApplyUserListEvent(int code, String message, Object data) {
        super(code, message, data);
    }
}
