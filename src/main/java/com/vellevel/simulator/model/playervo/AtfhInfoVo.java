/*
 * Holds one user's nickname, numeric id and userNum string as a Serializable bean. The no-argument
 * constructor leaves the strings null and userId at 0 until the setters run. The three-argument
 * constructor fills every field at once.
 */
package com.vellevel.simulator.model.playervo;

import java.io.Serializable;

public class AtfhInfoVo implements Serializable {
    private String nickname;
    private long userId;
    private String userNum;

    public AtfhInfoVo() {
    }

    public String getNickname() {
        return nickname;
    }

    public long getUserId() {
        return userId;
    }

    public String getUserNum() {
        return userNum;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void setUserNum(String userNum) {
        this.userNum = userNum;
    }

    public AtfhInfoVo(String nickname, long userId, String userNum) {

        this.nickname = nickname;
        this.userId = userId;
        this.userNum = userNum;
    }

}
