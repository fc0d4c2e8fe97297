/*
 * Distinct BaseRequestEvent subtype for deleting a user signed up to an activity; passes code,
 * message and data through unchanged.
 */
package com.vellevel.simulator.event.merchant.activities;

import com.vellevel.simulator.event.BaseRequestEvent;

/**
 * 删除活动报名用户
 */
public class ActivitiesApplUserDeleteEvent extends BaseRequestEvent {
    public ActivitiesApplUserDeleteEvent(int code, String message, Object data) {
        super(code, message, data);
    }
}
