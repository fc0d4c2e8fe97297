/*
 * Holds a user's message settings as one int per switch, plus the ids of the setting record and
 * its user. Each getter and setter reads or writes its field directly, so the meaning of each
 * number rests with the code that sets and reads it.
 */
package com.vellevel.simulator.model.messagevo;

/**
 * 个人消息设置
 */
public class MessageSettingVo {

    /**
     * atMessage : 0
     * attentionMessage : 0
     * commentMessage : 0
     * hasAttention : 0
     * hasBlack : 0
     * hasFriend : 0
     * likeMessage : 0
     * newMessage : 0
     * privateMessage : 0
     * settingId : 0
     * sysMessage : 0
     * userId : 0
     */

    private int atMessage;
    /**
     * Every switch is a primitive int, so a new instance reads 0 for all of them until set, and a
     * 0 cannot be told apart from a value never filled.
     */
    private int attentionMessage;
    private int commentMessage;
    private int hasAttention;
    private int hasBlack;
    private int hasFriend;
    private int likeMessage;
    private int newMessage;
    private int privateMessage;
    /**
     * settingId alone is an Integer, so unlike the switches it starts as null and getSettingId can
     * return null; unboxing it into an int while unset throws NullPointerException.
     */
    private Integer settingId;
    private int sysMessage;
    /**
     * userId is an int here while ContactsUserVo uses long ids, so a user id beyond the int range
     * cannot be held in this bean.
     */
    private int userId;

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
