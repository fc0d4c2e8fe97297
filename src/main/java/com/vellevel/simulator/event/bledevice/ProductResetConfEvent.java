/*
 * Adds no state; the constructor simply forwards code, message and result to the base event.
 */
package com.vellevel.simulator.event.bledevice;

import com.vellevel.simulator.event.BaseRequestEvent;

/**
 * Result posted by ParamCommunityRequest.getBleProductResetConf().
 */
public class ProductResetConfEvent extends BaseRequestEvent {
    public ProductResetConfEvent(int code, String message, Object result) {
        super(code, message, result);
    }
}
