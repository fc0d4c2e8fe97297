/*
 * Adds no fields. Code, message and result pass unchanged to the base event, and subscribers match
 * on the class.
 */
package com.vellevel.simulator.event.userinfo;

import com.vellevel.simulator.event.BaseRequestEvent;

/**
 * Result posted by LoginRequest.getWXAuthorizeLogin().
 */
public class WXAuthorizeLoginEvent extends BaseRequestEvent {
    public WXAuthorizeLoginEvent(int code, String message, Object result) {
        super(code, message, result);
    }
}
