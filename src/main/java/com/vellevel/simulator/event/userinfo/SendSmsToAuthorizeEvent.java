/*
 * Takes only a code and a message, and always passes null as the result to the base constructor.
 * The reply is therefore a bare status.
 */
package com.vellevel.simulator.event.userinfo;

import com.vellevel.simulator.event.BaseRequestEvent;

/**
 * Result posted by LoginRequest.getSendSmsToMobile(), LoginRequest.getSendSmsToEmail(),
 * LoginRequest.getSendCode().
 */
public class SendSmsToAuthorizeEvent extends BaseRequestEvent {
    public SendSmsToAuthorizeEvent(int code, String message) {
        super(code, message, null);
    }
}
