/*
 * Gathers the paging, sort and filter inputs of a grade query, including game, track and vehicle
 * type ids, in one mutable bean with no validation.
 */
package com.vellevel.simulator.model.minevo;

public class GradeQuery {
    /**
     * All fields are boxed, so a field the caller never sets reads as null instead of 0, which
     * lets a consumer tell a missing value from an explicit zero.
     */
    private Integer currPage;
    /**
     * The custom id is a Long while the other ids are Integer.
     */
    private Long customId;
    private Integer gameId;
    private Integer pageSize;
    /**
     * Search type and sort are plain Integer codes with no allowed range enforced here.
     */
    private Integer searchType;
    private Integer sort;
    private Integer trackId;
    private Integer vehicleTypeId;

    public Integer getCurrPage() {
        return this.currPage;
    }

    public Long getCustomId() {
        return this.customId;
    }

    public Integer getGameId() {
        return this.gameId;
    }

    public Integer getPageSize() {
        return this.pageSize;
    }

    public Integer getSearchType() {
        return this.searchType;
    }

    public Integer getSort() {
        return this.sort;
    }

    public Integer getTrackId() {
        return this.trackId;
    }

    public Integer getVehicleTypeId() {
        return this.vehicleTypeId;
    }

    public void setCurrPage(Integer currPage) {
        this.currPage = currPage;
    }

    public void setCustomId(Long customId) {
        this.customId = customId;
    }

    public void setGameId(Integer gameId) {
        this.gameId = gameId;
    }

    public void setPageSize(Integer pageSize) {
        this.pageSize = pageSize;
    }

    public void setSearchType(Integer searchType) {
        this.searchType = searchType;
    }

    public void setSort(Integer sort) {
        this.sort = sort;
    }

    public void setTrackId(Integer trackId) {
        this.trackId = trackId;
    }

    public void setVehicleTypeId(Integer vehicleTypeId) {
        this.vehicleTypeId = vehicleTypeId;
    }
}
