/*
 * Distinct BaseRequestEvent subtype for deleting an activity; passes code, message and data
 * through unchanged.
 */
package com.vellevel.simulator.event.merchant.activities;

import com.vellevel.simulator.event.BaseRequestEvent;

/**
 * 活动删除
 */
public class ActivitiesDeleteEvent extends BaseRequestEvent {
    public ActivitiesDeleteEvent(int code, String message, Object data) {
        super(code, message, data);
    }
}
