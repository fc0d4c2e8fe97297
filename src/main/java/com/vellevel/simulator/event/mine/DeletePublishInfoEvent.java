/*
 * Passes a request result to BaseRequestEvent and adds a string delete id and an int event type;
 * the four constructors let a caller supply one, both or neither, and the setters fill in the rest
 * later.
 */
package com.vellevel.simulator.event.mine;

import com.vellevel.simulator.event.BaseRequestEvent;

/**
 * 删除已发布帖子，删除群文件
 */
public class DeletePublishInfoEvent extends BaseRequestEvent {

    private String deleteId;
    private int eventType;

    /**
     * Leaves eventType at 0, so a receiver that depends on the type must be given it through
     * setEventType.
     */
    public DeletePublishInfoEvent(int code, String message, Object data, String deleteId) {
        super(code, message, data);
        this.deleteId = deleteId;
    }

    public String getDeleteId() {
        return deleteId;
    }

    public int getEventType() {
        return eventType;
    }

    public void setDeleteId(String deleteId) {
        this.deleteId = deleteId;
    }

    public void setEventType(int eventType) {
        this.eventType = eventType;
    }

    public DeletePublishInfoEvent(int code, String message, Object data, String deleteId, int eventType) {
        super(code, message, data);
        this.deleteId = deleteId;
        this.eventType = eventType;

    }

    /**
     * Leaves deleteId null, so getDeleteId returns null unless setDeleteId is called.
     */
    public DeletePublishInfoEvent(int code, String message, Object data, int eventType) {
        super(code, message, data);
        this.eventType = eventType;

    }

    /**
     * Leaves deleteId null and eventType 0; both stay that way until their setters are called.
     */
    public DeletePublishInfoEvent(int code, String message, Object data) {
        super(code, message, data);
    }
}
