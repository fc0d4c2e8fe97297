/*
 * Holds one choice of an application form item, linked to its item by acId and itemId, with its
 * own opId, label and sort position. ActivitesApplyInfo, ActivitesInfoApplyJson and ApplyInfoList
 * each keep lists of these. Two getters put defaults in place of missing text.
 */
package com.vellevel.simulator.model.merchantvo.activitiesvo;

import android.text.TextUtils;

import java.io.Serializable;

public class ActivitesApplyOption implements Serializable {


    private static final long serialVersionUID = 1L;

    private Long acId;
    /**
     * 是否含有填写内容，为空时视为 "0"
     */
    private String hasOption;
    private Long itemId;
    private Long opId;
    private String optionName;
    private Integer sortNum;


    public Long getAcId() {
        return acId;
    }

    public void setAcId(Long acId) {
        this.acId = acId;
    }

    public String getHasOption() {
        // Both null and "" are replaced, and the "0" is written back into the field, so a later
        // read or serialization sees "0" rather than null.
        if (TextUtils.isEmpty(hasOption)) {
            hasOption = "0";
        }
        return hasOption;
    }

    public void setHasOption(String hasOption) {
        this.hasOption = hasOption;
    }

    public Long getItemId() {
        return itemId;
    }

    public void setItemId(Long itemId) {
        this.itemId = itemId;
    }

    public Long getOpId() {
        return opId;
    }

    public void setOpId(Long opId) {
        this.opId = opId;
    }

    public String getOptionName() {
        // Uses the same write-back: a missing name becomes "" and stays that way in the field.
        if (TextUtils.isEmpty(optionName)) {
            optionName = "";
        }
        return optionName;
    }

    public void setOptionName(String optionName) {
        this.optionName = optionName;
    }

    public Integer getSortNum() {
        return sortNum;
    }

    public void setSortNum(Integer sortNum) {
        this.sortNum = sortNum;
    }
}
