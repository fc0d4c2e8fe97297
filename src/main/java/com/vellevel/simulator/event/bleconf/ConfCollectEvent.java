/*
 * Two constructors fill different extras, a String confId or an int eventType, never both; the
 * getters expose whichever one was set.
 */
package com.vellevel.simulator.event.bleconf;

import com.vellevel.simulator.event.BaseRequestEvent;

/**
 * Result posted by ParamCommunityRequest.getConfCollect().
 */
public class ConfCollectEvent extends BaseRequestEvent {
    /**
     * Null when the eventType constructor was used.
     */
    private String confId;
    /**
     * 0 when the confId constructor was used.
     */
    private int eventType;

    public ConfCollectEvent(int code, String message, Object result, String confId) {
        super(code, message, result);
        this.confId = confId;
    }

    public ConfCollectEvent(int code, String message, Object result, int eventType) {
        super(code, message, result);
        this.eventType = eventType;
    }

    public String getConfId() {
        return confId;
    }

    public int getEventType() {
        return eventType;
    }
}
