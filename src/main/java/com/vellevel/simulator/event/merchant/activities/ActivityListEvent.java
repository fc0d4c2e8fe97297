/*
 * Distinct BaseRequestEvent subtype for the activity list; passes code, message and data through
 * unchanged.
 */
package com.vellevel.simulator.event.merchant.activities;

import com.vellevel.simulator.event.BaseRequestEvent;

/**
 * 活动列表
 */
public class ActivityListEvent extends BaseRequestEvent {
    public ActivityListEvent(int code, String message, Object data) {
        super(code, message, data);
    }
}
