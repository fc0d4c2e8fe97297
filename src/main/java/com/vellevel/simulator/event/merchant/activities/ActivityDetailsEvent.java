/*
 * Distinct BaseRequestEvent subtype for activity details; passes code, message and data through
 * unchanged.
 */
package com.vellevel.simulator.event.merchant.activities;

import com.vellevel.simulator.event.BaseRequestEvent;

/**
 * 活动详情
 */
public class ActivityDetailsEvent extends BaseRequestEvent {
    public ActivityDetailsEvent(int code, String message, Object data) {
        super(code, message, data);
    }
}
