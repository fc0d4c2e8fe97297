package com.vellevel.simulator.event.dynamic;

import com.vellevel.simulator.event.BaseRequestEvent;

/**
 * One page of nearby posts, for SameCityFragment. No request in the tree posts it yet.
 */
public class SameCityDynamicEvent extends BaseRequestEvent {
    /**
     * Adds no state; code, message and result are forwarded unchanged.
     */
    public SameCityDynamicEvent(int code, String message, Object result) {
        super(code, message, result);
    }
}
