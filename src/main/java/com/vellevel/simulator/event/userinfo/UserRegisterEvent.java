/*
 * Adds no fields, so the event does not show which of the two register calls produced it.
 */
package com.vellevel.simulator.event.userinfo;

import com.vellevel.simulator.event.BaseRequestEvent;

/**
 * Result posted by LoginRequest.getUserRegister(), LoginRequest.getRegister().
 */
public class UserRegisterEvent extends BaseRequestEvent {
    public UserRegisterEvent(int code, String message, Object result) {
        super(code, message, result);
    }
}
