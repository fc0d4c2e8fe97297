/*
 * Holds one coupon record as plain mutable fields, each read and written through its own getter
 * and setter with no checks or conversion. Every field starts as null, including the numeric ones,
 * because they are boxed Integer. Times are kept as text and never parsed here. Implementing
 * Serializable lets instances go through Java serialization, which works because every field is a
 * String or an Integer.
 */
package com.vellevel.simulator.model.merchantvo.couponvo;

import java.io.Serializable;

public class CouponListBean implements Serializable {

    private String activeTime;
    /**
     * Boxed rather than int so a missing value stays null; a caller that unboxes it into an int
     * gets a NullPointerException in that case.
     */
    private Integer couId;
    private Integer couponDuration;
    private Integer couponPrice;
    private String couponType;
    private String createTime;
    private String dayType;
    private String endTime;
    /**
     * Kept as one String; nothing here splits it or checks its contents.
     */
    private String eqIds;
    private Integer merchantId;
    private String startTime;
    private String status;

    public String getActiveTime() {
        return activeTime;
    }

    public Integer getCouId() {
        return couId;
    }

    public Integer getCouponDuration() {
        return couponDuration;
    }

    public Integer getCouponPrice() {
        return couponPrice;
    }

    public String getCouponType() {
        return couponType;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getDayType() {
        return dayType;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getEqIds() {
        return eqIds;
    }

    public Integer getMerchantId() {
        return merchantId;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getStatus() {
        return status;
    }

    /**
     * Setters store the argument as given, null included, and replace any earlier value.
     */
    public void setActiveTime(String activeTime) {
        this.activeTime = activeTime;
    }

    public void setCouId(Integer couId) {
        this.couId = couId;
    }

    public void setCouponDuration(Integer couponDuration) {
        this.couponDuration = couponDuration;
    }

    public void setCouponPrice(Integer couponPrice) {
        this.couponPrice = couponPrice;
    }

    public void setCouponType(String couponType) {
        this.couponType = couponType;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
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

    public void setMerchantId(Integer merchantId) {
        this.merchantId = merchantId;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setStatus(String status) {
        this.status = status;
    }

}
