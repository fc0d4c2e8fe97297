/*
 * Distinct BaseRequestEvent subtype for the list of activities the user joined; passes code,
 * message and data through unchanged.
 */
package com.vellevel.simulator.event.merchant.activities;

import com.vellevel.simulator.event.BaseRequestEvent;

/**
 * 我参与的活动列表
 */
public class MyJoinActivityEvent extends BaseRequestEvent {
    public MyJoinActivityEvent(int code, String message, Object data) {
        super(code, message, data);
    }
}
