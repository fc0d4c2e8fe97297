/*
 * Mutable query object for a paged grade lookup. currPage and pageSize are primitive ints that
 * default to 0, while the filters dateType, gameId, trackId, type and vehicleTypeId are boxed
 * Integers that stay null until set, so a caller can leave any filter unset.
 */
package com.vellevel.simulator.model.ranking;

import java.io.Serializable;

public class GradeQuery implements Serializable {

    private int currPage;
    /**
     * Unboxing any of these Integer getters into an int while the field is null throws
     * NullPointerException, so callers must check for null first.
     */
    private Integer dateType;
    private Integer gameId;
    private int pageSize;
    private Integer trackId;
    private Integer type;
    private Integer vehicleTypeId;

    public int getCurrPage() {
        return currPage;
    }

    public Integer getDateType() {
        return dateType;
    }

    public Integer getGameId() {
        return gameId;
    }

    public int getPageSize() {
        return pageSize;
    }

    public Integer getTrackId() {
        return trackId;
    }

    public Integer getType() {
        return type;
    }

    public Integer getVehicleTypeId() {
        return vehicleTypeId;
    }

    public void setCurrPage(int currPage) {
        this.currPage = currPage;
    }

    public void setDateType(Integer dateType) {
        this.dateType = dateType;
    }

    public void setGameId(Integer gameId) {
        this.gameId = gameId;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setTrackId(Integer trackId) {
        this.trackId = trackId;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public void setVehicleTypeId(Integer vehicleTypeId) {
        this.vehicleTypeId = vehicleTypeId;
    }
}
