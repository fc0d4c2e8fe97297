package com.vellevel.simulator.event.playerevent;

import com.vellevel.simulator.event.BaseRequestEvent;

/**
 * Result of following an article's author; authorId tells which author. No request in the tree
 * posts it yet.
 */
public class ArticleAttentionEvent extends BaseRequestEvent {
    private int authorId;

    /**
     * There is no form without authorId. Every instance carries the id it was built with.
     */
    public ArticleAttentionEvent(int code, String message, Object result, int authorId) {
        super(code, message, result);
        this.authorId = authorId;
    }

    public int getAuthorId() {
        return authorId;
    }
}
