/*
 * Response event that passes code, message and result to BaseRequestEvent. It adds an event type,
 * fixed at construction, and an article id that can be reassigned later.
 */
package com.vellevel.simulator.event.playerevent;

import com.vellevel.simulator.event.BaseRequestEvent;

public class ArticleNotInterestEvent extends BaseRequestEvent {
    private int eventType;
    private int articleId;

    public ArticleNotInterestEvent(int code, String message, Object result, int eventType, int articleId) {
        super(code, message, result);
        this.eventType = eventType;
        this.articleId = articleId;
    }

    public int getArticleId() {
        return articleId;
    }

    public int getEventType() {
        return eventType;
    }

    /**
     * The only mutator; eventType has no setter.
     */
    public void setArticleId(int articleId) {
        this.articleId = articleId;
    }

    /**
     * articleId stays 0 here until setArticleId is called.
     */
    public ArticleNotInterestEvent(int code, String message, Object result, int eventType) {
        super(code, message, result);
        this.eventType = eventType;
    }
}
