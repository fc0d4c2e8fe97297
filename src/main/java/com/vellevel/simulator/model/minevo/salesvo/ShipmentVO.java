/*
 * Represents one agent shipment: the shipment id and number, agent id, customer name, avatar,
 * contact phone and address, a type code, a creation time string, the total quantity shipped and
 * the list of ShipmentInfoVO lines. Getters and setters pass values straight through with no
 * checks.
 */
package com.vellevel.simulator.model.minevo.salesvo;

import java.io.Serializable;
import java.util.List;

public class ShipmentVO implements Serializable {
    private String address;  //地址
    /**
     * An int agent id, the same type as agentId in AgentStockVO and AgentUserVO.
     */
    private int agentId;    //代理商Id
    private String createTime;    //创建时间
    private String customName;    //客户名称
    private String handImg;    //头像
    private String linkPhone;    //联系人电话

    private int shId;    //代理商发运ID
    /**
     * Null until set and returned as the same reference; each element carries its own shId, which
     * this class does not fill in from its own shId.
     */
    private List<ShipmentInfoVO> shipmentInfoVOS; //发运信息
    /**
     * Set independently of the lines and not summed from their productNum values; for example,
     * lines of 2 and 5 leave this at whatever was set, not 7.
     */
    private int shipmentNum;    //发运数量
    private String shipmentOdd;    //单号
    private int shipmentType;    //发运类型

    public String getAddress() {
        return address;
    }

    public int getAgentId() {
        return agentId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getCustomName() {
        return customName;
    }

    public String getHandImg() {
        return handImg;
    }

    public String getLinkPhone() {
        return linkPhone;
    }

    public int getShId() {
        return shId;
    }

    public List<ShipmentInfoVO> getShipmentInfoVOS() {
        return shipmentInfoVOS;
    }

    public int getShipmentNum() {
        return shipmentNum;
    }

    public String getShipmentOdd() {
        return shipmentOdd;
    }

    public int getShipmentType() {
        return shipmentType;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAgentId(int agentId) {
        this.agentId = agentId;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setCustomName(String customName) {
        this.customName = customName;
    }

    public void setHandImg(String handImg) {
        this.handImg = handImg;
    }

    public void setLinkPhone(String linkPhone) {
        this.linkPhone = linkPhone;
    }

    public void setShId(int shId) {
        this.shId = shId;
    }

    public void setShipmentInfoVOS(List<ShipmentInfoVO> shipmentInfoVOS) {
        this.shipmentInfoVOS = shipmentInfoVOS;
    }

    public void setShipmentNum(int shipmentNum) {
        this.shipmentNum = shipmentNum;
    }

    public void setShipmentOdd(String shipmentOdd) {
        this.shipmentOdd = shipmentOdd;
    }

    public void setShipmentType(int shipmentType) {
        this.shipmentType = shipmentType;
    }
}
