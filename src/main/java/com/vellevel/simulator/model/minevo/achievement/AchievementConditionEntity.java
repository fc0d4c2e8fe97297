/*
 * Holds one achievement condition record as a mutable Serializable bean: a bilingual title,
 * integer codes for type, badge style, condition and sort order, a creation time kept as a string,
 * and a current value. Each field has a plain getter and setter with no checks, so unset ints read
 * as 0 and unset strings as null. A second constructor presets only the badge style and leaves
 * every other field at its default.
 */
package com.vellevel.simulator.model.minevo.achievement;

import java.io.Serializable;

public class AchievementConditionEntity implements Serializable {
    private String achievementName; //	String		成就标题（中文）
    private String achievementNameEn;//	String		成就标题（英文）
    private int achievementType;//	int		成就类型
    private int badgeImgId; //	int		勋章样式
    private int conId;//	int		达成条件ID
    /**
     * Stored as given; nothing in this class compares it with currentNum, so any progress check is
     * left to callers.
     */
    private int conditions;//	int				达成条件

    /**
     * Kept as raw text with no parsing or format check, so whatever string is set is returned
     * unchanged.
     */
    private String createTime;//	String				创建时间
    private int currentNum;//	int				当前值

    private int sort; //	int		排序

    public String getAchievementName() {
        return achievementName;
    }

    public String getAchievementNameEn() {
        return achievementNameEn;
    }

    public int getAchievementType() {
        return achievementType;
    }

    public int getBadgeImgId() {
        return badgeImgId;
    }

    public int getConId() {
        return conId;
    }

    public int getConditions() {
        return conditions;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getCurrentNum() {
        return currentNum;
    }

    public int getSort() {
        return sort;
    }

    public void setAchievementName(String achievementName) {
        this.achievementName = achievementName;
    }

    public void setAchievementNameEn(String achievementNameEn) {
        this.achievementNameEn = achievementNameEn;
    }

    public void setAchievementType(int achievementType) {
        this.achievementType = achievementType;
    }

    public void setBadgeImgId(int badgeImgId) {
        this.badgeImgId = badgeImgId;
    }

    public void setConId(int conId) {
        this.conId = conId;
    }

    public void setConditions(int conditions) {
        this.conditions = conditions;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setCurrentNum(int currentNum) {
        this.currentNum = currentNum;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    /**
     * Sets only badgeImgId, so the names stay null and the other ints stay 0 until their setters
     * run; for example new AchievementConditionEntity(3) yields badgeImgId 3 and sort 0.
     */
    public AchievementConditionEntity(int badgeImgId) {
        this.badgeImgId = badgeImgId;
    }

    /**
     * Leaves every field at its Java default so an instance can be built empty and then filled
     * through the setters.
     */
    public AchievementConditionEntity() {
    }
}
