/*
 * No state of its own; all three constructor arguments go straight to the base result.
 */
package com.vellevel.simulator.event.common;

import com.vellevel.simulator.event.BaseRequestEvent;

/**
 * Result posted by PhotoWallRequest.getPhotoLookWall().
 */
public class PhotoLookWallEvent extends BaseRequestEvent {
    public PhotoLookWallEvent(int code, String message, Object result) {
        super(code, message, result);
    }
}
