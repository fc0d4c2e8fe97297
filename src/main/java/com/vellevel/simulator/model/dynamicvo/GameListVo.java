/*
 * Describes one game entry with audit fields, a sort value and a selection flag. Its only
 * constructor sets the name, id and flag; every other member is a plain getter or setter.
 */
package com.vellevel.simulator.model.dynamicvo;

import java.io.Serializable;

public class GameListVo implements Serializable {
    private String createBy;
    private String createTime;
    private int gameId;
    private String gameImg;
    private String gameName;
    /**
     * Stored as given; this class applies no ordering of its own.
     */
    private int sort;
    private String updateBy;
    private String updateTime;
    /**
     * With isCheckFlag and setCheckFlag as accessors, bean introspection sees this property as
     * checkFlag.
     */
    private boolean isCheckFlag;

    /**
     * Declaring this constructor removes Java's implicit no-argument one, so each instance must
     * supply all three values, name first and id second. For example, new GameListVo("x", 3, true)
     * leaves gameImg, createBy, createTime, updateBy and updateTime null and sort at 0.
     */
    public GameListVo(String gameName, int gameId,boolean checkFlag) {
        this.gameId = gameId;
        this.gameName = gameName;
        isCheckFlag = checkFlag;
    }

    public String getCreateBy() {
        return createBy;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getGameId() {
        return gameId;
    }

    public String getGameImg() {
        return gameImg;
    }

    public String getGameName() {
        return gameName;
    }

    public int getSort() {
        return sort;
    }

    public String getUpdateBy() {
        return updateBy;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public boolean isCheckFlag() {
        return isCheckFlag;
    }

    public void setCheckFlag(boolean checkFlag) {
        isCheckFlag = checkFlag;
    }

    public void setCreateBy(String createBy) {
        this.createBy = createBy;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setGameId(int gameId) {
        this.gameId = gameId;
    }

    public void setGameImg(String gameImg) {
        this.gameImg = gameImg;
    }

    public void setGameName(String gameName) {
        this.gameName = gameName;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public void setUpdateBy(String updateBy) {
        this.updateBy = updateBy;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }
}
