/*
 * Holds one merchant's profile as a serializable value object. It covers identity and license
 * fields, bank fields, contact fields, shop details, location, work and holiday times, audit
 * fields, and the wxMchId and zfbMchId fields. Each getter returns its field and each setter
 * overwrites it, with no validation, defaulting or cross-field rule, so callers get back exactly
 * what was last stored, null included. Only customId and merchantId are numeric, and both are
 * Integer wrappers that may be null.
 */
package com.vellevel.simulator.model.devicevo;

import java.io.Serializable;

/**
 * Every field is a String or an Integer, and both types are Serializable, so Java serialization
 * can write an instance without extra handling.
 */
public class MerchantVo implements Serializable {
    private String address;
    private String bankBreach;
    /**
     * Bank fields are kept as strings, so leading zeros in a number survive a round trip.
     */
    private String bankNumber;
    private String businessLicense;
    private String checkType;
    /**
     * createBy and updateBy are filled only by explicit setter calls.
     */
    private String createBy;
    /**
     * createTime and updateTime are strings with no format enforced, and neither is set
     * automatically when another setter runs.
     */
    private String createTime;
    /**
     * An Integer, so it may be null; unboxing a null into an int throws NullPointerException.
     */
    private Integer customId;
    /**
     * Kept as a String, not a number or boolean, so whatever marker a caller stores comes back
     * unchanged.
     */
    private String delFlag;
    /**
     * Holiday and work times are plain strings. Nothing checks that a start precedes its end or
     * that either one parses as a time.
     */
    private String holidayEndTime;
    private String holidayStartTime;
    /**
     * Identity fields are free text with no length or format check.
     */
    private String identityNumber;
    private String identityOn;
    private String identityUp;
    /**
     * Latitude and longitude are strings, so no numeric range is enforced, and they must be parsed
     * before any numeric use.
     */
    private String latitude;
    private String linkEmail;
    private String linkPhone;
    private String linkman;
    private String longitude;
    /**
     * An Integer, so it stays null until assigned.
     */
    private Integer merchantId;
    private String merchantName;
    /**
     * A String, unlike merchantId, so it can keep leading zeros or letters.
     */
    private String merchantNum;
    private String merchantType;
    private String payType;
    private String phone;
    private String remark;
    private String shopAddress;
    /**
     * Holds text as given; this class does not parse it or check that it is valid JSON.
     */
    private String shopCheckJson;
    private String shopCheckType;
    private String shopCity;
    /**
     * The image and video fields hold whatever text is stored; nothing here loads or checks it.
     */
    private String shopImg;
    private String shopName;
    private String shopPhone;
    private String shopVedio;
    private String updateBy;
    private String updateTime;
    private String workEndTime;
    private String workStartTime;
    /**
     * Stored as given; the setters accept null or empty values.
     */
    private String wxMchId;
    private String zfbMchId;

    /**
     * Getters return the stored reference directly, and neither String nor Integer can be changed
     * through it.
     */
    public String getAddress() {
        return this.address;
    }

    public String getBankBreach() {
        return this.bankBreach;
    }

    public String getBankNumber() {
        return this.bankNumber;
    }

    public String getBusinessLicense() {
        return this.businessLicense;
    }

    public String getCheckType() {
        return this.checkType;
    }

    public String getCreateBy() {
        return this.createBy;
    }

    public String getCreateTime() {
        return this.createTime;
    }

    public Integer getCustomId() {
        return this.customId;
    }

    public String getDelFlag() {
        return this.delFlag;
    }

    public String getHolidayEndTime() {
        return this.holidayEndTime;
    }

    public String getHolidayStartTime() {
        return this.holidayStartTime;
    }

    public String getIdentityNumber() {
        return this.identityNumber;
    }

    public String getIdentityOn() {
        return this.identityOn;
    }

    public String getIdentityUp() {
        return this.identityUp;
    }

    public String getLatitude() {
        return this.latitude;
    }

    public String getLinkEmail() {
        return this.linkEmail;
    }

    public String getLinkPhone() {
        return this.linkPhone;
    }

    public String getLinkman() {
        return this.linkman;
    }

    public String getLongitude() {
        return this.longitude;
    }

    public Integer getMerchantId() {
        return this.merchantId;
    }

