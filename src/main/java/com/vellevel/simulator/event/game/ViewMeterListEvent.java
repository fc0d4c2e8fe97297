/*
 * Distinct BaseRequestEvent subtype for the meter list; passes code, message and data through
 * unchanged.
 */
package com.vellevel.simulator.event.game;

import com.vellevel.simulator.event.BaseRequestEvent;

/**
 * 表列表
 */
public class ViewMeterListEvent extends BaseRequestEvent {
    public ViewMeterListEvent(int code, String message, Object data) {
        super(code, message, data);
    }
}
