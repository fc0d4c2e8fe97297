/*
 * Distinct BaseRequestEvent subtype for editing activity information; passes code, message and
 * data through unchanged.
 */
package com.vellevel.simulator.event.merchant.activities;

import com.vellevel.simulator.event.BaseRequestEvent;

/**
 * 编辑活动信息
 */
public class EditActivityInfoEvent extends BaseRequestEvent {
    public EditActivityInfoEvent(int code, String message, Object data) {
        super(code, message, data);
    }
}
