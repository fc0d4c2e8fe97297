/*
 * Holds one topic summary: the identity fields also found in DynamicTopicVo, plus three counters
 * and a list of image strings. Access is through plain getters and setters with no logic or
 * validation.
 */
package com.vellevel.simulator.model.dynamicvo;

import java.io.Serializable;
import java.util.List;

public class TopicVO implements Serializable {
    /**
     * The three counters are ints that start at 0; the setters copy in any value, including
     * negatives.
     */
    private int dynamicNum;
    /**
     * setHangImgList keeps the caller's list, not a copy, so changes made through either reference
     * show up in the other; a null argument stays null.
     */
    private List<String> hangImgList;
    private int joinNum;
    private int onlookerNum;
    /**
     * A single string stored as given; nothing ties it to hangImgList.
     */
    private String startHandImg;
    private int topicId;
    private String topicImg;
    private String topicIntro;
    private String topicName;
    /**
     * An int userId, so the long userId from DynamicDetailsVo must be cast to fit here.
     */
    private int userId;

    public int getDynamicNum() {
        return dynamicNum;
    }

    public List<String> getHangImgList() {
        return hangImgList;
    }

    public int getJoinNum() {
        return joinNum;
    }

    public int getOnlookerNum() {
        return onlookerNum;
    }

    public String getStartHandImg() {
        return startHandImg;
    }

    public int getTopicId() {
        return topicId;
    }

    public String getTopicImg() {
        return topicImg;
    }

    public String getTopicIntro() {
        return topicIntro;
    }

    public String getTopicName() {
        return topicName;
    }

    public int getUserId() {
        return userId;
    }

    public void setDynamicNum(int dynamicNum) {
        this.dynamicNum = dynamicNum;
    }

    public void setHangImgList(List<String> hangImgList) {
        this.hangImgList = hangImgList;
    }

    public void setJoinNum(int joinNum) {
        this.joinNum = joinNum;
    }

    public void setOnlookerNum(int onlookerNum) {
        this.onlookerNum = onlookerNum;
    }

    public void setStartHandImg(String startHandImg) {
        this.startHandImg = startHandImg;
    }

    public void setTopicId(int topicId) {
        this.topicId = topicId;
    }

    public void setTopicImg(String topicImg) {
        this.topicImg = topicImg;
    }

    public void setTopicIntro(String topicIntro) {
        this.topicIntro = topicIntro;
    }

    public void setTopicName(String topicName) {
        this.topicName = topicName;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
