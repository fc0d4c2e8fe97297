/*
 * Holds one top tab entry: a display name, a class id and whether the tab is checked.
 */
package com.vellevel.simulator.model.playervo;

/**
 * Describe:游戏库管理的顶部标题
 */

public class PlayerTabTitleVo {

    private String name;
    private boolean isCheckFlag;
    private int classId;

    public int getClassId() {
        return classId;
    }

    public String getName() {
        return name;
    }

    public boolean isCheckFlag() {
        return isCheckFlag;
    }

    /**
     * Paired with isCheckFlag(), so bean tools see one boolean property named checkFlag.
     */
    public void setCheckFlag(boolean checkFlag) {
        isCheckFlag = checkFlag;
    }

    public void setClassId(int classId) {
        this.classId = classId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public PlayerTabTitleVo() {
    }

    /**
     * Leaves the check flag false, as the no-arg constructor also does.
     */
    public PlayerTabTitleVo(String name, int classId) {
        this.name = name;
        this.classId = classId;
    }
}
