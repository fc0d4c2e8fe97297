/*
 * Holds one custom meter layout for a game, pairing its ids and names with a list of
 * CustomMeterInfoVO entries that each place one parameter view inside the meter. It is a plain
 * Serializable holder with no logic; values move in and out only through the getters and setters.
 */
package com.vellevel.simulator.model.gamevo;

import java.io.Serializable;
import java.util.List;

public class CustomMeterDTO implements Serializable {

	private String createTime;
	private int customId;  //        自定义仪表ID
	/**
	 * The setter stores the caller's list reference as given, so later changes to that list show
	 * through this object.
	 */
	private List<CustomMeterInfoVO> customMeterInfoVOList;
	private int gameId; //		游戏ID
	private String gameName;
	private String meterName; //仪表名称
	private int mid; //仪表编号

	public String getCreateTime() {
		return createTime;
	}

	public int getCustomId() {
		return customId;
	}

	public List<CustomMeterInfoVO> getCustomMeterInfoVOList() {
		return customMeterInfoVOList;
	}

	public int getGameId() {
		return gameId;
	}

	public String getGameName() {
		return gameName;
	}

	public String getMeterName() {
		return meterName;
	}

	public int getMid() {
		return mid;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public void setCustomId(int customId) {
		this.customId = customId;
	}

	public void setCustomMeterInfoVOList(List<CustomMeterInfoVO> customMeterInfoVOList) {
		this.customMeterInfoVOList = customMeterInfoVOList;
	}

	public void setGameId(int gameId) {
		this.gameId = gameId;
	}

	public void setGameName(String gameName) {
		this.gameName = gameName;
	}

	public void setMeterName(String meterName) {
		this.meterName = meterName;
	}

	public void setMid(int mid) {
		this.mid = mid;
	}
}
