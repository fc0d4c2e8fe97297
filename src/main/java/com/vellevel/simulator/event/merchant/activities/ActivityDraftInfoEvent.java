/*
 * Distinct BaseRequestEvent subtype for draft box details; passes code, message and data through
 * unchanged.
 */
package com.vellevel.simulator.event.merchant.activities;

import com.vellevel.simulator.event.BaseRequestEvent;

/**
 * 草稿箱详情
 */
public class ActivityDraftInfoEvent extends BaseRequestEvent {
    public ActivityDraftInfoEvent(int code, String message, Object data) {
        super(code, message, data);
    }
}
