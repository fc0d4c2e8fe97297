/*
 * Holds one application form item as listed in ActivitesDetailsVo: activity and item ids, name,
 * type, fill type, creation time, sort position and its ActivitesApplyOption choices. It resembles
 * ActivitesApplyInfo but has no itemValue and uses primitive int ids and sortNum, so missing
 * numbers read 0 instead of null.
 */
package com.vellevel.simulator.model.merchantvo.activitiesvo;

import java.io.Serializable;
import java.util.List;

public class ApplyInfoList  implements Serializable {

    private int acId;
    private String createTime;
    private String fillType;
    private int itemId;
    private String itemName;
    private String itemType;
    private int sortNum;
    /**
     * Choices for this item; null until setList is called, and the getter returns the same list it
     * holds.
     */
    private List<ActivitesApplyOption> list;

    public int getAcId() {
        return acId;
    }

    public void setAcId(int acId) {
        this.acId = acId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getFillType() {
        return fillType;
    }

    public void setFillType(String fillType) {
        this.fillType = fillType;
    }

    public int getItemId() {
        return itemId;
    }

    public void setItemId(int itemId) {
        this.itemId = itemId;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public String getItemType() {
        return itemType;
    }

    public void setItemType(String itemType) {
        this.itemType = itemType;
    }

    public int getSortNum() {
        return sortNum;
    }

    public void setSortNum(int sortNum) {
        this.sortNum = sortNum;
    }

    public List<ActivitesApplyOption> getList() {
        return list;
    }

    public void setList(List<ActivitesApplyOption> list) {
        this.list = list;
    }
}
