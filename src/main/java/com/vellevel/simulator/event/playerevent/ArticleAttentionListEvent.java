/*
 * Response event type that hands a code, message and result unchanged to BaseRequestEvent.
 */
package com.vellevel.simulator.event.playerevent;

import com.vellevel.simulator.event.BaseRequestEvent;

public class ArticleAttentionListEvent extends BaseRequestEvent {
    public ArticleAttentionListEvent(int code, String message, Object result) {
        super(code, message, result);
    }
}
