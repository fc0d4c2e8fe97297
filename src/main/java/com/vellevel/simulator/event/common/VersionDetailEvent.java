package com.vellevel.simulator.event.common;

import com.vellevel.simulator.event.BaseRequestEvent;

/**
 * Result posted by CommonRequest.getVersionByNumDetails(): one version's release notes
 * (VersionDetailVO).
 */
public class VersionDetailEvent extends BaseRequestEvent {
    /**
     * No extra state; the result object is handed to the base class as given.
     */
    public VersionDetailEvent(int code, String message, Object result) {
        super(code, message, result);
    }
}
