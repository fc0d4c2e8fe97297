/*
 * Holds one summary entry of a personal-info screen: a title, a numeric type, a count and a list
 * of image strings.
 */
package com.vellevel.simulator.model.commonvo;

import java.util.List;

public class PersonalInfoCounTypeVo {
    private String infoTitle;
    private int infoType;
    private int countNum;
    private List<String> imgList;

    /**
     * Leaves the title and list null and both numbers at 0 until the setters run.
     */
    public PersonalInfoCounTypeVo() {
    }

    public int getCountNum() {
        return countNum;
    }

    public List<String> getImgList() {
        return imgList;
    }

    public String getInfoTitle() {
        return infoTitle;
    }

    public int getInfoType() {
        return infoType;
    }

    public void setCountNum(int countNum) {
        this.countNum = countNum;
    }

    public void setImgList(List<String> imgList) {
        this.imgList = imgList;
    }

    public void setInfoTitle(String infoTitle) {
        this.infoTitle = infoTitle;
    }

    public void setInfoType(int infoType) {
        this.infoType = infoType;
    }

    /**
     * Takes infoType before infoTitle, unlike the field order, so swapped arguments of these two
     * types would not compile. The list reference is stored as given.
     */
    public PersonalInfoCounTypeVo(int infoType, String infoTitle, int countNum, List<String> imgList) {
        this.infoTitle = infoTitle;
        this.infoType = infoType;
        this.countNum = countNum;
        this.imgList = imgList;
    }
}
