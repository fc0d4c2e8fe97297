/*
 * Distinct BaseRequestEvent subtype for activity sign-up; passes code, message and data through
 * unchanged.
 */
package com.vellevel.simulator.event.merchant.activities;

import com.vellevel.simulator.event.BaseRequestEvent;

/**
 * 活动报名
 */
public class ActivitiesUserSaveEvent extends BaseRequestEvent {
    public ActivitiesUserSaveEvent(int code, String message, Object data) {
        super(code, message, data);
    }
}
