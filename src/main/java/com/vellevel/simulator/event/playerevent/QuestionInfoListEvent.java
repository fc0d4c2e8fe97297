/*
 * Adds no fields. Code, message and result pass unchanged to the base event, and subscribers match
 * on the class.
 */
package com.vellevel.simulator.event.playerevent;

import com.vellevel.simulator.event.BaseRequestEvent;

/**
 * Result posted by PlayerRequest.getQuestionInfoList().
 */
public class QuestionInfoListEvent extends BaseRequestEvent {
    public QuestionInfoListEvent(int code, String message, Object result) {
        super(code, message, result);
    }
}
