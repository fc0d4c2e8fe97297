/*
 * Carries a like request, holding either an event type or a dynamic id depending on which
 * constructor was used, plus the superclass code, message and data.
 */
package com.vellevel.simulator.event.dynamic;

import com.vellevel.simulator.event.BaseRequestEvent;

/**
 * 用户点赞
 */
public class UserLikeEvent extends BaseRequestEvent {
    private int eventType;//	Y	备注:1:给动态点赞  2:给评论点赞
    private String dynamicId;

    /**
     * dynamicId stays null here unless setDynamicId is called.
     */
    public UserLikeEvent(int code, String message, Object data, int eventType) {
        super(code, message, data);
        this.eventType = eventType;
    }

    public String getDynamicId() {
        return dynamicId;
    }

    public int getEventType() {
        return eventType;
    }

    public void setDynamicId(String dynamicId) {
        this.dynamicId = dynamicId;
    }

    public void setEventType(int eventType) {
        this.eventType = eventType;
    }

    /**
     * @param dynamicId   动态id
     */
    public UserLikeEvent(int code, String message, Object data, String dynamicId) {
        // eventType stays 0 here, which is neither the 1 nor the 2 listed in the field comment.
        super(code, message, data);

        this.dynamicId = dynamicId;
    }
}
