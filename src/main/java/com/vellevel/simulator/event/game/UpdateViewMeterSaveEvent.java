/*
 * Distinct BaseRequestEvent subtype for updating a meter record; passes code, message and data
 * through unchanged.
 */
package com.vellevel.simulator.event.game;

import com.vellevel.simulator.event.BaseRequestEvent;

/**
 * 修改表记录
 */
public class UpdateViewMeterSaveEvent extends BaseRequestEvent {
    public UpdateViewMeterSaveEvent(int code, String message, Object data) {
        super(code, message, data);
    }
}
