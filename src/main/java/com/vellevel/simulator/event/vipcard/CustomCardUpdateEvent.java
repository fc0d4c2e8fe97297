/*
 * Response event type that hands a code, message and result unchanged to BaseRequestEvent.
 */
package com.vellevel.simulator.event.vipcard;

import com.vellevel.simulator.event.BaseRequestEvent;

public class CustomCardUpdateEvent extends BaseRequestEvent {
    public CustomCardUpdateEvent(int code, String message, Object result) {
        super(code, message, result);
    }
}
