/*
 * Groups a user's statistics into three pairs, activities, circles and photos, each pairing an int
 * count with a list of image strings. Every accessor reads or writes one field directly. Each
 * count is stored on its own and is never derived from its list, so a count of 5 can sit beside a
 * list of two images. Unset lists are null and unset counts are 0.
 */
package com.vellevel.simulator.model.userinfo;

import java.io.Serializable;
import java.util.List;

/**
 * @description 个人信息统计vo类
 */
public class PersonalInfoCounVo implements Serializable {
    /**
     * 活动的图片list
     */
    private List<String> activityImgList;
    /**
     * 活动的数量
     */
    private int activityNum;
    /**
     * 圈子图片的list
     */
    private List<String> circleImgList;
    /**
     * 圈子的数量
     */
    private int circleNum;
    /**
     * 照片的图片list
     */
    private List<String> photoList;
    /**
     * 照片的数量
     */
    private int photoNum;

    public List<String> getActivityImgList() {
        return activityImgList;
    }

    public int getActivityNum() {
        return activityNum;
    }

    public List<String> getCircleImgList() {
        return circleImgList;
    }

    public int getCircleNum() {
        return circleNum;
    }

    /**
     * The getter's name leaves out "Img" unlike the other two lists, so reflective or bean-based
     * tools see this property as photoList.
     */
    public List<String> getPhotoList() {
        return photoList;
    }

    public int getPhotoNum() {
        return photoNum;
    }

    public void setActivityImgList(List<String> activityImgList) {
        this.activityImgList = activityImgList;
    }

    public void setActivityNum(int activityNum) {
        this.activityNum = activityNum;
    }

    public void setCircleImgList(List<String> circleImgList) {
        this.circleImgList = circleImgList;
    }

    public void setCircleNum(int circleNum) {
        this.circleNum = circleNum;
    }

    public void setPhotoList(List<String> photoList) {
        this.photoList = photoList;
    }

    public void setPhotoNum(int photoNum) {
        this.photoNum = photoNum;
    }
}
