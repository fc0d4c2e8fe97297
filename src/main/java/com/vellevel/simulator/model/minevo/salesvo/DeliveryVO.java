/*
 * Describes one delivered item within a pickup order: the item's id, product id and nested
 * ProductVO, SN code, storage location and attributes, quantity, the order number, type and
 * stock-pickup id it belongs to, the applicant's phone and avatar, recipient details, an operation
 * type and a review remark. It is the element type of DeliveryRecordVO's deliveryVOS list. Its
 * accessors only read and write fields.
 */
package com.vellevel.simulator.model.minevo.salesvo;

import java.io.Serializable;

public class DeliveryVO  implements Serializable{
    private String attr;    //物品属性
    private String cargoCode;    //库位ID
    private String createBy;    //申请人手机号
    private String createTime;    //创建时间
    private int deliveryNum;    //提货数量
    private String deliveryOdd;    //提货单号
    private int deliveryType;    //提货订单类型
    private int did;    //提货信息ID
    private String handImg;    //申请人头像
    /**
     * An int code stored alongside deliveryType; the class gives neither value a meaning and
     * validates neither.
     */
    private int operType;    //操作类型
    /**
     * productId and productVO are stored separately; setting productVO does not update productId,
     * so the two can disagree unless both are set together.
     */
    private int productId;
    /**
     * Held by reference and null until setProductVO is called.
     */
    private ProductVO productVO;

    /**
     * reId, deliveryOdd and deliveryType repeat the matching fields of the parent
     * DeliveryRecordVO; this class does not read them from the parent, so code that adds items
     * must copy them over.
     */
    private int reId;    //代理商库存提货ID
    private String receivedAddress;    //收货地址
    private String receivedBy;    //收货人
    private String receivedPhone;    //收货人电话
    private String remark;    //审核备注
    /**
     * Each item record holds one SN code string, while deliveryNum can hold any int; the class
     * does not relate the two.
     */
    private String snCode;    //主码SN


    public String getAttr() {
        return attr;
    }

    public String getCargoCode() {
        return cargoCode;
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

    public int getDid() {
        return did;
    }

    public String getHandImg() {
        return handImg;
    }

    public int getOperType() {
        return operType;
    }

    public int getProductId() {
        return productId;
    }

    public ProductVO getProductVO() {
        return productVO;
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

    public String getSnCode() {
        return snCode;
    }

    public void setAttr(String attr) {
        this.attr = attr;
    }

    public void setCargoCode(String cargoCode) {
        this.cargoCode = cargoCode;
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

    public void setDid(int did) {
        this.did = did;
    }

    public void setHandImg(String handImg) {
        this.handImg = handImg;
    }

    public void setOperType(int operType) {
        this.operType = operType;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public void setProductVO(ProductVO productVO) {
        this.productVO = productVO;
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

    public void setSnCode(String snCode) {
        this.snCode = snCode;
    }
}
