/*
 * Represents one user-defined achievement entry: integer ids for the entry, its condition and its
 * user, a type code, free text, a creation time string, and a nested AchievementConditionEntity.
 * Getters and setters pass values straight through. The nested entity is held by reference, so
 * changes made to it through one holder show up through every holder of the same object.
 */
package com.vellevel.simulator.model.minevo.achievement;

import java.io.Serializable;

public class CustomAchievementList implements Serializable {
    private int acId;//      int    自定义成就ID
    /**
     * Stays null if never set; its own conId is a separate field from this class's conId, and
     * nothing here keeps the two equal.
     */
    private AchievementConditionEntity achievementConditionEntity;
    private int conId;//          int    达成条件ID
    private String createTime;//	  String									创建时间
    private int customId;//    int    用户ID
    private int dateType;//    int    类型
    private String recordTitle;  //自定义内容

    public int getAcId() {
        return acId;
    }

    public AchievementConditionEntity getAchievementConditionEntity() {
        return achievementConditionEntity;
    }

    public int getConId() {
        return conId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getCustomId() {
        return customId;
    }

    public int getDateType() {
        return dateType;
    }

    public String getRecordTitle() {
        return recordTitle;
    }

    public void setAcId(int acId) {
        this.acId = acId;
    }

    public void setAchievementConditionEntity(AchievementConditionEntity achievementConditionEntity) {
        this.achievementConditionEntity = achievementConditionEntity;
    }

    public void setConId(int conId) {
        this.conId = conId;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setCustomId(int customId) {
        this.customId = customId;
    }

    public void setDateType(int dateType) {
        this.dateType = dateType;
    }

    public void setRecordTitle(String recordTitle) {
        this.recordTitle = recordTitle;
    }
}
