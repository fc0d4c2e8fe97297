/*
 * Holds only the base code, message and data, with no fields of its own.
 */
package com.vellevel.simulator.event.mine;

import com.vellevel.simulator.event.BaseRequestEvent;

/**
 * Describe: 我的帖子
 */
public class MyPublishArticleEvent extends BaseRequestEvent {
    public MyPublishArticleEvent(int code, String message, Object data) {
        super(code, message, data);
    }
}
