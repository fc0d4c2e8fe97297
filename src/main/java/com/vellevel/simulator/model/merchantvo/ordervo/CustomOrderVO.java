/*
 * Describes one order as a serializable bean: the order header fields plus a list of
 * MerchantOrderDetailVO entries for its lines. Each getter and setter reads or writes its field
 * directly with no checks. The price is a BigDecimal, while times, statuses and types are strings
 * left for callers to interpret.
 */
package com.vellevel.simulator.model.merchantvo.ordervo;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

/**
 * 订单主体
 */
public class CustomOrderVO implements Serializable {


    /**
     * createTime : string
     * customId : 0
     * forwardTime : string
     * merchantId : 0
     * merchantOrderDetailVO : [{"cardDiscountPrice":0,"conCode":"string","consumeTime":"string","createTime":"string","currentPrice":0,"customId":0,"detailId":0,"detailPrice":0,"discountPrice":0,"duration":0,"eqId":0,"equExplain":"string","equName":"string","equNumber":"string","equSerialNum":"string","forwardEndTime":"2019-05-18 05:55:10","forwardStartTime":"25:66:59","hodliday":"string","merchantId":0,"name":"string","orderId":0,"originalPrice":0,"refundOrderId":0,"shopName":"string","timeType":"string","useEndTime":"string","useType":"string"}]
     * nickname : string
     * orderId : 0
     * orderNum : string
     * orderPrice : 0
     * orderType : string
     * payStatus : string
     * payTime : string
     * payType : string
     * source : string
     */

    private String createTime;
    /**
     * Id fields are primitive ints, so a new instance reads 0 for each until set, and an id of 0
     * looks the same as a missing one.
     */
    private int customId;
    /**
     * The time fields here are plain text with no parsing or format check, so a caller needing
     * ordering or date arithmetic must parse them in a known pattern first.
     */
    private String forwardTime;
    private int merchantId;
    private String nickname;
    private int orderId;
    private String orderNum;
    /**
     * BigDecimal keeps the decimal amount exactly; compare two prices with compareTo, because
     * equals also compares scale and treats 10.0 and 10.00 as different.
     */
    private BigDecimal orderPrice;
    private String orderType;
    /**
     * Pay status, pay type and order type are strings, so checks must use equals on the text code,
     * and a null value matches none of the codes.
     */
    private String payStatus;
    private String payTime;
    private String payType;
    private String source;
    /**
     * The detail list is stored by reference and is null until set; the field name is singular
     * although it holds every detail line of the order.
     */
    private List<MerchantOrderDetailVO> merchantOrderDetailVO;

    public String getCreateTime() {
        return createTime;
    }

    public int getCustomId() {
        return customId;
    }

    public String getForwardTime() {
        return forwardTime;
    }

    public int getMerchantId() {
        return merchantId;
    }

    public List<MerchantOrderDetailVO> getMerchantOrderDetailVO() {
        return merchantOrderDetailVO;
    }

    public String getNickname() {
        return nickname;
    }

    public int getOrderId() {
        return orderId;
    }

    public String getOrderNum() {
        return orderNum;
    }

    public BigDecimal getOrderPrice() {
        return orderPrice;
    }

    public String getOrderType() {
        return orderType;
    }

    public String getPayStatus() {
        return payStatus;
    }

    public String getPayTime() {
        return payTime;
    }

    public String getPayType() {
        return payType;
    }

    public String getSource() {
        return source;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setCustomId(int customId) {
        this.customId = customId;
    }

    public void setForwardTime(String forwardTime) {
        this.forwardTime = forwardTime;
    }

    public void setMerchantId(int merchantId) {
        this.merchantId = merchantId;
    }

    public void setMerchantOrderDetailVO(List<MerchantOrderDetailVO> merchantOrderDetailVO) {
        this.merchantOrderDetailVO = merchantOrderDetailVO;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }

    public void setOrderPrice(BigDecimal orderPrice) {
        this.orderPrice = orderPrice;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public void setPayStatus(String payStatus) {
        this.payStatus = payStatus;
    }

    public void setPayTime(String payTime) {
        this.payTime = payTime;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public void setSource(String source) {
        this.source = source;
    }

}
