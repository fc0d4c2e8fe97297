/*
 * Holds just the base code, message and data; any counts or records must come through data.
 */
package com.vellevel.simulator.event.message;

import com.vellevel.simulator.event.BaseRequestEvent;

/**
 * Describe:统计新入群人数，群内消息记录（未读消息的请求，进行群最新消息时使用）
 */
public class IMGroupJoinCountEvent extends BaseRequestEvent {
    public IMGroupJoinCountEvent(int code, String message, Object data) {
        super(code, message, data);
    }
}
