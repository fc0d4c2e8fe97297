/*
 * Holds one application form item in the shape used inside ActivitesInfoJson: ids, name, type,
 * fill type, the entered value, sort position and the item's ActivitesApplyOption choices. It
 * carries the same data as ActivitesApplyInfo, but its choice list is named applyOptionList
 * instead of list, so the two types are not interchangeable when mapped by field name.
 */
package com.vellevel.simulator.model.merchantvo.activitiesvo;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;

public class ActivitesInfoApplyJson implements Serializable {

    private static final long serialVersionUID = 1L;

    private Long acId;

    /**
     * Null until set; the getter returns it as held with no empty-list default.
     */
    private List<ActivitesApplyOption> applyOptionList ;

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
     * sortNum is boxed, so it stays null when unset and ordering by it needs a null check.
     */
    private Integer sortNum ;


    public Long getAcId() {
        return acId;
    }

    public void setAcId(Long acId) {
        this.acId = acId;
    }

    public List<ActivitesApplyOption> getApplyOptionList() {
        return applyOptionList;
    }

    public void setApplyOptionList(List<ActivitesApplyOption> applyOptionList) {
        this.applyOptionList = applyOptionList;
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
     * A null or empty value becomes "" and is written back into the field, matching
     * ActivitesApplyInfo.getItemValue.
     */
    public String getItemValue() {
        if(TextUtils.isEmpty(itemValue)){
            itemValue="";
        }
        return itemValue;
    }

    public void setItemValue(String itemValue) {
        this.itemValue = itemValue;
    }

    public Integer getSortNum() {
        return sortNum;
    }

    public void setSortNum(Integer sortNum) {
        this.sortNum = sortNum;
    }
}
