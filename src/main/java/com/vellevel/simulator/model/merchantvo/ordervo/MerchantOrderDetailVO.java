/*
 * Holds one line of an order, tied back to its order by orderId, with the device, shop, pricing
 * and usage data for that line. Every field is read and written only through its own getter and
 * setter, with no checks or derived values. Money is held as BigDecimal, ids and counts as ints,
 * and times and flags as strings that callers must parse or compare as text.
 */
package com.vellevel.simulator.model.merchantvo.ordervo;

import java.io.Serializable;
import java.math.BigDecimal;

/**订单的详情
 */
public class MerchantOrderDetailVO implements Serializable {
    /**
     * cardDiscountPrice : 0
     * conCode : string
     * consumeTime : string
     * createTime : string
     * currentPrice : 0
     * customId : 0
     * detailId : 0
     * detailPrice : 0
     * discountPrice : 0
     * duration : 0
     * eqId : 0
     * equExplain : string
     * equName : string
     * equNumber : string
     * equSerialNum : string
     * forwardEndTime : 2019-05-18 05:55:10
     * forwardStartTime : 25:66:59
     * hodliday : string
     * merchantId : 0
     * name : string
     * orderId : 0
     * originalPrice : 0
     * refundOrderId : 0
     * shopName : string
     * timeType : string
     * useEndTime : string
     * useType : string
     */

    private BigDecimal cardDiscountPrice;
    private String conCode;  // 消费券码
    /**
     * Although it holds an accumulated duration, this is a String, so adding to it means parsing
     * the number out first.
     */
    private String consumeTime;   // 累计消费时长
    private String createTime;   // 创建时间
    /**
     * The BigDecimal amount fields start as null, so arithmetic on any of them must check for null
     * first or it throws NullPointerException.
     */
    private BigDecimal currentPrice;   // 现价
    private int customId;  // 用户id
    private int detailId;  // id
    /**
     * The bean keeps detailPrice, discountPrice and duration independent and derives none from the
     * others, so a caller that changes one must update the rest itself.
     */
    private BigDecimal detailPrice;  // 总价
    private BigDecimal discountPrice;  // 每分钟/小时价格
    /**
     * Whole minutes in an int, so 1.5 hours is written as 90 and any fraction of a minute is lost.
     */
    private int duration;  // 订单时长(分钟)
    private int eqId;  // 设备id
    private String equExplain;  // 设备说明
    private String equName;  // 设备名称
    private String equNumber;  // 设备编号
    private String equSerialNum;  // 序列码
    /**
     * Entry and exit times are unparsed text, and nothing here requires forwardEndTime to come
     * after forwardStartTime.
     */
    private String forwardEndTime;  // 设备间接时间
    private String forwardStartTime;  // 设备进入时间
    /**
     * The field and accessor names keep this spelling, and the bean property name comes from the
     * getter, so renaming either changes the property that callers look up.
     */
    private String hodliday;  // 是否节假日
    private int merchantId;   // 商家id
    private String name;   // 订单名称
    /**
     * orderId links this line to the CustomOrderVO whose list holds it; the bean itself does not
     * check that the two match.
     */
    private int orderId;   // 订单id
    private BigDecimal originalPrice;  //购买时订单用户余额
    /**
     * A primitive int, so an unset refund id reads 0 rather than null.
     */
    private int refundOrderId;  // 退款单号id
    private String shopName;  // 商家名称
    /**
     * Compare with the text codes using equals; the value is not validated, so anything other than
     * the two codes passes through unchanged.
     */
    private String timeType;  // 时间格式（m:分钟,h:时间）
    private String useEndTime;  // 订单结束时间
    /**
     * A string flag rather than a boolean, so a check must compare its text code, and a null value
     * matches neither state in such a test.
     */
    private String useType;  // 是否使用过

    public BigDecimal getCardDiscountPrice() {
        return cardDiscountPrice;
    }

    public String getConCode() {
        return conCode;
    }

    public String getConsumeTime() {
        return consumeTime;
    }

    public String getCreateTime() {
        return createTime;
    }

    public BigDecimal getCurrentPrice() {
        return currentPrice;
    }

    public int getCustomId() {
        return customId;
    }

    public int getDetailId() {
        return detailId;
    }

    public BigDecimal getDetailPrice() {
        return detailPrice;
    }

    public BigDecimal getDiscountPrice() {
        return discountPrice;
    }

    public int getDuration() {
        return duration;
    }

    public int getEqId() {
        return eqId;
    }

    public String getEquExplain() {
        return equExplain;
    }

    public String getEquName() {
        return equName;
    }

    public String getEquNumber() {
        return equNumber;
    }

    public String getEquSerialNum() {
        return equSerialNum;
    }

    public String getForwardEndTime() {
        return forwardEndTime;
    }

    public String getForwardStartTime() {
        return forwardStartTime;
    }

    public String getHodliday() {
        return hodliday;
    }

    public int getMerchantId() {
        return merchantId;
    }

    public String getName() {
        return name;
    }

    public int getOrderId() {
        return orderId;
    }

    public BigDecimal getOriginalPrice() {
        return originalPrice;
    }

    public int getRefundOrderId() {
        return refundOrderId;
    }

    public String getShopName() {
        return shopName;
    }

    public String getTimeType() {
        return timeType;
    }

    public String getUseEndTime() {
        return useEndTime;
    }

    public String getUseType() {
        return useType;
    }

    public void setCardDiscountPrice(BigDecimal cardDiscountPrice) {
        this.cardDiscountPrice = cardDiscountPrice;
    }

    public void setConCode(String conCode) {
        this.conCode = conCode;
    }

    public void setConsumeTime(String consumeTime) {
        this.consumeTime = consumeTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setCurrentPrice(BigDecimal currentPrice) {
        this.currentPrice = currentPrice;
    }

    public void setCustomId(int customId) {
        this.customId = customId;
    }

    public void setDetailId(int detailId) {
        this.detailId = detailId;
    }

    public void setDetailPrice(BigDecimal detailPrice) {
        this.detailPrice = detailPrice;
    }

    public void setDiscountPrice(BigDecimal discountPrice) {
        this.discountPrice = discountPrice;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setEqId(int eqId) {
        this.eqId = eqId;
    }

    public void setEquExplain(String equExplain) {
        this.equExplain = equExplain;
    }

    public void setEquName(String equName) {
        this.equName = equName;
    }

    public void setEquNumber(String equNumber) {
        this.equNumber = equNumber;
    }

    public void setEquSerialNum(String equSerialNum) {
        this.equSerialNum = equSerialNum;
    }

    public void setForwardEndTime(String forwardEndTime) {
        this.forwardEndTime = forwardEndTime;
    }

    public void setForwardStartTime(String forwardStartTime) {
        this.forwardStartTime = forwardStartTime;
    }

    public void setHodliday(String hodliday) {
        this.hodliday = hodliday;
    }

    public void setMerchantId(int merchantId) {
        this.merchantId = merchantId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public void setOriginalPrice(BigDecimal originalPrice) {
        this.originalPrice = originalPrice;
    }

    public void setRefundOrderId(int refundOrderId) {
        this.refundOrderId = refundOrderId;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public void setTimeType(String timeType) {
        this.timeType = timeType;
    }

    public void setUseEndTime(String useEndTime) {
        this.useEndTime = useEndTime;
    }

    public void setUseType(String useType) {
        this.useType = useType;
    }
}
