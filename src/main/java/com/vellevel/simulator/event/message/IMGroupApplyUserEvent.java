/*
 * Adds nothing to BaseRequestEvent; the receiver reads the result from code, message and data
 * alone.
 */
package com.vellevel.simulator.event.message;

import com.vellevel.simulator.event.BaseRequestEvent;

/**
 * 自动通过非自动通过申请我的群列表
 */
public class IMGroupApplyUserEvent extends BaseRequestEvent {
    public IMGroupApplyUserEvent(int code, String message, Object data) {
        super(code, message, data);
    }
}
