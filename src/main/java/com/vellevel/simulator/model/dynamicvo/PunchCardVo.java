/*
 * Carries one punch-card record linked to a game, with string fields for car type, equipment, game
 * time, content, score and track. Every member is a plain getter or setter with no checks.
 */
package com.vellevel.simulator.model.dynamicvo;

import java.io.Serializable;

public class PunchCardVo implements Serializable {
    private String carType;
    private String equipmentName;
    /**
     * A long, unlike the int gameId in MeterVo and GameListVo.
     */
    private long gameId;
    private String gameName;
    private String gameTime;
    private String punchCardContent;
    /**
     * score and gameTime are strings, so callers must parse them before comparing them or doing
     * arithmetic; nothing here converts them.
     */
    private String score;
    /**
     * Stored exactly as set, with no format imposed by this class.
     */
    private String track;

    public String getCarType() {
        return carType;
    }

    public String getEquipmentName() {
        return equipmentName;
    }

    public long getGameId() {
        return gameId;
    }

    public String getGameName() {
        return gameName;
    }

    public String getGameTime() {
        return gameTime;
    }

    public String getPunchCardContent() {
        return punchCardContent;
    }

    public String getScore() {
        return score;
    }

    public String getTrack() {
        return track;
    }

    public void setCarType(String carType) {
        this.carType = carType;
    }

    public void setEquipmentName(String equipmentName) {
        this.equipmentName = equipmentName;
    }

    public void setGameId(long gameId) {
        this.gameId = gameId;
    }

    public void setGameName(String gameName) {
        this.gameName = gameName;
    }

    public void setGameTime(String gameTime) {
        this.gameTime = gameTime;
    }

    public void setPunchCardContent(String punchCardContent) {
        this.punchCardContent = punchCardContent;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public void setTrack(String track) {
        this.track = track;
    }
}
