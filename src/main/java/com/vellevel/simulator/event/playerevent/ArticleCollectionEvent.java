/*
 * Response event type that hands a code, message and result unchanged to BaseRequestEvent.
 */
package com.vellevel.simulator.event.playerevent;

import com.vellevel.simulator.event.BaseRequestEvent;

public class ArticleCollectionEvent extends BaseRequestEvent {
    public ArticleCollectionEvent(int code, String message, Object result) {
        super(code, message, result);
    }
}
