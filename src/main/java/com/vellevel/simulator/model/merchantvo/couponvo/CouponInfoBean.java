/*
 * Holds one merchant coupon as a plain serializable bean, and MerchantCouponListVo carries a page
 * of them. Every field has its own getter and setter that read or write it directly, with no
 * checks, defaults or derived values. Amounts are doubles and ids and counts are ints. Codes,
 * times and id lists are kept as strings, so callers compare and parse them themselves.
 */
package com.vellevel.simulator.model.merchantvo.couponvo;

import java.io.Serializable;

/**
 * 创建优惠卷
 */

public class CouponInfoBean implements Serializable {

    /**
     * activeTime : string
     * awardPrice : 0
     * couId : 0
     * couponDuration : 0
     * couponName : string
     * couponPrice : 0
     * couponQuota : 0
     * couponType : string
     * createTime : string
     * dayType : string
     * endTime : string
     * eqIds : string
     * merchantId : 0
     * sendNum : 0
     * shopAddress : string
     * shopName : string
     * shopPhone : string
     * startTime : string
     * status : string
     */
    private String activeTime;//优惠劵激活时间
    /**
     * Award and coupon amounts are binary doubles, so a value such as 0.1 is not held exactly and
     * sums of many amounts can drift in the last digits, unlike the BigDecimal prices used by the
     * order beans.
     */
    private double awardPrice;//中奖金额
    /**
     * A new bean reads 0 here until it is set, so 0 cannot be told apart from an id that was never
     * filled.
     */
    private int couId;//coupon_id
    private int couponDuration;//优惠劵时长(天)
    private String couponName;//优惠劵名称
    private double couponPrice;//优惠劵金额
    /**
     * The quota is kept apart from sendNum; nothing in this bean checks that sendNum stays within
     * couponQuota.
     */
    private int couponQuota;//优惠劵额度
    /**
     * The type is a String, so a check must compare against the text "1" or "2" with equals, not
     * against the ints 1 or 2, and a null type matches neither.
     */
    private String couponType;//优惠劵类型 1特定某台设备 2平台所有地台设备
    private String createTime;//创建时间
    private String dayType;//使用方式（1每天有效 2节假日有效）
    /**
     * The time is held as text, so comparing two times as strings only orders them correctly when
     * both use the same zero-padded form, as in "09:00" sorting before "11:00".
     */
    private String endTime;//结束时间 "11:00"
    /**
     * All ids share one string, so getting separate ids means splitting on the separator described
     * beside this field and then parsing each piece as a number.
     */
    private String eqIds;//如果couponType= 1， 设备id‘，’分割
    private int merchantId;//商家id
    private int sendNum;//已派发
    private String shopAddress;//商家地址
    private String shopName;//商家名称
    private String shopPhone;//商家电话
    private String startTime;//开始时间
    /**
     * Status is text like couponType, so switching it means writing the text code, and a null
     * status matches neither code.
     */
    private String status;//状态 0启用 1关闭

    public String getActiveTime() {
        return activeTime;
    }

    public double getAwardPrice() {
        return awardPrice;
    }

    public int getCouId() {
        return couId;
    }

    public int getCouponDuration() {
        return couponDuration;
    }

    public String getCouponName() {
        return couponName;
    }

    public double getCouponPrice() {
        return couponPrice;
    }

    public int getCouponQuota() {
        return couponQuota;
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

    public int getMerchantId() {
        return merchantId;
    }

    public int getSendNum() {
        return sendNum;
    }

    public String getShopAddress() {
        return shopAddress;
    }

    public String getShopName() {
        return shopName;
    }

    public String getShopPhone() {
        return shopPhone;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getStatus() {
        return status;
    }

    public void setActiveTime(String activeTime) {
        this.activeTime = activeTime;
    }

    public void setAwardPrice(double awardPrice) {
        this.awardPrice = awardPrice;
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

    public void setCouponPrice(double couponPrice) {
        this.couponPrice = couponPrice;
    }

    public void setCouponQuota(int couponQuota) {
        this.couponQuota = couponQuota;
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

    public void setMerchantId(int merchantId) {
        this.merchantId = merchantId;
    }

    public void setSendNum(int sendNum) {
        this.sendNum = sendNum;
    }

    public void setShopAddress(String shopAddress) {
        this.shopAddress = shopAddress;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public void setShopPhone(String shopPhone) {
        this.shopPhone = shopPhone;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
