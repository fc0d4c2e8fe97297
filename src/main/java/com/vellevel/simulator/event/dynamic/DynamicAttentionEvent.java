package com.vellevel.simulator.event.dynamic;

import com.vellevel.simulator.event.BaseRequestEvent;

/**
 * Result event carrying the code, message and result of its request.
 */
public class DynamicAttentionEvent extends BaseRequestEvent {
    public DynamicAttentionEvent(int code, String message, Object result) {
        super(code, message, result);
    }
}
