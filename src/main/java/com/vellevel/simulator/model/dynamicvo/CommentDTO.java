/*
 * Carries the fields of one comment submission: the confPublishId it targets, the text, a userId,
 * and reply comment and reply user ids.
 */
package com.vellevel.simulator.model.dynamicvo;

public class CommentDTO {

    private String confPublishId;
    private String contents;
    private String replyCommentId;
    /**
     * replyUserId and userId are boxed Long, so unlike the primitive userId in ConfPublishDTO they
     * stay null until set instead of defaulting to 0.
     */
    private Long replyUserId;
    private Long userId;

    public String getConfPublishId() {
        return confPublishId;
    }

    public String getContents() {
        return contents;
    }

    public String getReplyCommentId() {
        return replyCommentId;
    }

    public Long getReplyUserId() {
        return replyUserId;
    }

    public Long getUserId() {
        return userId;
    }

    public void setConfPublishId(String confPublishId) {
        this.confPublishId = confPublishId;
    }

    public void setContents(String contents) {
        this.contents = contents;
    }

    public void setReplyCommentId(String replyCommentId) {
        this.replyCommentId = replyCommentId;
    }

    public void setReplyUserId(Long replyUserId) {
        this.replyUserId = replyUserId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }
}
