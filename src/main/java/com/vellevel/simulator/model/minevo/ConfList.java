/*
 * Pairs a conf name with a game image string, built either empty and filled by setters or in one
 * step by the two-argument constructor.
 */
package com.vellevel.simulator.model.minevo;

public class ConfList {
    private  String confName;
    private String gameImg;

    public ConfList() {
    }

    public String getConfName() {
        return this.confName;
    }

    public String getGameImg() {
        return this.gameImg;
    }

    public void setConfName(String confName) {
        this.confName = confName;
    }

    public void setGameImg(String gameImg) {
        this.gameImg = gameImg;
    }

    /**
     * Assigns both fields directly; passing null leaves that field null.
     */
    public ConfList(String confName, String gameImg) {
        this.confName = confName;
        this.gameImg = gameImg;
    }
}
