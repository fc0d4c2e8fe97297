/*
 * Distinct BaseRequestEvent subtype for adding a meter record; passes code, message and data
 * through unchanged.
 */
package com.vellevel.simulator.event.game;

import com.vellevel.simulator.event.BaseRequestEvent;

/**
 * 添加表记录
 */
public class AddViewMeterSaveEvent extends BaseRequestEvent {
    public AddViewMeterSaveEvent(int code, String message, Object data) {
        super(code, message, data);
    }
}
