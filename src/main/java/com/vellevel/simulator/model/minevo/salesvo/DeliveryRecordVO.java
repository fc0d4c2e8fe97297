/*
 * Represents one pickup order drawn from an agent's stock: buyer id, applicant phone, order number
 * and type, quantity, payment amount, status and method, recipient details and a review remark,
 * plus the list of individual DeliveryVO items under it. Several of these fields, such as
 * deliveryOdd, deliveryType, reId and the recipient fields, also exist on each DeliveryVO. The
 * class copies nothing between the record and its items, so whoever fills them must keep them
 * consistent.
 */
package com.vellevel.simulator.model.minevo.salesvo;

import java.io.Serializable;
import java.util.List;

public class DeliveryRecordVO implements Serializable {
    private int buyer;    //下单人的用户ID
    private String createBy;    //申请人手机号
    private String createTime;    //创建时间
    /**
     * Set independently of deliveryVOS and never recomputed from the items' deliveryNum values;
     * for example, two items of 3 each do not make this 6 unless a caller sets it.
     */
    private int deliveryNum;    //采购数量
    private String deliveryOdd;    //提货单号
    private int deliveryType;    //提货订单类型

    /**
     * Null until set and returned as the same list reference, so adding to the returned list
     * changes this record.
     */
    private List<DeliveryVO> deliveryVOS;
    /**
     * Stored as a plain int with no conversion; the class applies no unit or rounding.
     */
    private int payPrice; //实际支付款
    private int payStatus; //支付状态


    /**
     * Unlike payStatus, the payment method is a string, so its type does not limit which values
     * can be stored.
     */
    private String payType;    //支付方式


    private int reId;    //代理商库存提货ID
    private String receivedAddress;    //收货地址
    private String receivedBy;    //收货人
    private String receivedPhone;    //收货人电话
    private String remark;    //审核备注

    public int getBuyer() {
        return buyer;
    }

    public String getCreateBy() {
        return createBy;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getDeliveryNum() {
        return deliveryNum;
    }

    public String getDeliveryOdd() {
        return deliveryOdd;
    }

    public int getDeliveryType() {
        return deliveryType;
    }

    public List<DeliveryVO> getDeliveryVOS() {
        return deliveryVOS;
    }

    public int getPayPrice() {
        return payPrice;
    }

    public int getPayStatus() {
        return payStatus;
    }

    public String getPayType() {
        return payType;
    }

    public int getReId() {
        return reId;
    }

    public String getReceivedAddress() {
        return receivedAddress;
    }

    public String getReceivedBy() {
        return receivedBy;
    }

    public String getReceivedPhone() {
        return receivedPhone;
    }

    public String getRemark() {
        return remark;
    }

    public void setBuyer(int buyer) {
        this.buyer = buyer;
    }

    public void setCreateBy(String createBy) {
        this.createBy = createBy;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDeliveryNum(int deliveryNum) {
        this.deliveryNum = deliveryNum;
    }

    public void setDeliveryOdd(String deliveryOdd) {
        this.deliveryOdd = deliveryOdd;
    }

    public void setDeliveryType(int deliveryType) {
        this.deliveryType = deliveryType;
    }

    public void setDeliveryVOS(List<DeliveryVO> deliveryVOS) {
        this.deliveryVOS = deliveryVOS;
    }

    public void setPayPrice(int payPrice) {
        this.payPrice = payPrice;
    }

    public void setPayStatus(int payStatus) {
        this.payStatus = payStatus;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public void setReId(int reId) {
        this.reId = reId;
    }

    public void setReceivedAddress(String receivedAddress) {
        this.receivedAddress = receivedAddress;
    }

    public void setReceivedBy(String receivedBy) {
        this.receivedBy = receivedBy;
    }

    public void setReceivedPhone(String receivedPhone) {
        this.receivedPhone = receivedPhone;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
