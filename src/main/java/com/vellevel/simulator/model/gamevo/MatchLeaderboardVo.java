/*
 * Serializable holder for one leaderboard row of a match or activity: activity id and theme, the
 * custom meter id, game and avatar image strings, the user's nickname, best result and track. It
 * has no logic; every value comes in through the setters and goes out unchanged.
 */
package com.vellevel.simulator.model.gamevo;

import java.io.Serializable;

public class MatchLeaderboardVo implements Serializable {
	private int acId;
	private String activityTheme;
	private String createTime; //创建时间
	private int customId;
	private String gameImg;
	private String handImg; //用户头像
	private String  nickname; //使用用户昵称
	/**
	 * Stored as an int, so the best result can only hold whole numbers; a fractional value cannot
	 * be kept here.
	 */
	private int optimal; //最优成绩SS
	private String track; //赛道

	public int getAcId() {
		return acId;
	}

	public String getActivityTheme() {
		return activityTheme;
	}

	public String getCreateTime() {
		return createTime;
	}

	public int getCustomId() {
		return customId;
	}

	public String getGameImg() {
		return gameImg;
	}

	public String getHandImg() {
		return handImg;
	}

	public String getNickname() {
		return nickname;
	}

	public int getOptimal() {
		return optimal;
	}

	public String getTrack() {
		return track;
	}

	public void setAcId(int acId) {
		this.acId = acId;
	}

	public void setActivityTheme(String activityTheme) {
		this.activityTheme = activityTheme;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public void setCustomId(int customId) {
		this.customId = customId;
	}

	public void setGameImg(String gameImg) {
		this.gameImg = gameImg;
	}

	public void setHandImg(String handImg) {
		this.handImg = handImg;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public void setOptimal(int optimal) {
		this.optimal = optimal;
	}

	public void setTrack(String track) {
		this.track = track;
	}
}
