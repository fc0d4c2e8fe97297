package com.vellevel.simulator.event.common;

import com.vellevel.simulator.event.BaseRequestEvent;

/**
 * Result event carrying the code, message and result of its request.
 */
public class VersionDetailEvent extends BaseRequestEvent {
    public VersionDetailEvent(int code, String message, Object result) {
        super(code, message, result);
    }
}
