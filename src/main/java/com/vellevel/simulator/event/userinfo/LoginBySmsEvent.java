/*
 * Adds no fields. Code, message and result pass unchanged to the base event, whichever of the two
 * login calls posted it.
 */
package com.vellevel.simulator.event.userinfo;

import com.vellevel.simulator.event.BaseRequestEvent;

/**
 * Result posted by LoginRequest.getLoginBySms(), LoginRequest.getLoginByCode().
 */
public class LoginBySmsEvent extends BaseRequestEvent {
    public LoginBySmsEvent(int code, String message, Object result) {
        super(code, message, result);
    }
}
