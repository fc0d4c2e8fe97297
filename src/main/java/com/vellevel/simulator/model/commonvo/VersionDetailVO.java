/*
 * Serializable record describing one version: its vid, versionNum and versionType, a content text
 * with a separate English content text, a remark, createBy, updateBy and createTime. Every field
 * is read and written through a plain getter and setter, with no checks.
 */
package com.vellevel.simulator.model.commonvo;

import java.io.Serializable;

/**
 *          describe : version detail
 */


public class VersionDetailVO implements Serializable {

    private String remark;
    private String createBy;
    /**
     * Kept as a String, so no date parsing or format check happens here.
     */
    private String createTime;
    /**
     * Stored apart from versionContent; nothing in this class chooses between the two.
     */
    private String versionContentEnglish;
    private String versionContent;
    /**
     * Stays 0 until setVid runs, as only the implicit no-arg constructor exists.
     */
    private int vid;
    private String versionNum;
    private String updateBy;
    private String versionType;

    public String getCreateBy() {
        return createBy;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getRemark() {
        return remark;
    }

    public String getUpdateBy() {
        return updateBy;
    }

    public String getVersionContent() {
        return versionContent;
    }

    public String getVersionContentEnglish() {
        return versionContentEnglish;
    }

    public String getVersionNum() {
        return versionNum;
    }

    public String getVersionType() {
        return versionType;
    }

    public int getVid() {
        return vid;
    }

    public void setCreateBy(String createBy) {
        this.createBy = createBy;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setUpdateBy(String updateBy) {
        this.updateBy = updateBy;
    }

    public void setVersionContent(String versionContent) {
        this.versionContent = versionContent;
    }

    public void setVersionContentEnglish(String versionContentEnglish) {
        this.versionContentEnglish = versionContentEnglish;
    }

    public void setVersionNum(String versionNum) {
        this.versionNum = versionNum;
    }

    public void setVersionType(String versionType) {
        this.versionType = versionType;
    }

    public void setVid(int vid) {
        this.vid = vid;
    }
}
