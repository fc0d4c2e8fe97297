/*
 * Describes one tile of a personal-info statistics view: a title, an int type, a count and a list
 * of image strings. It can be built empty and filled through setters, or filled in one step with
 * the four-argument constructor. No field checks its input, and nothing ties countNum to the size
 * of imgList.
 */
package com.vellevel.simulator.model.userinfo;

import java.util.List;

/**
 * @description 个人信息统计的实体类
 */
public class PersonalInfoCounTypeVo {

    /**
     * 标题
     */
    private String infoTitle;
    /**
     * 类型
     */
    private int infoType;
    /**
     * 数量
     */
    private int countNum;
    /**
     * 图片集合
     */
    private List<String> imgList;

    /**
     * Leaves the title and image list null and the type and count at 0 until the setters run.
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
     * The parameter order is type, title, count, images, which is not the order the fields are
     * declared in. Swapping the first two arguments fails to compile because they have different
     * types. A call such as new PersonalInfoCounTypeVo(1, "Photos", 3, list) sets infoType to 1
     * and countNum to 3.
     */
    public PersonalInfoCounTypeVo(int infoType, String infoTitle, int countNum, List<String> imgList) {
        this.infoTitle = infoTitle;
        this.infoType = infoType;
        this.countNum = countNum;
        this.imgList = imgList;
    }
}
