/*
 * Carries only the code, message and data passed to BaseRequestEvent, with no fields of its own.
 */
package com.vellevel.simulator.event.message;

import com.vellevel.simulator.event.BaseRequestEvent;

/**
 * 更换群主
 */
public class IMChangeGroupOwnerEvent extends BaseRequestEvent {
    public IMChangeGroupOwnerEvent(int code, String message, Object data) {
        super(code, message, data);
    }
}
