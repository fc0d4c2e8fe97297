/*
 * Holds one top-level comment with its text, raw atJson, author details, like state and counts,
 * and its replies as a list of DynamicCommentChildVo. Because it is Serializable, the whole
 * comment including its replies can be passed as one object, provided the list held in voList is
 * itself serializable.
 */
package com.vellevel.simulator.model.dynamicvo;

import java.io.Serializable;
import java.util.List;

public class DynamicCommentVo implements Serializable {

    private String atJson;//@内容 json格式
    /**
     * commentCount is stored apart from voList, so nothing here keeps it equal to voList.size();
     * for example, a count of 12 with 3 replies in voList stays 12 until setCommentCount is
     * called.
     */
    private int commentCount;//评论人数
    private String commentId;//评论Id
    private String contents;//评论内容
    /**
     * created and time are both plain strings and are neither parsed nor compared here.
     */
    private String created;
    private String handImg;
    /**
     * Stored as an int, so values other than 0 and 1 are accepted without a check.
     */
    private int hasLiked;//是否点赞 0未点赞 1已点赞
    /**
     * Exposed through isCheckFlag and setCheckFlag, which JavaBean naming reads as the property
     * checkFlag.
     */
    private boolean isCheckFlag;
    private int likeCount;//点赞人数
    private String nickname;//昵称
    private String replyUserId;
    private String replyUserName;
    private String time;//发布日期
    private long userId;
    /**
     * The list reference is stored and returned as is; it stays null until setVoList runs, so code
     * that iterates it must handle null.
     */
    private List<DynamicCommentChildVo> voList;//回复列表

    public String getAtJson() {
        return atJson;
    }

    public int getCommentCount() {
        return commentCount;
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

    public List<DynamicCommentChildVo> getVoList() {
        return voList;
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

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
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

    public void setVoList(List<DynamicCommentChildVo> voList) {
        this.voList = voList;
    }
}
