/*
 * Holds one application form item of an activity: its ids, name, type, fill type, creation time,
 * the entered value and its sort position, plus its list of ActivitesApplyOption choices.
 * ActivitesInfoVO keeps a list of these as its applied-information list. Only getItemValue does
 * more than read a field; the rest are plain accessors.
 */
package com.vellevel.simulator.model.merchantvo.activitiesvo;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;

public class ActivitesApplyInfo implements Serializable {

    private static final long serialVersionUID = 1L;
    /**
     * The ids and sortNum are boxed, so they stay null when never set rather than reading 0 as the
     * int ids in ApplyInfoList do.
     */
    private Long acId;

    private String createTime;
    /**
     * 表单项填写类型
     */
    private String fillType;
    private Long itemId;
    private String itemName;
    private String itemType;
    private String itemValue;
    /**
     * Choices for this item; null until setList is called, and the getter returns it as held with
     * no empty-list default.
     */
    private List<ActivitesApplyOption> list;
    private Integer sortNum;


    public Long getAcId() {
        return acId;
    }

    public void setAcId(Long acId) {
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

    public Long getItemId() {
        return itemId;
    }

    public void setItemId(Long itemId) {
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

    /**
     * TextUtils.isEmpty treats null and "" alike, so either comes back as "". The field itself is
     * overwritten, so after the first call a null value stays "" for later reads and for
     * serialization.
     */
    public String getItemValue() {
        if (TextUtils.isEmpty(itemValue)) {
            itemValue = "";
        }
        return itemValue;
    }

    public void setItemValue(String itemValue) {
        this.itemValue = itemValue;
    }


    public List<ActivitesApplyOption> getList() {
        return list;
    }

    public void setList(List<ActivitesApplyOption> list) {
        this.list = list;
    }

    public Integer getSortNum() {
        return sortNum;
    }

    public void setSortNum(Integer sortNum) {
        this.sortNum = sortNum;
    }
}
