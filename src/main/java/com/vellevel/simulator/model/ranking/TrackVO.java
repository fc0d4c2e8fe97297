/*
 * Mutable JavaBean for one track entry of a game, with plain accessors and no checks; createTime
 * is kept as unparsed text.
 */
package com.vellevel.simulator.model.ranking;

import java.io.Serializable;

public class TrackVO implements Serializable {

    private String createTime;
    private int gameId;
    /**
     * sort is only stored. The class implements neither Comparable nor a comparator, so any
     * ordering by sort is left to callers, and an unset sort reads 0.
     */
    private int sort;
    private String track;
    private int trackId;

    public String getCreateTime() {
        return createTime;
    }

    public int getGameId() {
        return gameId;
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

    public void setGameId(int gameId) {
        this.gameId = gameId;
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
