package com.vellevel.simulator.model.playervo;

/**
 * One search category of the player search screen and whether it is the selected one.
 */
public class SetfieldTextVo {
    private String text;
    private boolean select;

    public SetfieldTextVo(String text, boolean select) {
        this.text = text;
        this.select = select;
    }

    public String getText() {
        return text;
    }

    public boolean isSelect() {
        return select;
    }

    /**
     * Touches only this item; clearing the other categories is up to the caller.
     */
    public void setSelect(boolean select) {
        this.select = select;
    }
}
