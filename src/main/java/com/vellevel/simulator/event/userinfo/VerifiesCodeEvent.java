/*
 * Response event type that hands a code, message and result unchanged to BaseRequestEvent.
 */
package com.vellevel.simulator.event.userinfo;

import com.vellevel.simulator.event.BaseRequestEvent;

public class VerifiesCodeEvent extends BaseRequestEvent {
    public VerifiesCodeEvent(int code, String message, Object result) {
        super(code, message, result);
    }
}
