/*
 * Adds no fields, so a subscriber cannot tell from this event which of the three password calls
 * produced it.
 */
package com.vellevel.simulator.event.userinfo;

import com.vellevel.simulator.event.BaseRequestEvent;

/**
 * Result posted by LoginRequest.getResetPassword(), LoginRequest.getUpdatePassword(),
 * LoginRequest.getResetPWD().
 */
public class ResetPasswordEvent extends BaseRequestEvent {
    public ResetPasswordEvent(int code, String message, Object result) {
        super(code, message, result);
    }
}
