/*
 * Carries only the code, message and result forwarded to the superclass, and declares no fields of
 * its own.
 */
package com.vellevel.simulator.event.dynamic;

import com.vellevel.simulator.event.BaseRequestEvent;

/**
 * Result posted by DynamicPublishRequest.getDynamicAnswers().
 */
public class DynamicAnswersEvent extends BaseRequestEvent {
    public DynamicAnswersEvent(int code, String message, Object result) {
        super(code, message, result);
    }
}
