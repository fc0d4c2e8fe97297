/*
 * Forwards code, message and result to the superclass and adds nothing more, so the result object
 * is its only payload.
 */
package com.vellevel.simulator.event.dynamic;

import com.vellevel.simulator.event.BaseRequestEvent;

/**
 * Result posted by DynamicPublishRequest.getDynamicDraftInfo(),
 * ParamCommunityRequest.getConfPublishDraft().
 */
public class DynamicDraftInfoEvent extends BaseRequestEvent {
    public DynamicDraftInfoEvent(int code, String message, Object result) {
        super(code, message, result);
    }
}
