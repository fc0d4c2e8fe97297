package com.vellevel.simulator.event.playerevent;

import com.vellevel.simulator.event.BaseRequestEvent;

/**
 * Result event carrying the code, message and result of its request.
 */
public class ArticleAttentionEvent extends BaseRequestEvent {
    private int authorId;

    public ArticleAttentionEvent(int code, String message, Object result, int authorId) {
        super(code, message, result);
        this.authorId = authorId;
    }

    public int getAuthorId() {
        return authorId;
    }
}
