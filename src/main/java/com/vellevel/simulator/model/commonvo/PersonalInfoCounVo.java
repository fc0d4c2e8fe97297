/*
 * Carries three pairs of a count and an image list, for activities, circles and photos, as
 * separate fields with plain accessors.
 */
package com.vellevel.simulator.model.commonvo;

import java.io.Serializable;
import java.util.List;

public class PersonalInfoCounVo implements Serializable {

    /**
     * Each count is kept apart from its list, and nothing here ties activityNum to the size of
     * activityImgList; the same holds for the circle and photo pairs. Java serialization of this
     * object also needs each stored list to be serializable.
     */
    private List<String> activityImgList;
    private int activityNum;
    private List<String> circleImgList;
    private int circleNum;
    private List<String> photoList;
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
