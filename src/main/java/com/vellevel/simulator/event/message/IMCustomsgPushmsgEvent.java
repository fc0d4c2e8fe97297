/*
 * Has no fields beyond BaseRequestEvent, so the whole result travels in code, message and data.
 */
package com.vellevel.simulator.event.message;

import com.vellevel.simulator.event.BaseRequestEvent;

/**
 * 推送消息
 */
public class IMCustomsgPushmsgEvent extends BaseRequestEvent {
    public IMCustomsgPushmsgEvent(int code, String message, Object data) {
        super(code, message, data);
    }
}
