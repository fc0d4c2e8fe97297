/*
 * Serializable record keyed by two int ids, customId and hoId, with text fields for game,
 * timeQuantum, realRacing, racecar, equipment, grade and steamId. Each field has a plain getter
 * and setter, and no value is checked.
 */
package com.vellevel.simulator.model.commonvo;

import java.io.Serializable;

public class CustomHobbyVO implements Serializable {

    private String game;
    private String timeQuantum;
    /**
     * Both int ids read 0 until set, since only the implicit no-arg constructor exists, so an
     * unset id and an id of 0 look the same.
     */
    private int customId;
    private String realRacing;
    private String racecar;
    private String equipment;
    private String grade;
    private int hoId;
    /**
     * Held as a String, so leading zeros or non-digit characters pass through unchanged.
     */
    private String steamId;

    public int getCustomId() {
        return customId;
    }

    public String getEquipment() {
        return equipment;
    }

    public String getGame() {
        return game;
    }

    public String getGrade() {
        return grade;
    }

    public int getHoId() {
        return hoId;
    }

    public String getRacecar() {
        return racecar;
    }

    public String getRealRacing() {
        return realRacing;
    }

    public String getSteamId() {
        return steamId;
    }

    public String getTimeQuantum() {
        return timeQuantum;
    }

    public void setCustomId(int customId) {
        this.customId = customId;
    }

    public void setEquipment(String equipment) {
        this.equipment = equipment;
    }

    public void setGame(String game) {
        this.game = game;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public void setHoId(int hoId) {
        this.hoId = hoId;
    }

    public void setRacecar(String racecar) {
        this.racecar = racecar;
    }

    public void setRealRacing(String realRacing) {
        this.realRacing = realRacing;
    }

    public void setSteamId(String steamId) {
        this.steamId = steamId;
    }

    public void setTimeQuantum(String timeQuantum) {
        this.timeQuantum = timeQuantum;
    }
}
