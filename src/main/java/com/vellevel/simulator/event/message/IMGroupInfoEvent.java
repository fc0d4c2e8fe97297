/*
 * Adds no fields; the group result is reachable only through the base code, message and data.
 */
package com.vellevel.simulator.event.message;

import com.vellevel.simulator.event.BaseRequestEvent;

/**
 * Describe:群信息
 */
public class IMGroupInfoEvent extends BaseRequestEvent {

    public IMGroupInfoEvent(int code, String message, Object data) {
        super(code, message, data);
    }
}
