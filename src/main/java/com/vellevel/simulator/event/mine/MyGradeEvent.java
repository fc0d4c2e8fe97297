/*
 * Forwards code, message and result to the superclass and stores an int eventType supplied at
 * construction, with no setter.
 */
package com.vellevel.simulator.event.mine;

import com.vellevel.simulator.event.BaseRequestEvent;

/**
 * Result posted by PersonalInfoRequest.getmyGrade().
 */
public class MyGradeEvent extends BaseRequestEvent {
    private int eventType;

    public MyGradeEvent(int code, String message, Object result, int eventType) {
        super(code, message, result);
        this.eventType = eventType;
    }

    public int getEventType() {
        return eventType;
    }
}
