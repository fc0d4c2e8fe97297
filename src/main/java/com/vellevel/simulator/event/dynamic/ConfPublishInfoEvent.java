/*
 * Holds just the code, message and result given to the superclass, and adds no fields or behaviour
 * of its own.
 */
package com.vellevel.simulator.event.dynamic;

import com.vellevel.simulator.event.BaseRequestEvent;

/**
 * Result posted by ParamCommunityRequest.getConfPublishInfoDetails().
 */
public class ConfPublishInfoEvent extends BaseRequestEvent {
    public ConfPublishInfoEvent(int code, String message, Object result) {
        super(code, message, result);
    }
}
