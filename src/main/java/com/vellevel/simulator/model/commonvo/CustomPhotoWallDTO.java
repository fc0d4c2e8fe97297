/*
 * Serializable photo wall entry holding customId, photoUrl and miUrl strings, a creation time, a
 * sort value, phId and a selection flag. The selection flag can be toggled in place.
 */
package com.vellevel.simulator.model.commonvo;

import java.io.Serializable;

public class CustomPhotoWallDTO implements Serializable {

    private int    customId;
    private String photoUrl;
    private String createTime;
    private int    sort;
    private String miUrl;
    private int    phId;


    public CustomPhotoWallDTO() {
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getCustomId() {
        return customId;
    }

    public String getMiUrl() {
        return miUrl;
    }

    public int getPhId() {
        return phId;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public int getSort() {
        return sort;
    }

    public boolean isSelectFlag() {
        return isSelectFlag;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setCustomId(int customId) {
        this.customId = customId;
    }

    public void setMiUrl(String miUrl) {
        this.miUrl = miUrl;
    }

    public void setPhId(int phId) {
        this.phId = phId;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public void setSelectFlag(boolean selectFlag) {
        isSelectFlag = selectFlag;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    /**
     * Not transient, so the selection state is written out with the rest of the object when it is
     * serialized.
     */
    private boolean isSelectFlag; //selection

    /**
     * Fills only photoUrl and the flag; customId, sort and phId stay 0, and the other strings stay
     * null.
     */
    public CustomPhotoWallDTO(String photoUrl, boolean selectFlag) {
        this.photoUrl = photoUrl;
        isSelectFlag = selectFlag;

    }

}
