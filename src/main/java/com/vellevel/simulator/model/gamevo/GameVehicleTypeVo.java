/*
 * Serializable holder for one vehicle type entry, shaped like GameTrackVo: an id, a name, a sort
 * value and a creation time kept as an unparsed string. The accessors only read and write fields.
 */
package com.vellevel.simulator.model.gamevo;

import java.io.Serializable;

public class GameVehicleTypeVo implements Serializable {

	private String createTime;
	private int sort;
	private String vehicleType; //车辆型号
	private int vehicleTypeId; //车辆型号ID

	public String getCreateTime() {
		return createTime;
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
