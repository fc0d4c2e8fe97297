/*
 * Collects the parameters for a paged user ranking query: page number and size, game, custom
 * meter, track and vehicle type ids, the field to order by and a sort type string.
 */
package com.vellevel.simulator.model.gamevo;

import java.io.Serializable;

public class UserGameRankingQuery implements Serializable {

	/**
	 * Boxed Integer fields default to null rather than 0, so an unset value can be told apart from
	 * zero; a caller that unboxes a getter result into int gets a NullPointerException when that
	 * value was never set.
	 */
	private Integer currPage;
	private Integer customId;
	private Integer gameId;
	private Integer orderField;
	private Integer pageSize;
	private String sortType;
	private Integer trackId;
	private Integer vehicleTypeId;

	public Integer getCurrPage() {
		return currPage;
	}

	public Integer getCustomId() {
		return customId;
	}

	public Integer getGameId() {
		return gameId;
	}

	public Integer getOrderField() {
		return orderField;
	}

	public Integer getPageSize() {
		return pageSize;
	}

	public String getSortType() {
		return sortType;
	}

	public Integer getTrackId() {
		return trackId;
	}

	public Integer getVehicleTypeId() {
		return vehicleTypeId;
	}

	public void setCurrPage(Integer currPage) {
		this.currPage = currPage;
	}

	public void setCustomId(Integer customId) {
		this.customId = customId;
	}

	public void setGameId(Integer gameId) {
		this.gameId = gameId;
	}

	public void setOrderField(Integer orderField) {
		this.orderField = orderField;
	}

	public void setPageSize(Integer pageSize) {
		this.pageSize = pageSize;
	}

	public void setSortType(String sortType) {
		this.sortType = sortType;
	}

	public void setTrackId(Integer trackId) {
		this.trackId = trackId;
	}

	public void setVehicleTypeId(Integer vehicleTypeId) {
		this.vehicleTypeId = vehicleTypeId;
	}
}
