/*
 * Adds no fields. Code, message and result pass unchanged to the base event, and subscribers match
 * on the class.
 */
package com.vellevel.simulator.event.userinfo;

import com.vellevel.simulator.event.BaseRequestEvent;

/**
 * Result posted by UserInfoRequest.getUserInfo().
 */
public class UserInfoEvent extends BaseRequestEvent {
    public UserInfoEvent(int code, String message, Object result) {
        super(code, message, result);
    }
}
