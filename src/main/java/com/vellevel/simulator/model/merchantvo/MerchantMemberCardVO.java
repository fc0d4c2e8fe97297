/*
 * Describes one merchant member card: its name, text, price and type, merchant and customer ids,
 * validity period, discounts, usage counts and balances, and the pricing ids it applies to. It is
 * a flat mutable bean; every getter returns the field as stored and every setter overwrites it,
 * with no derived values or cross-field checks. Money appears in three forms: balancePrice is an
 * int, cardPrice and usableBalancePrice are BigDecimal, and the discounts are doubles, so
 * converting between them means choosing scale and rounding explicitly.
 */
package com.vellevel.simulator.model.merchantvo;

import java.io.Serializable;
import java.math.BigDecimal;

public class MerchantMemberCardVO implements Serializable {
    /**
     * An int, so it cannot hold fractions, unlike the BigDecimal price fields below.
     */
    private int balancePrice;
    private String cardExplain;
    private String cardName;
    /**
     * BigDecimal fields read null, not zero, until set.
     */
    private BigDecimal cardPrice;
    private int cardType;
    private int ccId;
    private String createTime;
    private int customId;
    private String dayType;
    /**
     * Weekday-style and holiday discounts are separate doubles; nothing here ties them to dayType
     * or checks their range.
     */
    private double discount;
    private String haveEndTime;
    /**
     * haveMonth is a month count kept apart from the haveStartTime and haveEndTime strings; none
     * is computed from the others.
     */
    private int haveMonth;
    private String haveStartTime;
    private double holidayDiscount;
    private int mcId;
    private int merchantId;
    private int presentedNum;
    /**
     * A single string rather than a list; it is stored whole and never split in this class.
     */
    private String pricingIds;
    /**
     * state is an int and status a String; both are kept and neither is derived from the other.
     */
    private int state;
    private String status;
    private BigDecimal usableBalancePrice;
    /**
     * usableUseNum, useNum and useTime are independent ints; nothing here keeps usableUseNum in
     * step with useNum.
     */
    private int usableUseNum;
    private int useNum;
    private int useTime;

    public int getBalancePrice() {
        return this.balancePrice;
    }

    public String getCardExplain() {
        return this.cardExplain;
    }

    public String getCardName() {
        return this.cardName;
    }

    public BigDecimal getCardPrice() {
        return this.cardPrice;
    }

    public int getCardType() {
        return this.cardType;
    }

    public int getCcId() {
        return this.ccId;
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

    public double getDiscount() {
        return this.discount;
    }

    public String getHaveEndTime() {
        return this.haveEndTime;
    }

    public int getHaveMonth() {
        return this.haveMonth;
    }

    public String getHaveStartTime() {
        return this.haveStartTime;
    }

    public double getHolidayDiscount() {
        return this.holidayDiscount;
    }

    public int getMcId() {
        return this.mcId;
    }

    public int getMerchantId() {
        return this.merchantId;
    }

    public int getPresentedNum() {
        return this.presentedNum;
    }

    public String getPricingIds() {
        return this.pricingIds;
    }

    public int getState() {
        return this.state;
    }

    public String getStatus() {
        return this.status;
    }

    /**
     * Can return null, since the field has no initial value.
     */
    public BigDecimal getUsableBalancePrice() {
        return this.usableBalancePrice;
    }

    public int getUsableUseNum() {
        return this.usableUseNum;
    }

    public int getUseNum() {
        return this.useNum;
    }

    public int getUseTime() {
        return this.useTime;
    }

    /**
     * Takes an int although usableBalancePrice is a BigDecimal, so a fractional balance has to be
     * rounded before this call.
     */
    public void setBalancePrice(int balancePrice) {
        this.balancePrice = balancePrice;
    }

    public void setCardExplain(String cardExplain) {
        this.cardExplain = cardExplain;
    }

    public void setCardName(String cardName) {
        this.cardName = cardName;
    }

    public void setCardPrice(BigDecimal cardPrice) {
        this.cardPrice = cardPrice;
    }

    public void setCardType(int cardType) {
        this.cardType = cardType;
    }

    public void setCcId(int ccId) {
        this.ccId = ccId;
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

    public void setDiscount(double discount) {
        this.discount = discount;
    }

    public void setHaveEndTime(String haveEndTime) {
        this.haveEndTime = haveEndTime;
    }

    public void setHaveMonth(int haveMonth) {
        this.haveMonth = haveMonth;
    }

    public void setHaveStartTime(String haveStartTime) {
        this.haveStartTime = haveStartTime;
    }

    public void setHolidayDiscount(double holidayDiscount) {
        this.holidayDiscount = holidayDiscount;
    }

    public void setMcId(int mcId) {
        this.mcId = mcId;
    }

    public void setMerchantId(int merchantId) {
        this.merchantId = merchantId;
    }

    public void setPresentedNum(int presentedNum) {
        this.presentedNum = presentedNum;
    }

    public void setPricingIds(String pricingIds) {
        this.pricingIds = pricingIds;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Stores the reference directly; BigDecimal is immutable, so the stored value cannot change
     * through the caller's reference.
     */
    public void setUsableBalancePrice(BigDecimal usableBalancePrice) {
        this.usableBalancePrice = usableBalancePrice;
    }

    public void setUsableUseNum(int usableUseNum) {
        this.usableUseNum = usableUseNum;
    }

    public void setUseNum(int useNum) {
        this.useNum = useNum;
    }

    public void setUseTime(int useTime) {
        this.useTime = useTime;
    }
}
