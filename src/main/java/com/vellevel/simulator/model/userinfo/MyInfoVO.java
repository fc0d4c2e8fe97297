/*
 * Carries one user's profile for the "my info" view: identity fields such as customId, nickname,
 * mobile, sex, signature and handImg, three counters for fans, followees and visitors, and three
 * lists of configuration, achievement and grade or ranking entries. Each accessor reads or writes
 * one field directly, so the object holds whatever a caller or deserializer put into it. The
 * nested lists keep the references they were given, and the getters return those same lists, so a
 * change made through one holder is seen by the other.
 */
package com.vellevel.simulator.model.userinfo;

import com.vellevel.simulator.model.minevo.ConfList;
import com.vellevel.simulator.model.minevo.achievement.CustomAchievementList;
import com.vellevel.simulator.model.ranking.GameRankingListVo;

import java.io.Serializable;
import java.util.List;

/**
 * Marked Serializable, but Java serialization of an instance succeeds only if every non-null list
 * and each element in it is serializable too, so ConfList, CustomAchievementList and
 * GameRankingListVo must allow that.
 */
public class MyInfoVO implements Serializable {
    private List<ConfList> confList;
    private List<CustomAchievementList> customAchievementList;
    /**
     * A boxed Long, unlike the int counters, so an instance that was never given an id returns
     * null here, and unboxing it into a long throws NullPointerException.
     */
    private Long customId;
    private int fansNum;
    private int followeeNum;
    private List<GameRankingListVo> gradeList;
    private String handImg;
    /**
     * Stored as an int and not a boolean, so any int value is accepted; the code gives no meaning
     * to particular values.
     */
    private int hasAttention;
    private String mobile;
    private String nickname;
    private String sex;
    private String signature;
    /**
     * Like fansNum and followeeNum, this primitive counter reads 0 when never set, so an unset
     * count and a true zero cannot be told apart.
     */
    private int visitorNum;

    public List<ConfList> getConfList() {
        return confList;
    }

    public List<CustomAchievementList> getCustomAchievementList() {
        return customAchievementList;
    }

    public Long getCustomId() {
        return customId;
    }

    public int getFansNum() {
        return fansNum;
    }

    public int getFolloweeNum() {
        return followeeNum;
    }

    public List<GameRankingListVo> getGradeList() {
        return gradeList;
    }

    public String getHandImg() {
        return handImg;
    }

    public int getHasAttention() {
        return hasAttention;
    }

    public String getMobile() {
        return mobile;
    }

    public String getNickname() {
        return nickname;
    }

    public String getSex() {
        return sex;
    }

    public String getSignature() {
        return signature;
    }

    public int getVisitorNum() {
        return visitorNum;
    }

    public void setConfList(List<ConfList> confList) {
        this.confList = confList;
    }

    public void setCustomAchievementList(List<CustomAchievementList> customAchievementList) {
        this.customAchievementList = customAchievementList;
    }

    public void setCustomId(Long customId) {
        this.customId = customId;
    }

    public void setFansNum(int fansNum) {
        this.fansNum = fansNum;
    }

    public void setFolloweeNum(int followeeNum) {
        this.followeeNum = followeeNum;
    }

    public void setGradeList(List<GameRankingListVo> gradeList) {
        this.gradeList = gradeList;
    }

    public void setHandImg(String handImg) {
        this.handImg = handImg;
    }

    public void setHasAttention(int hasAttention) {
        this.hasAttention = hasAttention;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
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

    public void setVisitorNum(int visitorNum) {
        this.visitorNum = visitorNum;
    }
}
