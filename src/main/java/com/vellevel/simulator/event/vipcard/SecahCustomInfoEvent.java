/*
 * Response event that passes code, message and result to BaseRequestEvent. It adds an event type
 * and a search name, both with setters.
 */
package com.vellevel.simulator.event.vipcard;

import com.vellevel.simulator.event.BaseRequestEvent;

public class SecahCustomInfoEvent extends BaseRequestEvent {
    private int eventType;
    private String seachName;

    /**
     * eventType stays 0 with this form.
     */
    public SecahCustomInfoEvent(int code, String message, Object result, String seachName) {
        super(code, message, result);
        this.seachName = seachName;
    }

    public int getEventType() {
        return eventType;
    }

    public String getSeachName() {
        return seachName;
    }

    public void setEventType(int eventType) {
        this.eventType = eventType;
    }

    public void setSeachName(String seachName) {
        this.seachName = seachName;
    }

    /**
     * seachName stays null with this form.
     */
    public SecahCustomInfoEvent(int code, String message, Object result, int eventType) {
        super(code, message, result);
        this.eventType = eventType;
    }

    /**
     * Leaves both eventType at 0 and seachName at null; the setters can fill them in afterwards.
     */
    public SecahCustomInfoEvent(int code, String message, Object result) {
        super(code, message, result);
    }
}
