/*
 * Adds nothing to BaseRequestEvent; a receiver reads code, message and data only.
 */
package com.vellevel.simulator.event.message;

import com.vellevel.simulator.event.BaseRequestEvent;

/**
 * 设置是否自动通过好友申请自动通过群申请
 */
public class UpdateSettingEvent extends BaseRequestEvent {
    public UpdateSettingEvent(int code, String message, Object data) {
        super(code, message, data);
    }
}
