/*
 * Passes a request result to BaseRequestEvent and adds an int event type, so one class can serve
 * both setting kinds named on the field.
 */
package com.vellevel.simulator.event.message;

import com.vellevel.simulator.event.BaseRequestEvent;

/**
 * Describe: 新消息提醒和免打扰
 */
public class MessageSettingEvent extends BaseRequestEvent {
    private int eventType;//1 普通设置，2 免打扰设置

    /**
     * Leaves eventType at 0, which is neither 1 nor 2, until setEventType is called.
     */
    public MessageSettingEvent(int code, String message, Object data) {
        super(code, message, data);
    }


    public int getEventType() {
        return eventType;
    }


    public void setEventType(int eventType) {
        this.eventType = eventType;
    }


    public MessageSettingEvent(int code, String message, Object data, int eventType) {
        super(code, message, data);
        this.eventType = eventType;
    }
}
