/*
 * Holds a text tag with a numeric id and a selection flag that the setters change in place.
 * Instances come from the no-arg constructor or from one of the two filling constructors.
 */
package com.vellevel.simulator.model;

public class TextTagVo {

    private String textTag;
    private int    textId;


    public TextTagVo() {
    }

    private boolean isSelectFlag;

    public int getTextId() {
        return textId;
    }

    public String getTextTag() {
        return textTag;
    }

    public boolean isSelectFlag() {
        return isSelectFlag;
    }

    public void setSelectFlag(boolean selectFlag) {
        isSelectFlag = selectFlag;
    }

    public void setTextId(int textId) {
        this.textId = textId;
    }

    public void setTextTag(String textTag) {
        this.textTag = textTag;
    }

    /**
     * Leaves textId at its default 0, so every tag built here carries the same id.
     */
    public TextTagVo(String textTag, boolean isSelectFlag) {
        this.textTag = textTag;
        this.isSelectFlag = isSelectFlag;

    }

    public TextTagVo(String textTag, int textId, boolean selectFlag) {
        this.textTag = textTag;
        this.textId = textId;
        isSelectFlag = selectFlag;
    }

}
