/*
 * Adds no state of its own, so a receiver gets only the code, message and data given to
 * BaseRequestEvent.
 */
package com.vellevel.simulator.event.message;

import com.vellevel.simulator.event.BaseRequestEvent;

/**
 * 删除所有消息列表，消息记录
 */
public class CustomMsgDeleteAllEvent extends BaseRequestEvent {
    public CustomMsgDeleteAllEvent(int code, String message, Object data) {
        super(code, message, data);
    }
}
