/*
 * Carries only what BaseRequestEvent holds: code, message and data, with nothing added.
 */
package com.vellevel.simulator.event.message;

import com.vellevel.simulator.event.BaseRequestEvent;

/**
 * 新增群获取最新群信息
 */
public class IMNewGroupAddEvent extends BaseRequestEvent {
    public IMNewGroupAddEvent(int code, String message, Object data) {
        super(code, message, data);
    }
}
