/*
 * Holds one applicant's record for an activity: the activity, application and applicant ids,
 * nickname, avatar, application time and status, the submitted form as a raw JSON string, and a
 * local selection flag. All members are plain accessors with no defaults or checks.
 */
package com.vellevel.simulator.model.merchantvo.activitiesvo;

import java.io.Serializable;

public class ActivitesApplyUserInfoVo implements Serializable {
    /**
     * 比赛id
     */
    private int acId;
    /**
     * The ids are primitive int, so an absent value reads as 0 and cannot be told apart from a
     * real id of 0.
     */
    private int apId;
    /**
     * 申请时间
     */
    private String createTime;
    /**
     * 昵称头像
     */
    private String handImg;
    /**
     * Kept as an unparsed string; no method here decodes it.
     */
    private String infoJson;
    /**
     * 昵称
     */
    private String nickName;
    /**
     * 申请状态
     */
    private String status;
    /**
     * 申请人id
     */
    private int userId;
    /**
     * 是否选中
     */
    private boolean isSwitchFlag;

    public int getAcId() {
        return acId;
    }

    public void setAcId(int acId) {
        this.acId = acId;
    }

    public int getApId() {
        return apId;
    }

    public void setApId(int apId) {
        this.apId = apId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getHandImg() {
        return handImg;
    }

    public void setHandImg(String handImg) {
        this.handImg = handImg;
    }

    public String getInfoJson() {
        return infoJson;
    }

    public void setInfoJson(String infoJson) {
        this.infoJson = infoJson;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    /**
     * The accessor pair follows boolean bean naming, isSwitchFlag and setSwitchFlag, so the bean
     * property is switchFlag while the field itself is named isSwitchFlag. It reads false until
     * set.
     */
    public boolean isSwitchFlag() {
        return isSwitchFlag;
    }

    public void setSwitchFlag(boolean switchFlag) {
        isSwitchFlag = switchFlag;
    }
}
