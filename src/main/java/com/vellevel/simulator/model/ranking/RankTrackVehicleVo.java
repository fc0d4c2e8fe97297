/*
 * Mutable JavaBean joining a track and a vehicle type under one gameId, with default values and
 * plain accessors that do no validation.
 */
package com.vellevel.simulator.model.ranking;

import java.io.Serializable;

public class RankTrackVehicleVo implements Serializable {

    private String createTime;
    private int gameId;
    /**
     * raId is an int that defaults to 0, so an unset value cannot be told apart from a stored 0.
     */
    private int raId;
    private int trackId;
    /**
     * The property here is trackName, while TrackVO names its String track, so a copy that matches
     * property names does not move this value between the two classes.
     */
    private String trackName;
    private String vehicleType;
    private int vehicleTypeId;

    public String getCreateTime() {
        return createTime;
    }

    public int getGameId() {
        return gameId;
    }

    public int getRaId() {
        return raId;
    }

    public int getTrackId() {
        return trackId;
    }

    public String getTrackName() {
        return trackName;
    }

    public String getVehicleType() {
        return vehicleType;
    }

    public int getVehicleTypeId() {
        return vehicleTypeId;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setGameId(int gameId) {
        this.gameId = gameId;
    }

    public void setRaId(int raId) {
        this.raId = raId;
    }

    public void setTrackId(int trackId) {
        this.trackId = trackId;
    }

    public void setTrackName(String trackName) {
        this.trackName = trackName;
    }

    public void setVehicleType(String vehicleType) {
        this.vehicleType = vehicleType;
    }

    public void setVehicleTypeId(int vehicleTypeId) {
        this.vehicleTypeId = vehicleTypeId;
    }
}
