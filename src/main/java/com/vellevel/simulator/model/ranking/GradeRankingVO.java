/*
 * Mutable JavaBean for one grade ranking entry. Each property is a private field with a plain
 * getter and setter and no checks, so values pass through unchanged. Defaults are 0 for numbers
 * and null for strings. Its fields are GameRankingListVo's minus modelType, optimalDiff and
 * selectFlag, and GradeRankingPageVO holds one instance of it.
 */
package com.vellevel.simulator.model.ranking;

import java.io.Serializable;

/**
 * Serializable with the computed default serial version, so any change to the field list changes
 * the serialized form.
 */
public class GradeRankingVO implements Serializable {

    private int abs;
    private int autoClutch;
    private int autoShift;
    private int carDamage;
    private int circleTimes;
    /**
     * Stored as text; no date parsing or format check happens here.
     */
    private String createTime;
    /**
     * The only long field in this class, as in GameRankingListVo and UnlockCustomVO, so narrowing
     * it to int would drop its high bits.
     */
    private long customId;
    private int gameId;
    private String gameName;
    private String hangImg;
    /**
     * A String, unlike the numeric gameId, trackId, productId and vehicleTypeId.
     */
    private String id;
    /**
     * A plain stored value with no link to any list position in this class; it reads 0 until set.
     */
    private int index;
    private String nickname;
    private int productId;
    private String productName;
    private int pullControl;
    private int racingLine;
    /**
     * The String track and the int trackId are set separately, and nothing here keeps them
     * consistent.
     */
    private String track;
    private int trackId;
    /**
     * Likewise, vehicleType and vehicleTypeId are independent fields with no consistency check
     * between them.
     */
    private String vehicleType;
    private int vehicleTypeId;

    public int getAbs() {
        return abs;
    }

    public int getAutoClutch() {
        return autoClutch;
    }

    public int getAutoShift() {
        return autoShift;
    }

    public int getCarDamage() {
        return carDamage;
    }

    public int getCircleTimes() {
        return circleTimes;
    }

    public String getCreateTime() {
        return createTime;
    }

    public long getCustomId() {
        return customId;
    }

    public int getGameId() {
        return gameId;
    }

    public String getGameName() {
        return gameName;
    }

    public String getHangImg() {
        return hangImg;
    }

    public String getId() {
        return id;
    }

    public int getIndex() {
        return index;
    }

    public String getNickname() {
        return nickname;
    }

    public int getProductId() {
        return productId;
    }

    public String getProductName() {
        return productName;
    }

    public int getPullControl() {
        return pullControl;
    }

    public int getRacingLine() {
        return racingLine;
    }

    public String getTrack() {
        return track;
    }

    public int getTrackId() {
        return trackId;
    }

    public String getVehicleType() {
        return vehicleType;
    }

    public int getVehicleTypeId() {
        return vehicleTypeId;
    }

    public void setAbs(int abs) {
        this.abs = abs;
    }

    public void setAutoClutch(int autoClutch) {
        this.autoClutch = autoClutch;
    }

    public void setAutoShift(int autoShift) {
        this.autoShift = autoShift;
    }

    public void setCarDamage(int carDamage) {
        this.carDamage = carDamage;
    }

    public void setCircleTimes(int circleTimes) {
        this.circleTimes = circleTimes;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setCustomId(long customId) {
        this.customId = customId;
    }

    public void setGameId(int gameId) {
        this.gameId = gameId;
    }

    public void setGameName(String gameName) {
        this.gameName = gameName;
    }

    public void setHangImg(String hangImg) {
        this.hangImg = hangImg;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setPullControl(int pullControl) {
        this.pullControl = pullControl;
    }

    public void setRacingLine(int racingLine) {
        this.racingLine = racingLine;
    }

    public void setTrack(String track) {
        this.track = track;
    }

    public void setTrackId(int trackId) {
        this.trackId = trackId;
    }

    public void setVehicleType(String vehicleType) {
        this.vehicleType = vehicleType;
    }

    public void setVehicleTypeId(int vehicleTypeId) {
        this.vehicleTypeId = vehicleTypeId;
    }
}