    public String getMerchantName() {
        return this.merchantName;
    }

    public String getMerchantNum() {
        return this.merchantNum;
    }

    public String getMerchantType() {
        return this.merchantType;
    }

    public String getPayType() {
        return this.payType;
    }

    public String getPhone() {
        return this.phone;
    }

    public String getRemark() {
        return this.remark;
    }

    public String getShopAddress() {
        return this.shopAddress;
    }

    public String getShopCheckJson() {
        return this.shopCheckJson;
    }

    public String getShopCheckType() {
        return this.shopCheckType;
    }

    public String getShopCity() {
        return this.shopCity;
    }

    public String getShopImg() {
        return this.shopImg;
    }

    public String getShopName() {
        return this.shopName;
    }

    public String getShopPhone() {
        return this.shopPhone;
    }

    public String getShopVedio() {
        return this.shopVedio;
    }

    public String getUpdateBy() {
        return this.updateBy;
    }

    public String getUpdateTime() {
        return this.updateTime;
    }

    public String getWorkEndTime() {
        return this.workEndTime;
    }

    public String getWorkStartTime() {
        return this.workStartTime;
    }

    public String getWxMchId() {
        return this.wxMchId;
    }

    public String getZfbMchId() {
        return this.zfbMchId;
    }

    /**
     * Each setter overwrites its field with the argument, null included, and returns nothing, so
     * calls cannot be chained.
     */
    public void setAddress(String address) {
        this.address = address;
    }

    public void setBankBreach(String bankBreach) {
        this.bankBreach = bankBreach;
    }

    public void setBankNumber(String bankNumber) {
        this.bankNumber = bankNumber;
    }

    public void setBusinessLicense(String businessLicense) {
        this.businessLicense = businessLicense;
    }

    public void setCheckType(String checkType) {
        this.checkType = checkType;
    }

    public void setCreateBy(String createBy) {
        this.createBy = createBy;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setCustomId(Integer customId) {
        this.customId = customId;
    }

    public void setDelFlag(String delFlag) {
        this.delFlag = delFlag;
    }

    public void setHolidayEndTime(String holidayEndTime) {
        this.holidayEndTime = holidayEndTime;
    }

    public void setHolidayStartTime(String holidayStartTime) {
        this.holidayStartTime = holidayStartTime;
    }

    public void setIdentityNumber(String identityNumber) {
        this.identityNumber = identityNumber;
    }

    public void setIdentityOn(String identityOn) {
        this.identityOn = identityOn;
    }

    public void setIdentityUp(String identityUp) {
        this.identityUp = identityUp;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLinkEmail(String linkEmail) {
        this.linkEmail = linkEmail;
    }

    public void setLinkPhone(String linkPhone) {
        this.linkPhone = linkPhone;
    }

    public void setLinkman(String linkman) {
        this.linkman = linkman;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setMerchantId(Integer merchantId) {
        this.merchantId = merchantId;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    public void setMerchantNum(String merchantNum) {
        this.merchantNum = merchantNum;
    }

    public void setMerchantType(String merchantType) {
        this.merchantType = merchantType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setShopAddress(String shopAddress) {
        this.shopAddress = shopAddress;
    }

    public void setShopCheckJson(String shopCheckJson) {
        this.shopCheckJson = shopCheckJson;
    }

    public void setShopCheckType(String shopCheckType) {
        this.shopCheckType = shopCheckType;
    }

    public void setShopCity(String shopCity) {
        this.shopCity = shopCity;
    }

    public void setShopImg(String shopImg) {
        this.shopImg = shopImg;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public void setShopPhone(String shopPhone) {
        this.shopPhone = shopPhone;
    }

    public void setShopVedio(String shopVedio) {
        this.shopVedio = shopVedio;
    }

    public void setUpdateBy(String updateBy) {
        this.updateBy = updateBy;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setWorkEndTime(String workEndTime) {
        this.workEndTime = workEndTime;
    }

    public void setWorkStartTime(String workStartTime) {
        this.workStartTime = workStartTime;
    }

    public void setWxMchId(String wxMchId) {
        this.wxMchId = wxMchId;
    }

    public void setZfbMchId(String zfbMchId) {
        this.zfbMchId = zfbMchId;
    }
}
