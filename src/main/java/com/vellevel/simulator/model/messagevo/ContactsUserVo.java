/*
 * Represents one address-book contact. Setters keep two pairs of fields in step: setCustomId
 * writes both customId and userId, and setNickName writes both nickName and Nickname, so each
 * pair's getters agree after those setters run.
 */
package com.vellevel.simulator.model.messagevo;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * 通讯录好友接口
 */
public class ContactsUserVo implements Serializable {

    private long userId;//	string($int64)    用户id
    private long customId;//	string($int64)    设备id
    private String userNum;//	string    用户编号
    private String nickName;//	string    用户名称
    /**
     * Only setNickName writes this field; it has no setter of its own, and getNickname returns it.
     */
    private String Nickname;
    private int rela = 0; //	integer($int32)    用户关系

    public String getUserNum() {
        return userNum;
    }

    public void setUserNum(String userNum) {
        this.userNum = userNum;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    private int status;//	0：用户，1：设备，2公众号
    private String handImg;// 头像
    private String signature;// 个性签名
    private String sex;// 性别
    private boolean choiceFlag;//勾选状态

    public boolean isChoiceFlag() {
        return choiceFlag;
    }

    public void setChoiceFlag(boolean choiceFlag) {
        this.choiceFlag = choiceFlag;
    }

    /**
     * Parses the stored text on every call: null or empty gives 0, "1" gives 1, and text that is
     * not a whole number makes Integer.valueOf throw NumberFormatException.
     */
    public int getSex() {
        return !TextUtils.isEmpty(sex) ? Integer.valueOf(sex) : 0;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public String getHandImg() {
        return handImg;
    }

    public void setHandImg(String handImg) {
        this.handImg = handImg;
    }


    public long getUserId() {
        return userId;
    }

    public long getCustomId() {
        return customId;
    }

    public void setCustomId(long customId) {
        this.customId = customId;
        // No setUserId exists, so this copy is what keeps getUserId equal to getCustomId.
        this.userId = customId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
        this.Nickname = nickName;
    }

    public String getNickname() {
        return Nickname;
    }


    public int getRela() {
        return rela;
    }

    public void setRela(int rela) {
        this.rela = rela;
    }


}
