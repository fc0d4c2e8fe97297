/*
 * Response event type that hands a code, message and result unchanged to BaseRequestEvent.
 */
package com.vellevel.simulator.event.userinfo;

import com.vellevel.simulator.event.BaseRequestEvent;

public class MyDeleteVisitorEvent extends BaseRequestEvent {
    public MyDeleteVisitorEvent(int code, String message, Object result) {
        super(code, message, result);
    }
}
