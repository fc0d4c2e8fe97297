/*
 * Holds one reply beneath a comment: its id, text, raw atJson, nickname, avatar and userId, like
 * state and count, reply target and two time strings. It is the element type of the reply list in
 * DynamicCommentVo and mirrors most of that class's fields, lacking only commentCount and a nested
 * list.
 */
package com.vellevel.simulator.model.dynamicvo;

import java.io.Serializable;

/**
 * Serializable is needed because DynamicCommentVo is Serializable and keeps these objects in its
 * voList; serializing a parent fails if any element of that list cannot be serialized.
 */
public class DynamicCommentChildVo implements Serializable {

    private String atJson;
    private String commentId;
    private String contents;
    private String created;
    private String handImg;
    /**
     * hasLiked and likeCount are independent fields; setting one never adjusts the other, so a
     * like toggle has to update both.
     */
    private int hasLiked;
    private boolean isCheckFlag;
    private int likeCount;
    private String nickname;
    /**
     * replyUserId is a String while userId is a primitive long, so comparing the two needs a
     * conversion.
     */
    private String replyUserId;
    private String replyUserName;
    private String time;//发布日期
    private long userId;

    public String getAtJson() {
        return atJson;
    }

    public String getCommentId() {
        return commentId;
    }

    public String getContents() {
        return contents;
    }

    public String getCreated() {
        return created;
    }

    public String getHandImg() {
        return handImg;
    }

    public int getHasLiked() {
        return hasLiked;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public String getNickname() {
        return nickname;
    }

    public String getReplyUserId() {
        return replyUserId;
    }

    public String getReplyUserName() {
        return replyUserName;
    }

    public String getTime() {
        return time;
    }

    public long getUserId() {
        return userId;
    }

    public boolean isCheckFlag() {
        return isCheckFlag;
    }

    public void setAtJson(String atJson) {
        this.atJson = atJson;
    }

    public void setCheckFlag(boolean checkFlag) {
        isCheckFlag = checkFlag;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    public void setContents(String contents) {
        this.contents = contents;
    }

    public void setCreated(String created) {
        this.created = created;
    }

    public void setHandImg(String handImg) {
        this.handImg = handImg;
    }

    public void setHasLiked(int hasLiked) {
        this.hasLiked = hasLiked;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setReplyUserId(String replyUserId) {
        this.replyUserId = replyUserId;
    }

    public void setReplyUserName(String replyUserName) {
        this.replyUserName = replyUserName;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }
}
