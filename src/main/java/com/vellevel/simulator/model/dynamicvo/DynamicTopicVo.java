/*
 * Holds one topic record as plain mutable fields behind getters and setters, with no logic;
 * strings start as null and ids as 0 until set.
 */
package com.vellevel.simulator.model.dynamicvo;

import java.io.Serializable;

public class DynamicTopicVo implements Serializable {
    private String createTime;
    /**
     * status and createTime are strings stored as given; nothing here parses or checks them.
     */
    private String status;
    /**
     * An int, so an element of DynamicDetailsVo.getTopicId() unboxes straight into setTopicId, and
     * a null element throws NullPointerException.
     */
    private int topicId;
    private String topicImg;
    private String topicIntro;
    private String topicName;
    private int userId;

    public String getCreateTime() {
        return createTime;
    }

    public String getStatus() {
        return status;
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

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setStatus(String status) {
        this.status = status;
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
