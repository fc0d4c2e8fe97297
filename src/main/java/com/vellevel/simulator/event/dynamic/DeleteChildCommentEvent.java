/*
 * Extends a request outcome with two string ids, one for a comment and one for its child comment,
 * and only the five-argument constructor fills them in.
 */
package com.vellevel.simulator.event.dynamic;

import com.vellevel.simulator.event.BaseRequestEvent;

/**
 * Result posted by DynamicPublishRequest.getDeleteChildComment(),
 * PlayerArticleRequest.getArticleDeleteChildComment().
 */
public class DeleteChildCommentEvent extends BaseRequestEvent {
    private String commentId;
    private String childCommentId;

    /**
     * Both ids stay null with this form, so any code that reads them must handle null.
     */
    public DeleteChildCommentEvent(int code, String message, Object result) {
        super(code, message, result);
    }

    public DeleteChildCommentEvent(int code, String message, Object result, String commentId, String childCommentId) {
        super(code, message, result);
        this.commentId = commentId;
        this.childCommentId = childCommentId;
    }

    public String getCommentId() {
        return commentId;
    }

    public String getChildCommentId() {
        return childCommentId;
    }
}
