/*
 * Groups a list of custom achievement entries with three counters for friends, tracks and vehicle
 * types in one Serializable bean. The list is stored and returned as the same reference, so
 * callers that modify it change this object's contents, and it is null until set.
 */
package com.vellevel.simulator.model.minevo.achievement;

import java.io.Serializable;
import java.util.List;

public class CustomAchievementVO implements Serializable {
    private List<CustomAchievementList> customAchievementList;//自定义成就列表
    private int friendNum;    //好友数
    private int trackNum;    //赛道数
    private int vehicletypeNum;    //车型数



    public List<CustomAchievementList> getCustomAchievementList() {
        return customAchievementList;
    }

    public int getFriendNum() {
        return friendNum;
    }

    public int getTrackNum() {
        return trackNum;
    }

    public int getVehicletypeNum() {
        return vehicletypeNum;
    }

    public void setCustomAchievementList(List<CustomAchievementList> customAchievementList) {
        this.customAchievementList = customAchievementList;
    }

    public void setFriendNum(int friendNum) {
        this.friendNum = friendNum;
    }

    public void setTrackNum(int trackNum) {
        this.trackNum = trackNum;
    }

    public void setVehicletypeNum(int vehicletypeNum) {
        this.vehicletypeNum = vehicletypeNum;
    }
}
