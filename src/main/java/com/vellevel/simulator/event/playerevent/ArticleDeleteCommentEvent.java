/*
 * Carries a request's code, message and result along with an int position from the poster. The
 * position is stored once and read back through getPosition().
 */
package com.vellevel.simulator.event.playerevent;

import com.vellevel.simulator.event.BaseRequestEvent;

/**
 * Result posted by PlayerArticleRequest.getArticleDeleteComment().
 */
public class ArticleDeleteCommentEvent extends BaseRequestEvent {
    private int position;

    public ArticleDeleteCommentEvent(int code, String message, Object result, int position) {
        super(code, message, result);
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
