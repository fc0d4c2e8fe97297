/*
 * Holds one line of an agent shipment: the line id, the parent shipment id shId, product id, code
 * and bilingual names, quantity, SN code and a creation time string. It is the element type of
 * ShipmentVO's shipmentInfoVOS list. shId is how a line names the shipment it belongs to, though
 * nothing here checks that it matches the containing ShipmentVO.
 */
package com.vellevel.simulator.model.minevo.salesvo;

import java.io.Serializable;

public class ShipmentInfoVO implements Serializable {
    private String createTime;    //创建时间
    private int infoId;    //发运信息ID
    private String productCode;    //产品编码
    /**
     * An int id stored apart from the string productCode; neither is derived from the other.
     */
    private int productId;
    private String productName;    //固件名称
    private String productNameEng;    //固件名称英文
    private int productNum;    //固件数量
    private int shId;    //代理商发运ID
    private String snCode;    //主码SN

    public String getCreateTime() {
        return createTime;
    }

    public int getInfoId() {
        return infoId;
    }

    public String getProductCode() {
        return productCode;
    }

    public int getProductId() {
        return productId;
    }

    public String getProductName() {
        return productName;
    }

    public String getProductNameEng() {
        return productNameEng;
    }

    public int getProductNum() {
        return productNum;
    }

    public int getShId() {
        return shId;
    }

    public String getSnCode() {
        return snCode;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setInfoId(int infoId) {
        this.infoId = infoId;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setProductNameEng(String productNameEng) {
        this.productNameEng = productNameEng;
    }

    public void setProductNum(int productNum) {
        this.productNum = productNum;
    }

    public void setShId(int shId) {
        this.shId = shId;
    }

    public void setSnCode(String snCode) {
        this.snCode = snCode;
    }
}
