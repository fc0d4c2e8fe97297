/*
 * Holds one meter record linked to a game by id and name, as plain fields with getters and setters
 * and no logic.
 */
package com.vellevel.simulator.model.dynamicvo;

import java.io.Serializable;

public class MeterVo implements Serializable {
    private String explain;
    /**
     * An int here but a long in PunchCardVo, so passing PunchCardVo.getGameId() to setGameId needs
     * an explicit narrowing cast.
     */
    private int gameId;
    private String gameName;
    /**
     * Kept as a raw string; this class neither parses nor validates its contents.
     */
    private String meterJson;
    private String meterName;
    private int mid;

    public String getExplain() {
        return explain;
    }

    public int getGameId() {
        return gameId;
    }

    public String getGameName() {
        return gameName;
    }

    public String getMeterJson() {
        return meterJson;
    }

    public String getMeterName() {
        return meterName;
    }

    public int getMid() {
        return mid;
    }

    public void setExplain(String explain) {
        this.explain = explain;
    }

    public void setGameId(int gameId) {
        this.gameId = gameId;
    }

    public void setGameName(String gameName) {
        this.gameName = gameName;
    }

    public void setMeterJson(String meterJson) {
        this.meterJson = meterJson;
    }

    public void setMeterName(String meterName) {
        this.meterName = meterName;
    }

    public void setMid(int mid) {
        this.mid = mid;
    }
}
