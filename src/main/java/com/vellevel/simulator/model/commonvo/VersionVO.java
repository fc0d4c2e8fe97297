/*
 * Serializable record of a version entry with two int ids, upId and vid, plus versionNum, classify
 * and versionBackage text. It also holds content in two forms, a remark, createBy and updateBy
 * strings, and create, update and publish times. All of it passes through plain getters and
 * setters; nothing is validated, parsed or derived.
 */
package com.vellevel.simulator.model.commonvo;

import java.io.Serializable;

/***
 *         version info
 */
public class VersionVO implements Serializable {

    private String remark;
    /**
     * Both upId and vid default to 0 until set, so an unset id reads the same as an id of 0.
     */
    private int upId;
    private String createBy;
    private String createTime;
    /**
     * Kept beside versionContent; neither getter falls back to the other when one is null.
     */
    private String versionContentEnglish;
    private String versionContent;
    private String updateBy;
    private String versionBackage;
    /**
     * The three time fields are plain Strings, and comparing them as text orders them correctly
     * only if every value uses the same fixed-width format.
     */
    private String updateTime;
    private int vid;
    /**
     * Held as text, and String.compareTo compares character by character, so "1.10" would sort
     * before "1.9".
     */
    private String versionNum;
    private String classify;
    private String publishTime;

    public String getClassify() {
        return classify;
    }

    public String getCreateBy() {
        return createBy;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public String getRemark() {
        return remark;
    }

    public int getUpId() {
        return upId;
    }

    public String getUpdateBy() {
        return updateBy;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public String getVersionBackage() {
        return versionBackage;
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

    public int getVid() {
        return vid;
    }

    public void setClassify(String classify) {
        this.classify = classify;
    }

    public void setCreateBy(String createBy) {
        this.createBy = createBy;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setUpId(int upId) {
        this.upId = upId;
    }

    public void setUpdateBy(String updateBy) {
        this.updateBy = updateBy;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setVersionBackage(String versionBackage) {
        this.versionBackage = versionBackage;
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

    public void setVid(int vid) {
        this.vid = vid;
    }
}
