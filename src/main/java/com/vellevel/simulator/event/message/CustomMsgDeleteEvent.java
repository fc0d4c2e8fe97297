/*
 * Adds an int msgId to the code, message and result kept by the superclass; only the longer
 * constructor assigns it.
 */
package com.vellevel.simulator.event.message;

import com.vellevel.simulator.event.BaseRequestEvent;

/**
 * Result posted by MessageRequest.getCustomMsgDelete().
 */
public class CustomMsgDeleteEvent extends BaseRequestEvent {
    private int msgId;

    /**
     * msgId stays 0 when this constructor is used.
     */
    public CustomMsgDeleteEvent(int code, String message, Object result) {
        super(code, message, result);
    }

    public CustomMsgDeleteEvent(int code, String message, Object result, int msgId) {
        super(code, message, result);
        this.msgId = msgId;
    }

    public int getMsgId() {
        return msgId;
    }
}
