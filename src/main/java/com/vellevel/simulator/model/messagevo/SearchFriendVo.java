/*
 * Holds one user found by a friend search, with profile text, counts and ids, as a serializable
 * bean. Its accessors are plain except getSex, which fills in a default.
 */
package com.vellevel.simulator.model.messagevo;

import java.io.Serializable;

public class SearchFriendVo implements Serializable {


    /**
     * comments : string
     * fanNums : 0
     * handImg : string
     * itemId : 0
     * nickname : string
     * sex : string
     * signature : string
     * status : string
     * userId : 0
     * userNum : string
     */

    private String comments;
    private int fanNums;
    private String handImg;
    private int itemId;
    private String nickname;
    /**
     * sex stays a String here, whereas ContactsUserVo.getSex parses its text into an int.
     */
    private String sex;
    private String signature;
    private String status;
    /**
     * userId is an int, while ContactsUserVo keeps ids as long.
     */
    private int userId;
    private String userNum;

    public String getComments() {
        return comments;
    }

    public int getFanNums() {
        return fanNums;
    }

    public String getHandImg() {
        return handImg;
    }

    public int getItemId() {
        return itemId;
    }

    public String getNickname() {
        return nickname;
    }

    public String getSex() {
        // The first time the getter sees null, it writes "0" back into the field, so later reads
        // and any serialization of the bean see "0"; an empty string is not replaced and is
        // returned as is.
        if (null == sex) {
            sex = "0";
        }
        return sex;
    }

    public String getSignature() {
        return signature;
    }

    public String getStatus() {
        return status;
    }

    public int getUserId() {
        return userId;
    }

    public String getUserNum() {
        return userNum;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }

    public void setFanNums(int fanNums) {
        this.fanNums = fanNums;
    }

    public void setHandImg(String handImg) {
        this.handImg = handImg;
    }

    public void setItemId(int itemId) {
        this.itemId = itemId;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setUserNum(String userNum) {
        this.userNum = userNum;
    }
}
