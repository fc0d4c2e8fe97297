/*
 * Mutable JavaBean for one vehicle type of a game. It is laid out like TrackVO, with vehicleType
 * and vehicleTypeId in place of track and trackId, and has plain accessors with no checks.
 */
package com.vellevel.simulator.model.ranking;

import java.io.Serializable;

public class VehicleTypeVO implements Serializable {

    private String createTime;
    private int gameId;
    /**
     * sort is only stored and reads 0 until set; nothing here orders instances by it.
     */
    private int sort;
    private String vehicleType;
    private int vehicleTypeId;

    public String getCreateTime() {
        return createTime;
    }

    public int getGameId() {
        return gameId;
    }

    public int getSort() {
        return sort;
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

    public void setSort(int sort) {
        this.sort = sort;
    }

    public void setVehicleType(String vehicleType) {
        this.vehicleType = vehicleType;
    }

    public void setVehicleTypeId(int vehicleTypeId) {
        this.vehicleTypeId = vehicleTypeId;
    }
}
