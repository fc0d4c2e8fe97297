/*
 * Response event that passes code, message and result to BaseRequestEvent. It adds a fixed event
 * type and a target user id that can be changed after construction.
 */
package com.vellevel.simulator.event.playerevent;

import com.vellevel.simulator.event.BaseRequestEvent;

public class ArticleShieldEvent extends BaseRequestEvent {
    private int eventType;
    private int toUserId;

    public ArticleShieldEvent(int code,String message, Object result, int eventType,int toUserId) {
        super(code, message, result);
        this.eventType = eventType;
        this.toUserId = toUserId;
    }

    public int getEventType() {
        return eventType;
    }

    public int getToUserId() {
        return toUserId;
    }

    public void setToUserId(int toUserId) {
        this.toUserId = toUserId;
    }

    /**
     * toUserId stays 0 with this constructor unless setToUserId is called afterwards.
     */
    public ArticleShieldEvent(int code, String message, Object result, int eventType) {
        super(code, message, result);
        this.eventType = eventType;
    }
}
