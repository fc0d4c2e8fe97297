/*
 * Response event type that hands a code, message and result unchanged to BaseRequestEvent.
 */
package com.vellevel.simulator.event.orderinfo;

import com.vellevel.simulator.event.BaseRequestEvent;

public class AttentionDynamicEvent extends BaseRequestEvent {
    public AttentionDynamicEvent(int code, String message, Object result) {
        super(code, message, result);
    }
}
