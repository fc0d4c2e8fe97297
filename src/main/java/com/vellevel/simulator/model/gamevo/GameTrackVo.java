/*
 * Serializable holder for one track entry: its id, name, sort value and creation time kept as a
 * string, with plain getters and setters and no logic of its own.
 */
package com.vellevel.simulator.model.gamevo;

import java.io.Serializable;

public class GameTrackVo implements Serializable {
	private String createTime;
	private int sort;
	private String track;
	private int trackId;

	public String getCreateTime() {
		return createTime;
	}

	public int getSort() {
		return sort;
	}

	public String getTrack() {
		return track;
	}

	public int getTrackId() {
		return trackId;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public void setSort(int sort) {
		this.sort = sort;
	}

	public void setTrack(String track) {
		this.track = track;
	}

	public void setTrackId(int trackId) {
		this.trackId = trackId;
	}
}
