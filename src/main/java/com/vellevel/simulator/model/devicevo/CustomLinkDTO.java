/*
 * Holder for one link record: nine fields, all Strings except the int productId, each with a plain
 * getter and setter and no defaults or checks. Unlike the Serializable holders in this package, it
 * does not implement Serializable.
 */
package com.vellevel.simulator.model.devicevo;

public class CustomLinkDTO {

    /**
     * equipImg : 设备图片
     * linkEquipId : 联动设备id主键
     * linkMac : 联动设备mac地址
     * linkName : 联动设备名字
     * linkNum : 联动设备编号
     * linkSerialNum : 联动设备序列号
     * linkStatus : 联动状态
     * linkType : 联动类型
     * productId : 所属产品id
     */
    private String equipImg;

    /**
     * Although it names an id, it is held as a String, not a number, so no numeric parsing or
     * range check happens here.
     */
    private String linkEquipId;

    private String linkMac;

    private String linkName;

    private String linkNum;

    private String linkSerialNum;

    private String linkStatus;

    private String linkType;

    /**
     * The only non-String field; a primitive int, so an unset id reads as 0 rather than null.
     */
    private int productId;


    public String getEquipImg() {
        return equipImg;
    }

    public String getLinkEquipId() {
        return linkEquipId;
    }

    public String getLinkMac() {
        return linkMac;
    }

    public String getLinkName() {
        return linkName;
    }

    public String getLinkNum() {
        return linkNum;
    }

    public String getLinkSerialNum() {
        return linkSerialNum;
    }

    public String getLinkStatus() {
        return linkStatus;
    }

    /**
     * Returns the stored text; no set of allowed link types is enforced.
     */
    public String getLinkType() {
        return linkType;
    }

    public int getProductId() {
        return productId;
    }

    public void setEquipImg(String equipImg) {
        this.equipImg = equipImg;
    }

    public void setLinkEquipId(String linkEquipId) {
        this.linkEquipId = linkEquipId;
    }

    public void setLinkMac(String linkMac) {
        this.linkMac = linkMac;
    }

    public void setLinkName(String linkName) {
        this.linkName = linkName;
    }

    public void setLinkNum(String linkNum) {
        this.linkNum = linkNum;
    }

    public void setLinkSerialNum(String linkSerialNum) {
        this.linkSerialNum = linkSerialNum;
    }

    public void setLinkStatus(String linkStatus) {
        this.linkStatus = linkStatus;
    }

    public void setLinkType(String linkType) {
        this.linkType = linkType;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }


}
