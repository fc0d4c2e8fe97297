package com.vellevel.simulator.event.dynamic;

import com.vellevel.simulator.event.BaseRequestEvent;

/**
 * Result of following a user, for PersonalHomepageActivity. No request in the tree posts it yet.
 */
public class DynamicAttentionEvent extends BaseRequestEvent {
    /**
     * No extra fields; code, message and result are forwarded unchanged.
     */
    public DynamicAttentionEvent(int code, String message, Object result) {
        super(code, message, result);
    }
}
