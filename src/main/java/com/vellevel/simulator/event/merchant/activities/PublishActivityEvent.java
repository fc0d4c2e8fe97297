/*
 * Distinct BaseRequestEvent subtype for publishing an activity; passes code, message and data
 * through unchanged.
 */
package com.vellevel.simulator.event.merchant.activities;

import com.vellevel.simulator.event.BaseRequestEvent;

/**
 * 发布活动
 */
public class PublishActivityEvent extends BaseRequestEvent {
    public PublishActivityEvent(int code, String message, Object data) {
        super(code, message, data);
    }
}
