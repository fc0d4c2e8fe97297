/*
 * Carries a follow or unfollow request: the author id, user id, follow flag and message id, plus
 * the code, message and data handed to the BaseRequestEvent constructor. The two longer
 * constructors copy one id into both userId and authorId. The three-argument constructor leaves
 * every field at zero, so callers fill them through the setters afterwards.
 */
package com.vellevel.simulator.event.dynamic;

import com.vellevel.simulator.event.BaseRequestEvent;

/**
 * 用户关注
 */
public class UserAttentionEvent extends BaseRequestEvent {
    private long authorId;
    //0：取消 1：关注
    private int hasAttention;
    private long userId;

    /**
     * Only the six-argument constructor or setMsgId sets this; otherwise it stays 0.
     */
    private int msgId;

    /**
     * Leaves all four fields at 0, so hasAttention reads as the cancel value from its field
     * comment until setHasAttention is called.
     */
    public UserAttentionEvent(int code, String message, Object data) {
        super(code, message, data);

    }

    public long getAuthorId() {
        return authorId;
    }

    public int getHasAttention() {
        return hasAttention;
    }

    public int getMsgId() {
        return msgId;
    }

    public long getUserId() {
        return userId;
    }

    public void setAuthorId(long authorId) {
        this.authorId = authorId;
    }

    public void setHasAttention(int hasAttention) {
        this.hasAttention = hasAttention;
    }

    public void setMsgId(int msgId) {
        this.msgId = msgId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    /**
     * 关注评论人
     *
     * @param userId       同时作为 authorId
     * @param hasAttention 0：取消 1：关注
     */
    public UserAttentionEvent(int code, String message, Object data, long userId, int hasAttention) {
        super(code, message, data);
        this.userId = userId;
        // authorId mirrors userId, so both getters return the same id unless setAuthorId or
        // setUserId later changes one of them.
        this.authorId = userId;
        this.hasAttention = hasAttention;
    }

    /**
     * 关注评论人
     *
     * @param userId authorId
     * @param hasAttention   0：取消 1：关注
     * @param msgId          动态id
     */
    public UserAttentionEvent(int code, String message, Object data, long userId, int hasAttention, int msgId) {
        super(code, message, data);
        this.userId = userId;
        this.authorId = userId;
        this.hasAttention = hasAttention;
        // Same as the five-argument constructor, with the message id stored as well.
        this.msgId = msgId;
    }
}
