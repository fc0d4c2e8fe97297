/*
 * Distinct BaseRequestEvent subtype for fetching meter information; passes code, message and data
 * through unchanged.
 */
package com.vellevel.simulator.event.game;

import com.vellevel.simulator.event.BaseRequestEvent;

/**
 * 表信息获取
 */
public class ViewMeterInofEvent extends BaseRequestEvent {
    public ViewMeterInofEvent(int code, String message, Object data) {
        super(code, message, data);
    }
}
