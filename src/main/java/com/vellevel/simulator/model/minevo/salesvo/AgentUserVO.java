/*
 * Holds one agent's profile for display: agent and agent-user ids, level, name, avatar, contact
 * phone, region, the dealer it belongs to by id and name, a creation time string, and cumulative
 * purchased and sold counts. Each accessor simply reads or writes its field. AgentStockVO uses the
 * same soldNum and sumNum names, but here sumNum is labelled as the cumulative purchase total
 * rather than a stock level.
 */
package com.vellevel.simulator.model.minevo.salesvo;

import java.io.Serializable;

public class AgentUserVO implements Serializable {
    private int agentId;    //代理商ID
    private int agentLevel;    //代理人等级
    private String agentName;    //代理商名称
    /**
     * aid and agentId are separate ids, and this class enforces no link between them.
     */
    private int aid;    //代理商用户ID
    private String createTime;    //创建时间
    private String handImg;  //代理商头像
    /**
     * Kept as a string, so leading zeros and separators survive; the class does not check its
     * format.
     */
    private String linkPhone;    //联系人电话
    private String region;    //地域信息
    private int sellId;    //经销商ID
    private String sellName;    //经销商名称
    private int soldNum;    //已售数量
    private int  sumNum; //累计采购数量


    public int getAgentId() {
        return agentId;
    }

    public int getAgentLevel() {
        return agentLevel;
    }

    public String getAgentName() {
        return agentName;
    }

    public int getAid() {
        return aid;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getHandImg() {
        return handImg;
    }

    public String getLinkPhone() {
        return linkPhone;
    }

    public String getRegion() {
        return region;
    }

    public int getSellId() {
        return sellId;
    }

    public String getSellName() {
        return sellName;
    }

    public int getSoldNum() {
        return soldNum;
    }

    public int getSumNum() {
        return sumNum;
    }

    public void setAgentId(int agentId) {
        this.agentId = agentId;
    }

    public void setAgentLevel(int agentLevel) {
        this.agentLevel = agentLevel;
    }

    public void setAgentName(String agentName) {
        this.agentName = agentName;
    }

    public void setAid(int aid) {
        this.aid = aid;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setHandImg(String handImg) {
        this.handImg = handImg;
    }

    public void setLinkPhone(String linkPhone) {
        this.linkPhone = linkPhone;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public void setSellId(int sellId) {
        this.sellId = sellId;
    }

    public void setSellName(String sellName) {
        this.sellName = sellName;
    }

    public void setSoldNum(int soldNum) {
        this.soldNum = soldNum;
    }

    public void setSumNum(int sumNum) {
        this.sumNum = sumNum;
    }
}
