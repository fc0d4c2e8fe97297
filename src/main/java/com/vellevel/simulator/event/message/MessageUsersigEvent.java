/*
 * Adds no fields, so whatever the request returned can reach a receiver only through code, message
 * and data.
 */
package com.vellevel.simulator.event.message;

import com.vellevel.simulator.event.BaseRequestEvent;

/**
 * Describe: 获取用户信息和用于TLS验证的UserSig
 */
public class MessageUsersigEvent extends BaseRequestEvent {


    public MessageUsersigEvent(int code, String message, Object data) {
        super(code, message, data);
    }
}
