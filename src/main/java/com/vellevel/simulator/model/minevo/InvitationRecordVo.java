/*
 * Holds one invitation record that combines coupon details, shop and merchant data, a nickname and
 * several time and status strings in a single Serializable bean. Each of the nineteen fields has a
 * plain getter and setter, with nothing computed, checked or linked between fields, so setting one
 * never changes another.
 */
package com.vellevel.simulator.model.minevo;

import java.io.Serializable;

public class InvitationRecordVo implements Serializable {
    /**
     * All times here are stored as text with no parsing, so ordering two of them with compareTo
     * compares characters, which matches time order only if every value uses the same fixed-width
     * format.
     */
    private String activeTime;
    /**
     * Amounts are ints, so no fractional part is kept, and an unset amount reads 0.
     */
    private int awardPrice;
    /**
     * Like the other int ids in this class, reads 0 when never set.
     */
    private int cid;
    private int couId;
    /**
     * Held as a bare int with no unit fixed by this class.
     */
    private int couponDuration;
    private String couponName;
    private int couponPrice;
    private String couponType;
    private String createTime;
    private int customId;
    private String dayType;
    private String endTime;
    /**
     * Held as one string rather than a collection; this class does no splitting.
     */
    private String eqIds;
    private int merchantId;
    private String nickname;
    private int pricingId;
    private String shopName;
    private String startTime;
    /**
     * Status, coupon type and day type are free strings; no set of allowed values is enforced
     * here.
     */
    private String status;

    public String getActiveTime() {
        return this.activeTime;
    }

    public int getAwardPrice() {
        return this.awardPrice;
    }

    public int getCid() {
        return this.cid;
    }

    public int getCouId() {
        return this.couId;
    }

    public int getCouponDuration() {
        return this.couponDuration;
    }

    public String getCouponName() {
        return this.couponName;
    }

    public int getCouponPrice() {
        return this.couponPrice;
    }

    public String getCouponType() {
        return this.couponType;
    }

    public String getCreateTime() {
        return this.createTime;
    }

    public int getCustomId() {
        return this.customId;
    }

    public String getDayType() {
        return this.dayType;
    }

    public String getEndTime() {
        return this.endTime;
    }

    public String getEqIds() {
        return this.eqIds;
    }

    public int getMerchantId() {
        return this.merchantId;
    }

    public String getNickname() {
        return this.nickname;
    }

    public int getPricingId() {
        return this.pricingId;
    }

    public String getShopName() {
        return this.shopName;
    }

    public String getStartTime() {
        return this.startTime;
    }

    public String getStatus() {
        return this.status;
    }

    public void setActiveTime(String activeTime) {
        this.activeTime = activeTime;
    }

    public void setAwardPrice(int awardPrice) {
        this.awardPrice = awardPrice;
    }

    public void setCid(int cid) {
        this.cid = cid;
    }

    public void setCouId(int couId) {
        this.couId = couId;
    }

    public void setCouponDuration(int couponDuration) {
        this.couponDuration = couponDuration;
    }

    public void setCouponName(String couponName) {
        this.couponName = couponName;
    }

    public void setCouponPrice(int couponPrice) {
        this.couponPrice = couponPrice;
    }

    public void setCouponType(String couponType) {
        this.couponType = couponType;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setCustomId(int customId) {
        this.customId = customId;
    }

    public void setDayType(String dayType) {
        this.dayType = dayType;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setEqIds(String eqIds) {
        this.eqIds = eqIds;
    }

    public void setMerchantId(int merchantId) {
        this.merchantId = merchantId;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setPricingId(int pricingId) {
        this.pricingId = pricingId;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
