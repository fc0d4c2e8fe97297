/*
 * Adds nothing beyond the code, message and result that its single constructor forwards to the
 * superclass.
 */
package com.vellevel.simulator.event.dynamic;

import com.vellevel.simulator.event.BaseRequestEvent;

/**
 * Result posted by ParamCommunityRequest.getConfPublishPush().
 */
public class ConfPublishPushEvent extends BaseRequestEvent {
    public ConfPublishPushEvent(int code, String message, Object result) {
        super(code, message, result);
    }
}
