/*
 * Holds a game name and a game image string for one listing row, each set and read through plain
 * accessors.
 */
package com.vellevel.simulator.model.minevo;

public class GradeList {
    private String gameImg;
    private String gameName;

    public String getGameImg() {
        return this.gameImg;
    }

    public String getGameName() {
        return this.gameName;
    }

    public void setGameImg(String gameImg) {
        this.gameImg = gameImg;
    }

    public void setGameName(String gameName) {
        this.gameName = gameName;
    }
}
