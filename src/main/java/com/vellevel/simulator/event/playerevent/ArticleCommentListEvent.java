/*
 * Plain carrier of code, message and result. Several requests post this one class, and the event
 * holds no field that names which one replied.
 */
package com.vellevel.simulator.event.playerevent;

import com.vellevel.simulator.event.BaseRequestEvent;

/**
 * Result posted by DynamicPublishRequest.getDynamicCommentList(),
 * PlayerArticleRequest.getArticleCommentList(), CommentRequest.getConfigCommentList().
 */
public class ArticleCommentListEvent extends BaseRequestEvent {
    public ArticleCommentListEvent(int code, String message, Object result) {
        super(code, message, result);
    }
}
