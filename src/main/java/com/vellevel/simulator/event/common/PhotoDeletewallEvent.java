/*
 * Carries only the inherited code, message and result; the constructor passes them through
 * unchanged.
 */
package com.vellevel.simulator.event.common;

import com.vellevel.simulator.event.BaseRequestEvent;

/**
 * Result posted by PhotoWallRequest.getPhotoDeletewall().
 */
public class PhotoDeletewallEvent extends BaseRequestEvent {
    public PhotoDeletewallEvent(int code, String message, Object result) {
        super(code, message, result);
    }
}
