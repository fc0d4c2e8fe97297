/*
 * Holds one merchant invitation: a coupon, an invitation code, image, name and phone, and a shop's
 * name, address and phone, together with merchant and custom ids, a creation time and a status.
 * The bean is Serializable and mutable, and each of its fourteen fields has one getter and one
 * setter that copy the value in or out with no validation, so nothing ties the fields together.
 */
package com.vellevel.simulator.model.minevo;

import java.io.Serializable;

public class MerchantInvitationVO implements Serializable {
    /**
     * The int ids read 0 until set, which a consumer cannot distinguish from a real zero.
     */
    private int couId;
    private String couponName;
    /**
     * Creation time is text, not a date type, so no time zone or format is implied by this class.
     */
    private String createTime;
    private int customId;
    private int invId;
    /**
     * Stored as given; this class checks neither the uniqueness nor the format of the code.
     */
    private String invitationCode;
    private String invitationImg;
    private String invitationName;
    /**
     * Phone numbers are strings, so leading zeros and symbols such as a plus sign survive
     * unchanged.
     */
    private String invitationPhone;
    private int merchantId;
    private String shopAddress;
    private String shopName;
    private String shopPhone;
    /**
     * A free string with no allowed values enforced here.
     */
    private String status;

    public int getCouId() {
        return this.couId;
    }

    public String getCouponName() {
        return this.couponName;
    }

    public String getCreateTime() {
        return this.createTime;
    }

    public int getCustomId() {
        return this.customId;
    }

    public int getInvId() {
        return this.invId;
    }

    public String getInvitationCode() {
        return this.invitationCode;
    }

    public String getInvitationImg() {
        return this.invitationImg;
    }

    public String getInvitationName() {
        return this.invitationName;
    }

    public String getInvitationPhone() {
        return this.invitationPhone;
    }

    public int getMerchantId() {
        return this.merchantId;
    }

    public String getShopAddress() {
        return this.shopAddress;
    }

    public String getShopName() {
        return this.shopName;
    }

    public String getShopPhone() {
        return this.shopPhone;
    }

    public String getStatus() {
        return this.status;
    }

    public void setCouId(int couId) {
        this.couId = couId;
    }

    public void setCouponName(String couponName) {
        this.couponName = couponName;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setCustomId(int customId) {
        this.customId = customId;
    }

    public void setInvId(int invId) {
        this.invId = invId;
    }

    public void setInvitationCode(String invitationCode) {
        this.invitationCode = invitationCode;
    }

    public void setInvitationImg(String invitationImg) {
        this.invitationImg = invitationImg;
    }

    public void setInvitationName(String invitationName) {
        this.invitationName = invitationName;
    }

    public void setInvitationPhone(String invitationPhone) {
        this.invitationPhone = invitationPhone;
    }

    public void setMerchantId(int merchantId) {
        this.merchantId = merchantId;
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

    public void setStatus(String status) {
        this.status = status;
    }
}
