/*
 * Describes one agent's standing stock line for a single product: the agent, stock-record and
 * product ids, the product's Chinese and English names, the stocked quantity and the quantity
 * sold. Values are set and read directly with no checks.
 */
package com.vellevel.simulator.model.minevo.salesvo;

import java.io.Serializable;

public class AgentStockVO implements Serializable {
    private int agentId;    //代理商ID
    private int productId;    //固件ID
    private String productName;    //固件名称
    private String productNameEng;   //固件名称英文
    /**
     * soldNum and sumNum are independent ints; nothing here keeps soldNum at or below sumNum, and
     * no difference between them is computed.
     */
    private int soldNum;    //已售卖数量
    private int stId;    //代理商常备库存ID
    private int sumNum;  //物品常备库存数量

    public int getAgentId() {
        return agentId;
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

    public int getSoldNum() {
        return soldNum;
    }

    public int getStId() {
        return stId;
    }

    public int getSumNum() {
        return sumNum;
    }

    public void setAgentId(int agentId) {
        this.agentId = agentId;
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

    public void setSoldNum(int soldNum) {
        this.soldNum = soldNum;
    }

    public void setStId(int stId) {
        this.stId = stId;
    }

    public void setSumNum(int sumNum) {
        this.sumNum = sumNum;
    }
}
