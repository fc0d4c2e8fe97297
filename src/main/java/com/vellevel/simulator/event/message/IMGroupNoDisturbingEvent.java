/*
 * Has no fields of its own, so the setting result reaches a receiver only through the base values.
 */
package com.vellevel.simulator.event.message;

import com.vellevel.simulator.event.BaseRequestEvent;

/**
 * Describe:群消息提醒设置关闭或开启
 */
public class IMGroupNoDisturbingEvent extends BaseRequestEvent {

    public IMGroupNoDisturbingEvent(int code, String message, Object data) {
        super(code, message, data);
    }
}
