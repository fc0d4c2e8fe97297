/*
 * Pairs a request outcome with optional context: a comment id, an item index and an item type, all
 * private and exposed through getters only.
 */
package com.vellevel.simulator.event.dynamic;

import com.vellevel.simulator.event.BaseRequestEvent;

/**
 * Result posted by CommentRequest.getCommentLike().
 */
public class CommentLikeEvent extends BaseRequestEvent {
    private String commentId;
    private int itemIndex;
    private int itemType;

    /**
     * In this short form commentId stays null and both ints stay 0, so receivers cannot tell a
     * real index 0 from an unset one.
     */
    public CommentLikeEvent(int code, String message, Object result) {
        super(code, message, result);
    }

    public CommentLikeEvent(int code, String message, Object result, String commentId, int itemIndex, int itemType) {
        super(code, message, result);
        this.commentId = commentId;
        this.itemIndex = itemIndex;
        this.itemType = itemType;
    }

    public String getCommentId() {
        return commentId;
    }

    public int getItemIndex() {
        return itemIndex;
    }

    public int getItemType() {
        return itemType;
    }
}
