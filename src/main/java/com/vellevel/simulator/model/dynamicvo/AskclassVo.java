/*
 * Describes one classification entry with a claId, a display name, a sort value and a selection
 * flag, all supplied together by the single constructor.
 */
package com.vellevel.simulator.model.dynamicvo;

import java.io.Serializable;

public class AskclassVo implements Serializable {

    private int claId;
    private String classifyName;
    /**
     * sort is stored as given; nothing in this class compares or orders entries by it.
     */
    private int sort;
    private boolean isSelectFlag;

    public AskclassVo(int claId, String classifyName, int sort, boolean isSelectFlag) {
        this.claId = claId;
        this.classifyName = classifyName;
        this.sort = sort;
        this.isSelectFlag = isSelectFlag;
    }

    public int getClaId() {
        return claId;
    }

    public String getClassifyName() {
        return classifyName;
    }

    public int getSort() {
        return sort;
    }

    /**
     * Under JavaBean naming, this accessor and setSelectFlag expose the flag as the property
     * selectFlag, while the field itself is named isSelectFlag.
     */
    public boolean isSelectFlag() {
        return isSelectFlag;
    }

    public void setClaId(int claId) {
        this.claId = claId;
    }

    public void setClassifyName(String classifyName) {
        this.classifyName = classifyName;
    }

    public void setSelectFlag(boolean selectFlag) {
        isSelectFlag = selectFlag;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }
}
