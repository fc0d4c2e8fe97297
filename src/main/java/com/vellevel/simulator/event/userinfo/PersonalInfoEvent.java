/*
 * Carries code, message and result with an int eventType set once at construction. Subscribers can
 * read it to tell which caller's personal-info reply arrived.
 */
package com.vellevel.simulator.event.userinfo;

import com.vellevel.simulator.event.BaseRequestEvent;

/**
 * Result posted by UserInfoRequest.getPersonalInfo().
 */
public class PersonalInfoEvent extends BaseRequestEvent {
    private int eventType;

    public PersonalInfoEvent(int code, String message, Object result, int eventType) {
        super(code, message, result);
        this.eventType = eventType;
    }

    public int getEventType() {
        return eventType;
    }
}
