/*
 * Serializable data holder for a user's message settings, with one getter and setter pair per
 * field and no logic or validation, so values pass through unchanged. Every field except settingId
 * is a primitive int, so those read 0 on an instance that was never filled in, while settingId
 * reads null.
 */
package com.tencent.qcloud.tuikit.tuichat.model;

import java.io.Serializable;

/**
 * 功能描述:消息设置返回结果
 * <p>
 */
public class MessageSettingVo implements Serializable {

    /**
     * Boxed Integer, unlike the other fields, so it can hold null; unboxing it into an int while
     * it is null throws NullPointerException.
     */
    private Integer settingId;
    private int userId;
    /**
     * The has* and *Message values are stored as raw ints. The class does not limit them to
     * particular values, so callers decide what each number means.
     */
    private int hasAttention;
    private int hasFriend;
    private int hasBlack;
    private int sysMessage;
    private int newMessage;
    private int privateMessage;
    private int atMessage;
    private int likeMessage;
    private int commentMessage;
    private int attentionMessage;

    public int getAtMessage() {
        return atMessage;
    }

    public int getAttentionMessage() {
        return attentionMessage;
    }

    public int getCommentMessage() {
        return commentMessage;
    }

    public int getHasAttention() {
        return hasAttention;
    }

    public int getHasBlack() {
        return hasBlack;
    }

    public int getHasFriend() {
        return hasFriend;
    }

    public int getLikeMessage() {
        return likeMessage;
    }

    public int getNewMessage() {
        return newMessage;
    }

    public int getPrivateMessage() {
        return privateMessage;
    }

    public Integer getSettingId() {
        return settingId;
    }

    public int getSysMessage() {
        return sysMessage;
    }

    public int getUserId() {
        return userId;
    }

    public void setAtMessage(int atMessage) {
        this.atMessage = atMessage;
    }

    public void setAttentionMessage(int attentionMessage) {
        this.attentionMessage = attentionMessage;
    }

    public void setCommentMessage(int commentMessage) {
        this.commentMessage = commentMessage;
    }

    public void setHasAttention(int hasAttention) {
        this.hasAttention = hasAttention;
    }

    public void setHasBlack(int hasBlack) {
        this.hasBlack = hasBlack;
    }

    public void setHasFriend(int hasFriend) {
        this.hasFriend = hasFriend;
    }

    public void setLikeMessage(int likeMessage) {
        this.likeMessage = likeMessage;
    }

    public void setNewMessage(int newMessage) {
        this.newMessage = newMessage;
    }

    public void setPrivateMessage(int privateMessage) {
        this.privateMessage = privateMessage;
    }

    /**
     * Null is accepted, and getSettingId then returns null.
     */
    public void setSettingId(Integer settingId) {
        this.settingId = settingId;
    }

    public void setSysMessage(int sysMessage) {
        this.sysMessage = sysMessage;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
